/*
 * WebView screen that catches in-page navigation to known H5 paths and opens the matching native
 * screens instead. shouldOverrideUrlLoading reads the URL's "query" parameter as a JSON object and
 * routes product detail, order detail and after-sales paths to native navigation, returning true.
 * It finishes the host activity on payment callback URLs. It returns false whenever required codes
 * are missing or no path matches.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GlzWebViewFragment extends WebViewFragment {

    /**
     * Last URL seen by onLoadResource.
     */
    private String url;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Defaults: no header, empty title, no right icon and no right content.
     */
    public static WebViewFragment newInstance(String url) {
        return newInstance(url, false, "", false, null);
    }

    public static WebViewFragment newInstance(String url, boolean headerEnable) {
        return newInstance(url, false, "", false, null, headerEnable);
    }
    /**
     * @param headerEnable       是否显示标题
     * @param rightEnable        右标题的导航栏
     */
    public static WebViewFragment newInstance(String url, boolean headerEnable, String title, boolean rightEnable, String headerRightContent) {
        // Bundle keys differ from parameter names: rightEnable goes under "rightIconEnable" and
        // headerRightContent under "tipContent". "hideStatusBar" is always false.
        WebViewFragment fragment = new GlzWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("headerEnable", headerEnable);
        bundle.putString("title", title);
        bundle.putBoolean("rightIconEnable", rightEnable);
        bundle.putString("tipContent", headerRightContent);
        bundle.putBoolean("hideStatusBar", false);
        fragment.setFinishAll(true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        String tmpUrl = GlzUtils.formatString(url);
        Log.i("Lys", "shouldOverrideUrlLoading: /////" + GlzUtils.decodeUrl(tmpUrl));
        JSONObject queryObj = null;
        try {
            Uri uri = Uri.parse(tmpUrl);
            String query = uri.getQueryParameter("query");
            // A missing or malformed query parameter lands in the catch and leaves an empty
            // object. Every optString below then returns its default, so the checks fall through
            // to return false.
            queryObj = new JSONObject(query);
        } catch (Exception e) {
            queryObj = new JSONObject();
        }
        // 商品详情页跳转，URL中的商品和SKU编码参数不能为空
        if (tmpUrl.contains("/pagesB/productDetail/index")) {
            String platformProductCode = queryObj.optString("platformProductCode", "");
            String platformSkuCode = queryObj.optString("platformSkuCode", "");
            if (StringUtils.isEmpty(platformProductCode) || StringUtils.isEmpty(platformSkuCode)) {
                return false;
            } else {
                GlzUtils.navToGoodsDetailWithCheckShelf(platformProductCode, platformSkuCode);
            }
        }
        // jump to order detail
        else if (tmpUrl.contains("/pagesB/order/orderDetail") || tmpUrl.contains("/pagesb/order/orderDetail")) {
            // Both "pagesB" and "pagesb" spellings match. platformOrderCode must be a JSON array
            // such as ["A1","A2"], because its text is parsed by Gson into a list. A non-array
            // value makes Gson throw, and this method does not catch that.
            if (queryObj.opt("platformOrderCode") == null) {
                return false;
            }
            List<String> codeList = new Gson().fromJson(queryObj.opt("platformOrderCode").toString(), new TypeToken<List<String>>() {
            }.getType());
            if (Utils.isArrayEmpty(codeList)) {
                return false;
            }
            // The cast relies on Gson building an ArrayList for a List type.
            ARouter.getInstance()
                    .build("/glzOrder/OrderDetailActivity")
                    .withStringArrayList("platformOrderCodes", (ArrayList<String>) codeList)
                    .navigation();
        }
        // jump to aftersale
        else if (tmpUrl.contains("/pagesB/applyAfterSales/afterDetails")) {
            // Both the refund code and the refund type are required before the after-sales page
            // opens.
            String afterSaleCode = queryObj.optString(GlzConstants.KEY_PLATFORM_REFUND_CODE, "");
            String refundTypeCode = queryObj.optString(GlzConstants.KEY_REFUND_TYPE_CODE, "");
            if (StringUtils.isEmpty(afterSaleCode) || StringUtils.isEmpty(refundTypeCode)) {
                return false;
            }
            BridgeConfigurator.getInstance().startAfterSalesDetailPage(refundTypeCode, afterSaleCode);
        }
        // 支付回调页面，关闭当前页面
        else if (tmpUrl.contains("v1/pub/0/ccb/pay/page-callback") || tmpUrl.contains("/mobile/callback.action")) {
            // Payment callback pages close the whole host activity and still return false.
            getActivity().finish();
            return false;
        } else {
            return false;
        }
        // Reached only after one of the native navigations above has started.
        return true;
    }

    @Override
    protected void onLoadResource(WebView view, String url) {
        // Runs for every resource the page loads, so url ends up holding the latest resource, not
        // the page address.
        this.url = url;
    }

}
