/*
 * Persists TApplication objects in the TAPPLICATION table, each holding three nullable text values
 * under an auto-increment long key. On insert or update the greenDAO base class has bindValues
 * copy the four fields into parameters 1 to 4. On load it has readKey and readEntity rebuild them
 * from columns offset to offset+3. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity, so later updates and deletes can find the row. The column list in createTable, the
 * Properties ordinals, the bind indexes and the cursor offsets all follow one order, and each must
 * change together.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TApplication;

/**
 * DAO for table "TAPPLICATION".
 */
public class TApplicationDao extends AbstractDao<TApplication, Long> {

    public static final String TABLENAME = "TAPPLICATION";

    /**
     * Properties of entity TApplication.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. For example, MenuDirPath is ordinal 3, bound at index 4 and read
         * at offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MenuId = new Property(1, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuVersion = new Property(2, String.class, "menuVersion", false, "MENU_VERSION");
        public final static Property MenuDirPath = new Property(3, String.class, "menuDirPath", false, "MENU_DIR_PATH");
    }

    public TApplicationDao(DaoConfig config) {
        super(config);
    }

    public TApplicationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key is _id, an AUTOINCREMENT integer, and the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAPPLICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MENU_ID\" TEXT ," + // 1: menuId
                "\"MENU_VERSION\" TEXT ," + // 2: menuVersion
                "\"MENU_DIR_PATH\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAPPLICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TApplication entity) {
        // A reused statement would otherwise keep the last entity's values in any parameter that
        // is skipped below for being null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(2, menuId);
        }

        String menuVersion = entity.getMenuVersion();
        if (menuVersion != null) {
            stmt.bindString(3, menuVersion);
        }

        String menuDirPath = entity.getMenuDirPath();
        if (menuDirPath != null) {
            stmt.bindString(4, menuDirPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TApplication entity) {
        // Same binding as the DatabaseStatement overload, but for an Android SQLiteStatement. Both
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(2, menuId);
        }

        String menuVersion = entity.getMenuVersion();
        if (menuVersion != null) {
            stmt.bindString(3, menuVersion);
        }

        String menuDirPath = entity.getMenuDirPath();
        if (menuDirPath != null) {
            stmt.bindString(4, menuDirPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block and maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TApplication readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and each NULL column becomes null.
        return new TApplication( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TApplication entity, int offset) {
        // Refills an existing instance from the same four columns the constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMenuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuDirPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TApplication entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 4 ends with id
        // 4, and 4 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TApplication entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TApplication entity) {
        // The entity must not be null here, unlike getKey. The result is false until the entity
        // has been inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class set fields on existing instances, such as writing the row id
        // back after an insert.
        return true;
    }
}
