/*
 * Keeps TAdsForbidden objects in the TADSFORBIDDEN table, each a single nullable text value under
 * an auto-increment long key. The greenDAO base class calls bindValues to fill statement
 * parameters 1 and 2 from an entity. It calls readKey and readEntity to read columns offset and
 * offset+1 back, and after an insert it calls updateKeyAfterInsert to store the new row id in the
 * object.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TAdsForbidden;

/**
 * DAO for table "TADSFORBIDDEN".
 */
public class TAdsForbiddenDao extends AbstractDao<TAdsForbidden, Long> {

    public static final String TABLENAME = "TADSFORBIDDEN";

    /**
     * Properties of entity TAdsForbidden.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column and ordinal 1 is the text value. Bind indexes are these
         * ordinals plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdsId = new Property(1, String.class, "adsId", false, "ADS_ID");
    }

    public TAdsForbiddenDao(DaoConfig config) {
        super(config);
    }

    public TAdsForbiddenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS "TADSFORBIDDEN" (...). With
        // false it fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TADSFORBIDDEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADS_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TADSFORBIDDEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TAdsForbidden entity) {
        // Clears earlier bindings so that a null adsId is stored as NULL and does not repeat the
        // previous entity's value when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so AUTOINCREMENT picks the key on insert.
            stmt.bindLong(1, id);
        }

        String adsId = entity.getAdsId();
        if (adsId != null) {
            stmt.bindString(2, adsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TAdsForbidden entity) {
        // Same steps as the DatabaseStatement overload, for an Android SQLiteStatement. Keep the
        // two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String adsId = entity.getAdsId();
        if (adsId != null) {
            stmt.bindString(2, adsId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TAdsForbidden readEntity(Cursor cursor, int offset) {
        // Reads the key from offset and the text from offset+1, turning NULL into null.
        return new TAdsForbidden( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TAdsForbidden entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TAdsForbidden entity, long rowId) {
        // For example, a row stored as row id 3 sets the entity's id to 3 and returns 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TAdsForbidden entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TAdsForbidden entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
