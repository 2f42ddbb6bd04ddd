/*
 * Holds the string keys the app uses to reach its screens, all as public static final constants
 * with no behaviour. Most have the two-segment "/group/Name" shape that ARouter's build() takes,
 * the same call ContactHomeFragment makes with a literal path. A second set holds page paths under
 * pages, pagesB, pagesC and pagesEmployee, grouped under the note about WeChat mini-program jumps.
 * The agreement entries all point at one agreement page and differ only in the agreementCode they
 * pass.
 */
package com.zennomex.baselibrary.config;

/**
 * Every member is a compile-time constant, so the class is never instantiated. Changing a value
 * changes every place that refers to it, and any screen registered under the old path no longer
 * matches.
 */
public class RouteKeys {

    /**
     * splash相关
     */
    public static final String GUIDE_ACTIVITY = "/guide/guideactivity";

    /**
     * 登录相关跳转keys
     */
    public final static String VERIFI_CODE_ACTIVITY = "/glzlogin/GlzVerifiCodeActivity";

    /**
     * 首页(主页面)
     */
    public final static String HOEM_ACTIVITY = "/home/homeactivity";

    /**
     * 首页(home)
     */
    public final static String HOME_FRAGMENT = "/glzhome/glzhomeFragment";

    /**
     * 首页(page)
     */
    public final static String HOME_PAGE_FRAGMENT = "/glzhome/glzhomepageFragment";


    /**
     * shop相关
     */
    public final static String SHOP_ACTIVITY = "/glzShop/GlzShopActivity";

    /**
     * favor
     */
    public final static String FAVOR_ACTIVITY = "/glzFavor/GlzFavorActivity";


    /**
     * 关于我们相关
     */
    public final static String ABOUT_ACTIVITY = "/glzAbout/GlzAboutActivity";

    /**
     * message center
     */
    public final static String MESSAGE_CENTER = "/glzMessageCenter/GlzMessageCenterActivity";


    /**
     * shopping carts
     */
    public final static String SHOPPING_CARTS_ACTIVITY = "/glzCarts/GlzShoppingCartsActivity";

    /**
     * general setting
     */
    public final static String GENERAL_SETTING_ACTIVITY = "/glzGeneral/GlzGeneralSettingActivity";

    /**
     * setting
     */
    public final static String SETTING_ACTIVITY = "/glzSetting/GlzSettingActivity";


    /**
     * mine
     */
    public final static String MINE_ACTIVITY = "/glzMineAct/GlzMineActivity";

    /**
     * invoice
     */
    public final static String INVOICE_ACTIVITY = "/glzInvoice/GlzInvoiceActivity";

    /**
     * view invoice
     */
    public final static String VIEW_INVOICE_ACTIVITY = "/glzViewInvoice/GlzViewInvoiceActivity";

    /**
     * order list
     */

    public final static String ORDER_LIST_ACTIVITY = "/glzOrderList/OrderListActivity";

    /**
     * order detail
     */
    public final static String ORDER_DETAIL_ACTIVITY = "/glzOrder/OrderDetailActivity";

    /**
     * favor search
     */
    public final static String FAVOR_SEARCH_ACTIVITY = "/glzFavorSearch/GlzFavorSearchActivity";

    /**
     * goods search
     */
    public final static String GOODS_SEARCH_ACTIVITY = "/glzsearch/GoodsSearchActivity";

    /**
     * account manage
     */
    public final static String ACCOUNT_MANAGE_ACTIVITY = "/glzAccountManage/GlzAccountManageActivity";

    /**
     * advice feedback
     */
    public final static String ADVICE_FEEDBACK_ACTIVITY = "/glzAdvice/GlzAdviceFeedbackActivity";

    /**
     * address manage
     */
    public final static String ADDRESS_MANAGE_ACTIVITY = "/glzAddress/GlzAddressManageActivity";

    /**
     * parcel list
     */
    public final static String PARCEL_LIST_ACTIVITY = "/glzParcelList/GlzParcelListActivity";

