/*
 * Shared constants for the app: extra and bundle keys, H5 route paths, order, invoice and
 * after-sales status values, category and product codes, image addresses, page codes and server
 * error codes. Nested static classes group related values and hold no logic. Most members are
 * final, but a few, such as OSS_URL and three of the keys, are plain static fields that any code
 * can reassign, after which every reader sees the new value.
 */
package com.zennomex.glzbaselibrary.config;

public class GlzConstants {
    /**
     * file storage host (site config, CMS pages, categories, pictures), no trailing slash
     */
    public static String OSS_URL = "https://oss.mall.example";
    // ROUTE
    public static final String EXTRA_COME_FROM = "comeFrom";
    /**
     * Keys are case-sensitive strings, so a value can only be read back with the same constant it
     * was stored under.
     */
    public static final String EXTRA_GOOD_DETAIL = "goodDetail";
    public static final String EXTRA_ONLINE_SHOP = "onlineShop";
    public static final String EXTRA_GOODS_DATA = "goodsData";
    public static final String EXTRA_SKU = "sku";

    //H5页面路由
    public static class BridgeRoute {
        /**
         * The base has no trailing slash and each ROUTE_ path starts with a slash, so base plus
         * path joins with exactly one slash; e.g. H5_URL + ROUTE_LOGISTIC ends in
         * /pagesC/order/logistics.
         */
        public static final String H5_URL = "https://h5.shop.example";
        //订单详情B
        public static final String ROUTE_ORDER_DETAIL = "/pagesB/order/orderDetail";
        //开发票
        public static final String ROUTE_APPLY_INVOICE = "/pagesB/order/issueInvoice";
        //商品详情
        public static final String ROUTE_GOODS_DETAIL = "/pagesB/productDetail/index";
        //订单确认页
        public static final String ROUTE_ORDER_CONFIRM = "/pagesB/settlement/confirmation";
        //客服聊天窗口C
        public static final String ROUTE_CUSTOMER_CHAT = "/pagesC/customer/backpage";
        //商品评论页
        public static final String ROUTE_PUBLISH_COMMENT = "/pagesB/comment/publishComments";
        //我要加入拼单
        public static final String ROUTE_COLLAGE_DETAIL = "/pagesB/myJoin/joinDetail";
        //秒杀活动页
        public static final String ROUTE_SECKILL_ACTIVITY = "/pagesC/activity/seckill/seckill";
        //红包详情
        public static final String ROUTE_RED_PACKET_DETAIL = "/pagesB/redPacket/redPacketDetail";
        //物流详情
        public static final String ROUTE_LOGISTIC = "/pagesC/order/logistics";
        //售后
        public static final String ROUTE_AFTER_SALES = "/pagesB/applyAfterSales/chooseAfterSalesType";
        //售后详情
        public static final String ROUTE_AFTER_SALES_DETAIL = "/pagesB/applyAfterSales/afterDetails";
        //企业服务中心首页
        public static final String ROUTE_MAINTIAN_CENTER = "/pagesC/bbcAfterSales/bbcHome";
        //我的咨询列表
        public static final String ROUTE_CONSULT_LIST = "/pagesB/questions/questionsList";
        //咨询详情
        public static final String ROUTE_CONSULT_DETAIL = "/pagesB/questions/questionsDetail";
        //确认收货
        public static final String ROUTE_RECEIVE_CONFIRM = "/pagesC/h5/confirm";
    }

    /**
     * Go by the values, not the names: STATUS_TRADE_COMPLETED holds TRADE_FINISHED and
     * STATUS_FINISHED holds TRADE_COMPLETED, so a status of TRADE_COMPLETED matches
     * STATUS_FINISHED.
     */
    public static class OrderStatus {
        //待支付
        public static final String STATUS_WAIT_PAID = "WAIT_PAID";
        //已支付
        public static final String STATUS_PAID = "PAID";
        //已发货
        public static final String STATUS_SHIPPED = "SHIPPED";
        //交易完成---物流
        public static final String STATUS_TRADE_COMPLETED = "TRADE_FINISHED";
        //交易完成
        public static final String STATUS_FINISHED = "TRADE_COMPLETED";
    }

