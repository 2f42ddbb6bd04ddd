/*
 * Turns TDownloadFile objects into TDOWNLOADFILE rows and back, supplying the hooks greenDAO's
 * AbstractDao calls for insert, load and update. The Property ordinals, the CREATE TABLE statement
 * and the bind slots share one column order: ordinal n is bound to slot n+1 and read from cursor
 * column offset+n. An insert with a null id lets SQLite choose the key, which updateKeyAfterInsert
 * copies back into the entity.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TDownloadFile;

/**
 * DAO for table "TDOWNLOADFILE".
 */
public class TDownloadFileDao extends AbstractDao<TDownloadFile, Long> {

    public static final String TABLENAME = "TDOWNLOADFILE";

    /**
     * Properties of entity TDownloadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The URL column has no UNIQUE constraint, so one URL can have several rows, and a query
         * on Url may return more than one.
         */
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    }

    public TDownloadFileDao(DaoConfig config) {
        super(config);
    }

    public TDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TDOWNLOADFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT ," + // 1: url
                "\"PATH\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TDOWNLOADFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TDownloadFile entity) {
        // Clearing first matters because the statement is reused: a null url or path then binds
        // NULL, not the previous row's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    /**
     * The platform SQLiteStatement twin of the binding above; both must fill the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TDownloadFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TDownloadFile readEntity(Cursor cursor, int offset) {
        return new TDownloadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TDownloadFile entity, int offset) {
        // Refills an existing object in place; every field is overwritten, including with null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TDownloadFile entity, long rowId) {
        // rowId comes from the insert; the first insert with no id into a new, empty table gets 1,
        // and the entity's id is set to it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TDownloadFile entity) {
        // Unlike hasKey, this checks for null: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TDownloadFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
