/*
 * Holds a single LoveBeanDao behind a process-wide singleton and offers simple create, delete and
 * query helpers on LOVE_BEAN. initDbHelp must run once before any other method, because it is the
 * only place the DAO is created. Of the other methods, only searchByID checks that the DAO exists.
 */
package com.cyvidor.xycfilecompany.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LoveBeanSqlUtil {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final LoveBeanSqlUtil ourInstance = new LoveBeanSqlUtil();
    private LoveBeanDao mLoveBeanDao;

    public static LoveBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private LoveBeanSqlUtil() {
    }

    /**
     * Opens or creates the named database and keeps a DAO from a new session. Calling it again
     * replaces the DAO with one from a fresh session.
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "DNvoice_app-db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        mLoveBeanDao = new DaoMaster(db).newSession().getLoveBeanDao();
    }

    public void add(LoveBean mLoveBean) {
        // Uses INSERT OR REPLACE. Because LOVE_ID is UNIQUE, adding a bean whose loveID already
        // exists removes the old row and inserts this one.
        mLoveBeanDao.insertOrReplace(mLoveBean);
    }

    public void delByID(String loveID) {
        // A null id is turned into an empty string, so the query compares against "" and does not
        // match rows whose LOVE_ID is NULL.
        if (loveID == null) {
            loveID = "";
        }
        ArrayList<LoveBean> mList = (ArrayList<LoveBean>) mLoveBeanDao.queryBuilder()
                .where(LoveBeanDao.Properties.LoveID.eq(loveID))
                .list();
        // Only the first match is deleted. With the UNIQUE constraint, at most one row can match a
        // non-null id.
        if (mList.size() > 0) {
            mLoveBeanDao.delete(mList.get(0));
        }
    }

    public void delAll() {
        try {
            // Loads every row, then deletes them all in one transaction. Any failure is printed
            // and otherwise ignored.
            List<LoveBean> mList = mLoveBeanDao.queryBuilder().build().list();
            mLoveBeanDao.deleteInTx(mList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoveBean searchByID(String loveID) {
        if (loveID == null) {
            return null;
        }
        if (mLoveBeanDao == null) {
            return null;
        }
        ArrayList<LoveBean> mList = (ArrayList<LoveBean>) mLoveBeanDao.queryBuilder()
                .where(LoveBeanDao.Properties.LoveID.eq(loveID))
                .list();
        // Returns null both when the id is not found and in the early exits above, so callers
        // cannot tell those cases apart.
        if (mList.size() > 0) {
            return mList.get(0);
        }
        return null;
    }

    public List<LoveBean> searchAll() {
        List<LoveBean> loveBeanList = mLoveBeanDao
                .queryBuilder()
                .orderAsc(LoveBeanDao.Properties.Id)
                .build().list();
        // The null fallback means callers always get a list, ordered by ascending id.
        if (loveBeanList == null) {
            loveBeanList = new ArrayList<>();
        }
        return loveBeanList;
    }

    public List<LoveBean> searchAllByType(String type) {
        List<LoveBean> loveBeanList = mLoveBeanDao
                .queryBuilder()
                .where(LoveBeanDao.Properties.LoveType.eq(type))
                .orderAsc(LoveBeanDao.Properties.Id)
                .build().list();
        if (loveBeanList == null) {
            loveBeanList = new ArrayList<>();
        }
        return loveBeanList;
    }

    public List<LoveBean> searchAllByName(String name) {
        List<LoveBean> loveBeanList = mLoveBeanDao
                .queryBuilder()
                .where(LoveBeanDao.Properties.LoveName.like("%" + name + "%"))
                .orderAsc(LoveBeanDao.Properties.Id)
                .build().list();
        if (loveBeanList == null) {
            loveBeanList = new ArrayList<>();
        }
        return loveBeanList;
    }
}
