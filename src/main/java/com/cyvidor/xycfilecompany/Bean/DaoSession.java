/*
 * Builds a LoveBeanDao for one session from the master's shared config map and registers it with
 * the session.
 */
package com.cyvidor.xycfilecompany.Bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session over the schema's DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig loveBeanDaoConfig;
    private final LoveBeanDao loveBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned, so setting this session's identity scope leaves the shared config
        // and other sessions untouched.
        loveBeanDaoConfig = daoConfigMap.get(LoveBeanDao.class).clone();
        loveBeanDaoConfig.initIdentityScope(type);
        loveBeanDao = new LoveBeanDao(loveBeanDaoConfig, this);
        // Registered under LoveBean, so generic session calls on that entity reach this DAO.
        registerDao(LoveBean.class, loveBeanDao);
    }

    public LoveBeanDao getLoveBeanDao() {
        return loveBeanDao;
    }
}
