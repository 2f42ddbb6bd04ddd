/*
 * Maps TConversationInfo objects to TCONVERSATIONINFO rows through hooks that greenDAO's
 * AbstractDao calls when it inserts, loads and updates. Three orders must agree: the Property
 * ordinals, the CREATE TABLE columns and the bind slots. So ordinal n is read from cursor column
 * offset+n and bound to slot n+1. After an insert, the new row id is written back into the entity.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TConversationInfo;

/**
 * DAO for table "TCONVERSATIONINFO".
 */
public class TConversationInfoDao extends AbstractDao<TConversationInfo, Long> {

    public static final String TABLENAME = "TCONVERSATIONINFO";

    /**
     * Properties of entity TConversationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key, stored in column _id; it is a Long so an unsaved
         * entity can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public TConversationInfoDao(DaoConfig config) {
        super(config);
    }

    public TConversationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, so running it against an existing table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained; both text columns allow NULL and repeats, so several rows may
        // share one conversationId.
        db.execSQL("CREATE TABLE " + constraint + "\"TCONVERSATIONINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT ," + // 1: conversationId
                "\"TITLE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCONVERSATIONINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TConversationInfo entity) {
        // The statement is reused, so clearing makes each slot skipped below for a null field bind
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL and SQLite picks the row id; an id of 7 is inserted as _id
        // 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /**
     * Same bindings for the platform statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TConversationInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TConversationInfo readEntity(Cursor cursor, int offset) {
        // For offset 3 this reads columns 3, 4 and 5; SQL NULL becomes a null field, not 0 or an
        // empty string.
        return new TConversationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TConversationInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TConversationInfo entity, long rowId) {
        // rowId is the id SQLite assigned, so after an insert the entity carries its key for later
        // updates.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TConversationInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TConversationInfo entity) {
        // getId is called without a null check, so entity must be non-null here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
