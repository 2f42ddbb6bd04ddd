/*
 * Groups a list of units under a type and a title. Each nested Unit pairs a unit id with a unit
 * name, both as strings.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

/** Contacts main list entry (enterprise contacts API). */
public class ContactMain {

    private String type;
    private String title;
    private ArrayList<Unit> units;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Unit> getUnits() {
        return units;
    }

    public void setUnits(ArrayList<Unit> units) {
        this.units = units;
    }

    /**
     * Has the same two fields as ContactSearch.Unit but is a separate type, so values must be
     * copied field by field to go from one to the other.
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
