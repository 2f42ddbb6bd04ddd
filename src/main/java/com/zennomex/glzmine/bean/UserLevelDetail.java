/*
 * Holds a user's available points and a nested level record with the current and next level codes,
 * names and experience values, all as strings. The outer class only stores and returns the nested
 * record, and none of the experience fields are computed from each other here.
 */
package com.zennomex.glzmine.bean;

public class UserLevelDetail {
    private LevelDO levelDO;
    /**
     * pointAvailable is an int that reads 0 by default, while every experience value below is a
     * string.
     */
    private int pointAvailable;
    public int getPointAvailable(){
        return pointAvailable;
    }
    public  void setPointAvailable(int pointAvailable){
        this.pointAvailable=pointAvailable;
    }

    public LevelDO getLevelDO() {
        return levelDO;
    }

    public void setLevelDO(LevelDO levelDO) {
        this.levelDO = levelDO;
    }

   /**
    * LevelDO is an inner class rather than a static one, so each instance is tied to an enclosing
    * UserLevelDetail. It must be created through one, as outer.new LevelDO().
    */
   public class LevelDO {
        private String levelCode;
        private String levelName;
        /**
         * Experience values are strings, so comparing or subtracting them means parsing them to
         * numbers first. Integer.parseInt throws NumberFormatException on a non-numeric value.
         */
        private String levelExperience;
        private String nextLevelCode;
        private String nextLevelName;
        private String nextLevelExperience;
        private String currentRequireExperience;


        public String getLevelCode() {
            return levelCode;
        }

        public void setLevelCode(String levelCode) {
            this.levelCode = levelCode;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelExperience() {
            return levelExperience;
        }

        public void setLevelExperience(String levelExperience) {
            this.levelExperience = levelExperience;
        }

        public String getNextLevelCode() {
            return nextLevelCode;
        }

        public void setNextLevelCode(String nextLevelCode) {
            this.nextLevelCode = nextLevelCode;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public String getNextLevelExperience() {
            return nextLevelExperience;
        }

        public void setNextLevelExperience(String nextLevelExperience) {
            this.nextLevelExperience = nextLevelExperience;
        }

        public String getCurrentRequireExperience() {
            return currentRequireExperience;
        }

        public void setCurrentRequireExperience(String currentRequireExperience) {
            this.currentRequireExperience = currentRequireExperience;
        }
    }
}
