/*
 * Converts between TMessage objects and TMESSAGE rows, implementing the hooks greenDAO's
 * AbstractDao uses on insert, query and update. The Property ordinals, the column list in
 * createTable and the bind slots share one order. A column added in one place needs the same
 * position in all three. Writing skips null fields, reading turns SQL NULL back into null, and an
 * insert's row id is stored into the entity afterwards.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TMessage;

/**
 * DAO for table "TMESSAGE".
 */
public class TMessageDao extends AbstractDao<TMessage, Long> {

    public static final String TABLENAME = "TMESSAGE";

    /**
     * Properties of entity TMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so bind slot 2 and cursor column offset+1; MESSAGE_ID is plain TEXT, neither
         * unique nor indexed.
         */
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public TMessageDao(DaoConfig config) {
        super(config);
    }

    public TMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The CREATE string and TABLENAME spell the table name separately; they must stay equal.
        db.execSQL("CREATE TABLE " + constraint + "\"TMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT ," + // 1: messageId
                "\"CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TMessage entity) {
        // Without this reset, a message with null content that reuses the statement would keep the
        // previous message's bound content.
        stmt.clearBindings();

        // The id goes to slot 1 only when set; if it is null, the insert lets SQLite number the
        // row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for android.database.sqlite; the two bind
     * identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TMessage readEntity(Cursor cursor, int offset) {
        // Builds a new TMessage from columns offset to offset+2; with offset 0 the row's first
        // three columns are id, messageId and content.
        return new TMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TMessage entity, int offset) {
        // Overwrites each field of the given object, so a NULL column clears a value it held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TMessage entity, long rowId) {
        // Copies the assigned row id into the entity; the same value is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TMessage entity) {
        // Any non-null id counts, including 0 or a negative one set by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
