/*
 * Holds one page of search results as a generic content list plus a total count. It also declares
 * Employee and Unit as element types the list can carry.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

/** Contact search page. */
public class ContactSearch<T> {

    private ArrayList<T> content;
    /**
     * Set separately from content, so nothing here keeps it equal to content.size().
     */
    private int totalElements;

    public ArrayList<T> getContent() {
        return content;
    }

    public void setContent(ArrayList<T> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Has the same fields as UnitInfo.Employee but is a distinct type, so one cannot be passed
     * where the other is expected.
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

    /**
     * Mirrors ContactMain.Unit field for field, yet the two types are not interchangeable.
     */
    public static class Unit {

        private String unitId;
        private String unitName;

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

    }
}
