/*
 * Names a promotion scene by code, name, description and start date. It lists the cart entries it
 * covers by their cartEntryCode strings rather than by object references. CartEntryInfo keeps
 * these groups in its promotionGroupList.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionGroupInfo implements Serializable {
    private String sceneCode;
    private String sceneName;
    private String sceneDescription;
    private String startDate;
    /**
     * Entries are matched only by string, so this class cannot detect a code here that no entry
     * carries.
     */
    private List<String> cartEntryCodes;

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneDescription(String sceneDescription) {
        this.sceneDescription = sceneDescription;
    }

    public String getSceneDescription() {
        return sceneDescription;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCartEntryCodes(List<String> cartEntryCodes) {
        this.cartEntryCodes = cartEntryCodes;
    }

    public List<String> getCartEntryCodes() {
        return cartEntryCodes;
    }
}
