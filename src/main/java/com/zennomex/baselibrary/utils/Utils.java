/*
 * Static helpers shared by the whole app, most of which reach resources and system services
 * through the application context that Hippius returns. They cover resource and theme lookups,
 * dp/sp/px conversion, loading fonts from assets, number, version and date formatting, turning
 * failed Retrofit calls into a {code, message} pair, AES and Base64 wrapping of ids, ARouter
 * navigation and logout, device checks, and file and uri paths. The only field any method writes
 * is the last accepted click time used by isFastClick.
 */
package com.zennomex.baselibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * App-wide helpers: resources, sizes, number and date formats, errors, navigation.
 */
public final class Utils {

    /**
     * Pattern used by the one-argument TimeString2Long and long2TimeString overloads, and through
     * them by getCalendar(String).
     */
    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by setFont's type minus one, so type 1 is the first entry and type 4 the last;
     * reordering the array changes what each type shows.
     */
    private static final String[] FONTS = {"fonts/D-DIN-PRO-400-Regular.otf", "fonts/D-DIN-PRO-500-Medium.otf",
            "fonts/D-DIN-PRO-600-SemiBold.otf", "fonts/D-DIN-PRO-700-Bold.otf"};
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Time of the last click isFastClick accepted, shared by every caller in the process, so a tap
     * on one view can block a tap on another within the interval.
     */
    private static long sLastClickTime;

    private Utils() {
    }

    /**
     * Every helper below that takes no context reads resources and services through this
     * application context.
     */
    private static Context context() {
        return Hippius.getApplicationContext();
    }

    // ---- resources ----

    public static String getString(int resId) {
        return context().getString(resId);
    }

    /** The string resource of that name, or the name itself when there is none. */
    public static String getString(String name, Context context) {
        // getIdentifier gives 0 when no string of that name exists, which selects the fallback:
        // "order_paid" with no such resource comes back as "order_paid".
        int id = getStringResId(name, context);
        return id == 0 ? name : context.getString(id);
    }