    /**
     * A second status set: unpaid is UNPAID here but WAIT_PAID in OrderStatus, and completion is
     * TRADE_COMPLETE, unlike both values above; PAID and SHIPPED are the same strings in both
     * classes, so a value alone does not show which set it came from.
     */
    public static class OrderStatusCode {
        //待支付
        public static final String STATUS_UNPAID = "UNPAID";
        //已支付
        public static final String STATUS_PAID = "PAID";
        //已发货
        public static final String STATUS_SHIPPED = "SHIPPED";
        //定金未付
        public static final String STATUS_DEPOSIT_NOPAID = "DEPOSIT_NOPAID";
        //定金已付尾款未付
        public static final String STATUS_DEPOSIT_PAID_FINAL_NOPAID = "DEPOSIT_PAID_FINAL_NOPAID";
        //交易完成 -- tab
        public static final String STATUS_TRADE_COMPLETE = "TRADE_COMPLETE";
        //待评论 -- tab
        public static final String STATUS_NO_COMMENT = "NO_COMMENT";
        //待组团 -- tab
        public static final String STATUS_NO_GROUP = "NO_GROUP";
        //交易关闭 -- 列表、详情
        public static final String STATUS_TRADE_CLOSED = "TRADE_CLOSED";
    }

    /**
     * Lowercase values, and string comparison is case-sensitive, so Finished would match neither.
     */
    public static class AfterSalesType {
        public static final String STATUS_APPLY_FINISH = "finished";
        public static final String STATUS_APPLYING = "applying";
    }

    public static class InvoiceStatus {
        //开票中
        public static final String STATUS_INVOICING = "INVOICING";
        //已开票
        public static final String STATUS_INVOICED = "INVOICED";
        //管理发票抬头
        public static final String STATUS_HEADER_MANAGE = "HEADER_MANAGE";
    }

    /**
     * Codes differ in shape: most are A plus two digits, the air-conditioner code has four digits,
     * one starts with N and the oven code is the bare string 16, so they are compared as whole
     * strings.
     */
    public static class CategoryCode {
        public static final String CATEGORY_CODE_DBX = "A02";
        public static final String CATEGORY_CODE_XYJ = "A03";
        //电烤箱
        public static final String CATEGORY_CODE_KX = "16";
        public static final String CATEGORY_CODE_XYYJ = "A07";
        public static final String CATEGORY_CODE_DRSQ = "A06";
        public static final String CATEGORY_CODE_KQZG = "N013";
        //微波炉
        public static final String CATEGORY_CODE_WBL = "A09";
        //燃气灶
        public static final String CATEGORY_CODE_RQZ = "A08";
        //空调
        public static final String CATEGORY_CODE_KT = "A0401";
        public static final String CATEGORY_CODE_XWJ = "A11";
        public static final String CATEGORY_CODE_DFB = "A12";
    }

    /**
     * Product codes are a separate set from CategoryCode, with different values for the same
     * appliance; e.g. the microwave is A09 as a category and wbl as a product.
     */
    public static class ProductCode {
        public static final String PRODUCT_CODE_DMBX = "dmbx";
        public static final String PRODUCT_CODE_YYJ = "yyj";
        public static final String PRODUCT_CODE_GTXYJ = "gtxyj";
        public static final String PRODUCT_CODE_DKX = "dkx";
        //微波炉
        public static final String PRODUCT_CODE_WBL = "wbl";
        public static final String PRODUCT_CODE_DRSQ = "drsq";
        //空调
        public static final String PRODUCT_CODE_KT = "kt";
        public static final String PRODUCT_CODE_DFB = "dfb";
        public static final String PRODUCT_CODE_DKMBX = "dkmbx";
        public static final String PRODUCT_CODE_RQRSQ = "rqrsq";
        public static final String PRODUCT_CODE_HGJ = "hgj";
        public static final String PRODUCT_CODE_RQZ = "rqz";
        //蒸烤箱
        public static final String PRODUCT_CODE_ZKX = "zkx";
        //空气炸锅
        public static final String PRODUCT_CODE_KQZG = "kqzg";
        public static final String PRODUCT_CODE_MNXYJ = "mnxyj";
        public static final String PRODUCT_CODE_QRSWBL = "qrswbl";
        public static final String PRODUCT_CODE_XHYTJ = "xhytj";
        public static final String PRODUCT_CODE_LMBX = "lmbx";
        public static final String PRODUCT_CODE_SMBX = "smbx";
    }

