/*
 * Carries one month of check-in data: a list of date strings, a day count, an int flag and a list
 * of rules. Each rule pairs its own day count with two int point values. Every accessor stores or
 * returns its field exactly as given, with no validation, and no value is derived from another.
 */
package com.zennomex.glzmine.bean;

import java.util.List;

public class MonthCheckInfo {
    /**
     * Both lists are stored and returned by reference, so a caller that changes a returned list
     * changes this object. They stay null until set.
     */
    private List<String> checkinDate;
    private int checkinDays;
    private int remindMeFlag;
    private List<CheckRule> customerCheckinRuleList;

    public List<String> getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(List<String> checkinDate) {
        this.checkinDate = checkinDate;
    }

    public int getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }

    public int getRemindMeFlag() {
        return remindMeFlag;
    }

    public void setRemindMeFlag(int remindMeFlag) {
        this.remindMeFlag = remindMeFlag;
    }

    public List<CheckRule> getCustomerCheckinRuleList() {
        return customerCheckinRuleList;
    }

    public void setCustomerCheckinRuleList(List<CheckRule> customerCheckinRuleList) {
        this.customerCheckinRuleList = customerCheckinRuleList;
    }

    /**
     * Static nested, so a rule can be built without an outer instance. Its checkinDays is separate
     * from the outer count, and nothing here compares the two.
     */
    public static class CheckRule {
        private String ruleType;
        private int checkinDays;
        private int basePoint;
        private int extraPoint;

        public String getRuleType() {
            return this.ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public int getCheckinDays() {
            return this.checkinDays;
        }

        public void setCheckinDays(int checkinDays) {
            this.checkinDays = checkinDays;
        }

        public int getBasePoint() {
            return this.basePoint;
        }

        public void setBasePoint(int basePoint) {
            this.basePoint = basePoint;
        }

        public int getExtraPoint() {
            return this.extraPoint;
        }

        public void setExtraPoint(int extraPoint) {
            this.extraPoint = extraPoint;
        }
    }
}