    public static int getStringResId(String name, Context context) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * Same run-time lookup as getStringResId, in the mipmap type; 0 when absent.
     */
    public static int getMipmapResId(String name, Context context) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static int getDimen(int resId) {
        // Rounds to whole pixels and keeps a non-zero dimension at least 1 pixel, where getDimenF
        // keeps the exact float.
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static float getDimenF(int resId) {
        return context().getResources().getDimension(resId);
    }

    /** The colour a theme attribute points at (resolving references when resolveRefs is true). */
    public static int getColorAttr(Context context, int attr, boolean resolveRefs) {
        TypedValue value = new TypedValue();
        // Passing true follows references to the final value; an attribute the theme lacks gives
        // 0.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A literal colour in the theme is already the ARGB int.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Otherwise the attribute points at a colour resource, such as a selector, which
        // ContextCompat.getColor resolves to its default colour.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getResIdAttr(Context context, int attr, boolean resolveRefs) {
        TypedValue value = new TypedValue();
        // Resource id the attribute finally resolves to; 0 when the theme lacks it or holds a
        // literal value with no resource behind it.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    public static boolean isDarkModeStatus(Context context) {
        // Keeps only the night bits of uiMode, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- sizes ----

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Same rounding the other way: 28px at density 2.75 is about 10.18, plus 0.5 gives 10.
        return (int) (px / context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels when
        // system text is enlarged.
        return (int) (sp * context().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2sp(int px) {
        // Unlike px2dp there is no rounding; the float keeps the fraction.
        return px / context().getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    // ---- fonts ----

    /** Sets the D-DIN PRO font: 1 regular, 2 medium, 3 semi-bold, 4 bold. */
    public static void setFont(TextView textView, int type) {
        // A type outside 1..4 or an asset that fails to load gives null, and the view then keeps
        // its current typeface.
        Typeface typeface = getFont(textView.getContext(), type);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setEdittextFont(EditText editText, int type) {
        setFont(editText, type);
    }

    private static Typeface getFont(Context context, int type) {
        // Guards the FONTS[type - 1] index below; 0 or 5 would fall outside the array.
        if (type < 1 || type > FONTS.length) {
            return null;
        }
        try {
            // A new Typeface is read from the asset on every call; createFromAsset throws a
            // RuntimeException when the asset cannot be loaded.
            return Typeface.createFromAsset(context.getAssets(), FONTS[type - 1]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- collections and numbers ----

    public static boolean isArrayEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isDoubleEmpty(Double value) {
        // Null and 0, including -0.0 since it equals 0, count as empty; NaN does not.
        return value == null || value == 0;
    }

    /** Two decimals, rounded half up: 3.456 gives "3.46", 3 gives "3.00". */
    public static String doubleFormat(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds to "2.68" as written
        // rather than by its binary value; toPlainString never prints an exponent.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals without trailing zeros: 3.50 gives "3.5", 3.00 gives "3". */
    public static String doubleFormatUsefull(double value) {
        // stripTrailingZeros turns 100 into 1E+2, so toPlainString is what prints "100".
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Zero is returned as "0" directly, which also covers values that round to zero, such as
        // -0.001.
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /** The same for a number given as text; text that is no number comes back as it is. */
    public static String doubleFormatUsefull(String value) {
        try {
            // parseDouble throws NumberFormatException for non-numbers and NullPointerException
            // for null, which then comes back as null; "NaN" parses but BigDecimal.valueOf rejects
            // it, so it is returned as it is too.
            return doubleFormatUsefull(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    public static int doubleCompare(double a, double b) {
        // Compares the shortest decimal forms, so 1.0 equals 1.00 and 0.1 + 0.2 is greater than
        // 0.3 (its text is 0.30000000000000004); the result is -1, 0 or 1.
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }

    public static boolean isInteger(String s) {
        // Only unsigned runs of digits match: "12" is true, while "-5", "1.0" and "" are false.
        return s != null && s.matches("\\d+");
    }

    /** Whether dotted version a is newer than b ("1.10.0" > "1.9.2"). */
    public static boolean versionBigThan(String a, String b) {
        // An empty version on either side never counts as newer.
        if (StringUtils.isEmpty(a) || StringUtils.isEmpty(b)) {
            return false;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Walks the longer part list, treating a missing part as 0, so "1.2" and "1.2.0" are equal
        // and give false.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseIntSafe(pa[i]) : 0;
            int vb = i < pb.length ? parseIntSafe(pb[i]) : 0;
            // The first differing part decides: "1.10.0" against "1.9.2" stops at 10 > 9.
            if (va != vb) {
                return va > vb;
            }
        }
        return false;
    }

    private static int parseIntSafe(String s) {
        try {
            // Non-digits are dropped first, so "3-beta" reads as 3; an empty result, as from "rc",
            // or a number too long for an int, throws and becomes 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Nests the flat area list by parentRegionCode; returns the roots. */
    public static List<AreaInfo> buildTree(List<AreaInfo> list) {
        // Index of the areas by region code; with duplicate codes the last entry is the one
        // children attach to.
        Map<String, AreaInfo> byCode = new HashMap<>();
        for (AreaInfo info : list) {
            byCode.put(info.getRegionCode(), info);
        }
        // The roots and their children are the input objects themselves, linked in place.
        List<AreaInfo> roots = new ArrayList<>();
        // A second pass, so a child may come before its parent in the list.
        for (AreaInfo info : list) {
            // An area whose parent code is null or absent from the list becomes a root.
            AreaInfo parent = info.getParentRegionCode() == null ? null : byCode.get(info.getParentRegionCode());
            if (parent == null) {
                roots.add(info);
            } else {
                // The child list is created on first use; an existing list is kept and appended
                // to.
                if (parent.getChildrenList() == null) {
                    parent.setChildrenList(new ArrayList<>());
                }
                parent.getChildrenList().add(info);
            }
        }
        return roots;
    }

    public static SpannableString highlightedSpanned(String text, String key, int color) {
        // A null text gives an empty spannable; a null or empty key returns the text without
        // spans.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || StringUtils.isEmpty(key)) {
            return spannable;
        }
        int index = text.indexOf(key);
        // Marks each non-overlapping, case-sensitive match, resuming after the match, so "aaa"
        // with key "aa" gets one span at 0..2.
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(key, index + key.length());
        }
        return spannable;
    }

    // ---- time ----

    public static long TimeString2Long(String time) {
        return TimeString2Long(time, DEFAULT_TIME_FORMAT);
    }

    /** Milliseconds of the formatted time, or 0 when it does not parse. */
    public static long TimeString2Long(String time, String format) {
        // An empty time gives 0, the same result as a time that does not parse.
        if (StringUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A new SimpleDateFormat per call, since that class is not thread-safe; the default
            // locale and time zone apply.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String long2TimeString(long time) {
        return long2TimeString(time, DEFAULT_TIME_FORMAT);
    }

    public static String long2TimeString(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(time);
    }

    /** The calendar of a "yyyy-MM-dd HH:mm:ss" time. */
    public static Calendar getCalendar(String time) {
        // A time that does not parse becomes 0, so the calendar holds the epoch instant instead of
        // failing.
        return getCalendar(TimeString2Long(time));
    }

    public static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    // ---- network ----

    public static RequestBody getRequestBody(String value) {
        // A null value is sent as an empty text/plain body.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /** The body text of a raw response (the error body when it failed). */
    public static String getResponseBody(Response<ResponseBody> response) {
        // A failed response keeps its text in errorBody, not in body.
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        try {
            // string() reads the whole body and closes it, so it cannot be read again; a read
            // error gives "" like an absent body.
            return body == null ? "" : body.string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * {code, message} of a failed request: the gateway's {"code","message"} body for an HTTP
     * error, otherwise the exception's message.
     */
    public static String[] getError(Throwable throwable) {
        String code = "";
        // A null throwable ends up as {"", ""}.
        String message = throwable == null ? "" : throwable.getMessage();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Starts from the HTTP status, such as "401", which the JSON body may override.
            code = String.valueOf(httpException.code());
            try {
                ResponseBody errorBody = httpException.response() == null ? null : httpException.response().errorBody();
                if (errorBody != null) {
                    // A key missing from the JSON keeps the earlier value, so {"message":"x"} on a
                    // 401 gives {"401", "x"}.
                    JSONObject json = new JSONObject(errorBody.string());
                    code = json.optString("code", code);
                    message = json.optString("message", message);
                }
            } catch (Exception ignored) {
                // not the gateway's JSON: keep the HTTP status
            }
        } else if (throwable instanceof IOException) {
            // Any IOException, such as a timeout or no connection, reports the code "network" with
            // the exception's own message.
            code = "network";
        }
        // Other exceptions keep an empty code; a null message becomes "", so neither entry is
        // null.
        return new String[]{code, message == null ? "" : message};
    }

    /** {code, message} of the gateway's error body {"code","message"}. */
    public static String[] getError(ResponseBody responseBody) {
        String code = "";
        String message = "";
        try {
            // A null body also throws here and is caught, giving {"", ""}; missing keys give ""
            // from optString.
            JSONObject json = new JSONObject(responseBody.string());
            code = json.optString("code");
            message = json.optString("message");
        } catch (Exception ignored) {
            // not the gateway's JSON
        }
        return new String[]{code, message};
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Language and country joined by an underscore, as in "zh_CN"; a locale without a country
        // gives a trailing underscore, as in "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /** The chosen language for the Accept-hips-Language header, e.g. "zh_CN". */
    public static String getLanguageForHeader() {
        // The stored "sp_lang" choice wins; without one the device locale is used.
        return SPConfig.getString("sp_lang", getLanguage());
    }

    // ---- encryption of ids ----

    /** AES (key: MD5 of keyString) and Base64; the plain text when it cannot be encrypted. */
    public static String en(String text, String keyString) {
        // Null stays null, so an absent id passes straight through.
        if (text == null) {
            return null;
        }
        try {
            // With ECB and a fixed key, the same text always gives the same output, so one id
            // always encrypts to one string.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(keyString));
            // NO_WRAP keeps the Base64 on one line, and de decodes with the same flag.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null key string, returns the input unchanged.
            return text;
        }
    }

    /** Reverses {@link #en}; a value that is not such a cipher text is returned as it is. */
    public static String de(String text, String keyString) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(keyString));
            // Text that is not valid Base64 or was not made with this key fails here and comes
            // back unchanged.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    private static SecretKeySpec aesKey(String keyString) throws Exception {
        // The 16-byte MD5 digest serves as an AES-128 key, so a key string of any length works.
        byte[] key = MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    // ---- navigation and session ----

    public static void login(Bundle bundle) {
        ARouter.getInstance().build(Constants.LOGIN_ROUTE).with(bundle).navigation();
    }

    /** Ends the token at the server (oauth/logout), clears the session and tells the screens. */
    public static void logout() {
        // The token is read before clearAccessToken below; in the other order the server call
        // would be skipped.
        String token = Hippius.getAccessToken();
        if (!StringUtils.isEmpty(token)) {
            // Runs on the io scheduler without waiting: the response is ignored and an error is
            // only logged.
            RetrofitClient.getInstance().getService(ApiService.class).logout(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> { }, e -> LogUtils.e("Utils", "logout: " + e));
        }
        // The local session is cleared whether or not there was a token and whatever the server
        // call later does.
        Hippius.clearAccessToken();
        SPConfig.removeKey("sp_userid");
        SPConfig.putInt("sp_cart_num", 0);
        // Posted last, so listeners already see the cleared token and user id and a cart count of
        // 0.
        RxBus.get().post(new LogoutEvent());
    }

    public static void restartHomeActivity() {
        restartHomeActivity(null);
    }

    /** Brings HomeActivity to the front on the tab with that pageCode. */
    public static void restartHomeActivity(String pageCode) {
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing HomeActivity and hands
        // it the new pageCode instead of creating another; NEW_TASK allows starting it from a
        // non-activity context.
        ARouter.getInstance().build(RouteKeys.HOEM_ACTIVITY)
                .withString("pageCode", pageCode)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void restartShopCartActivity() {
        restartHomeActivity("glzShoppingCart");
    }

    public static void openHomePage(Activity activity) {
        // Home is started before the given activity finishes; a null activity only starts home.
        restartHomeActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // ---- device ----

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A click within 500 ms of the last accepted one is fast: taps at 0, 300 and 600 ms give
        // false, true, false.
        boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL;
        // Only accepted clicks move the reference time, so steady rapid tapping still lets one tap
        // through per interval.
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }

    public static boolean isAllPermissionGranted(int[] grantResults) {
        // An empty array, which Android passes when a permission request is cancelled, counts as
        // not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGPSOpen() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on, so this reports location being
        // available, not GPS alone.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isFingerprintEnable() {
        FingerprintManager fm = (FingerprintManager) context().getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            // Needs the hardware and at least one enrolled fingerprint; a null manager or a
            // SecurityException gives false.
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No activity manager or no process list counts as foreground (false).
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named like the package is checked; any importance other than
            // FOREGROUND counts as background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // A package process missing from the list counts as background.
        return true;
    }

    public static void showOnUIThreadx(Context context, String message) {
        // Posting to the main looper lets any thread call this, and the toast uses the application
        // context instead of the given one.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- files ----

    public static File getExternalCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used instead.
        File dir = context().getExternalCacheDir();
        return dir != null ? dir : context().getCacheDir();
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; listFiles gives
        // null on an I/O error, and the directory is then deleted as it is.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result is for this file only; a child that could not be deleted leaves its directory
        // non-empty, so this then returns false.
        return file.delete();
    }

    /** The file path behind a file://, media or document content uri. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Checks run in order: file uri, then the two document providers handled here, then any
        // content uri through its _data column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:DCIM/a.jpg" or "image:42", with the volume or media
            // type before the colon and the path or row id after it.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The volume name is not used: "primary:DCIM/a.jpg" maps to the external storage
                // directory plus "/DCIM/a.jpg".
                return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Any type other than video and audio, including "image", queries the images
                // table.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Looks up the row whose _ID is the number after the colon, as 42 for "image:42".
                return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Documents from other providers also reach this query through their content scheme.
            return queryData(context, uri, null, null);
        }
        // Any other scheme has no local path.
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor and also accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no data column
        }
        // A null, empty or failing query gives null.
        return null;
    }

    /** The media store uri of an image file, adding the file to the store when it is not there. */
    public static Uri getImageContentUri(Context context, String filePath) {
        // First looks for an images row whose _data equals the path and appends its _ID to the
        // images uri.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        }
        // A path with no row and no file on disk gives null instead of adding an entry.
        if (!new File(filePath).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        // Registers the file by its path; insert may itself return null.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
