/*
 * Static helpers shared across the code: styled price text with the site's currency symbol, route
 * strings turned into ARouter navigations or CMS page content, per-user address and partner data
 * in SPConfig and Hippius config, regex checks, view and WebView setup, and device, network and
 * media queries. Almost all methods keep no state and read global state through Hippius, SPConfig
 * and the access token. The static compositeDisposable and cacheCustomCode carry one pending
 * custom-page jump across a login: linkRoute fills them, and jumpToCustom or loginCancel,
 * registered on RxBus login events, consume the jump and dispose the subscriptions. Route content
 * comes from getPageContent, which matches a route against the cached CmsDecoration list.
 */
package com.zennomex.glzbaselibrary.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.LoginCancelEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.CmsDecoration;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.callback.GeneralCallback;
import com.zennomex.glzbaselibrary.callback.VideoParamsCallback;
import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzbaselibrary.rxbus.AddressUpdateEvent;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：glz通用工具类
 */
public class GlzUtils {
    /**
     * Holds the two RxBus login subscriptions that linkRoute makes for a pending custom page.
     * jumpToCustom and loginCancel dispose it, and a disposed instance cannot keep new
     * subscriptions, so linkRoute assigns a fresh instance before each registration.
     */
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    // 获取格式化价格，形如 ￥xx.xx，符号大小 dp_12
    public static SpannableStringBuilder getFormatPrice(String price) {
        // Delegates to formatPrice with the dp_12 dimension in pixels as the symbol and cents
        // size, without thousands grouping; getFormatPrice14 differs only in using dp_14.
        return formatPrice(price, Utils.getDimen(R.dimen.dp_12), false);
    }

    // 获取格式化价格，形如 ￥xx.xx，符号大小 dp_14
    public static SpannableStringBuilder getFormatPrice14(String price) {
        return formatPrice(price, Utils.getDimen(R.dimen.dp_14), false);
    }

    // 获取价格,不格式化，形如 ￥1.2
    public static String getNormalPrice(double price) {
        String currencySymbol = "¥";
        // Falls back to the yuan sign when no SiteInfo is stored under site_info. Every price
        // helper below repeats this lookup on each call, so a changed site currency appears the
        // next time text is built.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        // String.valueOf prints Java's own double text without rounding or padding: 1.2 gives
        // "¥1.2", 10.0 gives "¥10.0", and 0.1 + 0.2 gives "¥0.30000000000000004".
        return currencySymbol.concat(String.valueOf(price));
    }

    // 获取价格,不格式化，形如 ￥1.2
    public static String getNormalPrice(String price) {
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        // The price string is appended as given, so it must already be formatted; String.concat
        // throws NullPointerException for a null price.
        return currencySymbol.concat(price);
    }

