/*
 * Holds one page layout record as plain mutable state: the page's ids and codes, its site, tenant,
 * language and terminal type, display strings, audit and publishing times, a token, a URL path,
 * and a list of LayoutDetail entries that each carry their own ComponentInfo list. Every field is
 * private and has a getter and a setter that store or return the value with no checks, conversion
 * or copying. An object is filled in one field at a time and read back the same way. Nothing here
 * needs calls in a particular order or ties fields to each other, and the two nested classes,
 * PositionInfo and LayoutDetail, work the same way.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

public class HomeLayoutInfo {
    /**
     * Stored and returned exactly as given. The accessors keep the underscore in their names,
     * get_token and set_token, so renaming the field does not rename them.
     */
    private String _token;
    private  String urlPath;
    /**
     * activeFlag and isMaster are ints, not booleans, so any value is accepted, not just 0 and 1.
     * The class gives no meaning to the values, and a field that is never set reads as 0.
     */
    private int activeFlag;
    /**
     * The time fields are boxed Long, so an unset one reads as null, not 0, and unboxing it into a
     * long throws a NullPointerException. This applies to activeTimeFrom, activeTimeTo,
     * creationDate, lastUpdateDate and publishedTime. The class does not fix the unit of these
     * numbers.
     */
    private Long activeTimeFrom;
    /**
     * Nothing checks that activeTimeTo is not before activeTimeFrom. Both setters take any value,
     * null included.
     */
    private Long activeTimeTo;
    private String approvedStatusCode;
    /**
     * frontColor, backgroundColor and backgroundImage are raw strings with no parsing, so a
     * malformed value is stored unchanged.
     */
    private String frontColor;
    private String backgroundColor;
    private String  backgroundImage;
    /**
     * createdBy and lastUpdatedBy are primitive ints, so an unset value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int createdBy;
    private Long creationDate;
    private String currencySymbol;
    private int isMaster;
    private Long lastUpdateDate;
    private int lastUpdatedBy;
    private int objectVersionNumbe;
    private String pageCode;
    /**
     * pageId, siteId and tenantId are ints that default to 0 when never set, and no code here
     * treats 0 as special.
     */
    private int pageId;
    private String pageLanguageCode;
    private String pageName;
    private String pageSubName;
    private String pageTypeCode;
    private Long publishedTime;
    private int siteId;
    private int tenantId;
    private String terminalTypeCode;

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public Long getActiveTimeFrom() {
        return activeTimeFrom;
    }

    public void setActiveTimeFrom(Long activeTimeFrom) {
        this.activeTimeFrom = activeTimeFrom;
    }

    public Long getActiveTimeTo() {
        return activeTimeTo;
    }

    public void setActiveTimeTo(Long activeTimeTo) {
        this.activeTimeTo = activeTimeTo;
    }

    public String getApprovedStatusCode() {
        return approvedStatusCode;
    }

    public void setApprovedStatusCode(String approvedStatusCode) {
        this.approvedStatusCode = approvedStatusCode;
    }


    public void setFrontColor( String frontColor) {
        this.frontColor = frontColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public Long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(int lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public int getObjectVersionNumbe() {
        return objectVersionNumbe;
    }

    public void setObjectVersionNumbe(int objectVersionNumbe) {
        this.objectVersionNumbe = objectVersionNumbe;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageLanguageCode() {
        return pageLanguageCode;
    }

    public void setPageLanguageCode(String pageLanguageCode) {
        this.pageLanguageCode = pageLanguageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageSubName() {
        return pageSubName;
    }

    public void setPageSubName(String pageSubName) {
        this.pageSubName = pageSubName;
    }

    public String getPageTypeCode() {
        return pageTypeCode;
    }

    public void setPageTypeCode(String pageTypeCode) {
        this.pageTypeCode = pageTypeCode;
    }

    public Long getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(Long publishedTime) {
        this.publishedTime = publishedTime;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTerminalTypeCode() {
        return terminalTypeCode;
    }

    public void setTerminalTypeCode(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's layouts. It is null until setLayouts is called.
     */
    public List<LayoutDetail> getLayouts() {
        return layouts;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getLayouts.
     */
    public void setLayouts(List<LayoutDetail> layouts) {
        this.layouts = layouts;
    }

    private List<LayoutDetail>  layouts;

    /**
     * PositionInfo is an inner class, not static, so each instance is bound to an enclosing
     * HomeLayoutInfo and must be created through one, as in info.new PositionInfo(). Its tenantId
     * is its own field, apart from the outer tenantId.
     */
    public class PositionInfo{

        private String componentId;
        private String componentPositionId;
        /**
         * This layoutPositionId and the one in LayoutDetail are separate ints, and nothing in this
         * class matches one against the other.
         */
        private int layoutPositionId;
        private int objectVersionNumber;
        private String positionCode;
        private  int tenantId;

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentPositionId() {
            return componentPositionId;
        }

        public void setComponentPositionId(String componentPositionId) {
            this.componentPositionId = componentPositionId;
        }

        public int getLayoutPositionId() {
            return layoutPositionId;
        }

        public void setLayoutPositionId(int layoutPositionId) {
            this.layoutPositionId = layoutPositionId;
        }

        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }
    }
    /**
     * LayoutDetail is also an inner, non-static class, so creating one needs an enclosing
     * HomeLayoutInfo instance. It holds one layout's id and codes plus a list of ComponentInfo
     * entries.
     */
    public class LayoutDetail{


        /**
         * Returns the stored list reference, not a copy. It stays null until setComponents runs,
         * so code that loops over it must handle null.
         */
        public List<ComponentInfo> getComponents() {
            return components;
        }

        public void setComponents(List<ComponentInfo> components) {
            this.components = components;
        }

        private List<ComponentInfo>  components;
        private String layoutCode;

        public String getLayoutCode() {
            return layoutCode;
        }

        public void setLayoutCode(String layoutCode) {
            this.layoutCode = layoutCode;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public String getLayoutPositionCode() {
            return layoutPositionCode;
        }

        public void setLayoutPositionCode(String layoutPositionCode) {
            this.layoutPositionCode = layoutPositionCode;
        }

        public int getLayoutPositionId() {
            return layoutPositionId;
        }

        public void setLayoutPositionId(int layoutPositionId) {
            this.layoutPositionId = layoutPositionId;
        }

        public String getLayoutTypeCode() {
            return layoutTypeCode;
        }

        public void setLayoutTypeCode(String layoutTypeCode) {
            this.layoutTypeCode = layoutTypeCode;
        }

        private int layoutId;
        private String layoutPositionCode;
        private int layoutPositionId;
        private String layoutTypeCode;


    }

}
