/*
 * Stores OftenContact objects as rows of the OFTENCONTACT table, with an auto-increment long key
 * and five nullable text columns. The greenDAO base class calls bindValues to write an entity's
 * six fields into parameters 1 to 6 of an insert or update statement. It calls readKey and
 * readEntity to turn cursor columns offset to offset+5 back into an entity. After an insert it
 * calls updateKeyAfterInsert, so the new row id ends up in the object. The table definition, the
 * Properties ordinals, the bind indexes and the cursor offsets share one column order, and
 * changing any one of them means changing all of them.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.OftenContact;

/**
 * DAO for table "OFTENCONTACT".
 */
public class OftenContactDao extends AbstractDao<OftenContact, Long> {

    public static final String TABLENAME = "OFTENCONTACT";

    /**
     * Properties of entity OftenContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives both the table position and the cursor offset, and the bind index is
         * the ordinal plus one. For example, NickName is ordinal 4, bind index 5 and cursor column
         * offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property EmployeeId = new Property(2, String.class, "employeeId", false, "EMPLOYEE_ID");
        public final static Property EmployeeNum = new Property(3, String.class, "employeeNum", false, "EMPLOYEE_NUM");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
    }

    public OftenContactDao(DaoConfig config) {
        super(config);
    }

    public OftenContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The option text carries its own trailing space. With true the statement begins CREATE
        // TABLE IF NOT EXISTS "OFTENCONTACT", and with false it fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFTENCONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"EMPLOYEE_ID\" TEXT ," + // 2: employeeId
                "\"EMPLOYEE_NUM\" TEXT ," + // 3: employeeNum
                "\"NICK_NAME\" TEXT ," + // 4: nickName
                "\"IMAGE_URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFTENCONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OftenContact entity) {
        // Clearing first matters because the statement may be reused. Every null field below is
        // skipped and must be NULL, not the value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets AUTOINCREMENT assign the key on insert.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String employeeId = entity.getEmployeeId();
        if (employeeId != null) {
            stmt.bindString(3, employeeId);
        }

        String employeeNum = entity.getEmployeeNum();
        if (employeeNum != null) {
            stmt.bindString(4, employeeNum);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OftenContact entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement. The indexes
        // and null checks must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String employeeId = entity.getEmployeeId();
        if (employeeId != null) {
            stmt.bindString(3, employeeId);
        }

        String employeeNum = entity.getEmployeeNum();
        if (employeeNum != null) {
            stmt.bindString(4, employeeNum);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of this entity's block, so it is read at offset+0. A
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OftenContact readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each text column maps NULL to a null
        // String. The offset lets this entity's columns start partway through a wider cursor row.
        return new OftenContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, OftenContact entity, int offset) {
        // Overwrites every field of an existing instance from the same columns the constructor
        // form reads, including setting fields to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmployeeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(OftenContact entity, long rowId) {
        // Copies the SQLite row id into the entity and returns it as the key. A contact inserted
        // with a null id that lands in row 12 ends with id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OftenContact entity) {
        // Returns null for a null entity or for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OftenContact entity) {
        // The entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the entity's fields can be set in place, so inserts
        // may write the new key back through updateKeyAfterInsert.
        return true;
    }
}
