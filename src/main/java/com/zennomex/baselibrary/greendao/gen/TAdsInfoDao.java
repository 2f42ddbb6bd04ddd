/*
 * Stores TAdsInfo objects in the TADSINFO table under a text primary key that the caller supplies,
 * with twelve nullable text columns and three int columns that are never null. The greenDAO base
 * class calls bindValues to fill parameters 1 to 16 in column order. It calls readKey and
 * readEntity to read columns offset to offset+15 back. Because the key is text and not the SQLite
 * row id, updateKeyAfterInsert leaves the entity unchanged and an id must be set before insert.
 * The create statement, Properties ordinals, bind indexes and cursor offsets must keep one column
 * order.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.TAdsInfo;

/**
 * DAO for table "TADSINFO".
 */
public class TAdsInfoDao extends AbstractDao<TAdsInfo, String> {

    public static final String TABLENAME = "TADSINFO";

    /**
     * Properties of entity TAdsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named ID, not _id, and holds a String. Ordinal 0 still makes it the
         * first column, read at offset+0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property PicUrl = new Property(1, String.class, "picUrl", false, "PIC_URL");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property LastUpdateDate = new Property(3, String.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
        public final static Property RedirectUrl = new Property(4, String.class, "redirectUrl", false, "REDIRECT_URL");
        /**
         * ShowTime, NotShowFlag and ShowIconFlag use primitive int, so they can never be null in
         * the entity. For this reason they are declared NOT NULL in the table.
         */
        public final static Property ShowTime = new Property(5, int.class, "showTime", false, "SHOW_TIME");
        public final static Property ValidDateFrom = new Property(6, String.class, "validDateFrom", false, "VALID_DATE_FROM");
        public final static Property ValidDateTo = new Property(7, String.class, "validDateTo", false, "VALID_DATE_TO");
        public final static Property NotShowFlag = new Property(8, int.class, "notShowFlag", false, "NOT_SHOW_FLAG");
        public final static Property ShowIconFlag = new Property(9, int.class, "showIconFlag", false, "SHOW_ICON_FLAG");
        public final static Property MaterialTitle = new Property(10, String.class, "materialTitle", false, "MATERIAL_TITLE");
        public final static Property MaterialType = new Property(11, String.class, "materialType", false, "MATERIAL_TYPE");
        public final static Property SubMenuId = new Property(12, String.class, "subMenuId", false, "SUB_MENU_ID");
        public final static Property SubMenuName = new Property(13, String.class, "subMenuName", false, "SUB_MENU_NAME");
        public final static Property PageArgs = new Property(14, String.class, "pageArgs", false, "PAGE_ARGS");
        public final static Property SplashType = new Property(15, String.class, "splashType", false, "SPLASH_TYPE");
    }

    public TAdsInfoDao(DaoConfig config) {
        super(config);
    }

    public TAdsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL with no AUTOINCREMENT, so SQLite will not invent a key.
        // The three INTEGER NOT NULL columns match the primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TADSINFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PIC_URL\" TEXT ," + // 1: picUrl
                "\"FILE_NAME\" TEXT ," + // 2: fileName
                "\"LAST_UPDATE_DATE\" TEXT ," + // 3: lastUpdateDate
                "\"REDIRECT_URL\" TEXT ," + // 4: redirectUrl
                "\"SHOW_TIME\" INTEGER NOT NULL ," + // 5: showTime
                "\"VALID_DATE_FROM\" TEXT ," + // 6: validDateFrom
                "\"VALID_DATE_TO\" TEXT ," + // 7: validDateTo
                "\"NOT_SHOW_FLAG\" INTEGER NOT NULL ," + // 8: notShowFlag
                "\"SHOW_ICON_FLAG\" INTEGER NOT NULL ," + // 9: showIconFlag
                "\"MATERIAL_TITLE\" TEXT ," + // 10: materialTitle
                "\"MATERIAL_TYPE\" TEXT ," + // 11: materialType
                "\"SUB_MENU_ID\" TEXT ," + // 12: subMenuId
                "\"SUB_MENU_NAME\" TEXT ," + // 13: subMenuName
                "\"PAGE_ARGS\" TEXT ," + // 14: pageArgs
                "\"SPLASH_TYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TADSINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TAdsInfo entity) {
        // Clears the last entity's values so that each null text field below is stored as NULL
        // when the statement is reused.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so it is inserted as NULL and the insert is rejected by
            // the NOT NULL constraint on ID.
            stmt.bindString(1, id);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(2, picUrl);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(4, lastUpdateDate);
        }

        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(5, redirectUrl);
        }
        // Primitive ints have no null case, so they are always bound. Index 6 is ordinal 5 plus
        // one.
        stmt.bindLong(6, entity.getShowTime());

        String validDateFrom = entity.getValidDateFrom();
        if (validDateFrom != null) {
            stmt.bindString(7, validDateFrom);
        }

        String validDateTo = entity.getValidDateTo();
        if (validDateTo != null) {
            stmt.bindString(8, validDateTo);
        }
        // Ordinals 8 and 9 go to indexes 9 and 10. An empty flag is stored as 0, because an int
        // field defaults to 0.
        stmt.bindLong(9, entity.getNotShowFlag());
        stmt.bindLong(10, entity.getShowIconFlag());

        String materialTitle = entity.getMaterialTitle();
        if (materialTitle != null) {
            stmt.bindString(11, materialTitle);
        }

        String materialType = entity.getMaterialType();
        if (materialType != null) {
            stmt.bindString(12, materialType);
        }

        String subMenuId = entity.getSubMenuId();
        if (subMenuId != null) {
            stmt.bindString(13, subMenuId);
        }

        String subMenuName = entity.getSubMenuName();
        if (subMenuName != null) {
            stmt.bindString(14, subMenuName);
        }

        String pageArgs = entity.getPageArgs();
        if (pageArgs != null) {
            stmt.bindString(15, pageArgs);
        }

        String splashType = entity.getSplashType();
        if (splashType != null) {
            stmt.bindString(16, splashType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TAdsInfo entity) {
        // Mirrors the DatabaseStatement overload for an Android SQLiteStatement. All sixteen
        // indexes and null checks must match.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(2, picUrl);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(4, lastUpdateDate);
        }

        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(5, redirectUrl);
        }
        stmt.bindLong(6, entity.getShowTime());

        String validDateFrom = entity.getValidDateFrom();
        if (validDateFrom != null) {
            stmt.bindString(7, validDateFrom);
        }

        String validDateTo = entity.getValidDateTo();
        if (validDateTo != null) {
            stmt.bindString(8, validDateTo);
        }
        stmt.bindLong(9, entity.getNotShowFlag());
        stmt.bindLong(10, entity.getShowIconFlag());

        String materialTitle = entity.getMaterialTitle();
        if (materialTitle != null) {
            stmt.bindString(11, materialTitle);
        }

        String materialType = entity.getMaterialType();
        if (materialType != null) {
            stmt.bindString(12, materialType);
        }

        String subMenuId = entity.getSubMenuId();
        if (subMenuId != null) {
            stmt.bindString(13, subMenuId);
        }

        String subMenuName = entity.getSubMenuName();
        if (subMenuName != null) {
            stmt.bindString(14, subMenuName);
        }

        String pageArgs = entity.getPageArgs();
        if (pageArgs != null) {
            stmt.bindString(15, pageArgs);
        }

        String splashType = entity.getSplashType();
        if (splashType != null) {
            stmt.bindString(16, splashType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String from the first column of this entity's block. A NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TAdsInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order. The int columns at offset+5, offset+8 and offset+9
        // are read with getInt and no NULL check, which relies on their NOT NULL declaration. The
        // text columns map NULL to null.
        return new TAdsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TAdsInfo entity, int offset) {
        // Overwrites every field of an existing instance. It reads the same sixteen columns, with
        // the same NULL handling, as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPicUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastUpdateDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRedirectUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check here, for the same reason as in the constructor form: the column is NOT
        // NULL.
        entity.setShowTime(cursor.getInt(offset + 5));
        entity.setValidDateFrom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValidDateTo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNotShowFlag(cursor.getInt(offset + 8));
        entity.setShowIconFlag(cursor.getInt(offset + 9));
        entity.setMaterialTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMaterialType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubMenuId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubMenuName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPageArgs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSplashType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(TAdsInfo entity, long rowId) {
        // The key is the caller's text id, so the SQLite row id is ignored. The entity keeps the
        // id it was inserted with, and that id is returned as its key.
        return entity.getId();
    }

    @Override
    public String getKey(TAdsInfo entity) {
        // Returns null for a null entity or one with no id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TAdsInfo entity) {
        // Needs a non-null entity. It reports false for an entity whose id was never set, and such
        // an entity cannot be inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class the entity's fields can be set in place, so its insert and
        // load paths may write into existing instances.
        return true;
    }
}