    /**
     * Absolute addresses sharing one host and folder and differing only in file name; they are
     * written out in full, not built from OSS_URL, so reassigning OSS_URL does not change them.
     */
    public static class CategoryImageUrl {
        public static final String CATEGORY_URL_DBX = "https://oss.shop.example/0/BBC-PUB/GUO_BU/dianbingxiang.png";
        public static final String CATEGORY_URL_KX = "https://oss.shop.example/0/BBC-PUB/GUO_BU/diankaoxiang.png";
        public static final String CATEGORY_URL_XWJ = "https://oss.shop.example/0/BBC-PUB/GUO_BU/xiwanji.png";
        public static final String CATEGORY_URL_WBL = "https://oss.shop.example/0/BBC-PUB/GUO_BU/weibolu.png";
        public static final String CATEGORY_URL_KQZG = "https://oss.shop.example/0/BBC-PUB/GUO_BU/kongqizhaguo.png";
        public static final String CATEGORY_URL_DRSQ = "https://oss.shop.example/0/BBC-PUB/GUO_BU/dianreshuiqi.png";
        public static final String CATEGORY_URL_XYYJ = "https://oss.shop.example/0/BBC-PUB/GUO_BU/youyanji.png";
        public static final String CATEGORY_URL_XYJ = "https://oss.shop.example/0/BBC-PUB/GUO_BU/xiyiji.png";
        public static final String CATEGORY_URL_RQZ = "https://oss.shop.example/0/BBC-PUB/GUO_BU/ranqizao.png";
        public static final String CATEGORY_URL_ZKX = "https://oss.shop.example/0/BBC-PUB/GUO_BU/zhengkaoxiang.png";
    }

    /**
     * PAGE_CATEGORY is all lowercase while the other three are camel case, so each must be matched
     * by its exact value.
     */
    public static class PageCode {
        public static final String PAGE_HOME = "glzHome";
        public static final String PAGE_CATEGORY = "glzcategory";
        public static final String PAGE_SHOPPING_CART = "glzShoppingCart";
        public static final String PAGE_MINE = "glzMine";
    }

    /**
     * sku属性显示类型
     */
    public static class SpecsType {
        //规格项
        public static final Integer TYPE_TITLE = 0;
        //规格选项
        public static final Integer TYPE_VALUE = 1;
    }

    /**
     * 获取商品收藏列表参数
     */
    public static class FavorType {
        /**
         * Boxed Integer objects; compare with equals or unbox first, since == on two Integer
         * references compares identity.
         */
        public static final Integer TYPE_PRODUCT = 0;
        public static final Integer TYPE_SHOP = 2;
    }

    /**
     * The codes use three prefixes (error., o2ot. and glzomc.), and each constant is a complete
     * dotted key identified only by its full value.
     */
    public static class ErrorCodeType{
        public static final String CODE_PRODUCT_OVER_QUANTITY = "error.o2ot_product_more_than_quantity" ;
        public static final String CODE_CART_OVER_STOCK = "error.o2ot_product_quantity_more_than_stock" ;
        public static final String CODE_PRODUCT_ACTIVITY_CHANGE = "error.o2ot_product_activity_change" ;
        public static final String CODE_PRODUCT_ACTIVITY_EXIST = "error.o2ot_product_activity_exist" ;
        public static final String CODE_ORDER_CONFIRM_RECEIPT = "o2ot.order.confirm.receipt.invalid" ;
        public static final String CODE_AREA_LIMIT = "error.area_restricted_product" ;
        public static final String CODE_CART_IS_NULL = "o2ot.trade.cart_is_null" ;
        public static final String CODE_PRODUCT_FOR_B = "error.group_product_for_b_customer" ;
        //纳税人识别号重复
        public static final String CODE_INVOICE_TAXCODE_DUPLICATE = "glzomc.invoice.title.and.taxCode.duplicate" ;
        //抬头名称重复
        public static final String CODE_INVOICE_NAME_DUPLICATE = "glzomc.invoice.title.name.duplicate" ;
    }

    public static final String KEY_PLATFORM_SKU_CODE = "platformSkuCode";
    public static final String KEY_PLATFORM_PRODUCT_CODE = "platformProductCode";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ORDER_NUMBER = "merchantOrderNum";
    /**
     * The same string as KEY_PFO_CODE below, and as the platformOrderCode field in InvoiceData and
     * OrderAfterSales.
     */
    public static final String KEY_PLATFORM_ORDER_CODE = "platformOrderCode";

