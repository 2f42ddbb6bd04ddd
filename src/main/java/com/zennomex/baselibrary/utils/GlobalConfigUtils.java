package com.zennomex.baselibrary.utils;

import com.zennomex.baselibrary.config.SPConfig;

import org.json.JSONObject;

/**
 * Switches of the "globalConfig" object in the saved app config (SPConfig "hippius_config_new").
 */
public final class GlobalConfigUtils {

    private GlobalConfigUtils() {
    }

    private static JSONObject globalConfig() {
        try {
            JSONObject config = new JSONObject(SPConfig.getString("hippius_config_new", "{}"));
            JSONObject global = config.optJSONObject("globalConfig");
            return global != null ? global : new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Whether the bottom tab bar sits flush at the bottom (default: floating card). */
    public static boolean isBottomTabFix() {
        return globalConfig().optBoolean("bottomTabFix", false);
    }

    /** Whether empty states use the default pictures (emptyStateConfig "default", the default). */
    public static boolean isEmptyStateConfigDefault() {
        return "default".equals(globalConfig().optString("emptyStateConfig", "default"));
    }
}
