/*
 * Central compile-time settings and shared string keys for the library: the gateway base address,
 * feature switches, keys for intent extras and arguments, type codes that tell application and
 * page kinds apart, storage bucket names, language codes and network timeouts. Other classes pass
 * or compare these values, so changing a string changes what sender and receiver must agree on.
 * Nested classes group the codes by feature.
 */
package com.zennomex.baselibrary.config;

/**
 * constant config
 */
public class Constants {

    /**
     * gateway base url
     */
    public static String BASE_URL = "https://gateway-c.example/";

    /**
     * manage multi tenant
     */
    public static final boolean MULTI_TENANT = true;

    /**
     * in the same app,integrate third-party package with this sign
     */
    public static final boolean ALL_IN_ONE = false;

    /**
     * launch page type
     */
    public static final String LAUNCH_TYPE = "launch_type";
    /**
     * Value stored under the LAUNCH_TYPE key to ask for the login flow on launch.
     */
    public static final String LAUNCH_TYPE_LOGIN = "launch_type_login";
    /**
     * application list
     */
    public static final String APPLICATION_OFFLINE = "local";
    /**
     * Type codes that say how an application entry is delivered and run; code that reads an
     * entry's type compares it against these strings.
     */
    public static final String APPLICATION_ONLINE = "online";
    public static final String APPLICATION_CLOUD_ADAPTER = "cloud";
    public static final String APPLICATION_FUNCTION_OFFLINE = "offline";
    public static final String APPLICATION_NATIVE = "native";
    public static final String APPLICATION_FLUTTER = "flutter";
    public static final String APPLICATION_RN = "rn";
    public static final String APPLICATION_REACT_NATIVE = "react";

    /**
     * Markers for an entry's add, remove or unchanged state, and for non-application rows such as
     * titles, dividers and blanks in a list.
     */
    public static final String APPLICATION_STATUS_ADD = "application_status_add";
    public static final String APPLICATION_STATUS_SUB = "application_status_sub";
    public static final String APPLICATION_STATUS_NONE = "application_status_none";
    public static final String APPLICATION_TITLE = "application_title";
    public static final String APPLICATION_CATEGORY_TITLE = "application_category_title";
    public static final String APPLICATION_DIVIDER = "application_divider";
    public static final String APPLICATION_BLANK = "application_blank";

    /**
     * Two distinct codes for "more" entries; their values differ, so each must be checked
     * separately.
     */
    public static final String APPLICATION_TYPE_MORE = "application_type_more";
    public static final String APPLICATION_TYPE_MORE_2 = "application_type_more_2";

    /*instant messaging type*/
    public static final String HAND_IM = "HIM";
    /**
     * Names the messaging platform used alongside HAND_IM.
     */
    public static final String IM_PLATFORM = "Jpush";
    /*Whether to enable im*/
    public static final boolean IM_ENABLE = false;

    /**
     * Compile-time switch; as a final boolean, code guarded by it is fixed at build time.
     */
    public static final boolean OTHER_CONTACT_ENABLE = false;

    /*login page route*/
    public static final String LOGIN_ROUTE = "/glzlogin/glzloginactivity";

    /**
     * Selects which login page kind to show; the following fields give the location used for the
     * other kinds and hold the text "null".
     */
    public static final String LOGIN_PAGE_TYPE = "native";
    public static final String LOGIN_ONLINE_URL = "null";
    public static final String LOGIN_RN_COMPONENT = "null";
    public static final String LOGIN_RN_PATH = "null";
    public static final String LOGIN_OFFLINE_PATH = "null";


    /**
     * api routes
     */
    public static final class ApiRoute {

        /**
         * Service name segments for API calls, grouped so every request builder uses the same
         * names.
         */
        public static final String IAM = "iam";
        public static final String SAM = "hipsam";
        public static final String HZERO_PFM = "hpfm";
        public static final String MSG = "hipsmsg";
        public static final String PFM = "hipspfm";
        public static final String SST = "hipsst";
        public static final String HIMS = "hims";
        public static final String DV = "hipsdv";
        public static final String SSM = "hipssm";
    }

    /**
     * system im message code
     */
    public static final String MSG_IM_CODE = "msg_im_code";


    /**
     * system message enterprise other org code
     */
    public static final String MSG_OTHER_TENANTS_CODE = "msg_other_tenants_code";

    /**
     * login page type
     */
    public static class LoginPage {
        /**
         * Values passed under the TYPE key to pick which login or lock screen mode to open.
         */
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_UNLOCK_FINGERPRINT = 1;
        public static final int TYPE_UNLOCK_PATTERN = 2;
        public static final int TYPE_PATTERN_SET = 3;
        public static final int TYPE_FINGERPRINT_SET = 4;
        public static final int TYPE_THIRD_BIND = 5;

        public static final String TYPE = "TYPE";
    }

    /**
     * finger page type
     */
    public static class FingerFrgPage {
        /**
         * Fingerprint screen modes read from the "type" argument.
         */
        public static int TYPE_SET_LOCK = 0;
        public static int TYPE_UN_LOCK = 1;
        public static int TYPE_CLEAR_LOCK = 2;
        public static int TYPE_SET_LOCK_FROM_SETTING = 3;
        public static final String TYPE = "type";
    }

    /**
     * pattern page type
     */
    public static class PatternFrgPage {
        /**
         * Pattern screen modes, mirroring the fingerprint ones value for value.
         */
        public static int TYPE_SET_LOCK = 0;
        public static int TYPE_UN_LOCK = 1;
        public static int TYPE_CLEAR_LOCK = 2;
        public static int TYPE_SET_LOCK_FROM_SETTING = 3;
        public static final String TYPE = "type";
    }


    /**
     * bucketName
     */

    public static class BucketName {
        /**
         * Storage bucket names; PUBLIC and IAM hold the same value.
         */
        public static final String PUBLIC = "public";
        public static final String MSG = "hipsmsg";
        public static final String IAM = "public";
        public static final String SUBMENU = "hippius-submenu";
        public static final String IMFILE = "hipsimfile";
        public static final String SAM = "hipsam";
    }

    /**
     * language code
     */
    public static class Language {
        /**
         * Language codes; ZH_CN carries a region after an underscore, unlike EN, ZH and JA.
         */
        public static final String EN = "en";
        public static final String ZH = "zh";

        public static final String ZH_CN = "zh_CN";
        public static final String JA = "ja";

    }

    /**
     * contact select
     */
    public static class ContactSelect {

        /**
         * Argument keys for passing the selected, locked and preselected contact lists into the
         * contact picker.
         */
        public static final String ARG_SELECT_LIST = "select_list";

        public static final String ARG_UN_SELECTABLE_LIST = "unselectablelist";

        public static final String ARG_DEFAULT_SELECT_LIST = "default_select_list";

    }


    /**
     * network timeout
     */
    public static final int TIME_OUT = 30;
    /**
     * network short timeout
     */
    public static final int SHORT_TIME_OUT = 10;


    /**
     * Keys for exchanging payment details and payment status between screens.
     */
    public static class GlzProject {
        public static final String WX_PAY_INFO = "wxpayInfo";
        public static final String WX_PAY_STATUS = "wxpayStatus";
    }
}