    // 获取价格，形如 ￥1.2，符号后带间距
    public static SpannableStringBuilder getNormalFomatPrice(String price) {
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        // Only index 0 gets the SpacingSpan, so the symbol is taken to be one character; the
        // digits keep the TextView's own size and font.
        spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 获取格式化价格,格式化，形如 ￥1.2，带样式，带粗体的大小差异
    public static SpannableStringBuilder getBoldFomatPrice(String price, int size) {
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        // A size of -1 means no explicit size, and the whole string keeps the TextView's text
        // size; any other value is an absolute pixel size covering symbol and digits alike.
        if (size != -1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);//单位是像素
            spannableString.setSpan(absoluteSizeSpan, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Unlike formatPrice, both fonts are applied whether or not a size is given: the regular
        // face on the symbol at index 0 and the semibold face from index 1 to the end. Each call
        // loads both faces from assets again.
        Typeface normal = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
        spannableString.setSpan(new CustomTypefaceSpan("", normal), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Typeface bold = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
        spannableString.setSpan(new CustomTypefaceSpan("", bold), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 获取格式化价格，形如 ￥xx.xx
    public static SpannableStringBuilder formatPrice(String price, int size, boolean needKilobitPrice) {
        // With needKilobitPrice the string is parsed as a double and regrouped by setkilobitPrice,
        // so a non-numeric price throws NumberFormatException; without it the text is used
        // unchanged.
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        // size is in pixels; -1 returns the plain symbol-plus-price text with no spans at all.
        if (size != -1) {
            // The range 0..1 covers exactly the currency symbol when it is one character long; a
            // longer symbol from SiteInfo is styled on its first character only.
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The fraction, from the first '.' to the end, gets the same size as the symbol,
            // leaving the integer digits at the TextView size. For "¥12.50" with size 24: "¥" and
            // ".50" are 24 px, while "12" uses the view's size.
            if (price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SpacingSpan(6.0F), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            Typeface typeface = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same spans as formatPrice(String, int, boolean), except that the symbol uses the
     * medium-weight D-DIN face.
     */
    public static SpannableStringBuilder formatPriceMedium(String price, int size, boolean needKilobitPrice) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        if (size != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SpacingSpan(6.0F), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            Typeface typeface = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-500-Medium.otf");
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Like formatPrice(String, int, boolean), but the fraction gets only the spacing span and not
     * the smaller size, so the cents match the integer digits; the symbol uses the bold D-DIN
     * face.
     */
    public static SpannableStringBuilder formatPriceBold(String price, int size, boolean needKilobitPrice) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        if (size != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new SpacingSpan(6.0F), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            Typeface typeface = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-700-Bold.otf");
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * needCents true keeps the fraction at the TextView size, while false shrinks it to the symbol
     * size. No spacing span is placed on the fraction in either case.
     */
    public static SpannableStringBuilder formatPrice(String price, int size, boolean needCents, boolean needKilobitPrice) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo)Hippius.getConfig("site_info");
        if(siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        if(size != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if(!needCents && price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            Typeface typeface = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Adds an isMinus flag that puts "-" before the symbol; with isMinus every symbol span widens
     * from 0..1 to 0..2, so the minus sign is styled together with a one-character symbol.
     */
    public static SpannableStringBuilder formatPrice(String price, int size, boolean needCents, boolean needKilobitPrice, boolean isMinus) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = isMinus ? "-¥" : "¥";
        SiteInfo siteInfo = (SiteInfo)Hippius.getConfig("site_info");
        if(siteInfo != null) {
            if (isMinus) {
                currencySymbol = "-" + siteInfo.getCurrencySymbol();
            } else {
                currencySymbol = siteInfo.getCurrencySymbol();
            }
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        if(size != -1) {
            if (isMinus) {
                spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SpacingSpan(6.0F), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SpacingSpan(6.0F), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if(!needCents && price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            Typeface typeface = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
            if (isMinus) {
                spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }
    /**
     * The argument order differs from the other four-argument formatPrice: here the fraction is
     * always shrunk to size, and needCents decides whether the symbol gets the size and regular
     * font. With needCents false the symbol keeps the TextView's size and font and gets no spacing
     * span.
     */
    public static SpannableStringBuilder formatPrice(String price, boolean needCents, int size, boolean needKilobitPrice) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo)Hippius.getConfig("site_info");
        if(siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }

        price = currencySymbol.concat(price);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(price);
        if(size != -1) {
            if(price.contains(".")) {
                int index = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if(needCents) {
                spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                Typeface normal = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
                spannableString.setSpan(new CustomTypefaceSpan("", normal), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Numeric variant. Without grouping the number passes through Utils.doubleFormat, and with
     * grouping through setkilobitPrice, which also starts from doubleFormat. The symbol and the
     * fraction get the size, the symbol gets the regular font, and no SpacingSpan is added.
     */
    public static SpannableStringBuilder formatPrice(double price, int size, boolean needKilobitPrice) {
        String formatPrice = needKilobitPrice ? setkilobitPrice(price): Utils.doubleFormat(price);
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo)Hippius.getConfig("site_info");
        if(siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        formatPrice = currencySymbol.concat(formatPrice);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(formatPrice);
        if(size != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(formatPrice.contains(".")) {
                int index = formatPrice.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(size), index, formatPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            Typeface normal = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
            spannableString.setSpan(new CustomTypefaceSpan("", normal), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    // 价格，预留展示
    public static SpannableStringBuilder formatPrice(String firstText, String price, String lastText, boolean needKilobitPrice) {
        price = needKilobitPrice ? setkilobitPrice(Double.parseDouble(price)) : price;
        String currencySymbol = "¥";
        SiteInfo siteInfo = (SiteInfo)Hippius.getConfig("site_info");
        if(siteInfo != null) {
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        // Builds firstText + symbol + price + "\n" + lastText. For firstText "到手价", price "99.90"
        // and lastText "起", the text is "到手价¥99.90\n起" (length 11): the symbol sits at 3, the
        // digits span 4..9, the fraction 6..9, and the newline plus lastText 9..11.
        String priceFormat = firstText.concat(currencySymbol.concat(price));
        String lastTextFormat = "\n".concat(lastText);
        priceFormat = priceFormat.concat(lastTextFormat);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(priceFormat);
        // firstText is 12sp and bold and carries a dp_4 SpacingSpan; an empty firstText makes
        // these spans zero-length.
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_12)), 0, firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpacingSpan(Utils.getDimen(R.dimen.dp_4)), 0, firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf finds the first occurrence, so firstText must not contain the currency symbol,
        // or the symbol spans would land inside the label.
        int startIndex = priceFormat.indexOf(currencySymbol);
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10)), startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpacingSpan(Utils.getDimen(R.dimen.dp_2)), startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Typeface normal = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-500-Medium.otf");
        spannableString.setSpan(new CustomTypefaceSpan("", normal), startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Typeface bold = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
        // Everything after the symbol up to the newline is 14sp semibold; the end index is the
        // total length minus the newline and lastText.
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_14)), startIndex + 1, priceFormat.length() - lastTextFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", bold), startIndex + 1, priceFormat.length() - lastTextFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the first '.' in the whole text is found, so firstText must contain no '.' for the
        // cents to get the 10sp medium span.
        if(priceFormat.contains(".")) {
            int index = priceFormat.indexOf(".");
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10)), index, priceFormat.length() - lastTextFormat.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", normal), index, priceFormat.length() - lastTextFormat.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The newline and lastText get 10sp in normal style.
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10)), priceFormat.length() - lastTextFormat.length(), priceFormat.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), priceFormat.length() - lastTextFormat.length(), priceFormat.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    // 设置部分字符颜色
    public static SpannableStringBuilder getSpColor(String priceStr, int start, int end, int color) {
        // Wraps the whole string and colors the half-open range start..end with
        // Utils.getColor(color); start and end must lie within the string, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(priceStr);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 折行 左边距 pading
    public static SpannableStringBuilder getLeadingMargin(String str, int dimenRes) {
        // Returns null, not empty text, for an empty string. The int goes straight to
        // LeadingMarginSpan.Standard as a pixel indent for the first line only; the following
        // lines get no indent.
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(str);
        spannableString.setSpan(
                new LeadingMarginSpan.Standard(dimenRes, 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 格式化手机号
    public static String formatPhone(String phone) {
        // Keeps the first three and last four characters: "13812345678" becomes "138****5678". The
        // input needs at least four characters or substring throws, and inputs shorter than seven
        // characters show overlapping digits.
        String str1 = phone.substring(0, 3);
        String str2 = phone.substring(phone.length() - 4);
        return str1.concat("****").concat(str2);
    }



    /**
     * 跳转页面处理   有些存在  数据需要异步传 需要另外加
     * @param path
     */
    public static boolean linkRoute(String path, String pageTitle) {
        // Same routing without a callback; only the product-detail route uses the callback.
        return linkRoute(path, pageTitle, null);
    }
    /**
     * Returns true when the route was handled here: by a switch case, by one of the prefix checks
     * after the switch, or because the route part is empty. False means no handler matched. A true
     * result does not promise an opened page, since several cases stop on login or on a parse
     * failure and still return true.
     */
    public static boolean linkRoute(String path, String pageTitle, GeneralCallback callback) {

        boolean isOpenPage = true;

        // Spaces are stripped only from this copy; the WeChat, activity, web and article handlers
        // below receive the original path.
        String routePath = path.replace(" ", "");
        // data[0] is the route and data[1] is the query. Routes that read a query expect
        // "?query=<json>". Without a '?', data[1] throws ArrayIndexOutOfBoundsException, which only
        // the custom page handler without isNew catches.
        String[] data = routePath.split("\\?");
        // An empty route part, such as from "?a=b" or an all-space path, counts as handled and
        // opens nothing.
        if (StringUtils.isEmpty(data[0])) {
            return true;
        }
        switch (data[0]) {
            case "/pages/custom/index": // 自定义页面
                // contains("isNew") searches the whole route including the query, so any
                // occurrence of that text selects this branch.
                if (routePath.contains("isNew")) {
                    try {
                        // The query is split on '=' and only the text between the first and second
                        // '=' is parsed, so the JSON must contain no '='. An isNew that is false
                        // or missing does nothing and still returns true.
                        String[] query = data[1].split("=");
                        JSONObject jsonObject = new JSONObject(query[1]);
                        boolean isNew = jsonObject.optBoolean("isNew");
                        if (isNew) {
                            // Kept in the static slot so jumpToCustom can read it after the login
                            // round-trip; a second pending jump overwrites it.
                            cacheCustomCode = jsonObject.optString("custom");
                            if (!isLogin()) {
                                // Starts the login flow; the page is opened later by jumpToCustom
                                // on LoginSuccessEvent, while LoginCancelEvent only drops both
                                // subscriptions.
                                GlzUtils.isForceLogin();

                                // A CompositeDisposable that an earlier jumpToCustom or
                                // loginCancel disposed would dispose anything added to it at once,
                                // so a new one is needed for these two registrations to stay
                                // alive.
                                compositeDisposable = new CompositeDisposable();
                                compositeDisposable.add(RxBus.get().register(LoginSuccessEvent.class, AndroidSchedulers.mainThread(), GlzUtils::jumpToCustom));
                                compositeDisposable.add(RxBus.get().register(LoginCancelEvent.class, AndroidSchedulers.mainThread(), GlzUtils::loginCancel));
                                // 判断是否新用户
                            } else {
                                // Already logged in: the handler runs at once with a placeholder
                                // event, and its new-user check chooses between the page and a
                                // toast.
                                jumpToCustom(new LoginSuccessEvent());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without isNew, navigation to the custom page is started even when the query
                    // is missing or not valid JSON; customCode then stays "", and the content
                    // lookup uses the whole route string.
                    String customCode = "";
                    try {
                        String[] query = data[1].split("=");
                        JSONObject jsonObject = new JSONObject(query[1]);
                        customCode = jsonObject.optString("custom");
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    String content = getPageContent(routePath, null);
                    ARouter.getInstance().build("/pages/custom/index")
                            .withString("content", content)
                            .withString("pageTitle", pageTitle)
                            .withString("pageCode", customCode)
                            .navigation();
                }
                break;
            case "/pages/agreement/index": // 协议页面
                // Agreement routes reuse the custom page screen, with content looked up by the
                // full agreement route and no pageCode.
                String content = getPageContent(routePath, null);
                ARouter.getInstance().build("/pages/custom/index")
                        .withString("content", content)
                        .withString("pageTitle", pageTitle)
                        .navigation();
                break;
            case "/pagesB/productDetail/index": // 商品老的跳转
                try {
                    // Reads platformProductCode and platformSkuCode from the query JSON; optString
                    // yields "" for absent keys, so detail still opens with empty codes. The
                    // callback runs after navigation starts.
                    String[] query = data[1].split("=");
                    JSONObject jsonObject = new JSONObject(query[1]);
                    String platformProductCode = jsonObject.optString("platformProductCode");
                    String platformSkuCode = jsonObject.optString("platformSkuCode");
                    navToGoodsDetailWithCheckShelf(platformProductCode, platformSkuCode, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "/pagesC/shop/index":
                try {
                    String[] query = data[1].split("=");
                    JSONObject jsonObject = new JSONObject(query[1]);
                    // Opens the shop with no category list, an empty product code and no goods
                    // data, so categoryCode ends up "".
                    String onlineShopCode = jsonObject.optString("onlineShopCode");
                    navToShopActivity(onlineShopCode, null, "", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "kefu/pagesC/service":
                // 跳转到客服
                WxUtil.toWxService(Hippius.getApplicationContext());
                break;
            case "/pages/index/index": // 首页
                // Switching to home is left to whoever subscribes to NavHomeEvent; nothing is
                // opened here.
                RxBus.get().post(new NavHomeEvent());
                break;
            case "zhibo/pagesC/liveRoom":
                // 直播间
                WxUtil.toWxLive(Hippius.getApplicationContext(), path);
                break;
            case "/pagesC/assistment/assistment":
                // 下载app页面使用，未登录时先跳转登录
                if (isForceLogin()) {
                    BridgeConfigurator.getInstance().startWebPage(path);
                }
                break;
            default:
                // No switch label starts with any of the prefixes checked below, so activity,
                // video-channel and article routes land here first, and those checks then set the
                // result back to true.
                isOpenPage = false;
                break;
        }

        // 特殊的活动页
        if (data[0].startsWith("/pagesC/activity")) {
            BridgeConfigurator.getInstance().startActivePage(path);
            isOpenPage = true;
        } else if(data[0].startsWith("/sph/")) { //视频号
            WxUtil.toWxSph(Hippius.getApplicationContext(), path);
            isOpenPage = true;
        } else if (data[0].startsWith("/gzhwz/url=")) { //公众号文章
            // The target is the text after the first "url=" in the original path, up to any second
            // "url="; for "/gzhwz/url=X" it is X.
            String url = path.split("url=")[1];
            BridgeConfigurator.getInstance().startNoGlzWebPage(url);
            isOpenPage = true;
        }
        return isOpenPage;
    }

    /**
     * Shared by linkRoute and jumpToCustom; holds the custom page code of the latest jump waiting
     * for a login.
     */
    private static String cacheCustomCode; // 需要额外缓存一个code 用于区分
    public static void jumpToCustom(LoginSuccessEvent loginSuccessEvent) {
        // Handler for LoginSuccessEvent, also called directly by linkRoute for a logged-in user.
        // isNewUser decides: new users get the custom page for cacheCustomCode, others get a
        // toast. In both cases the shared subscriptions are cleared and disposed, so a later login
        // does not repeat the jump.
        boolean isNew = GlzUtils.isNewUser();
        if (isNew) {
            // Rebuilds the route in the same "?query={"custom":"code"}" form as the incoming link,
            // so that getPageContent, which compares whole route strings ignoring case, finds the
            // same CMS entry.
            String content = getPageContent(String.format("/pages/custom/index?query={\"custom\":\"%s\"}", cacheCustomCode), null);
            ARouter.getInstance().build("/pages/custom/index")
                    .withString("content", content)
                    .withString("pageTitle", "")
                    .withString("pageCode", cacheCustomCode)
                    .navigation();
        } else { // 如果判断接口请求完成还不是新用户
            CommonToast.showGeneral("您已经不是新用户了~");
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    public static void loginCancel(LoginCancelEvent loginCancelEvent) {
        // On a cancelled login the pending jump is dropped by disposing both subscriptions;
        // cacheCustomCode keeps its value until the next jump overwrites it.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    public static String getPageContent(String path, List<CmsDecoration> CmsDecorationList) {
        // Finds the page content for a route in three steps: the CMS entry whose path matches,
        // then a time-based pick among its archive pages, and finally an OSS prefix for relative
        // content. Returns "" when no entry matches or nothing usable is found.
        String pageContent = "";
        List<CmsDecoration> customDecorationList = null;
        // A null or empty list argument falls back to the JSON list cached under CmsDecoration in
        // SPConfig; a non-empty argument is copied into a new list, and the cache is not read.
        if (Utils.isArrayEmpty(CmsDecorationList)) {
            String jsonString = SPConfig.getString("CmsDecoration", "");
            if (!StringUtils.isEmpty(jsonString)) {
                customDecorationList = new Gson().fromJson(jsonString, new TypeToken<List<CmsDecoration>>() {
                }.getType());
            }
        } else {
            customDecorationList = new ArrayList<>();
            customDecorationList.addAll(CmsDecorationList);
        }
        if (!Utils.isArrayEmpty(customDecorationList)) {
            CmsDecoration CmsDecoration = null;
            for (CmsDecoration bean : customDecorationList) {
                // Spaces are stripped from the stored path and both sides are lowercased, while
                // the argument keeps any spaces it has. The loop does not stop at a match, so with
                // duplicate paths the last entry wins.
                if (bean.getPath().replace(" ", "").toLowerCase().equals(path.toLowerCase())) {
                    CmsDecoration = bean;
                }
            }
            if(CmsDecoration != null) {
                // 判断归档页面，设置值时间
                List<CmsDecoration.archivePageInfo> archivePages = CmsDecoration.getArchivePages();
                if (Utils.isArrayEmpty(archivePages)) {
                    pageContent = CmsDecoration.getContent();
                } else {
                    // Below API level 24 this branch sets nothing, so an entry that has archive
                    // pages yields "" there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 1、优先使用 生效的
                        // 2、再使用 已开始的
                        // 3、如果都没有 最后使用 默认的
                        archivePages.sort(new Comparator<CmsDecoration.archivePageInfo>() {
                            @Override
                            public int compare(CmsDecoration.archivePageInfo o1, CmsDecoration.archivePageInfo o2) {
                                if (o1.getStartTime() != null && o2.getStartTime() != null) {
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                                return 1;
                            }
                        });
                        // After the ascending sort by start-time strings, which for "yyyy-MM-dd
                        // HH:mm:ss" values is chronological, the reverse puts the latest start
                        // first for both passes below.
                        Collections.reverse(archivePages);
                        for (CmsDecoration.archivePageInfo item : archivePages)  {
                            if (item.getStartTime() != null && item.getEndTime() != null) {
                                // First pass: the latest-starting archive page whose start-to-end
                                // range contains now.
                                if (isTimeRange(item.getStartTime(), item.getEndTime())) {
                                    pageContent = item.getContent();
                                    break;
                                }
                            }
                        }

                        // Second pass, reached only when no range matched: the latest-starting
                        // page whose start time has passed, whatever its end time.
                        if (StringUtils.isEmpty(pageContent)) {
                            for (CmsDecoration.archivePageInfo item : archivePages)  {
                                if (item.getStartTime() != null) {
                                    if (isTimeStart(item.getStartTime())) {
                                        pageContent = item.getContent();
                                        break;
                                    }
                                }
                            }
                        }
                        // Last fallback: the entry's own default content.
                        if (StringUtils.isEmpty(pageContent)) {
                            pageContent = CmsDecoration.getContent();
                        }
                    }
                }
            }
        }
        // Content not starting with "/" gets the OSS base plus "/" in front; content starting with
        // "/" goes through formatUrl, which adds the base only when there is no scheme.
        if (!StringUtils.isEmpty(pageContent)) {
            if (!pageContent.startsWith("/")) {
                pageContent = formatUrl("/").concat(pageContent);
            } else {
                pageContent = formatUrl(pageContent);
            }
        }
        return pageContent;
    }

    /**
     * 全角转半角
     * @param input
     * @return
     */
    public static String toDBC(String input) {
        // The ideographic space (12288) becomes an ASCII space, and the range 65281..65374 maps
        // onto ASCII 33..126 by subtracting 65248, so 'Ａ' (65313) becomes 'A' (65). stringFilter
        // then runs on the result.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        String returnString = new String(c);
        returnString = stringFilter(returnString);
        return returnString;
    }
    public static String stringFilter(String str) {
        // Replaces 【】 with [ ] and the full-width ！ and ： with ASCII, removes 『 and 』, and trims
        // surrounding whitespace. When called from toDBC, ！ and ： have already been converted by
        // its loop.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        String regex = "[『』]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 文字换行
     * @param tv
     * @param tvMore
     * @param text
     */
    public static void tvLineBreak(TextView tv, TextView tvMore, String text) {
        // Splits text into a first line that fits tv and a remainder shown in tvMore, measured
        // once tv has been laid out. Empty text returns without touching either view.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the measurement runs on one pre-draw only; setting text below
                // would otherwise trigger it again.
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                double viewWidth = tv.getWidth();
                float rect = tv.getPaint().measureText(tv.getText().toString());
                // When the whole text fits, tvMore is hidden and tv keeps the full text.
                if (rect > viewWidth) {
                    int end = 0;
                    float sum = 0;
                    for (int j = 0; j < text.length(); j++) {
                        char item = text.charAt(j);
                        sum = sum + tv.getPaint().measureText(String.valueOf(item));
                        // j is the index of the first character that no longer fits when widths
                        // are summed one by one; if no prefix goes over, end stays 0.
                        if (sum > viewWidth) {
                            end = j;
                            break;
                        }
                    }
                    String a = text.substring(0, end);
                    // b is text with a removed; when end is 0, a is empty, tv becomes blank and
                    // tvMore receives the whole text.
                    String b = text.replace(a, "");
                    tv.setText(a);
                    tvMore.setText(b);
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                // Returning false cancels the current draw, so the view is drawn again with the
                // new text.
                return false;
            }
        });
    }

    /**
     * 长商品名称折行
     * @param tv
     * @param text
     * @param leading
     */
    public static void getBreakLineStr(TextView tv, String text, int leading) {
        // Inserts a line break where the text overflows the first line, then indents only the
        // first line by leading pixels through getLeadingMargin.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                // The first line loses leading pixels to the margin span, so the break point is
                // measured against the narrower width.
                double viewWidth = tv.getWidth() - leading;
                float rect = tv.getPaint().measureText(tv.getText().toString());
                if (rect > viewWidth) {
                    int end = 0;
                    float sum = 0;
                    for (int j = 0; j < text.length(); j++) {
                        char item = text.charAt(j);
                        sum = sum + tv.getPaint().measureText(String.valueOf(item));
                        // With >= the break goes before the character that makes the sum reach the
                        // width exactly, not only the one that exceeds it.
                        if (sum >= viewWidth) {
                            end = j;
                            break;
                        }
                    }
                    StringBuilder sb = new StringBuilder(text);
                    sb.insert(end, "\n");
                    String breakText = sb.toString();
                    tv.setText(getLeadingMargin(breakText, leading));
                }
                return false;
            }
        });
    }

    /**
     * Like tvLineBreak, but a second pre-draw on tvMore breaks the remainder again, and when
     * tvMore then spans several lines it enables tv, tvMore and ivExpanded and makes each of them
     * toggle tvMore between one line and maxLine lines.
     */
    public static void tvLineBreakWithExpandIcon(TextView tv, TextView tvMore, ImageView ivExpanded, String text, int maxLine) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                double viewWidth = tv.getWidth();
                float rect = tv.getPaint().measureText(tv.getText().toString());
                if (rect > viewWidth) {
                    int end = 0;
                    float sum = 0;
                    for (int j = 0; j < text.length(); j++) {
                        char item = text.charAt(j);
                        sum = sum + tv.getPaint().measureText(String.valueOf(item));
                        if (sum >= viewWidth) {
                            end = j;
                            break;
                        }
                    }
                    String a = text.substring(0, end);
                    String b = text.replace(a, "");
                    tv.setText(a);
                    tvMore.setText(b);
                    tvMore.setVisibility(View.VISIBLE);

                    // Runs after tvMore has been laid out with the remainder, so its own width can
                    // be measured.
                    tvMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            tvMore.getViewTreeObserver().removeOnPreDrawListener(this);
                            double viewWidth = tvMore.getWidth();
                            float rect = tvMore.getPaint().measureText(tvMore.getText().toString());
                            if (rect > viewWidth) {
                                int end = 0;
                                float sum = 0;
                                for (int j = 0; j < b.length(); j++) {
                                    char item = b.charAt(j);
                                    sum = sum + tvMore.getPaint().measureText(String.valueOf(item));
                                    if (sum >= viewWidth) {
                                        end = j;
                                        break;
                                    }
                                }
                                StringBuilder sb = new StringBuilder(b);
                                sb.insert(end, "\n");
                                tvMore.setText(sb.toString());
                            }
                            // With a single line all three views are disabled, the icon is hidden,
                            // and no click listeners are set.
                            boolean isEnable = tvMore.getLineCount() > 1;
                            tv.setEnabled(isEnable);
                            tvMore.setEnabled(isEnable);
                            ivExpanded.setEnabled(isEnable);
                            ivExpanded.setVisibility(isEnable ? View.VISIBLE : View.GONE);
                            if (isEnable) {
                                setMoreTextMaxLine(tv, tvMore, ivExpanded, maxLine);
                                setMoreTextMaxLine(tvMore, tvMore, ivExpanded, maxLine);
                                setMoreTextMaxLine(ivExpanded, tvMore, ivExpanded, maxLine);
                            }
                            return false;
                        }
                    });

                } else {
                    tvMore.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private static void setMoreTextMaxLine(View view, TextView tvMore, ImageView ivExpanded, int maxLine) {
        view.setOnClickListener(v -> {
            // Rotation 0 is the collapsed state: a click turns the icon to 180 and allows maxLine
            // lines, and the next click restores one line. The icon's rotation is the only state,
            // so all three views stay in step.
            if (ivExpanded.getRotation() == 0) { // 展开
                ivExpanded.setRotation(180);
                tvMore.setMaxLines(maxLine);
            } else {
                ivExpanded.setRotation(0);
                tvMore.setMaxLines(1);
            }
        });
    }


    /**
     * 格式化rgba
     *
     * @param rgbaString
     * @return
     */
    public static int getRgbaColor(String rgbaString) {
        // 提取RGBA值
        if (!StringUtils.isEmpty(rgbaString) && rgbaString.length() < 5) {
            // A string shorter than five characters cannot hold the "rgba(" prefix.
            return 0;
        }

        if (StringUtils.isEmpty(rgbaString)) {
            return 0;
        }
        // Drops the first five characters and the last one: "rgba(255, 0, 0, 0.5)" leaves "255, 0,
        // 0, 0.5", parsed to red 255 and alpha 0.5, so the result is Color.argb(127, 255, 0, 0).
        String[] rgbaValues = rgbaString.substring(5, rgbaString.length() - 1).split(",");

        // 解析RGBA值并转换为Color
        try {
            int red = Integer.parseInt(rgbaValues[0].trim());
            int green = Integer.parseInt(rgbaValues[1].trim());
            int blue = Integer.parseInt(rgbaValues[2].trim());
            float alpha = Float.parseFloat(rgbaValues[3].trim());

            // Channels outside 0..255 or an alpha outside 0..1 are thrown into the catch below and
            // give the same 0 as unparsable numbers.
            if (red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0 && blue <= 255 && alpha >= 0 && alpha <= 1) {
                return Color.argb((int) (alpha * 255), red, green, blue);
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Pads to two digits and clamps negatives: 5 gives "05", -3 gives "00", 123 gives "123".
     */
    public static String timeFormat(long time) {
        if(time < 0) {
            time = 0;
        }
        return time < 10 ? "0".concat(String.valueOf(time)) : String.valueOf(time);
    }

    /**
     * Splits the time left until targetTime by dividing and taking remainders. 90,061,000 ms left
     * gives 1 day, 1 hour, 1 minute and 1 second. A past target returns -1 in all four fields, and
     * a target equal to now returns zeros.
     */
    public static CountDown getCountDown(long targetTime) {
        long nowTime = System.currentTimeMillis();
        long differTime = targetTime - nowTime;
        if (differTime < 0) {
            return new CountDown(-1, -1, -1, -1);
        } else {
            long days = differTime / (1000 * 60 * 60 * 24);
            differTime = differTime % (1000 * 60 * 60 * 24);
            long hours = differTime / (1000 * 60 * 60);
            differTime = differTime % (1000 * 60 * 60);
            long minutes = differTime / (1000 * 60);
            differTime = differTime % (1000 * 60);
            long seconds = differTime / 1000;
            return new CountDown(days, hours, minutes, seconds);
        }
    }

    /**
     * Copies the list by writing it with Java serialization and reading it back, so the list and
     * each element must be Serializable; any failure prints the trace and returns null.
     */
    @SuppressWarnings("unchecked")
    public static <E> List<E> listDeepCopy(List<E> src) {
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Objects.nonNull(out)) {
                        out.close();
                    }
                    if (Objects.nonNull(in)) {
                        in.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * categoryCode is the last entry in the first category's code list, for example "A0101" from
     * ["A", "A01", "A0101"]; it stays "" when the list, the first item's codes or either of them
     * is null or empty.
     */
    public static void navToShopActivity(String onlineShopCode, List<GoodsData.Category> categoryList, String platformProductCode, GoodsData goodsData) {
        String categoryCode = "";
        if (categoryList != null && categoryList.size() > 0 &&
                categoryList.get(0).getCategoryCode() != null && !categoryList.get(0).getCategoryCode().isEmpty()) {
            categoryCode = categoryList.get(0).getCategoryCode().get(categoryList.get(0).getCategoryCode().size() - 1);
        }

        ARouter.getInstance().build("/glzShop/GlzShopActivity")
                .withString("onlineShopCode", onlineShopCode)
                .withString("categoryCode", categoryCode)
                .withString("platformProductCode", platformProductCode)
                .withSerializable("goodsData", goodsData)
                .navigation();
    }

    /**
     * Same extras as navToShopActivity plus currentPageIndex "1", which selects the goods list
     * page.
     */
    public static void navToShopActivityGoodsPage(String onlineShopCode, List<GoodsData.Category> categoryList, String platformProductCode, GoodsData goodsData) {
        String categoryCode = "";
        if (categoryList != null && categoryList.size() > 0 &&
                categoryList.get(0).getCategoryCode() != null && !categoryList.get(0).getCategoryCode().isEmpty()) {
            categoryCode = categoryList.get(0).getCategoryCode().get(categoryList.get(0).getCategoryCode().size() - 1);
        }

        ARouter.getInstance().build("/glzShop/GlzShopActivity")
                .withString("onlineShopCode", onlineShopCode)
                .withString("categoryCode", categoryCode)
                .withString("platformProductCode", platformProductCode)
                .withSerializable("goodsData", goodsData)
                .withString("currentPageIndex", "1") //显示商品列表
                .navigation();
    }

    /**
     * Given a picked contact Uri, returns {name, phone}. A null cursor gives an empty array;
     * otherwise the array has two entries, and the phone falls back to the name when none is read.
     */
    public static String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = Hippius.getApplicationContext().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor == null) {
            return new String[0];
        }
        cursor.moveToFirst();
        //取得联系人姓名
        int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
        contact[0] = cursor.getString(nameFieldColumnIndex);
        //取得联系人ID
        String userId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        // Phone rows are queried by the contact's _ID and only the first row is read, so a contact
        // with several numbers yields one of them.
        Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + userId,
                null, null);
        if (phone == null) {
            cursor.close();
            return contact;
        }
        phone.moveToFirst();
        try {
            //取得电话号码(可能存在多个号码)
            int numberFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = phone.getString(numberFieldColumnIndex);
            contact[1] = number;
        } catch (Exception e) {
            e.printStackTrace();
            //没有号码的逻辑
        } finally {
            // In finally, so the fallback to the name applies both when the contact has no number
            // and when reading it fails.
            if (StringUtils.isEmpty(contact[1])) {
                contact[1] = contact[0];
            }
        }
        phone.close();
        cursor.close();
        return contact;
    }

    public static void saveAddressBean(AddressInfo info) {
        // The key ends with the current user id from sp_userid, so each account keeps its own
        // address; AddressUpdateEvent tells subscribers the address changed.
        SPConfig.putString("glz_address" + SPConfig.getString("sp_userid", ""), new Gson().toJson(info));
        RxBus.get().post(new AddressUpdateEvent(info)); // 地址更新 发送消息
    }

    public static AddressInfo getSaveAddressBean() {
        String addressInfo = SPConfig.getString("glz_address" + SPConfig.getString("sp_userid", ""), "");
        // Gson returns null for the empty default, so callers get null when this user never saved
        // an address.
        return new Gson().fromJson(addressInfo, AddressInfo.class);
    }

    /**
     * 存储地址code 区分是区县还是家具地址,
     * 如果是省,市区县，就是
     * 小于10位
     *
     * @param code
     */
    public static void saveAddressCode(String code) {
        // The code is stored JSON-encoded, with quotes; getSaveAddressCode decodes it back and
        // yields null when nothing is stored.
        SPConfig.putString("glz_addressCode" + SPConfig.getString("sp_userid", ""), new Gson().toJson(code));
    }

    public static String getSaveAddressCode() {
        String addressCode = SPConfig.getString("glz_addressCode" + SPConfig.getString("sp_userid", ""), "");
        return new Gson().fromJson(addressCode, String.class);
    }

    /**
     * Builds the 配送至 label from the given address or, when it is null, from the one stored for the
     * current user; with neither, the prompt label is returned without caching anything.
     */
    public static String getAddressStr(AddressInfo addressInfo) {
        String str = "";
        String addressCode = "";

        if (addressInfo == null) {
            String address = SPConfig.getString("glz_address" + SPConfig.getString("sp_userid", ""), "");
            if (StringUtils.isEmpty(address)) {
                return "配送至: " + "请选择配送地址";
            }
            addressInfo = new Gson().fromJson(address, AddressInfo.class);
        }

        // Logged in: the detail address wins when present, else region + city + district. Logged
        // out: only city + district is shown, but the cached text is still region + city +
        // district.
        if (!StringUtils.isEmpty(addressInfo.getDetailAddress())) {
            addressCode = addressInfo.getDetailAddress();
        }
        if (isLogin()) {
            if (!StringUtils.isEmpty(addressCode)) {
                str = "配送至: " + addressCode;
            } else {
                str = "配送至: " + addressInfo.getRegionName() + addressInfo.getCityName() + addressInfo.getDistrictName();
                addressCode = addressInfo.getRegionName() + addressInfo.getCityName() + addressInfo.getDistrictName();
            }
        } else {
            str = "配送至: " + addressInfo.getCityName() + addressInfo.getDistrictName();
            addressCode = addressInfo.getRegionName() + addressInfo.getCityName() + addressInfo.getDistrictName();
        }
        // 存储localtext
        SPConfig.putString("glz_address_str1", str);
        // Both cache keys are fixed and carry no user id, so they hold whatever the latest call
        // produced.
        SPConfig.putString("glz_address_str2", addressCode);

        return str;
    }

    /**
     * 储存用户合伙人等级
     * @param partnerFlag
     */
    public static void savePartnerFlag(int partnerFlag) {
        // Kept in Hippius config rather than SPConfig, under a key ending with the user id.
        Hippius.putConfig("glz_partner_flag" + SPConfig.getString("sp_userid", ""), partnerFlag);
    }

    public static Integer getPartnerFlag() {
        String userId = SPConfig.getString("sp_userid", "");
        // -1 when no flag was saved for the current user id.
        Integer partnerFlag = Hippius.getConfig("glz_partner_flag" + userId) == null ? -1 : (Integer) Hippius.getConfig("glz_partner_flag" + userId);
        return partnerFlag;
    }

    /**
     * 是否是员工  -1=都不是 1=员工编号登录 2=手机号登录 3=员工/分销
     * @return
     */
    public static Integer employeeType() {
        // Reads the user JSON from SPConfig under glz_userinfo. With stored info one of 3, 1 or 2
        // comes back: glzEmployeeLoginExist 2 gives 3, otherwise a non-empty employee number gives
        // 1 and an empty one gives 2; -1 is returned only when nothing is stored.
        String userInfo = SPConfig.getString("glz_userinfo", "");
        if (!StringUtils.isEmpty(userInfo)) {
            GlzUserInfo glzUserInfo = new Gson().fromJson(userInfo, GlzUserInfo.class);
            if (glzUserInfo.getGlzEmployeeLoginExist() == 2) { // 分销员工
                return 3;
            } else if(!TextUtils.isEmpty(glzUserInfo.getEmployeeNum()) && glzUserInfo.getGlzEmployeeLoginExist() != 2) { // 员工登录
                return 1;
            } else if(TextUtils.isEmpty(glzUserInfo.getEmployeeNum())){ // 非员工手机号登录
                return 2;
            }
        }
        return -1;
    }

    public static String formatCalendar(String timeString) {
        // Prints year/month/day from the parsed time; Calendar months start at 0, hence the +1,
        // and timeFormat pads month and day to two digits.
        long createTime = Utils.TimeString2Long(timeString);
        Calendar calendar = Utils.getCalendar(createTime);
        String applyTimeStr = String.valueOf(calendar.get(Calendar.YEAR));
        applyTimeStr = applyTimeStr.concat("/");
        applyTimeStr = applyTimeStr.concat(GlzUtils.timeFormat(calendar.get(Calendar.MONTH) + 1).concat("/"));
        applyTimeStr = applyTimeStr.concat(GlzUtils.timeFormat(calendar.get(Calendar.DAY_OF_MONTH)));
        return applyTimeStr;
    }

    public static String formatFullCalendar(String timeString) {
        // Null or empty gives ""; otherwise every '-' becomes '/'.
        return formatString(timeString).replace("-", "/");
    }

    // 按最高位向下取整并加+，如 26 -> 20+，整数如 20 原样返回
    public static String formatNumPlus(int num) {
        if(num == 0) {
            return String.valueOf(num);
        }
        // digit is the power of ten of the leading digit and zero is the remainder below it: 26
        // gives digit 1, zero 6, value 20 and "20+"; 300 gives zero 0 and returns "300"; 7 gives
        // digit 0 and returns "7".
        int digit = (int) Math.floor(Math.log10((double)num)); // 最高位所在的位数

        int zero = (int) (num % Math.pow(10, digit));

        int value = num - zero;
        if(zero == 0) {
            return String.valueOf(num);
        }
        return String.valueOf(value).concat("+");
    }

    /**
     * 千位分割价格格式化
     *
     * @param price
     * @return
     */
    public static String setkilobitPrice(double price) {
        // Groups the integer part in threes by reversing the text, putting a comma after each
        // three digits that another digit follows, and reversing back. For the text "1234567.89":
        // reversed "98.7654321" becomes "98.765,432,1", which reverses to "1,234,567.89".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer = stringBuffer.append(Utils.doubleFormat(price)).reverse();

        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");
        Matcher m = p.matcher(stringBuffer.toString());
        String str = m.replaceAll("$1,");
        stringBuffer = new StringBuffer();
        stringBuffer = stringBuffer.append(str).reverse();
        return stringBuffer.toString();
    }

    public static String formatMessageCount(int doneTotal) {
        // 0 and negatives give "0", 1..99 give the number itself, and 100 or more give "99+".
        if(doneTotal <= 0) {
            return "0";
        } else if(doneTotal < 100) {
            return String.valueOf(doneTotal);
        }
        return "99+";
    }

    /**
     * 判断触控点是否在指定view内
     *
     * @param view
     * @param x    点击x轴的位置
     * @param y    点击Y轴的位置
     * @return
     */
    public static boolean isTouchPointInView(View view, float x, int y) {
        // Compares a screen-space point with the view's on-screen origin from getLocationOnScreen
        // plus its measured size; the edges count as inside, and a null view as outside.
        if (view == null) return false;

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式 "yyyy-MM-dd HH:mm:ss"
     *
     * @param timeString
     * @return
     */
    public static boolean isTimeStart(String timeString) {
        // Parses with "yyyy-MM-dd HH:mm:ss" through Utils.TimeString2Long; a start equal to now
        // counts as started.
        long startTime = Utils.TimeString2Long(timeString, "yyyy-MM-dd HH:mm:ss");
        if (startTime - System.currentTimeMillis() <= 0) { // 已经开始
            return true;
        }
        return false;
    }

    public static boolean isTimeStart(long startTime) {
        if (startTime - System.currentTimeMillis() <= 0) { // 已经开始
            return true;
        }
        return false;
    }

    public static boolean isTimeRange(String startTime, String endTime) {
        // An empty start means no lower bound (0) and an empty end means no upper bound
        // (Long.MAX_VALUE); both bounds are inclusive, so with both empty the result is true.
        long start = 0;
        long end = Long.MAX_VALUE;
        if (!StringUtils.isEmpty(startTime)) {
            start = Utils.TimeString2Long(startTime, "yyyy-MM-dd HH:mm:ss");
        }
        if (!StringUtils.isEmpty(endTime)) {
            end = Utils.TimeString2Long(endTime, "yyyy-MM-dd HH:mm:ss");
        }

        // 在开始结束时间之间
        if (System.currentTimeMillis() >= start && System.currentTimeMillis() <= end) {
            return true;
        }
        return false;
    }

    /**
     * Both bounds are inclusive, in epoch milliseconds.
     */
    public static boolean isTimeRange(long start, long end) {

        // 在开始结束时间之间
        if (System.currentTimeMillis() >= start && System.currentTimeMillis() <= end) {
            return true;
        }
        return false;
    }

    /**
     * 判断时间是否早于现在12小时以上
     * @param timeString
     * @return
     */
    public static boolean isMoreThan12Hours(String timeString) {
        // Parses with the pattern "yyyy-MM-dd HH-mm-ss", with hyphens between the time fields. The
        // result is false only when the parsed time is less than twelve hours before now, which
        // includes any future time; empty or unparsable input gives true.
        if(!StringUtils.isEmpty(timeString)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            try {
                Date date = df.parse(timeString);
                if (System.currentTimeMillis() - date.getTime() < (12 * 60 * 60 * 1000)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static <T> T getDataFromJsonFile(String jsonFilePath, Type type) {
        // Reads an asset file as text and parses it with Gson into type; lines are joined without
        // separators, an I/O failure returns null, and the result is cast to T unchecked.
        T t = null;
        try {
            //将json数据变成字符串
            StringBuilder stringBuilder = new StringBuilder();
            //获取assets资源管理器
            AssetManager assetManager = Hippius.getApplicationContext().getAssets();
            //通过管理器打开文件并读取
            InputStream inputStream = assetManager.open(jsonFilePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            String json = stringBuilder.toString();
            inputStream.close();
            reader.close();
            t = new Gson().fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 是否已登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Logged in means the access token held by Hippius is non-empty.
        return !StringUtils.isEmpty(Hippius.getAccessToken());
    }

    public static boolean isForceLogin() {
        // Returns the state before any login starts: false means the login screen was just
        // requested.
        boolean isLogin = isLogin();
        if(!isLogin) {
            Utils.login(null);
        }
        return isLogin;
    }

    public static boolean isForceLogin(int currentPage) {
        // As isForceLogin(), but passes currentPage to the login screen in a Bundle under
        // loginFlag.
        boolean isLogin = isLogin();
        if(!isLogin) {
            Bundle bundle = new Bundle();
            bundle.putInt("loginFlag", currentPage);
            Utils.login(bundle);
        }
        return isLogin;
    }

    public static String formatString(String str) {
        // Null or empty becomes ""; anything else is returned unchanged, whitespace included.
        if(StringUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }


    public static String formatBankNumberStyle(String bankNumber) {
        if(StringUtils.isEmpty(bankNumber)) {
            return "";
        }
        // Adds a space after each group of four characters not at the end: "1234567890123456"
        // becomes "1234 5678 9012 3456".
        return bankNumber.replaceAll("(.{4})(?!$)", "$0 ");
    }

    public static int strToInteger(String str) {
        // Empty gives 0; a non-numeric or out-of-range string throws NumberFormatException.
        int value = 0;
        if (!StringUtils.isEmpty(str)) {
            value = Integer.parseInt(str);
        }
        return value;
    }

    /**
     * Empty input gives ""; a URL with a scheme is returned as is; anything else is treated as a
     * path and appended to GlzConstants.OSS_URL with no separator added.
     */
    public static String formatUrl(String url) {
        if(TextUtils.isEmpty(url))
            return formatString(url);
        String scheme = Uri.parse(url).getScheme();
        if(!TextUtils.isEmpty(scheme))
            return url;
        return GlzConstants.OSS_URL.concat(formatString(url));
    }

    // 显示素材图 图片 视频
    public static void setFirstFrameDrawable(ImageView imageView, String url){// 获取视频第一帧作为封面
        // Bound to the main looper, so handleMessage and setImageBitmap run on the UI thread
        // whichever thread calls this method.
        Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    Bitmap bitmap = (Bitmap) msg.obj;
                    imageView.setImageBitmap(bitmap);
                }
            }
        };
        // 在子线程获取视频帧，通过主线程Handler显示
        new Thread(() -> {
            MediaMetadataRetriever retriever = new
                    MediaMetadataRetriever();
            try {
                // The video is opened through formatUrl with an empty header map and the frame at
                // time 0 is taken; a null frame clears the image.
                retriever.setDataSource(formatUrl(url), new HashMap());

                long startUs = 0L;
                Bitmap bitmap = retriever.getFrameAtTime(startUs);
                Message message = new Message();
                message.what = 0;
                message.obj = bitmap;
                handler.sendMessage(message);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void loadImageContainGif(ImageView imageView, String url) {
        // Uses -1 as the placeholder resource.
        loadImageContainGif(imageView, url, -1);
    }

    public static void loadImageContainGif(ImageView imageView, String url, boolean needItemPlaceAdapt) {
        loadImageContainGif(imageView, url, -1);
    }

    public static void loadImageContainGif(ImageView imageView, String url, int placeRes) {
        String image = formatUrl(url);
        // The URL is normalized by formatUrl first; a name ending in "gif", in any case, goes to
        // the GIF loader.
        if(image.toLowerCase().endsWith("gif")) {
            ImageLoadUtils.loadGif(imageView, image, placeRes);
        } else {
            ImageLoadUtils.loadImage(imageView, image, placeRes);
        }
    }

    public static boolean isVideo(String url) {
        url = formatString(url);
        url = url.toLowerCase();
        // Matches by suffix only and ignores case; null counts as not a video.
        return url.endsWith("mp4") || url.endsWith("mov") || url.endsWith("flv") || url.endsWith("avi") || url.endsWith("rm") || url.endsWith("rmvb");
    }

    public static boolean isPhone(CharSequence phone){
        // Eleven digits starting with 1, with the second and third digits limited to the listed
        // pairs, for example any 13x, 15x except 154, 17x except 179, and 19x except 194.
        String value = "^1(3\\d|4[5-9]|5[0-35-9]|6[567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 密码正则 8-20位，不能全为数字、全为小写字母、全为大写字母或全为符号
     * @param password
     * @return
     */
    public static boolean isCorrectPassword(CharSequence password){
        // Accepts 8 to 20 characters other than line terminators and rejects strings made only of
        // digits, only of lowercase letters or only of uppercase letters; the last lookahead
        // rejects strings made only of characters outside its bracketed set.
        String value = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{8,20}$";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    public static boolean isConsignee(Editable s) {
        // Only ASCII letters and characters in U+4E00..U+9FA5 are allowed, at least one; digits,
        // spaces and punctuation fail.
        String value = "^[\\u4e00-\\u9fa5a-zA-Z]+$";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static boolean isDutyParagraph(String s) {
        // Uppercase letters and digits only, with a length of exactly 15, 17, 18 or 20.
        String value = "^[A-Z0-9]{15}$|^[A-Z0-9]{17}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * 正则判断邮箱号
     *
     * @param emails
     * @return
     */
    public static boolean isEmail(String emails) {
        // Local part: ASCII letters, digits, dots and CJK ideographs; domain: at least two
        // dot-separated labels of letters, digits, '_' or '-'. A '+' or '_' in the local part is
        // rejected.
        String value = "^[A-Za-z0-9\\u4e00-\\u9fa5.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(emails);
        return m.matches();
    }

    public static boolean isBank(String bank){
        // 纯数字
        String value = "^[0-9]*$";
        // '*' also accepts the empty string, so "" counts as a bank number; the length is not
        // checked.
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(bank);
        return m.matches();
    }

    /**
     * 验证验证码
     * @param captcha
     * @param version 验证码位数
     * @return
     */
    public static boolean isCaptcha(CharSequence captcha, int version){
        if(TextUtils.isEmpty(captcha)) {
            return false;
        }
        // matches() requires the whole input to be exactly version digits: with version 6,
        // "123456" passes while "12345" and "1234567" fail.
        String value = "(?<![0-9])([0-9]{" + version + "})(?![0-9])";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(captcha);
        return m.matches();
    }

    /**
     * 扩展点击区域
     * @param view, expendSize
     */
    public static void expendTouchArea(View view, int expendSize) {
        if (view != null) {
            // The view must already have a parent, since the cast result is used directly.
            View parent = (View) view.getParent();
            // Posted to the parent so getHitRect runs after layout and sees real bounds. A parent
            // holds one TouchDelegate, so enlarging a second child of the same parent replaces the
            // first.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    //获取点击区域
                    view.getHitRect(bounds);
                    //扩大点击区域
                    bounds.left -= expendSize;
                    bounds.top -= expendSize;
                    bounds.right += expendSize;
                    bounds.bottom += expendSize;
                    //为控件添加一个触摸代理（触摸代理是对控件点击事件区域的具体描述）
                    /**
                     * 设置触摸代理的四个属性：
                     * 1、Rect delegateBounds:点击的作用范围
                     * 2、view delegateView:这里设置被扩展点击区域的view，简单说就是你要扩大控件的哪一个view
                     */
                    parent.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        }
    }

    /**
     * 两位小数，有零删除后面
     *
     * @param value
     * @return
     */
    public static String deleteStrZero(double value) {
        // Formats with Utils.doubleFormat, then strips trailing zeros with removeStrZero.
        String valueStr = Utils.doubleFormat(value);
        return removeStrZero(valueStr);
    }

    /**
     * 删除后面的零 ，比如
     * 198.00 ---> 198
     * 198.50 ---> 198.5
     *
     * @param valueStr
     * @return
     */
    public static String removeStrZero(String valueStr) {
        // 判断最后一位有没有0
        int index = valueStr.indexOf(".");
        // 没有小数部分时原样返回
        if (index == -1) {
            return valueStr;
        }

        if (valueStr.substring(index + 1, valueStr.length()).contains("00")) {
            return valueStr.substring(0, index);
        }

        if (valueStr.substring(valueStr.length() - 1).equals("0")) {
            return valueStr.substring(0, valueStr.length() - 1);
        }

        return valueStr;
    }

    /**
     * 删除数字前面的0
     * "0001" --> "1"
     *
     * @param numStr
     * @return
     */
    public static String removeNumStartZero(String numStr) {
        try {
            // Null becomes "" before parsing; any input that is not a valid int, "" included, is
            // returned as given.
            int value = Integer.parseInt(formatString(numStr));
            numStr = String.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return numStr;
    }

    public static String removeZero(String jointMeet) {
        jointMeet = GlzUtils.formatString(jointMeet);
        // ".00" is removed and each ".x0" is cut to ".x" anywhere in the text: "满100.00减10.50"
        // becomes "满100减10.5".
        jointMeet = jointMeet.replace(".00", "")
                .replace(".10", ".1")
                .replace(".20", ".2")
                .replace(".30", ".3")
                .replace(".40", ".4")
                .replace(".50", ".5")
                .replace(".60", ".6")
                .replace(".70", ".7")
                .replace(".80", ".8")
                .replace(".90", ".9");
        return jointMeet;
    }

    public static String formatEstimateTxt(String jointMeet) {
        String format = "";
        if (!StringUtils.isEmpty(jointMeet)) {
            // Removes 领券, 跨店 and 元, then adds a space after the keywords: "每满200减20元" becomes "每满
            // 200减 20".
            format = GlzUtils.removeZero(jointMeet).replace("领券", "").replace("跨店", "").replace("元", "");

            // 每满 contains 满, so the else-if stops 满 from getting a second space after 每满 has been
            // padded.
            if (format.contains("每满")) {
                format = format.replace("每满", "每满 ");
            } else if (format.contains("满")) {
                format = format.replace("满", "满 ");
            }

            if (format.contains("减")) {
                format = format.replace("减", "减 ");
            } else if (jointMeet.contains("打")) {
                format = format.replace("打", "打 ");
            }
        }
        return format;
    }

    public static String getEstimateTxt(String discount) {
        // Puts a line break before the first 减, or else before the first 打: "每满200减20元" becomes
        // "每满200\n减20元". Text with neither word is returned unchanged, and a null discount throws
        // NullPointerException.
        if(!discount.isEmpty()) {
            int index = -1;
            if (discount.contains("减")) { // 每满200-20元,全部菜品立减
                index = discount.indexOf("减");
            } else if (discount.contains("打")) {
                index = discount.indexOf("打");
            }

            if (index != -1) {
                String str1 = discount.substring(0, index);
                String str2 = discount.substring(index);
                discount = str1.concat("\n").concat(str2);
            }
        }
        return discount;
    }
    public static void removeSelfFromParent(View view) {
        // A view with no parent is left alone; the parent must be a ViewGroup.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(view);
    }

    public static void navToGoodsDetailWithCheckShelf(String platformProductCode, String platformSkuCode) {
        navToGoodsDetailWithCheckShelf(platformProductCode, platformSkuCode, null);
    }

    public static void navToGoodsDetailWithCheckShelf(String platformProductCode, String platformSkuCode, GeneralCallback callback) {
        // Starts detail navigation, then runs the callback, when given, right after on the same
        // thread.
        GlzUtils.routeToGoodsDetail(platformProductCode, platformSkuCode);
        if (callback != null) {
            callback.onCallback();
        }
    }

    public static void navToGoodsDetailActivity(GoodsData goodsData) {
        if (goodsData == null) {
            return;
        }
        // Employee goods pass employeePrice, and the unit-price SKU code also serves as
        // employeeSkuCode; other goods take the plain detail route. A null goodsData does nothing.
        if (goodsData.isEmployeeGoods) {
            ARouter.getInstance().build("/glzdetail/GoodsDetailActivity")
                    .withString("platformProductCode", goodsData.getPlatformProductCode())
                    .withString("unitPricePlatformSkuCode", goodsData.getUnitPricePlatformSkuCode())
                    .withString("employeePrice", goodsData.getEmployeePrice())
                    .withString("employeeSkuCode", goodsData.getUnitPricePlatformSkuCode())
                    .navigation();
        } else {
            routeToGoodsDetail(goodsData.getPlatformProductCode(), goodsData.getUnitPricePlatformSkuCode());
        }
    }

    public static void navToGoodsDetailActivity(String platformProductCode, String unitPricePlatformSkuCode, boolean isDeletedFlag) {
        navToGoodsDetailActivity(platformProductCode, unitPricePlatformSkuCode, isDeletedFlag, false);
    }

    public static void navToGoodsDetailActivity(String platformProductCode, String unitPricePlatformSkuCode, boolean isDeletedFlag, boolean isOffline) {
        // Deleted goods open the offline cart entry instead of detail. Offline goods show a toast
        // and open detail 2000 ms later on the main thread; otherwise detail opens at once.
        if (isDeletedFlag) {
            ARouter.getInstance().build("/glzOffCart/GlzOffCartEntryActivity").navigation();
        } else if(isOffline){ //商品下架
            CommonToast.showGeneral(Utils.getString(R.string.glz_shelf_off_tip));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(this);

                    routeToGoodsDetail(platformProductCode, unitPricePlatformSkuCode);
                }
            }, 2000);
        } else {
            routeToGoodsDetail(platformProductCode, unitPricePlatformSkuCode);
        }
    }

    public static void routeToGoodsDetail(String platformProductCode, String unitPricePlatformSkuCode) {
        ARouter.getInstance().build("/glzdetail/GoodsDetailActivity")
                .withString("platformProductCode", platformProductCode)
                .withString("unitPricePlatformSkuCode", unitPricePlatformSkuCode)
                .navigation();
    }

    /**
     * 刷新完成，根据是否加载更多判断
     * 
     * @param refreshLayout
     * @param isSuccess
     * @param isLoadMore
     */
    public static void finishLoadRefresh(SmartRefreshLayout refreshLayout, boolean isSuccess,
            boolean isLoadMore) {
        // The refresh is finished first in every case. isLoadMore true means more pages may
        // follow, so the load is finished and the no-more-data state reset; false marks no more
        // data, ending a running load-more if there is one.
        refreshLayout.finishRefresh(isSuccess);
        if (isLoadMore) {
            refreshLayout.finishLoadMore(isSuccess);
            refreshLayout.setNoMoreData(false);
        } else {
            
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    public static void getVideoParams(String url, VideoParamsCallback videoParamsCallback) {
        // Reads duration in ms, width and height on an io thread and hands them to the callback on
        // the main thread. Any failure is printed and nothing is emitted, so the callback is not
        // called; a null url skips setDataSource and ends in that same path.
        Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long duration;
                int width;
                int height;
                try {
                    if (url != null) {
                        HashMap<String, String> headers = new HashMap<>();
                        // The source is requested with this fixed browser User-Agent header.
                        headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        retriever.setDataSource(url, headers);
                    }
                    String duration_s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = Long.parseLong(duration_s);//时长
                    width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); //宽
                    height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)); //高
                    emitter.onNext(new Object[]{duration, width, height});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // release runs whether or not reading succeeded.
                    retriever.release();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The array holds duration (Long), width and height (Integer), in the order
                    // the casts here expect.
                    @Override
                    public void onNext(Object[] objects) {
                        // 回调数据
                        videoParamsCallback.onVideoCallback( (long) objects[0], (int) objects[1], (int) objects[2]);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 分享页面
     * @param shareInfo
     */
    public static void sharePage(ShareInfo shareInfo) {
        // Builds the share dialog on whatever activity Hippius reports as current, with an empty
        // string as the second build argument.
        new CommonShareDialog.Builder()
                .setShareInfo(shareInfo)
                .build(Hippius.getCurrentActivity(), "")
                .show();
    }

    /**
     * 更加友好的多个数组定义类型方法，避免List<String> stringList = new ArrayList;
     *
     * @param a
     * @param <T>
     * @return
     */
    @SafeVarargs
    public static <T> List<T> asList(T... a) {
        // Returns a growable ArrayList, unlike Arrays.asList, whose list is fixed-size and backed
        // by the array.
        List<T> list = new ArrayList<>();
        for (T item : a) {
            list.add(item);
        }
        return list;
    }

    public static void setAllPadding(ViewGroup viewGroup) {
        // dp_8 on left, right and bottom and none on top; setFirstPadding(ViewGroup) applies the
        // same values.
        int padding = Utils.getDimen(R.dimen.dp_8);
        viewGroup.setPadding(padding, 0, padding, padding);
    }

    public static void setHorPadding(ViewGroup viewGroup) {
        int padding = Utils.getDimen(R.dimen.dp_8);
        viewGroup.setPadding(padding, 0, padding, 0);
    }

    public static void setHorPadding(ViewGroup viewGroup, int res) {
        int padding = Utils.getDimen(res);
        viewGroup.setPadding(padding, 0, padding, 0);
    }
    
    public static void setFirstPadding(ViewGroup viewGroup) {
        int pd = Utils.getDimen(R.dimen.dp_8);
        viewGroup.setPadding(pd, 0, pd, pd);
    }

    public static void setFirstPadding(ViewGroup viewGroup, int dimenRes) {
        // The horizontal padding comes from dimenRes, the bottom stays dp_8, and the top is 0.
        int pd = Utils.getDimen(R.dimen.dp_8);
        int hor = Utils.getDimen(dimenRes);
        viewGroup.setPadding(hor, 0, hor, pd);
    }

    // 编码URL
    public static String encodeUrl(String url) {
        // Null becomes "" first. URLEncoder does form encoding, so a space turns into '+' rather
        // than "%20".
        url = formatString(url);
        String encodeUrl = url;
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    public static String decodeUrl(String url) {
        // Null becomes ""; URLDecoder turns '+' into a space and decodes %XX sequences as UTF-8.
        url = formatString(url);

        String decodeUrl = url;
        try {
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeUrl;
    }

    /**
     * 显示更多框显示
     * @param messageCount
     * @param view
     */
    public static void showMoreDialog(MessageCount messageCount, View view, boolean isMall) {
        // Builds a popup on the current activity with message center, home and, when isMall, cart
        // entries; each entry navigates and then dismisses the popup.
        PopupWindow mPopWindow = new PopupWindow(Hippius.getCurrentActivity());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(null);
        View contentView = LayoutInflater.from(Hippius.getCurrentActivity()).inflate(R.layout.glz_more_dialog, null);
        RelativeLayout rlMessage = contentView.findViewById(R.id.rl_message);
        ImageView ivMessageCount = contentView.findViewById(R.id.iv_count);
        RelativeLayout rlHome = contentView.findViewById(R.id.rl_home);
        RelativeLayout rlCart = contentView.findViewById(R.id.rl_cart);
        rlCart.setVisibility(isMall ? View.VISIBLE : View.GONE);
        rlMessage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The MessageCount given to this method, possibly null, goes to the message center in
            // the bundle.
            bundle.putSerializable("MessageCount", messageCount);

            ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity")
                    .with(bundle).navigation();
            mPopWindow.dismiss();
        });
        rlHome.setOnClickListener(v -> {
            Utils.restartHomeActivity("glzHome");
            mPopWindow.dismiss();
        });
        rlCart.setOnClickListener(v -> {
            Utils.restartHomeActivity("glzShoppingCart");
            mPopWindow.dismiss();
        });

        // The unread badge is added only when counts were passed in.
        if (messageCount != null) {
            BadgeView badgeView = new BadgeView(Hippius.getCurrentActivity());
            badgeView.setTargetView(ivMessageCount);
            badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
        }

        mPopWindow.setContentView(contentView);
        mPopWindow.setWidth(Utils.getDimen(R.dimen.dp_128));

        mPopWindow.getContentView().measure(0, 0);
        // Lines the popup's right edge up with the anchor's right edge, then shifts it dp_12 to
        // the right; yOffset lifts it by dp_4.
        int xOffset = (-mPopWindow.getWidth() + view.getWidth()) + Utils.getDimen(R.dimen.dp_12);
        int yOffset = -Utils.getDimen(R.dimen.dp_4);

        mPopWindow.showAsDropDown(view, xOffset, yOffset, Gravity.BOTTOM);
    }

    /**
     * 说明弹框 合作方获取注意事项
     * @param title
     * @param pageCode
     */
    public static void showInstructionsDialog(String title, String pageCode) {
        try {
            // The dialog class is loaded by name and called through reflection, with no
            // compile-time reference to it here; when the class or either method is not found, the
            // trace is printed and nothing is shown.
            Class<?> instructionDialogClass = Class.forName("com.zennomex.glzhome.dialog.GlzCommonInstructionsDialog");
            Method newInstance = instructionDialogClass.getMethod("newInstance", String.class, String.class);
            // pageCode is passed to getPageContent as the route, so it has to equal the stored CMS
            // path for content to be found.
            Object instructionDialog = newInstance.invoke(null, title, getPageContent(pageCode, null));
            Method show = instructionDialogClass.getMethod("show", FragmentManager.class, String.class);
            // The current activity must be a BaseActivity; the dialog is shown on its support
            // FragmentManager with the tag "dialog".
            show.invoke(instructionDialog, ((BaseActivity) Hippius.getCurrentActivity()).getSupportFragmentManager(), "dialog");
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    // 由同一个随机汉字重复指定次数组成的字符串
    public static String randomCNStrWithLength(int strLength) {
        // The character is drawn uniformly from U+4E00..U+9FA5; a length of 0 or less gives "".
        char ch = (char) (0x4e00 + (int) (Math.random() * (0x9fa5 - 0x4e00 + 1)));
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < strLength; i++) {
            str.append(ch);
        }
        return str.toString();
    }

    public static boolean isJson(String json) {
        try {
            // Only a JSON object passes; a JSON array or a plain value fails.
            new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    // 获取html数据
    public static String getHtmlData(String bodyHTML){
        // The viewport meta disables user zoom, and the style makes images fill the width with
        // proportional height and removes default margins.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>" + bodyHTML + "</body></html>";
        return html;
    }

    public static WebView addWebview(Context context, String fwxyData) {
        // Builds a WebView that either loads fwxyData as a URL or renders it as HTML, and
        // intercepts links containing "/#" to open agreement pages through linkRoute.
        WebView webView = new WebView(context);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(Utils.getColor(R.color.translucent));
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置是否出现缩放工具
        webSettings.setDisplayZoomControls(false); //不显示缩放工具
        webSettings.setUseWideViewPort(false); //不使用宽视口
        webSettings.setLoadWithOverviewMode(false); // 不缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true); //是否可访问Content Provider的资源
        webSettings.setAllowUniversalAccessFromFileURLs(false); //不允许file协议页面跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false); //是否可访问本地文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//混合内容兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LogUtils.e("webview", webSettings.getUserAgentString());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    // The request URL is percent-decoded so that a Chinese fragment can be tested.
                    String url = URLDecoder.decode(request.getUrl().toString());
                    if (url.contains("/#")) { // pc
                        String urls[] = url.replace("http://", "").split("/#");
                        if (isChineseStr(urls[1])) {
                            JSONObject object = new JSONObject();
                            object.put("agreementCode", urls[0]);
                            linkRoute("/pages/agreement/index".concat("?query=").concat(object.toString()), urls[1]);
                        }
                        // Any URL containing "/#" is consumed here, so the WebView does not
                        // navigate even when the fragment has no Chinese text.
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Other URLs get the default handling, which lets the WebView load them.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Anything not starting with "http" is treated as HTML markup rather than a URL.
        if(!fwxyData.startsWith("https") && !fwxyData.startsWith("http")) {
            // HTML entities are decoded only when an '&' is present. "&amp;" is replaced last, so
            // "&amp;lt;" turns into the text "&lt;" instead of becoming "<" through a second pass.
            fwxyData = fwxyData.contains("&") ? fwxyData.replace("&#039;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : fwxyData;
            //调用正则表达式
            Matcher m = Pattern.compile("(?<=(href=\"))[^\"]*(?=\")").matcher(fwxyData);
            // Each href value not containing "http" is collected once, in order of appearance;
            // find(i) resumes after the previous match.
            ArrayList<String> urls = new ArrayList<>();
            int i = 0;
            //对内容进行匹配，全部找出。
            while (m.find(i)) {
                String group = m.group();
                //相对路径
                if (!group.contains("http") && !group.contains("https") && !urls.contains(group)) {
                    urls.add(group);
                }
                i = m.end();
            }
            //为相对路径添加 http:// 前缀
            if (!Utils.isArrayEmpty(urls)) {
                for (String item : urls) {
                    fwxyData = fwxyData.replace(item, "http://".concat(item));
                }
            }
            // With a null base URL the markup loads with no origin for resolving relative
            // resources.
            webView.loadDataWithBaseURL(null, fwxyData, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(fwxyData);
        }
        return webView;
    }

    public static boolean isChineseStr(String str){
        // True as soon as one character falls in a block that isChinese accepts.
        char[] ch = str.toCharArray();
        for(int i = 0; i < ch.length; i++){
            if(isChinese(ch[i])){
                return true;
            }
        }
        return false;
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Besides ideographs this accepts general punctuation, CJK symbols and the half-width and
        // full-width forms block, so a string of only '…' or '，' also counts.
        if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub== Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub== Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
            return true;
        }
        return false;
    }

    /**
     * 判断系统通知是否可用，反射失败时默认可用
     * @param context
     * @return
     */
    public static boolean isNotificationEnable(Context context) {
        // Asks the system notification service through reflection; any reflective or access
        // failure answers true.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public API on NotificationManager, so it is looked up with
            // getDeclaredMethod and made accessible.
            Method getService = notificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(notificationManager);
            Method areNotificationsEnabled = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabled.setAccessible(true);
            return (boolean) areNotificationsEnabled.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    public static void toNotificationSet(Activity context) {
        Intent intent = new Intent();
        // On API level 26 and above the app's details screen is opened by package Uri; on 21 to 25
        // the app notification settings action is used with the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * encode
     * 用utf8做uri的编码。
     */
    public static String urlEncoded(String value) {
        // Null or empty gives ""; an encoding error also gives "".
        if (value == null || value.equals(""))
            return "";

        String result = "";
        try {
            // The bytes come from the platform default charset and are read back as UTF-8 before
            // form encoding; on Android the default charset is UTF-8.
            String temp = new String(value.getBytes(), "UTF-8");
            result = URLEncoder.encode(temp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getIPAddress(Context context) {
        // Returns "" when no network is connected or connecting, or when the active one is neither
        // Wi-Fi nor mobile.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                // WifiInfo reports the IPv4 address as an int with the first octet in the lowest
                // byte, so the bytes are printed from low to high.
                return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The mobile path reads network interfaces itself and is given the application
                // context rather than context.
                return getMobileIpAddress(Hippius.getApplicationContext());
            }
        }
        return "";
    }

    public static String getMobileIpAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
                while (enNetI.hasMoreElements()) {
                    NetworkInterface netI = enNetI.nextElement();
                    // Only interfaces whose names contain rmnet or ppp are searched; the first
                    // non-loopback IPv4 address found is returned and IPv6 addresses are skipped.
                    if (netI.getName().contains("rmnet") || netI.getName().contains("ppp")) {
                        Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                Log.e("NetworkUtils", e.toString());
            }
        }
        return "";
    }

    // 通过 ip-api 查询 IP 信息
    public static Location getIpDataFromIpApi(String strIp) {
        try {
            // Blocking HTTP request to the public ip-api JSON service; it must run off the main
            // thread, where Android's network-on-main-thread exception would be caught below and
            // null returned.
            URL url = new URL("http://ip-api.com/json/" + strIp);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setRequestMethod("GET");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            conn.disconnect();
            Log.d("IpApi", "response:" + response.toString());

            JSONObject json = new JSONObject(response.toString());
            // The Location has an empty provider name, and a missing lat or lon becomes NaN
            // through optDouble. Any error, including a non-JSON body, returns null.
            Location location = new Location("");
            location.setLatitude(json.optDouble("lat"));
            location.setLongitude(json.optDouble("lon"));
            return location;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void toGoodsListBySearchText(String searchText) {
        // Opens search results with searchText under the searchKey extra.
        ARouter.getInstance().build("/glzsearch/GoodsSearchActivity").withString("searchKey", searchText).navigation();
    }

    public static String base642Image(Context context, String base64) {
        // Null input gives "", while a decode or save failure gives null.
        if(base64 == null) {
            return "";
        }
        if(base64.contains(",")) {
            // Strips a data-URI header: the text before the first comma is dropped, and the part
            // after it is kept up to any second comma.
            base64 = base64.split(",")[1];
        }

        try {
            byte[] imageByte = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image; only the path of a
            // file that FileUtils.saveImage returned and that exists is passed back.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
            File file = FileUtils.saveImage(context, bitmap);
            if (file != null && file.exists()) {
                return file.getPath();
            }
        }catch (Exception e) {
        }
        return null;
    }

    public static String imageFileToBase64(String imgPath) {
        // decodeFile returns null for a missing or unreadable file.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        return bitmapToBase64(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 50; Base64.DEFAULT wraps lines, so the newlines are stripped to give one
        // continuous string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return base64.replace("\n", "");
    }

    /**
     * 是否是合规的图片生成
     * @return
     */
    public static boolean isSafeZonePic(String url) {
        // True when the URL contains "/" followed by any integer from 2024 to 2123.
        for (int i = 0; i < 100; i++) {
            if (url.contains("/" + (2024 + i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断用户是否是新注册
     * @return
     */
    public static boolean isNewUser() {
        // A logged-out user counts as new. A logged-in user is new only when the GlzUserInfo
        // object in Hippius config has firstOrderFlag 1; that object must be present, and it is a
        // different store from the JSON that employeeType reads from SPConfig.
        if (!GlzUtils.isLogin()) return true; // 不是登录用户就是新用户
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        int isFree = userInfo.getFirstOrderFlag();
        return isFree != 1 ? false : true;
    }

    /**
     * 是否弹窗合作方费用信息
     * 9/1-11/30
     * @return
     */
    public static boolean showPrivacy(boolean isShow) {
        // Requires a login and a partner flag of 2.
        if (!GlzUtils.isLogin()) return false; // 不登录
        if (GlzUtils.getPartnerFlag() != 2) return false;
        if (isShow) {
            // With isShow, a true per-user SPConfig flag under sp_partner_privacy_dialog
            // suppresses the result.
            if (SPConfig.getBoolean("sp_partner_privacy_dialog" + SPConfig.getString("sp_userid", ""), false)) return false;
        }

        // 判断月份
        LocalDate startDate = LocalDate.of(2025, 9, 1);
        LocalDate endDate = LocalDate.of(2025, 11, 30);
        LocalDate currentDate = LocalDate.now();
        // Both ends of the fixed date window are inclusive and are compared with the device's
        // local date.
        return (currentDate.isAfter(startDate) || currentDate.isEqual(startDate)) &&
                (currentDate.isBefore(endDate) || currentDate.isEqual(endDate));
    }

    /**
     * 显示分成信息
     * 时间 yyyy-MM-dd HH:mm:ss
     * 2026-03-16 之后显示数据
     * @return
     */
    public static boolean showTaxDetail(String time) {
        // The time must match "yyyy-MM-dd HH:mm:ss" or LocalDateTime.parse throws
        // DateTimeParseException. Only the date part is compared, and the start day itself gives
        // false: only later days give true.
        LocalDate startDate = LocalDate.of(2026, 3, 16);

        // 定义日期时间格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // 解析字符串为 LocalDateTime
        LocalDateTime dateTime = LocalDateTime.parse(time, formatter);
        // 转换为 LocalDate
        LocalDate currentDate = dateTime.toLocalDate();
        if ( currentDate.isAfter(startDate)) { // 使用新逻辑
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取新用户引导页面
     * @return
     */
    public static String getNewUserCustomCode() {
        return "PAGE202508001";
    }

    public static String getNewUserMiniCustomCode() {
        return "PAGE202508002";
    }
}
