package com.zennomex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Maintenance notices of applications. */
public class AppMaintenanceList implements Serializable {

    private ArrayList<MaintenanceInfo> maintenanceList;

    public ArrayList<MaintenanceInfo> getMaintenanceList() {
        return maintenanceList;
    }

    public void setMaintenanceList(ArrayList<MaintenanceInfo> maintenanceList) {
        this.maintenanceList = maintenanceList;
    }

    public static class MaintenanceInfo implements Serializable {

        private String menuId;
        private String maintenanceDescribe;
        private String startTime;
        private String endTime;

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMaintenanceDescribe() {
            return maintenanceDescribe;
        }

        public void setMaintenanceDescribe(String maintenanceDescribe) {
            this.maintenanceDescribe = maintenanceDescribe;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

    }
}
