/*
 * Drives the app's H5 pages under Robolectric: a test starts a page through BridgeConfigurator or
 * GlzWebActivity.startActivity, takes the launch intent, builds the activity it names, then calls
 * the web view's client, chrome client or download listener directly, as the loaded page would.
 * openStarted, nextStarted and findWebView are public static so other tests can reuse them.
 * nextStarted consumes one started intent per call, so the launches a test expects are taken one
 * by one. Answers the app gives the page, such as chosen files or camera grants, are caught in
 * plain lists and checked afterwards.
 */
package com.zennomex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennomex.baselibrary.activity.PdfViewerActivity;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.glzbaselibrary.activity.GlzWebActivity;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.testing.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** In-app H5 pages opened through BridgeConfigurator, and the links the web page hands back to the app. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Starts the page that the last started intent names and returns its web view. */
    public static WebView openStarted(Class<? extends Activity> expected) {
        // An intent with no explicit component gives null here, so the class-name check would
        // throw rather than fail.
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(expected, intent).setup().get();
        // The web view may appear only after setup returns, so the decor view is searched until
        // one turns up.
        Backend.waitFor(() -> findWebView(page.getWindow().getDecorView()) != null);
        return findWebView(page.getWindow().getDecorView());
    }

    public static Intent nextStarted() {
        // Peeking does not consume, so the wait leaves the intent in place for the call below;
        // each started intent is taken once, and a second call waits for another launch.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first over the view tree in child order, returning the first WebView met; null when
     * there is none, which keeps openStarted's wait going.
     */
    public static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logisticsAndCollagePagesLoadTheirH5Urls() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        BridgeConfigurator.getInstance().startLogisticPage("O100", "SELF-01");
        WebView web = openStarted(WebActivity.class);
        // The H5 address is the last URL the page asked the web view to load; its query parameter
        // holds the page arguments as JSON text.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("h5.mall.example", loaded.getHost());
        assertEquals("/pagesC/order/logistics", loaded.getPath());
        JSONObject query = new JSONObject(loaded.getQueryParameter("query"));
        assertEquals("O100", query.getString("platformOrderCode"));
        assertFalse("a null logistics code is left out", query.has("logisticsCode"));

        // The first page's intent was consumed above, so openStarted now waits for the launch this
        // call makes.
        BridgeConfigurator.getInstance().startCollageDetailPage("G1", true);
        loaded = Uri.parse(shadowOf(openStarted(WebActivity.class)).getLastLoadedUrl());
        assertEquals("/pagesB/myJoin/joinDetail", loaded.getPath());
        query = new JSONObject(loaded.getQueryParameter("query"));
        assertEquals("G1", query.getString("groupCode"));
        assertTrue(query.getBoolean("shareFlag"));
    }

    @Test
    public void linksFromThePageOpenNativeScreensOrStayInTheWebView() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        BridgeConfigurator.getInstance().startReceiveConfirmPage(new JSONObject().put("platformOrderCode", "O100"));
        WebView web = openStarted(GlzWebActivity.class);
        assertEquals("/pagesC/h5/confirm", Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
        // The client is called by hand below: true means the app took the link itself, false means
        // the web view goes on to load it.
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web,
                "https://h5.mall.example/pagesB/order/orderDetail?query={\"platformOrderCode\":[\"O100\"]}"));
        // The order link's code list arrives as the platformOrderCodes string ArrayList extra;
        // List.equals compares elements, so it matches List.of("O100").
        Intent order = nextStarted();
        assertEquals(java.util.List.of("O100"), order.getStringArrayListExtra("platformOrderCodes"));

        // a goods link without its sku stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(web,
                "https://h5.mall.example/pagesB/productDetail/index?query={\"platformProductCode\":\"P1001\"}"));
        // WeChat business links cannot open here: the page says so instead
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        assertEquals("前往微信打开", ShadowToast.getTextOfLatestToast());
        // any other app scheme is handed to the system
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals("tel:4008001234", nextStarted().getDataString());
    }

    @Test
    public void expiredPaymentPageShowsTimeoutDialogThatClosesIt() {
        Robolectric.buildActivity(Activity.class).setup();
        // The last argument is a time long past; the test expects it to make the payment page show
        // its timeout dialog on opening.
        GlzWebActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                "https://h5.mall.example/pagesB/settlement/confirmation", "确认订单", "2020-01-01 00:00:00");
        Intent intent = nextStarted();
        GlzWebActivity page = Robolectric.buildActivity(GlzWebActivity.class, intent).setup().get();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Backend.visibleTexts(dialog.getWindow().getDecorView()).contains("非常抱歉，订单支付已超时！"));
        dialog.findViewById(com.zennomex.glzbaselibrary.R.id.tv_ok).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFileDownloadedBeforeOpensAgainFromANewPage() {
        Robolectric.buildActivity(Activity.class).setup();
        // Storage is granted up front, so the download goes ahead without a permission prompt the
        // test would have to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's base URL is pointed at the local backend by the test application before start.
        String file = Constants.BASE_URL + "img/manual.pdf";
        // the second time the file is in the cache already, so it completes with no progress before it
        for (int i = 0; i < 2; i++) {
            BridgeConfigurator.getInstance().startLogisticPage("O100", "SELF-01");
            WebView web = openStarted(WebActivity.class);
            // Empty user agent and content disposition, a PDF MIME type and length 0; the app is
            // expected to open the file in PdfViewerActivity.
            shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 0);
            assertEquals(PdfViewerActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void refusingTheCameraLetsThePageChooseAFileAgain() {
        Robolectric.buildActivity(Activity.class).setup();
        BridgeConfigurator.getInstance().startLogisticPage("O100", "SELF-01");
        WebView web = openStarted(WebActivity.class);
        Activity page = (Activity) web.getContext();
        List<Uri[]> answers = new ArrayList<>();
        // the page's file input: the camera and storage are asked for first
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) answers::add, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // One DENIED for each permission asked, so the result arrays line up however many were
        // requested.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // the page is told no file was chosen, so its file input opens again next time
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void theESignPageChoosesAFileOnceTheCameraIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView web = openESignPage();
        Activity page = (Activity) web.getContext();
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) answers::add, null);
        // the chooser opens, and the file picked in it goes to the page's file input
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // receiveResult matches the started intent to its request code and delivers RESULT_OK with
        // the picked URI.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/id.jpg")));
        assertEquals(1, answers.size());
        // Arrays compare by identity, so the answer becomes a list before comparing.
        assertEquals(List.of(Uri.parse("content://files/id.jpg")), java.util.Arrays.asList(answers.get(0)));
    }

    @Test
    public void theESignPageGetsTheCameraAndAPageOfAnotherSiteDoesNot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView web = openESignPage();
        List<String> answers = new ArrayList<>();
        // the e-sign page's face check asks for the camera: once the app has it, the page gets it
        shadowOf(web).getWebChromeClient().onPermissionRequest(cameraRequest(Backend.server().url(), answers));
        assertEquals(List.of("granted " + PermissionRequest.RESOURCE_VIDEO_CAPTURE), answers);
        // a page of another site, reached by a link from it, is refused the camera
        answers.clear();
        // Same web view, but an origin on another host: the camera must be denied even though the
        // app holds it.
        shadowOf(web).getWebChromeClient().onPermissionRequest(cameraRequest("https://www.example.com/", answers));
        assertEquals(List.of("denied"), answers);
    }

    @Test
    public void theESignPageIsToldWhenTheUserRefusesTheCamera() {
        // No camera permission is granted in this test, so the request makes the activity ask the
        // user.
        WebView web = openESignPage();
        Activity page = (Activity) web.getContext();
        List<String> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onPermissionRequest(cameraRequest(Backend.server().url(), answers));
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // the face check hears the answer instead of waiting for it
        assertEquals(List.of("denied"), answers);
    }

    /** The e-sign page, opened as the gateway's signing link opens it. */
    private static WebView openESignPage() {
        Robolectric.buildActivity(Activity.class).setup();
        // The signing link points at the local backend; BridgeConfigurator is expected to open it
        // in BBWebActivity.
        BridgeConfigurator.getInstance().startBBGlzWebPage(Backend.server().url() + "bblg/sign/P1");
        return openStarted(BBWebActivity.class);
    }

    /**
     * grant and deny only record the app's answer as text in answers; grant joins the resources
     * with commas.
     */
    private static PermissionRequest cameraRequest(String origin, List<String> answers) {
        return new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("granted " + String.join(",", resources)); }
            @Override public void deny() { answers.add("denied"); }
        };
    }
}