    /**
     * translate 微信小程序 跳转
     */
    public static final String GLZ_ROUTE_GZHWZ = "/gzhwz/url=";
    /**
     * Ends in a slash, so any text appended to it becomes a further path segment, in the same way
     * the key above ends in "url=" so a value can be appended.
     */
    public static final String GLZ_ROUTE_SPH = "/sph/";
    /**
     * From here the values are page paths rather than "/group/Name" screen keys. Most end in
     * "index", and the one for the activity page stops after two segments.
     */
    public static final String GLZ_ROUTE_PRODUCTDETAIL = "/pagesB/productDetail/index";
    public static final String GLZ_ROUTE_COUPON = "/pagesB/myCoupon/myCoupon";
    public static final String GLZ_ROUTE_CUSTOM = "/pages/custom/index";
    public static final String GLZ_ROUTE_AGREEMENT = "/pages/agreement/index";
    public static final String GLZ_ROUTE_HOME = "/pages/index/index";
    public static final String GLZ_ROUTE_MINE = "/pages/ucenter/index";
    /**
     * Has only the two segments "pagesC" and "activity", with no trailing "index" like its
     * neighbours.
     */
    public static final String GLZ_ROUTE_ACTIVITY = "/pagesC/activity";
    public static final String GLZ_ROUTE_SHOP = "/pagesC/shop/index";
    public static final String GLZ_ROUTE_RED_PACKET = "/pagesB/redPacket/index";
    /**
     * Each agreement URL is GLZ_ROUTE_AGREEMENT plus "?query=" and a raw JSON object. Only the
     * agreementCode value changes, so a new agreement needs only a new code string. The braces and
     * quotes are not percent-encoded, and the Java escapes resolve to plain double quotes.
     */
    public static final String GLZ_PAGE_URL_PERMISSION = "/pages/agreement/index?query={\"agreementCode\":\"permission\"}";
    public static final String GLZ_PAGE_URL_USER = "/pages/agreement/index?query={\"agreementCode\":\"user\"}";
    public static final String GLZ_PAGE_URL_PRIVACY = "/pages/agreement/index?query={\"agreementCode\":\"privacy\"}";
    public static final String GLZ_PAGE_URL_ESTIMATERULE = "/pages/agreement/index?query={\"agreementCode\":\"estimateRule\"}";
    public static final String GLZ_PAGE_URL_BUSINESS_QUALIFICATION = "/pages/agreement/index?query={\"agreementCode\":\"businessQualification\"}";
    /**
     * The name says "INTERGRAL" but the code it sends is "pointInstruction".
     */
    public static final String GLZ_PAGE_URL_INTERGRAL = "/pages/agreement/index?query={\"agreementCode\":\"pointInstruction\"}";
    public static final String GLZ_PAGE_URL_RP_EXPLAIN = "/pages/agreement/index?query={\"agreementCode\":\"redPacket\"}";
    /**
     * The name says GROUP_BY but the code sent is "groupbuy".
     */
    public static final String GLZ_PAGE_URL_GROUP_BY = "/pages/agreement/index?query={\"agreementCode\":\"groupbuy\"}";
    public static final String GLZ_PAGE_URL_PRESALE = "/pages/agreement/index?query={\"agreementCode\":\"presale\"}";
    public static final String GLZ_PAGE_URL_THIRD_SHARE = "/pages/agreement/index?query={\"agreementCode\":\"share\"}";
    /**
     * The name ends in BUY but the agreement code is "buyer".
     */
    public static final String GLZ_PAGE_URL_BUY = "/pages/agreement/index?query={\"agreementCode\":\"buyer\"}";
    /**
     * This one's prefix is spelled GZL rather than GLZ, so a search for GLZ_PAGE_URL does not find
     * it.
     */
    public static final String GZL_PAGE_URL_ACCOUNT_CANCEL = "/pages/agreement/index?query={\"agreementCode\":\"accountCancel\"}";
    /**
     * A separate code from "accountCancel" above: the two strings differ only by the "Notice"
     * suffix.
     */
    public static final String GLZ_PAGE_URL_ACCOUNT_CANCEL_NOTICE = "/pages/agreement/index?query={\"agreementCode\":\"accountCancelNotice\"}";
    /**
     * Same agreement page as the others, selecting the "memberInstruction" code.
     */
    public static final String GLZ_PAGE_URL_MEMBER_INSTRUCTION ="/pages/agreement/index?query={\"agreementCode\":\"memberInstruction\"}";

    /** 员工内购 */
    public final static String GLZ_ROUTE_EMPLOYEE_PURCHASE = "/glzhome/GlzEmployeePurchaseActivity";

    /** 员工内购 */
    public final static String GLZ_ROUTE_EMPLOYEE = "/pagesEmployee/custom/index";

