/*
 * Serves calls from web-page JavaScript by action name and turns each one into native navigation,
 * a share dialog, a stored value or an RxBus post. execute stores the callback context and then
 * dispatches on the action string. Most branches read JSON fields with defaults and pass them to
 * ARouter or a helper. Replies reach the page only through the stored callback: at once for the
 * address lookup, from onActivityResult for the two address screens (request codes 18 and 19), and
 * from a bus subscription for unread-message counts. That subscription lives in a
 * CompositeDisposable that close disposes.
 */
package com.zennomex.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CustomerLastMessage;
import com.zennomex.glzbaselibrary.bean.CustomerMessage;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzbaselibrary.dialog.GlzShareAssisstDialog;
import com.zennomex.glzbaselibrary.dialog.GlzShareQrCodeDialog;
import com.zennomex.glzbaselibrary.rxbus.CustomerMessageChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.CustomerMessageListEvent;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlzRouteBridge extends HippiusPlugin {

    /**
     * Action names sent by the page. Dispatch compares them with String.equals, so case and
     * spelling must match exactly, and an unknown name does nothing.
     */
    private static final String ACTION_GET_ADDRESS = "getAddress";
    private static final String ACTION_TO_ORDER_DETAIL_PAGE = "toOrderDetailPage";
    private static final String ACTION_TO_PRODUCT_DETAIL_PAGE = "toProductDetailPage";
    private static final String ACTION_TO_CASH_DESK = "gotoCashierPage";
    private static final String ACTION_TO_CREATE_ADDRESS_PAGE = "toCreateAddressPage";
    private static final String ACTION_TO_ADDRESS_MANAGE_PAGE = "toAddressManagePage";
    private static final String ACTION_TO_SHARE_VIEW = "toShareView";
    private static final String ACTION_TO_GOODS_LIST = "toGoodsList";
    private static final String ACTION_TO_HOME_PAGE = "toHomePage";
    private static final String ACTION_TO_LOGIN_PAGE = "toLoginPage";
    private static final String ACTION_TO_MESSAGE_CENTER = "toMsgCenter";
    private static final String ACTION_TO_UNREAD_MESSAGE_NUMS = "messageUnreadNumsChange";
    private static final String ACTION_GET_MESSAGE_LIST = "provideCustomerListData";
    private static final String ACTION_CUSTOMER_SERVICE = "pushCustomerService";
    private static final String ACTION_SALES_AFTER_APPLY_SUCCEED_PAGE = "toSalesafterApplySucceedPage";
    private static final String ACTION_TO_EMPOLOYEE_SHARE_VIEW = "toEmployeeShareView";
    private static final String ACTION_TO_COMMON_SHARE = "toCommonShareView";
    private static final String ACTION_TO_CUSTOM_PAGE = "toCustomPage";
    private static final String ACTION_TO_SHARE_ASSISST = "toAssistmentShareView";
    private static final String ACTION_DATA_CHANGED = "customerDataChanged";
    private static final String ACTION_TO_SHARE_ACTIVITY_WITHOUT_PARAMS = "toAssistmentActivityShareView";
    private static final String ACTION_TO_RED_PACKET_ACTIVITY_SHARE_VIEW = "toRedPacketActivityShareView";
    private static final String ACTION_TO_GET_SIGNATURE = "toGetSignature";


    /**
     * Callback of the latest execute call, overwritten on every action, including unknown ones.
     * Asynchronous replies (address screens, unread counts) go to whichever context was stored
     * last.
     */
    private CallbackContext mCallbackContext;

    /**
     * Holds at most one unread-count subscription: it is cleared before each new registration and
     * disposed in close.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public String execute(String action, JSONObject params, CallbackContext context) {
        mCallbackContext = context;
        if (ACTION_TO_HOME_PAGE.equals(action)) {
            toHomePage();
        } else if (ACTION_TO_ORDER_DETAIL_PAGE.equals(action)) {
            // The key must be present, because opt returns null for a missing key and toString is
            // then called on the result. The value is expected as a JSON array such as
            // ["A1","A2"], whose text Gson parses.
            Object platformOrderCodes = params.opt("platformOrderCodes");
            // The anonymous TypeToken subclass keeps the generic List<String> type available to
            // Gson at runtime.
            ArrayList<String> dataList = new Gson().fromJson(platformOrderCodes.toString(), new TypeToken<List<String>>() {
            }.getType());
            toOrderDetailPage(dataList);
        } else if (ACTION_TO_PRODUCT_DETAIL_PAGE.equals(action)) {
            // Absent codes become empty strings rather than null.
            String productCode = params.optString("platformProductCode", "");
            String platformSkuCode = params.optString("unitPricePlatformSkuCode", "");
            toProductDetailPage(productCode, platformSkuCode);
        } else if (ACTION_GET_ADDRESS.equals(action)) {
            getAddress(context);
        } else if (ACTION_TO_CASH_DESK.equals(action)) {
            toCashDeskPage(params);
        } else if (ACTION_TO_ADDRESS_MANAGE_PAGE.equals(action)) {
            toAddressManagePage(params);
        } else if (ACTION_TO_CREATE_ADDRESS_PAGE.equals(action)) {
            toCreateAddressPage();
        } else if (ACTION_TO_SHARE_VIEW.equals(action)) {
            toShareView(action, params);
        } else if (ACTION_TO_MESSAGE_CENTER.equals(action)) {
            toMessageCenter();
        } else if (ACTION_TO_UNREAD_MESSAGE_NUMS.equals(action)) {
            // Clearing disposes the previous subscription, so repeated calls keep one listener
            // instead of stacking duplicates that would each reply.
            compositeDisposable.clear();
            // Each MessageCountChangeEvent is delivered on the main thread to onMsgNumsChange,
            // which reports the count through the stored callback.
            compositeDisposable.add(RxBus.get().register(MessageCountChangeEvent.class
                    , AndroidSchedulers.mainThread(), unread -> onMsgNumsChange(unread)));
        } else if (ACTION_GET_MESSAGE_LIST.equals(action)) {
            getCustomerList(params);
        } else if (ACTION_DATA_CHANGED.equals(action)) {
            getCustomerDataChanged(params);
        } else if (ACTION_CUSTOMER_SERVICE.equals(action)) {
            afterSaleToCustomer(params);
        } else if (ACTION_TO_LOGIN_PAGE.equals(action)) {
            toLoginPage();
        } else if (ACTION_SALES_AFTER_APPLY_SUCCEED_PAGE.equals(action)) {
            toAfterSaleFinishPage(params);
        } else if (ACTION_TO_EMPOLOYEE_SHARE_VIEW.equals(action)) {
            toEmployeeShareView(params);
        } else if (ACTION_TO_COMMON_SHARE.equals(action)) {
            toShareView(action, params);
        } else if (ACTION_TO_SHARE_ASSISST.equals(action)) {
            toShareView(action, params);
        } else if (ACTION_TO_SHARE_ACTIVITY_WITHOUT_PARAMS.equals(action)) {
            toShareView(action, params);
        } else if (ACTION_TO_CUSTOM_PAGE.equals(action)) {
            toCustomPage(params);
        } else if (ACTION_TO_RED_PACKET_ACTIVITY_SHARE_VIEW.equals(action)) {
            toShareView(action, params);
        } else if (ACTION_TO_GOODS_LIST.equals(action)) {
            toGoodsList(params);
        } else if (ACTION_TO_GET_SIGNATURE.equals(action)) {
            toGetSignature(params);
        }

        // Every action returns null; any result reaches the page only through the callback.
        return null;
    }

    /**
     * Stores the value under the key "signature". A missing value is stored as the empty string
     * that optString returns.
     */
    private void toGetSignature(JSONObject params) {
        SPConfig.putString("signature", params.optString("signature"));
    }

    private void toGoodsList(JSONObject params) {
        String keyword = params.optString("searchKey");
        GlzUtils.toGoodsListBySearchText(keyword);
    }

    /**
     * Both fields default to empty strings when missing, and the dialog is built on the current
     * activity.
     */
    public void toEmployeeShareView(JSONObject params) {
        String shareImage = params.optString("canvasImages");
        String employeeName = params.optString("employeeName");
        new GlzShareQrCodeDialog(getActivity(), shareImage, employeeName).show();
    }

    /**
     * Treats params as an index-keyed object such as {"0":{...},"1":{...}}. The loop counts the
     * keys, n, and reads keys "0" to "n-1" by position, so with two keys it parses two
     * CustomerMessage objects in index order. The resulting list is posted on the bus for any
     * listener of the list event.
     */
    private void getCustomerList(JSONObject params) {
        List<CustomerMessage> messageList = new ArrayList<>();
        // names() returns null for an empty object, so {} posts an empty list.
        if (params.names() != null) {
            if (params.names().length() > 0) {
                for (int i = 0; i < params.names().length(); i++) {
                    CustomerMessage customerMessage = new Gson().fromJson(params.optString(String.valueOf(i)), CustomerMessage.class);
                    messageList.add(customerMessage);
                }
            }
        }
        CustomerMessageListEvent messageListEvent = new CustomerMessageListEvent(messageList);
        RxBus.get().post(messageListEvent);
    }


    /**
     * Maps the whole params object onto CustomerLastMessage by field name with Gson and broadcasts
     * it as a change event.
     */
    private void getCustomerDataChanged(JSONObject params) {
        CustomerLastMessage message = new Gson().fromJson(params.toString(), CustomerLastMessage.class);
        CustomerMessageChangeEvent messageChangeEvent = new CustomerMessageChangeEvent(message);
        RxBus.get().post(messageChangeEvent);
    }

    private void afterSaleToCustomer(JSONObject params) {
        String h5Url = params.optString("h5Url");
        // h5Url is appended unencoded as the query, e.g. "abc" gives
        // "/pagesC/customer/backpage?query=abc". A missing value leaves the query empty.
        String urls = "/pagesC/customer/backpage".concat("?query=").concat(h5Url);
        if (!StringUtils.isEmpty(urls)) {
            BridgeConfigurator.getInstance().startGlzWebPage(urls);
        }
    }

    /**
     * Replies with {"count": n}, where n is the event's total unread count.
     */
    private void onMsgNumsChange(MessageCountChangeEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("count", event.getMessageCount().getTotalUnreadMessageCount());
            mCallbackContext.onSuccess(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toLoginPage() {
        Utils.login(null);
    }

    private void toHomePage() {
        Utils.restartHomeActivity("glzHome");
    }

    private void toOrderDetailPage(ArrayList<String> dataList) {
        // The codes travel as a string array-list extra, and then the activity hosting this plugin
        // is finished.
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", dataList).navigation();
        getActivity().finish();
    }

    private void toProductDetailPage(String productCode, String skuCode) {
        GlzUtils.navToGoodsDetailWithCheckShelf(productCode, skuCode);
    }

    /**
     * The address key joins a prefix with the saved user id, e.g. user id "42" reads
     * "glz_address42". The reply is the stored text, or an empty string when nothing is saved.
     */
    private void getAddress(CallbackContext callbackContext) {
        String userid = SPConfig.getString("sp_userid", "");
        String address = SPConfig.getString("glz_address" + userid, "");
        if (!StringUtils.isEmpty(address)) {
            callbackContext.onSuccess(address);
        } else {
            callbackContext.onSuccess("");
        }
    }

    /**
     * Collects the order fields into a Bundle and formats expiredTime with the "yyyy-MM-dd
     * HH:mm:ss" pattern. It then routes to the cash desk and closes this plugin.
     */
    private void toCashDeskPage(JSONObject params) {
        try {
            String merchantOrderNum = params.optString("merchantOrderNum");
            String platformOrderCode = params.optString("platformOrderCode");
            String platformOrderCodeList = params.optString("platformOrderCodeList");
            long expiredTime = params.optLong("expiredTime");
            String expiredTimeStr = Utils.long2TimeString(expiredTime, "yyyy-MM-dd HH:mm:ss");
            // platformOrderCodeList arrives as JSON-array text. A missing key gives "" from
            // optString, which makes the JSONArray constructor throw, so the catch skips both
            // navigation and close.
            JSONArray jsonArray = new JSONArray(platformOrderCodeList);
            ArrayList<String> dataList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
            }.getType());

            String paymentAmount = params.optString("paymentAmount");
            Bundle bundle = new Bundle();
            bundle.putString("merchantOrderNum", merchantOrderNum);
            bundle.putString("platformOrderCode", platformOrderCode);
            bundle.putStringArrayList("platformOrderCodeList", dataList);
            bundle.putString("paymentAmount", paymentAmount);
            bundle.putString("expiredTime", expiredTimeStr);

            ARouter.getInstance().build("/glzOrder/GlzCashDeskActivity")
                    .with(bundle)
                    .navigation();
            // close here also disposes the unread-count subscription.
            close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toCustomPage(JSONObject params) {
        String customCode = params.optString("customCode");
        // customCode goes in verbatim, e.g. "A7" gives /pages/custom/index?query={"custom":"A7"};
        // quotes inside the code are not escaped.
        String url = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", customCode);
        String pageContent = GlzUtils.getPageContent(url, null);

        // The page receives the resolved content rather than the URL, with an empty title.
        ARouter.getInstance()
                .build("/pages/custom/index")
                .withString("content", pageContent)
                .withString("pageTitle", "")
                .navigation();
    }

    private void toAddressManagePage(JSONObject params) {
        String addressCode = params.optString("addressCode", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCommitOrder", true);
        bundle.putString("AddressCode", addressCode);

        try {
            // Loading the activity class by name avoids a compile-time dependency on its module.
            // If the class is absent, the exception is only logged and nothing opens.
            Class<?> classes = Class.forName("com.zennomex.glzmine.activity.GlzAddressManageActivity");
            Intent intent = new Intent(getActivity(), classes);
            intent.putExtra("isCommitOrder", true);
            intent.putExtra("AddressCode", addressCode);
            // Request code 18 is matched in onActivityResult to send the chosen address back to
            // the page.
            startActivityForResult(intent, 18);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void toCreateAddressPage() {
        try {
            Class<?> classes = Class.forName("com.zennomex.glzmine.activity.GlzCreateAddressActivity");
            Intent intent = new Intent(getActivity(), classes);
            intent.putExtra("isCommitOrder", true);
            // Request code 19 pairs with the created-address branch of onActivityResult.
            startActivityForResult(intent, 19);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing share fields become empty strings. ShareInfo gets 0 and "" for its last two
     * arguments.
     */
    private void toShareView(String action, JSONObject params) {
        String shareTitle = params.optString("shareTitle", "");
        String shareDescription = params.optString("shareDescription", "");
        String shareImageUrl = params.optString("shareImageUrl", "");
        String sharePageUrl = params.optString("sharePageUrl", "");

        ShareInfo shareInfo = new ShareInfo(shareTitle, shareDescription, shareImageUrl, sharePageUrl, 0, "");
        // The common, assist, activity and red-packet share actions use the assist dialog. Only
        // the toShareView action itself reaches the common dialog.
        if (action.equals(ACTION_TO_COMMON_SHARE)
                || action.equals(ACTION_TO_SHARE_ASSISST)
                || ACTION_TO_SHARE_ACTIVITY_WITHOUT_PARAMS.equals(action)
                || ACTION_TO_RED_PACKET_ACTIVITY_SHARE_VIEW.equals(action)) {
            GlzShareAssisstDialog shareDialog = new GlzShareAssisstDialog.Builder().setShareInfo(shareInfo).build(getActivity());
            shareDialog.show();
        } else {
            CommonShareDialog shareDialog = new CommonShareDialog.Builder().setShareInfo(shareInfo).build(getActivity(), "");
            shareDialog.show();
        }
    }

    private void toMessageCenter() {
        ARouter.getInstance()
                .build("/glzMessageCenter/GlzMessageCenterActivity")
                .navigation();
    }

    /**
     * Forwards both refund values under the same keys they were read from.
     */
    private void toAfterSaleFinishPage(JSONObject params) {
        String refundTypeCode = params.optString(GlzConstants.KEY_REFUND_TYPE_CODE, "");
        String platformRefundCode = params.optString(GlzConstants.KEY_PLATFORM_REFUND_CODE, "");

        ARouter.getInstance()
                .build("/glzAfterSaleFinish/AfterSaleFinishActivity")
                .withString(GlzConstants.KEY_REFUND_TYPE_CODE, refundTypeCode)
                .withString(GlzConstants.KEY_PLATFORM_REFUND_CODE, platformRefundCode)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reply, so a cancelled screen sends nothing back. The string extra
        // is forwarded as read.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            String selectedAddress = data.getStringExtra("selectedAddressCallback");
            mCallbackContext.onSuccess(selectedAddress);
        } else if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            String createdAddress = data.getStringExtra("createAddressCallback");
            mCallbackContext.onSuccess(createdAddress);
        }
    }

    @Override
    protected void close() {
        super.close();
        // Once disposed, the container disposes anything added later at once, so an unread-count
        // action after close no longer subscribes.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