    public static final String KEY_EXPIRED_TIME = "expiredTime";
    public static final String KEY_AMOUNT = "paymentAmount";
    public static final String KEY_COMMIT_ORDER = "isCommitOrder";
    public static final String KEY_WAITBALANCE = "isWaitBalance";
    /**
     * Same spelling as the fitGbFlag field of InvoiceData.
     */
    public static final String KEY_FIT_GB_FLAG = "fitGbFlag";
    public static final String KEY_CATEGORY_CODE = "categoryCode";
    public static final String KEY_CURRENT_PAGE_INDEX = "currentPageIndex";
    public static final String KEY_FAVOR_PAGE_TYPE = "favorPageType";
    /**
     * Not final, so an assignment elsewhere changes the key for every later reader; the same holds
     * for KEY_PLATFORM_REFUND_CODE and KEY_REFUND_TYPE_CODE.
     */
    public static String KEY_CONSULT_ID = "consultId";

    /**
     * 申请发票
     */
    public static final String KEY_INVOICE_PLATFORM_ORDER_CODE = "PlatformOrderCode" ;
    /**
     * Both invoice keys here start with a capital letter, so they are different keys from
     * platformOrderCode although they name the same kind of value.
     */
    public static final String KEY_INVOICE_SERIAL_NUM = "InvoiceSerialNum" ;
    public static final String KEY_UNIT_PRICE_PLATFORM_SKU_CODE = "unitPricePlatformSkuCode" ;

    public static final String KEY_CURRENT_ORDER_STATUS = "currentOrderStatus";
    public static final String KEY_PLATFORM_ORDER_CODES = "platformOrderCodes";
    public static String KEY_PLATFORM_REFUND_CODE = "platformRefundCode";
    public static final String KEY_COUPON_INFO = "couponInfo";
    public static final String KEY_OPEN_FROM_BROWSER = "openFromBrowser";
    public static final String KEY_OPEN_MINIPROGRAM = "openMiniProgram";
    public static final String KEY_USER_INFO = "UserInfo";
    /**
     * Same spelling as the tenantId field of OrderAfterSales.
     */
    public static final String KEY_TENANT_ID = "tenantId";
    public static final String KEY_CREATE_ADDRESS_CALLBACK = "createAddressCallback";
    public static final String KEY_SELECTED_ADDRESS_CALLBACK = "selectedAddressCallback";
    public static final String KEY_IS_SHELF_OFF = "isShelfOff";
    public static final String KEY_UN_READ_MESSAGE_COUNT = "MessageCount";
    public static final String KEY_PARTNER_USER_ID = "partnerUserId";
    /**
     * A different key from EXTRA_ONLINE_SHOP (onlineShop); a value stored under one is not found
     * under the other.
     */
    public static final String KEY_ONLINE_SHOP_CODE = "onlineShopCode";
    public static String KEY_REFUND_TYPE_CODE = "refundTypeCode";
    public static final String KEY_LOGIN_FLAG = "loginFlag";
    public static final String KEY_SELECTED_ADDRESS_CODE = "AddressCode";

    /**
     * Holds the same string as KEY_PLATFORM_ORDER_CODE, so data stored under either constant is
     * read by the other.
     */
    public static final String KEY_PFO_CODE = "platformOrderCode";
    /**
     * Not the same key as KEY_PLATFORM_ORDER_CODES (platformOrderCodes), so a list stored under
     * one is not found under the other.
     */
    public static final String KEY_PFO_LIST = "platformOrderCodeList";
    public static final String KEY_EMPLOYEE_PRICE = "employeePrice";
    public static final String KEY_EMPLOYEE_SKU_CODE = "employeeSkuCode";

    /**
     * The two request codes differ, 18 and 19, so a result can be matched to the select-address or
     * create-address flow by its code alone.
     */
    public static final int REQUEST_SELECT_ADDRESS = 18;
    public static final int REQUEST_CREATE_ADDRESS = 19;

    /**
     * 登录状态
     */
    public static final int LOGIN_FLAG_LOGIN_10 = 10;

    public static String PASSWORD_ENCRYPT_KEY = "MFwwDQLUObRDzhnRFGJUYJYCVzJuSGOEJO/gJRgh+IlR6Shu9SsS9lvz7NDnCOouN2JcZXkUH+tBnWEsDReb/id8fCh7CPfs6tOTMrfb992uV0NXJC1097BXLqSLMN==";

}