    /** 推手 */
    public final static String GLZ_ROUTE_ASSISTMENT = "/pagesC/assistment/assistment";
    /**
     * 合伙人协议
     */
    public static final String GLZ_PARTNER = "/pages/agreement/index?query={\"agreementCode\":\"partnerRule\"}";
    /**
     * Both this key and the next one carry the agreementCode "withdrawRule".
     */
    public static final String GLZ_PARTNER_WITHDRAWS = "/pages/agreement/index?query={\"agreementCode\":\"withdrawRule\"}";
    /**
     * Holds exactly the same string as GLZ_PARTNER_WITHDRAWS, so either key opens the same
     * agreement.
     */
    public static final String GLZ_PARTNER_AGRMENT = "/pages/agreement/index?query={\"agreementCode\":\"withdrawRule\"}";

    /**
     * 微信直播间
     */
    public static final String GLZ_ROUTE_WX_LIVE = "zhibo/pagesC/liveRoom";

    /**
     * 微信客服中心跳转
     */
    public final static String GLZ_ROUTE_KEFU_SERVICE = "kefu/pagesC/service";
    /**
     * Starts with a slash, unlike its sibling below.
     */
    public final static String GLZ_ROUTE_BRIDGE_GETLIST = "/pagesC/customer/getList";
    /**
     * Has no leading slash, like the live-room and customer-service keys above, which start with a
     * "zhibo/" or "kefu/" segment. Code that compares or joins these values must not assume a
     * leading "/".
     */
    public final static String GLZ_ROUTE_BRIDGE_BACKPAGE = "pagesC/customer/backpage";

    /**
     * 优惠券
     */
    public final static String COUPON_ACTIVITY = "/glzCoupon/GlzCouponActivity";

    /**
     * 红包
     */
    public static final String RED_PACKET_LIST_ACTIVITY = "/glzRedPacket/GlzRedPacketActivity";

    /**
     * map point select
     */
    public final static String TENCENTMAP_POINT_SELECT_ACTIVITY = "/glzMap/TencentMapPointSelectActivity";

    /**
     * map point select
     */
    public final static String MAP_POINT_SELECT_ACTIVITY = "/glzMap/MapPointSelectActivity";

    /**
     * shopping cart entry
     */
    public final static String OFF_CART_ENTRY_ACTIVITY = "/glzOffCart/GlzOffCartEntryActivity";

    /**
     * cash desk activity
     */
    public final static String CASH_DESK_ACTIVITY = "/glzOrder/GlzCashDeskActivity";

    /**
     * pay done
     */
    public final static String PAY_DONE_ACTIVITY = "/glzOrder/GlzPayDoneActivity";

    /**
     * collage home
     */
    public final static String COLLAGE_ACTIVITY = "/glzCollage/GlzCollageActivity";

    /**
     * after sale list
     */
    public final static String AFTER_SALE_LIST_ACTIVITY = "/glzAfterSale/AfterSaleListActivity";

    /**
     * after sale finish
     */
    public final static String AFTER_SALE_FINISH_ACTIVITY = "/glzAfterSaleFinish/AfterSaleFinishActivity";

    /**
     * 签到
     */
    public final static String SETTING_SIGN_ACTIVITY = "/glzSign/GlzSignActivity";

    /**
     * 红包
     */
    public static final String RED_PACKET_ACTIVITY = "/glzRedPacket/GlzRedPacketActivity";

    /**
     * 商品详情
     */
    public final static String GOODS_DETAIL_ACTIVITY = "/glzdetail/GoodsDetailActivity";

    /**
     * 历史浏览活动
     */
    public final static String FOOTSTEP_ACTIVITY = "/glzFootstep/FootstepActivity";

    /**
     * 资料收集
     */
    public final static String INFO_COLLECT_ACTIVITY = "/glzSetting/GlzInfoCollectActivity";

    /**
     * 合伙人rebate
     */
    public final static String PARTNER_REBATE = "/glzRebate/GlzRebateActivity";

    /**
     * 合伙人钱包
     */
    public final static String PARTNER_WALLET = "/glzWallet/GlzWalletActivity";

    /**
     * 合伙人认证
     */
    public final static String PARTNER_VERIFY = "/glzPartnerVerify/GlzPartnerVerifyActivity";

    /**
     * 合伙人信息
     */
    public final static String PARTNER_INFO = "/glzPartnerInfo/GlzPartnerInfoActivity";


}
