/*
 * greenDAO entity that holds an employee id and a name under an auto-incremented Long key.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** An employee of the enterprise address book. */
@Entity
public class Employee {

    /**
     * Null until inserted; with autoincrement the database picks the value and does not reuse it
     * after deletes.
     */
    @Id(autoincrement = true)
    private Long id;
    private String employeeId;
    private String name;

    /**
     * Parameter order follows field order; employeeId and name are both Strings, so swapping them
     * still compiles.
     */
    public Employee(Long id, String employeeId, String name) {
        this.id = id;
        this.employeeId = employeeId;
        this.name = name;
    }

    public Employee() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
