/*
 * Maps LoveBean objects to and from rows of the LOVE_BEAN SQLite table for greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices in bindValues and
 * the cursor offsets in readEntity all follow the same ten-column order, so they must change
 * together. greenDAO calls bindValues when it writes a row, readEntity and readKey when it loads
 * one, and updateKeyAfterInsert after an insert so the entity gets its generated row id.
 */
package com.cyvidor.xycfilecompany.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOVE_BEAN".
*/
public class LoveBeanDao extends AbstractDao<LoveBean, Long> {

    /**
     * Table name used by the generated SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "LOVE_BEAN";

    /**
     * Properties of entity LoveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its column position. For example, LoveName has
         * position 3, so it is bound at index 4 and read at cursor offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared UNIQUE in createTable, so two rows cannot share the same non-null loveID.
         */
        public final static Property LoveID = new Property(1, String.class, "loveID", false, "LOVE_ID");
        public final static Property LoveType = new Property(2, String.class, "loveType", false, "LOVE_TYPE");
        public final static Property LoveName = new Property(3, String.class, "loveName", false, "LOVE_NAME");
        public final static Property LoveValue = new Property(4, String.class, "loveValue", false, "LOVE_VALUE");
        public final static Property LoveSorc = new Property(5, String.class, "loveSorc", false, "LOVE_SORC");
        /**
         * Stored as an INTEGER NOT NULL, with 1 for true and 0 for false.
         */
        public final static Property IsStrat = new Property(6, boolean.class, "isStrat", false, "IS_STRAT");
        public final static Property IsTop = new Property(7, boolean.class, "isTop", false, "IS_TOP");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        public final static Property Sort = new Property(9, int.class, "sort", false, "SORT");
    }


    public LoveBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again over an existing one does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (the two booleans and sort) are NOT NULL because they always get a
        // value. The String and Long columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOVE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOVE_ID\" TEXT UNIQUE ," + // 1: loveID
                "\"LOVE_TYPE\" TEXT," + // 2: loveType
                "\"LOVE_NAME\" TEXT," + // 3: loveName
                "\"LOVE_VALUE\" TEXT," + // 4: loveValue
                "\"LOVE_SORC\" TEXT," + // 5: loveSorc
                "\"IS_STRAT\" INTEGER NOT NULL ," + // 6: isStrat
                "\"IS_TOP\" INTEGER NOT NULL ," + // 7: isTop
                "\"TIME\" TEXT," + // 8: time
                "\"SORT\" INTEGER NOT NULL );"); // 9: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoveBean entity) {
        // Statements are reused, so clearing first makes any parameter skipped below bind as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the column gets NULL and AUTOINCREMENT assigns a new id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loveID = entity.getLoveID();
        if (loveID != null) {
            stmt.bindString(2, loveID);
        }
 
        String loveType = entity.getLoveType();
        if (loveType != null) {
            stmt.bindString(3, loveType);
        }
 
        String loveName = entity.getLoveName();
        if (loveName != null) {
            stmt.bindString(4, loveName);
        }
 
        String loveValue = entity.getLoveValue();
        if (loveValue != null) {
            stmt.bindString(5, loveValue);
        }
 
        String loveSorc = entity.getLoveSorc();
        if (loveSorc != null) {
            stmt.bindString(6, loveSorc);
        }
        // Booleans are written as 1 or 0, matching the != 0 test in readEntity.
        stmt.bindLong(7, entity.getIsStrat() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsTop() ? 1L: 0L);
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
        stmt.bindLong(10, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoveBean entity) {
        // Same binding as the DatabaseStatement overload above, for the plain SQLiteStatement
        // type. Keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loveID = entity.getLoveID();
        if (loveID != null) {
            stmt.bindString(2, loveID);
        }
 
        String loveType = entity.getLoveType();
        if (loveType != null) {
            stmt.bindString(3, loveType);
        }
 
        String loveName = entity.getLoveName();
        if (loveName != null) {
            stmt.bindString(4, loveName);
        }
 
        String loveValue = entity.getLoveValue();
        if (loveValue != null) {
            stmt.bindString(5, loveValue);
        }
 
        String loveSorc = entity.getLoveSorc();
        if (loveSorc != null) {
            stmt.bindString(6, loveSorc);
        }
        stmt.bindLong(7, entity.getIsStrat() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsTop() ? 1L: 0L);
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
        stmt.bindLong(10, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this entity's columns. `offset` lets the
        // entity sit inside a wider joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoveBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Each nullable column is checked with
        // isNull first, because getLong and getString would otherwise return 0 or null in ways
        // that differ by type. For example, a NULL LOVE_NAME yields a null loveName.
        LoveBean entity = new LoveBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loveID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loveType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loveName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loveValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loveSorc
            cursor.getShort(offset + 6) != 0, // isStrat
            cursor.getShort(offset + 7) != 0, // isTop
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // time
            cursor.getInt(offset + 9) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoveBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoveID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoveType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoveName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoveValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoveSorc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 1 reads back as true, and any other non-zero value also counts as true.
        entity.setIsStrat(cursor.getShort(offset + 6) != 0);
        entity.setIsTop(cursor.getShort(offset + 7) != 0);
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LoveBean entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoveBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LoveBean entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh and update entities in place through the setters used in the
        // second readEntity.
        return true;
    }
    
}
