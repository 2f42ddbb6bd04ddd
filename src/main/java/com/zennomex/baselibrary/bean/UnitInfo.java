/*
 * Holds one unit's id and name with the list of its employees. Each nested Employee carries an
 * employee id, a user id and a display name, all as strings.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

/** A unit with its employees (enterprise contacts API). */
public class UnitInfo {

    private String unitId;
    private String unitName;
    /**
     * Null until set. The setter stores the given list itself, so later changes to that list show
     * through getEmployees.
     */
    private ArrayList<Employee> employees;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public ArrayList<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(ArrayList<Employee> employees) {
        this.employees = employees;
    }

    /**
     * Same fields as ContactSearch.Employee but a separate type, so values must be copied field by
     * field to go from one to the other.
     */
    public static class Employee {

        private String employeeId;
        private String userId;
        private String name;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
