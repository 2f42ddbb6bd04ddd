/*
 * Maps Employee objects to rows of the EMPLOYEE table for the greenDAO base class, which makes all
 * the calls here. On insert or update the base class passes an entity to bindValues, which copies
 * its three fields into statement parameters 1 to 3. On load it passes a cursor to readKey and
 * readEntity, which read the same fields from columns offset to offset+2. The column order in
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets must all agree, so
 * a new field has to go at the same position in each.
 */
package com.zennomex.baselibrary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zennomex.baselibrary.greendao.bean.Employee;

/**
 * DAO for table "EMPLOYEE".
 */
public class EmployeeDao extends AbstractDao<Employee, Long> {

    public static final String TABLENAME = "EMPLOYEE";

    /**
     * Properties of entity Employee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each ordinal is the column's position in the table and
         * its cursor offset, and it is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmployeeId = new Property(1, String.class, "employeeId", false, "EMPLOYEE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public EmployeeDao(DaoConfig config) {
        super(config);
    }

    public EmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EMPLOYEE_ID\" TEXT ," + // 1: employeeId
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Employee entity) {
        // The statement may be reused for several entities, so old values are cleared first. A
        // field that is null is then left unbound and stored as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite's AUTOINCREMENT chooses the new row id.
            stmt.bindLong(1, id);
        }

        String employeeId = entity.getEmployeeId();
        if (employeeId != null) {
            stmt.bindString(2, employeeId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Employee entity) {
        // Binds the same values as the DatabaseStatement overload, but to a plain Android
        // statement. Both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String employeeId = entity.getEmployeeId();
        if (employeeId != null) {
            stmt.bindString(2, employeeId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Employee readEntity(Cursor cursor, int offset) {
        return new Employee( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Employee entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Employee entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity. For example, an Employee
        // inserted with a null id that lands in row 7 comes back with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Employee entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Employee entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
