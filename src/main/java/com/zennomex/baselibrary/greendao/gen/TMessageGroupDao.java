/*
 * Reads and writes TMessageGroup objects as rows of TMESSAGEGROUP, providing the per-entity hooks
 * greenDAO's AbstractDao calls. One column order links everything: Property ordinal n, the n-th
 * column in createTable, bind slot n+1 and cursor column offset+n. Inserting with a null id leaves
 * numbering to SQLite, and updateKeyAfterInsert then stores that number in the entity.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TMessageGroup;

/**
 * DAO for table "TMESSAGEGROUP".
 */
public class TMessageGroupDao extends AbstractDao<TMessageGroup, Long> {

    public static final String TABLENAME = "TMESSAGEGROUP";

    /**
     * Properties of entity TMessageGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GROUP_ID carries no UNIQUE constraint, so the same group id may be stored in several
         * rows.
         */
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public TMessageGroupDao(DaoConfig config) {
        super(config);
    }

    public TMessageGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false and the table exists, execSQL fails instead of keeping the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TMESSAGEGROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT ," + // 1: groupId
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping discards every stored group; with ifExists false, a missing table makes the
        // call fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMESSAGEGROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TMessageGroup entity) {
        // Resets every slot, so fields that are null, and so not bound below, go in as NULL rather
        // than as stale values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        // An empty name is bound as an empty string; only null is stored as NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /**
     * Same slots as the overload above, for SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TMessageGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TMessageGroup readEntity(Cursor cursor, int offset) {
        // Columns offset, offset+1 and offset+2 are passed in that order; for offset 2 that is
        // columns 2, 3 and 4.
        return new TMessageGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TMessageGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TMessageGroup entity, long rowId) {
        // Writes the new row id into the entity, so hasKey is true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TMessageGroup entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TMessageGroup entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
