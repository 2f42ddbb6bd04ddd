/*
 * Builds routes into the H5 pages and opens them in web activities on top of
 * Hippius.getCurrentActivity(). Most start methods put their arguments into a JSONObject or
 * serialize a bean with Gson, turn that text into a query suffix through encodeParameter, append
 * it to a page path, and hand the path to startWebPage, which prefixes the fixed H5 host. The
 * get...Url methods return that host-less path instead of opening it. One shared instance is
 * reached through getInstance.
 */
package com.zennomex.glzbaselibrary.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.glzbaselibrary.activity.GlzWebActivity;
import com.zennomex.glzbaselibrary.bean.CustomerInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.bridge.InvoiceData;
import com.zennomex.glzbaselibrary.bean.bridge.OrderAfterSales;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.webview.BBWebActivity;
import com.zennomex.webview.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeConfigurator {
    /**
     * Each query is this prefix followed by one JSON text, so a page receives all of its arguments
     * in a single query value.
     */
    private final String H5_PARAMETER = "?query=";
    /**
     * One Gson instance is reused for every bean serialized here; with default settings Gson
     * leaves null fields out of its output.
     */
    private final Gson gson = new Gson();

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen only once, even across threads.
     */
    private static class SingletonHolder {
        private static final BridgeConfigurator instance = new BridgeConfigurator();
    }

    private BridgeConfigurator() {
    }

    public static BridgeConfigurator getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 跳转到确认订单页面，传递临时订单信息
     *
     * @param temporaryOrderData 临时订单信息
     */
    public void startToOrderConfirmPage(String temporaryOrderData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // put declares JSONException, which it raises only for a null key or a non-finite
            // number; with these literal keys the catch just logs, and the page still opens.
            jsonObject.put("temporaryOrderData", temporaryOrderData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // temporaryOrderData is put as a string value, so it appears quoted and escaped inside the
        // outer object rather than nested as an object.
        startWebPage("/pagesB/settlement/confirmation".concat(encodeParameter(jsonObject)));
    }

    /**
     * 订单评论
     *
     * @param platformOrderCode 平台订单码
     */
    public void startPublishCommentsPage(String platformOrderCode) {
        startPublishCommentsPage(platformOrderCode, false);
    }

    public void startPublishCommentsPage(String platformOrderCode, boolean isAdditional) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformOrderCode", platformOrderCode);
            jsonObject.put("isAdditional", isAdditional);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startWebPage("/pagesB/comment/publishComments".concat(encodeParameter(jsonObject)));
    }


    /**
     * 发票
     *
     * @param invoiceData 发票信息
     */
    public void startInvoicePage(InvoiceData invoiceData) {
        // Gson runs first here, so the String overload of encodeParameter is chosen and the Gson
        // text goes straight to encoding.
        startWebPage("/pagesB/order/issueInvoice".concat(encodeParameter(gson.toJson(invoiceData))));
    }

    /**
     * 物流详情
     *
     * @param platformOrderCode 平台订单码
     * @param onlineShopCode    线上店铺码
     * @param logisticsCode     物流码(可以为null)
     * @param type              类型(可以为null)
     */
    public void startLogisticPage(String platformOrderCode, String onlineShopCode) {
        // The shorter overloads pass null for the missing arguments; JSONObject.put with a null
        // value removes the key, so logisticsCode and type are then simply absent from the query.
        startLogisticPage(platformOrderCode, onlineShopCode, null);
    }

    public void startLogisticPage(String platformOrderCode, String onlineShopCode, String logisticsCode) {
        startLogisticPage(platformOrderCode, onlineShopCode, logisticsCode, null);
    }

    public void startLogisticPage(String platformOrderCode, String onlineShopCode, String logisticsCode, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("onlineShopCode", onlineShopCode);
            jsonObject.put("platformOrderCode", platformOrderCode);
            jsonObject.put("logisticsCode", logisticsCode);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startWebPage("/pagesC/order/logistics".concat(encodeParameter(jsonObject)));
    }

    public void startAfterSalesPage(OrderInfo.AddressInfo addressInfo, String platformOrderEntryCode, String platformOrderCode, String tenantId) {
        OrderAfterSales sales = new OrderAfterSales();
        sales.setAddressInfo(addressInfo);
        sales.setPlatformOrderEntryCode(platformOrderEntryCode);
        sales.setPlatformOrderCode(platformOrderCode);
        sales.setTenantId(tenantId);
        // Fields of the bean that are left null, such as a null tenantId, are dropped by Gson's
        // default settings.
        startWebPage("/pagesB/applyAfterSales/chooseAfterSalesType".concat(encodeParameter(gson.toJson(sales))));

    }

    public void startAfterSalesDetailPage(String refundTypeCode, String platformRefundCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GlzConstants.KEY_REFUND_TYPE_CODE, refundTypeCode);
            jsonObject.put(GlzConstants.KEY_PLATFORM_REFUND_CODE, platformRefundCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startWebPage("/pagesB/applyAfterSales/afterDetails".concat(encodeParameter(jsonObject)));

    }

    /**
     * 跳转拼团详情
     *
     * @param groupCode 团购码
     * @param shareFlag 是否分享
     */

    public void startCollageDetailPage(String groupCode, boolean shareFlag) {
        // nickName is null here, so that key is left out of the query.
        String url = getCollageDetailUrl(groupCode, null, shareFlag);
        startWebPage(url);
    }

    /**
     * 拼团详情链接
     *
     * @param groupCode 团购码
     */

    public String getCollageDetailUrl(String groupCode, String nickName, boolean shareFlag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupCode", groupCode);
            jsonObject.put("shareFlag", shareFlag);
            jsonObject.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns only the path and query, without the host, so a caller can open or share it
        // later.
        return "/pagesB/myJoin/joinDetail".concat(encodeParameter(jsonObject));
    }

    public void startActivePage(String url) {
        // The argument is appended to the host as it is, so it has to be a path beginning with a
        // slash; a full URL would end up after the host.
        startWebPage(url);
    }

    /**
     * 跳转秒杀详情
     */
    public void startSeckillPage(String areaCode, String numCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("numCode", numCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For areaCode A1 and numCode N2 the JSON text is {"areaCode":"A1","numCode":"N2"}, in
        // insertion order, which is passed through GlzUtils.encodeUrl and appended after ?query=.
        startWebPage("/pagesC/activity/seckill/seckill".concat(encodeParameter(jsonObject)));
    }

    public void startWebPage() {
    }

    /**
     * 跳转红包详情
     */
    public void startToRedPacketDetailPage(String redPacketEntryCode, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("redPacketEntryCode", redPacketEntryCode);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startWebPage("/pagesB/redPacket/redPacketDetail".concat(encodeParameter(jsonObject)));
    }

    /**
     * 保养站
     */
    public void startMaintainCenterPage() {
        // Opens a fixed path that carries no query.
        startWebPage("/pagesC/bbcAfterSales/bbcHome");
    }


    /**
     * The path-based start methods, except startReceiveConfirmPage, end here: the host is prefixed
     * and WebActivity is started from whatever Hippius reports as the current activity.
     */
    public void startWebPage(String uri) {
        String url = "https://h5.mall.example";
        WebActivity.startActivity(Hippius.getCurrentActivity(), url.concat(uri));
    }

    public void startNoGlzWebPage(String url) {
        // Takes a complete URL that is used as it is, with no host prefix, and passes two extra
        // flags to WebActivity.
        WebActivity.startActivity(Hippius.getCurrentActivity(), url, true, false);
    }

    /**
     * 跳转保养乐链接
     */
    public void startBBGlzWebPage(String url) {
        // Same shape as startNoGlzWebPage, but it opens BBWebActivity.
        BBWebActivity.startActivity(Hippius.getCurrentActivity(), url, true, false);
    }

    public void startGlzWebPage(String url) {

        Log.d("客服","startGlzWebPage");
        // Calls WxUtil.toWxService with the current activity; startCustomerPage leads here.
        WxUtil.toWxService(Hippius.getCurrentActivity());
    }

    public void startReceiveConfirmPage(JSONObject jsonObject) {
        // The query is built the same way as for the other pages, but the page opens in
        // GlzWebActivity with an empty third argument rather than through startWebPage.
        String uri = "/pagesC/h5/confirm".concat(encodeParameter(jsonObject));
        String url = "https://h5.mall.example";
        GlzWebActivity.startActivity(Hippius.getCurrentActivity(), url.concat(uri), "");
    }

    public String getGoodsDetailUrl(String platformProductCode, String platformSkuCode, String inviteUserId, String openMiniProgram) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformProductCode", platformProductCode);
            jsonObject.put("platformSkuCode", platformSkuCode);

            // openMiniProgram and inviteUserId are added only when non-empty, and inviteUserId is
            // stored under the key partnerUserId; shareFlag is always true.
            if (!StringUtils.isEmpty(openMiniProgram)) {
                jsonObject.put("openMiniProgram", openMiniProgram);
            }
            if (!StringUtils.isEmpty(inviteUserId)) {
                jsonObject.put("partnerUserId", inviteUserId);
            }
            jsonObject.put("shareFlag", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "/pagesB/productDetail/index".concat(encodeParameter(jsonObject));
    }

    /**
     * Both consult builders always set shareFlag to true and return a host-less path for the
     * caller to open or share.
     */
    public String getConsultListUrl(String platformProductCode, String onlineShopCode, String tabType, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformProductCode", platformProductCode);
            jsonObject.put("onlineShopCode", onlineShopCode);
            jsonObject.put("tenantId", tabType);
            jsonObject.put("title", title);
            jsonObject.put("shareFlag", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "/pagesB/questions/questionsList".concat(encodeParameter(jsonObject));
    }

    public String getConsultDetailUrl(String platformProductCode, String onlineShopCode, String tabType, String consultCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformProductCode", platformProductCode);
            jsonObject.put("onlineShopCode", onlineShopCode);
            jsonObject.put("tenantId", tabType);
            // The consult code is stored under the key named by GlzConstants.KEY_CONSULT_ID.
            jsonObject.put(GlzConstants.KEY_CONSULT_ID, consultCode);
            jsonObject.put("shareFlag", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "/pagesB/questions/questionsDetail".concat(encodeParameter(jsonObject));
    }

    /**
     * 获取客服url
     */
    public <T> String getCustomerUrl(String userName, String uuid, T product, CustomerInfo.InfoData infoData) {
        // The current access token from Hippius goes into the CustomerInfo, so it travels inside
        // the query of the returned path.
        CustomerInfo<T> customerInfo = new CustomerInfo<>(userName, uuid, product, infoData, Hippius.getAccessToken());
        return "/pagesC/customer/backpage".concat(H5_PARAMETER.concat(gson.toJson(customerInfo)));
    }

    /**
     * 打开客服
     */
    public <T> void startCustomerPage(String userName, String uuid, T product, CustomerInfo.InfoData infoData) {
        startGlzWebPage(getCustomerUrl(userName, uuid, product, infoData));

    }

    /**
     * A JSONObject argument picks this overload at compile time, because it is more specific than
     * Object, so the object's own toString text is encoded rather than a Gson rendering of it.
     */
    private String encodeParameter(JSONObject jsonObject) {
        return encodeParameter(jsonObject.toString());
    }

    /**
     * Any other bean is serialized with Gson before encoding.
     */
    private String encodeParameter(Object object) {
        return encodeParameter(gson.toJson(object));
    }


    /**
     * Every overload ends here, giving a suffix such as ?query= followed by the encoded form of
     * {"status":"1"}.
     */
    private String encodeParameter(String parameterStr) {
        String encodeStr = GlzUtils.encodeUrl(parameterStr);
        return H5_PARAMETER + encodeStr;
    }


}
