/*
 * Drives the home screen: it sends requests through two Retrofit services, stores results in the
 * shared Hippius config or as RxBus sticky events, and reports to the IHomeActivity view. The
 * splash path is the longest. updateSplash fetches the list, ids are rewritten, and each entry's
 * picture URL is swapped for the variant whose height-to-width ratio best fits the screen. Cached
 * rows missing from the list are purged, and new or changed entries go to the view for download.
 * Results meant for the view reach the main thread either through observeOn or by posting to a
 * main-looper Handler.
 */
package com.zennomex.mainlibrary.presenter;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.DeviceInfo;
import com.zennomex.baselibrary.dto.DeviceResponse;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TAdsForbidden;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.gen.TAdsForbiddenDao;
import com.zennomex.baselibrary.greendao.gen.TAdsInfoDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.OptionsEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.mainlibrary.activity.IHomeActivity;
import com.zennomex.mainlibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class HomeActivityPresenter extends BasePresenter<IHomeActivity> implements GlzBaseCommonPresenter.OnCommonCallback {
    private static final String TAG = "HomeActivityPresenter";
    private final ApiService apiService;
    private final com.zennomex.baselibrary.net.ApiService globalApiService;
    private final GlzBaseCommonPresenter commonPresenter;
    private final TAdsInfoDao tAdsInfoDao;
    private final TAdsForbiddenDao tAdsForbiddenDao;
    private final Gson gson;
    /**
     * Snapshot of the cached splash rows, loaded at the start of onSplashAccept.
     * deleteExpireSplashCache prunes it and isSplashNeedDownload reads what is left, so it stays
     * null until the first splash response arrives.
     */
    private List<TAdsInfo> tAdsInfos;
    /**
     * Indexed by tab position from 0; getTabPopHeight parses each string into a float fraction.
     */
    private final String[] tabPopHeights = {"1.0", "1.0", "1.0", "1.0", "0.5", "0.5"};

    //1080x1920  16:9
    private final float scale1080_1920 = 1.7777778f;
    //1080x2340
    private final float scale1080_2340 = 2.1666667f;
    //1080x1470
    private final float scale1080_1470 = 1.3611112f;
    //1080x1840
    private final float scale1080_1840 = 1.7037038f;
    //1242x1908
    private final float scale1242_1908 = 1.5362319f;
    //1242x2388
    private final float scale1242_2388 = 1.9227053f;

    /**
     * Gets both service proxies from the shared RetrofitClient and both DAOs from the GreenDao
     * session, so those singletons must be ready before construction. The common presenter
     * receives this instance as its callback.
     */
    public HomeActivityPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        globalApiService = RetrofitClient.getInstance().getService(com.zennomex.baselibrary.net.ApiService.class);
        tAdsInfoDao = GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao();
        tAdsForbiddenDao = GreenDaoManager.getInstance().getDaoSession().getTAdsForbiddenDao();
        commonPresenter = new GlzBaseCommonPresenter(this);
        gson = new Gson();
    }

    /**
     * 收集设备信息
     */
    private void collectDeviceInfo() {
        // Subscribes and observes on io, because neither handler touches the view; the response
        // and any error are dropped.
        apiService.collectDevice(DeviceInfo.getDeviceInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onCollectAccept, this::onError);
    }

    /**
     * 获取底bar图标是第几个
     *
     * @return 从1开始的序号，未找到返回-1
     */
    public int getIconIndex(String iconCode) {
        if (StringUtils.isEmpty(iconCode)) {
            return -1;
        }
        try {
            JSONArray tabs = new JSONArray("[]");
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject obj = tabs.getJSONObject(i);
                if (iconCode != null) {
                    if (iconCode.equals(obj.optString("iconCode"))) {
                        return i + 1;
                    }
                }
            }
            return -1;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Returns 0 when no value applies. pos 4 gives 0.5 and pos 6 fails the length check and gives
     * 0. A negative pos, or a string that will not parse, throws inside the try; the exception is
     * swallowed and the result is also 0.
     */
    public float getTabPopHeight(int pos) {
        float percent = 0f;
        if (pos < tabPopHeights.length) {
            try {
                LogUtils.e(TAG, pos + "=====" + tabPopHeights[pos]);
                percent = Float.valueOf(tabPopHeights[pos]);
            } catch (Exception e) {
            }
        }
        return percent;
    }


    /**
     * 获取app主题，图标等
     */
    public void getAppTheme(String organizationId) {
        // The request runs on io and the handlers run on the main thread, because both of them
        // call the view.
        apiService.getAppTheme(organizationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppTheme, this::onAppThemeError);
    }

    private void onAppTheme(AppTheme appTheme) {
        // A null theme produces no callback at all; only a failed request reports false with no
        // theme.
        if (appTheme != null) {
            getView().onAppTheme(true, appTheme);
        }
    }

    private void onAppThemeError(Throwable throwable) {
        getView().onAppTheme(false, null);
    }

    /**
     * 检查app版本信息
     */
    private void onAppVersionAccept(AppVersionResponse response) {

        // A failed response changes nothing, so earlier config values stay in place. Otherwise the
        // key-encrypt flag is always rewritten, and it is true only for "Y".
        if (!response.isFailed()) {
            if (response.isForbidDeviceBrand()) {
                getView().onForbidDeviceType();
            }

            if ("Y".equals(response.getKeyEncrypt())) {
                Hippius.putConfig("encrypt_primary_key", true);
            } else {
                Hippius.putConfig("encrypt_primary_key", false);
            }

            // With watermark "Y", the stored options hold a type entry and a page entry, and a
            // sticky OptionsEvent is posted. Otherwise an empty list is stored and no event is
            // posted. Either way the options key is now non-null, so a later onAcceptOptions
            // leaves it alone.
            if ("Y".equals(response.getWatermark())) {
                ArrayList<Option> options = new ArrayList<>();
                Option option_type = new Option();
                option_type.setOptionType(Option.OptionType.WATER_MARK_TYPE);
                option_type.setOptionValue(response.getWaterMarkType());
                options.add(option_type);
                Option option_page = new Option();
                option_page.setOptionType(Option.OptionType.WATER_MARK_PAGE);
                option_page.setOptionValue(response.getWaterMarkPage());
                options.add(option_page);
                Hippius.putConfig("options", options);
                RxBus.get().postSticky(new OptionsEvent());
            } else {
                Hippius.putConfig("options", new ArrayList<>());
            }
            //禁止截屏
            getView().onForbidScreenShot(response.isForbidScreenShot());

            // Posted sticky so that subscribers registering later still receive this version
            // response.
            RxBus.get().postSticky(response);
            // An update is offered only when the server edition compares greater than the
            // installed version; force is true only for "Y".
            if (Utils.versionBigThan(response.getEdition(), DeviceUtil.getAppVersion())) {
                onAppUpdate(response);
            }
        }
    }

    /**
     * 有新版本时通知更新
     */
    private void onAppUpdate(AppVersionResponse response) {
        getView().onAppUpdate(response, "Y".equals(response.getForce()));
    }

    private void onAppVersionError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * 更新闪屏数据
     */
    public void updateSplash() {

        // There is no observeOn, so onSplashAccept and all the database and file work it starts
        // run on the io thread.
        apiService.getBannerOrSplash("splash", "video", "0")
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSplashAccept, this::onSplashError);

    }

    /**
     * 解密id
     */
    private void decryptAdsId(ArrayList<AdsInfo> splashs) {
        // Each id, and the sub-menu id when non-empty, is replaced in place by the value Utils.de
        // returns. Later comparisons against cached row ids therefore see these rewritten values.
        for (AdsInfo info : splashs) {
            info.setId(Utils.de(info.getId(), "hipsam"));
            if (!StringUtils.isEmpty(info.getSubMenuId())) {
                info.setSubMenuId(Utils.de(info.getSubMenuId(), "hipsam"));
            }
        }
    }

    private void onSplashAccept(ArrayList<AdsInfo> splashs) {
        decryptAdsId(splashs);
        convertBestSize(splashs);

        // Expiry runs before the empty check, so an empty list from the server deletes every
        // cached splash together with its files.
        tAdsInfos = tAdsInfoDao.queryBuilder().list();

        deleteExpireSplashCache(splashs);

        if (splashs.size() == 0) {
            return;
        }
        //判断是否已经下载
        ArrayList<AdsInfo> downloadItems = new ArrayList<>();
        for (AdsInfo info : splashs) {
            if (isSplashNeedDownload(info)) {
                downloadItems.add(info);
            }
        }
        if (downloadItems.size() > 0) {
            // This handler runs on io, so the download list is posted to the main looper before
            // the view is called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getView().onSplashDownload(downloadItems);
                }
            });
        }


    }

    /**
     * 转成最适用的尺寸
     */
    private void convertBestSize(ArrayList<AdsInfo> splashs) {

        // Ratios are height over width, so a 1080x2340 screen gives 2340/1080 ≈ 2.1667. When
        // showIconFlag is 0 the full height is used; otherwise iconHeight pixels are subtracted
        // first. An empty candidate URL leaves picUrl unchanged.
        int iconHeight = DeviceUtil.getSplashIconHeight();
        Point screenSize = DeviceUtil.getScreenSize();

        for (AdsInfo info : splashs) {
            String newUrl = null;
            if (info.getShowIconFlag() == 0) {
                float h2w = screenSize.y * 1.0f / (screenSize.x * 1.0f);
                newUrl = getFullScreenBestSize(info, h2w);
                if (!StringUtils.isEmpty(newUrl)) {
                    info.setPicUrl(newUrl);
                }
            } else {
                float h2w = (screenSize.y * 1.0f - iconHeight) / (screenSize.x * 1.0f);
                newUrl = getIconScreenBestSize(info, h2w);
                if (!StringUtils.isEmpty(newUrl)) {
                    info.setPicUrl(newUrl);
                }
            }

            LogUtils.e(TAG, info.getPicUrl());
        }


    }

    /**
     * 不显示图标时，返回按屏幕高宽比最接近的图片地址
     */
    private String getFullScreenBestSize(AdsInfo info, float h2w) {
        String newUrl;
        // The constants are height over width, such as 1920/1080 ≈ 1.7778. For h2w 2.1667, f1 ≈
        // 0.389 and f2 = 0, so the 1080x2340 URL is chosen. The test is strict, so an exact tie
        // also goes to that URL.
        float f1 = Math.abs(scale1080_1920 - h2w);
        float f2 = Math.abs(scale1080_2340 - h2w);

        LogUtils.e(TAG, f1 + "==================" + f2);

        if (f1 < f2) {
            newUrl = info.getSplash1080x1920();
        } else {
            newUrl = info.getSplash1080x2340();
        }
        return newUrl;
    }

    /**
     * 显示图标时，返回按剩余区域高宽比最接近的图片地址
     */
    private String getIconScreenBestSize(AdsInfo info, float h2w) {
        String newUrl;

        // The smallest distance wins, and ties go to the earlier branch. Example: a 1080x2340
        // screen with iconHeight 400 gives h2w ≈ 1.7963. Then f1 ≈ 0.435, f2 ≈ 0.093, f3 ≈ 0.260
        // and f4 ≈ 0.126, so the second branch returns getSplash1080x2340.
        float f1 = Math.abs(scale1080_1470 - h2w);
        float f2 = Math.abs(scale1080_1840 - h2w);
        float f3 = Math.abs(scale1242_1908 - h2w);
        float f4 = Math.abs(scale1242_2388 - h2w);
        LogUtils.e(TAG, f1 + "==================" + f2 + "=========" + f3 + "==========" + f4);
        if (f1 <= f2 && f1 <= f3 && f1 <= f4) {
            newUrl = info.getSplash1080x1920();
        } else if (f2 <= f1 && f2 <= f3 && f2 <= f4) {
            newUrl = info.getSplash1080x2340();
        } else if (f3 <= f1 && f3 <= f2 && f3 <= f4) {
            newUrl = info.getPicUrl();
        } else {
            newUrl = info.getBangsPicUrl();
        }
        return newUrl;
    }

    /**
     * 删除过期的闪屏
     */
    private void deleteExpireSplashCache(ArrayList<AdsInfo> splashs) {
        // Removing through the iterator shrinks the in-memory snapshot along with the database, so
        // isSplashNeedDownload sees only the rows that survive.
        Iterator<TAdsInfo> iterator = tAdsInfos.iterator();
        while (iterator.hasNext()) {
            TAdsInfo next = iterator.next();
            if (isSplashExpired(next, splashs)) {
                tAdsInfoDao.delete(next);
                // Forbidden records keyed by this splash id are deleted with it, and so is its
                // file on disk.
                List<TAdsForbidden> forbids = tAdsForbiddenDao.queryBuilder()
                        .where(TAdsForbiddenDao.Properties.AdsId.eq(next.getId()))
                        .list();
                tAdsForbiddenDao.deleteInTx(forbids);

                File file = new File(next.getFileName());
                Utils.deleteFile(file);

                iterator.remove();
            }
        }

    }

    private boolean isSplashExpired(TAdsInfo tAdsInfo, ArrayList<AdsInfo> splashs) {
        // A cached row counts as expired when no entry in the current list has its id.
        boolean isNotExist = true;
        for (AdsInfo splash : splashs) {
            if (tAdsInfo.getId().equals(splash.getId())) {
                isNotExist = false;
                break;
            }
        }
        return isNotExist;
    }


    private boolean isSplashNeedDownload(AdsInfo info) {
        boolean needDownload = true;
        // Only the first cached row whose id matches decides. The same lastUpdateDate means no
        // download. Otherwise, an equal non-null picUrl means no download, but the row's metadata
        // is refreshed. Anything else means a download. No matching row, or an empty cache,
        // returns true.
        for (TAdsInfo tAdsInfo : tAdsInfos) {
            if (tAdsInfo.getId().equals(info.getId())
                    && tAdsInfo.getLastUpdateDate().equals(info.getLastUpdateDate())) {
                needDownload = false;
                break;
            }
            if (tAdsInfo.getId().equals(info.getId())) {
                if (tAdsInfo.getPicUrl() != null && tAdsInfo.getPicUrl().equals(info.getPicUrl())) {
                    needDownload = false;
                    updateAdsInfo(tAdsInfo, info);
                    break;
                } else {
                    needDownload = true;
                    break;
                }
            }
            needDownload = true;
        }
        return needDownload;
    }

    private void updateAdsInfo(TAdsInfo tAdsInfo, AdsInfo info) {
        // Copies metadata only, leaving id, picUrl and file name as cached; insertOrReplace then
        // writes the row back under its id.
        tAdsInfo.setLastUpdateDate(info.getLastUpdateDate());
        tAdsInfo.setRedirectUrl(info.getRedirectUrl());
        tAdsInfo.setShowTime(info.getShowTime());
        tAdsInfo.setValidDateFrom(info.getValidDateFrom());
        tAdsInfo.setValidDateTo(info.getValidDateTo());
        tAdsInfo.setNotShowFlag(info.getNotShowFlag());
        tAdsInfo.setShowIconFlag(info.getShowIconFlag());

        tAdsInfo.setMaterialTitle(info.getMaterialTitle());
        tAdsInfo.setMaterialType(info.getMaterialType());
        tAdsInfo.setSubMenuId(info.getSubMenuId());
        tAdsInfo.setSubMenuName(info.getSubMenuName());
        tAdsInfo.setPageArgs(info.getPageArgs());
        tAdsInfo.setSplashType(info.getSplashType());

        tAdsInfoDao.insertOrReplace(tAdsInfo);
    }

    private void onSplashError(Throwable throwable) {
        throwable.printStackTrace();
    }


    public void getOptions() {
        // Goes through the base library's service, and the results arrive on the main thread.
        globalApiService.getOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAcceptOptions, this::onOptionsError);
    }

    private void onAcceptOptions(ArrayList<Option> options) {
        // Server options are stored only while the key is unset. The first writer wins, so a
        // result already stored by onAppVersionAccept keeps this list out.
        if (Hippius.getConfig("options") == null && options != null) {
            Hippius.putConfig("options", options);
            RxBus.get().postSticky(new OptionsEvent());
        }
    }

    private void onOptionsError(Throwable throwable) {
        // If the key is still unset, an empty list is stored and an event is posted, so
        // OptionsEvent subscribers hear back even without server data.
        if (Hippius.getConfig("options") == null) {
            Hippius.putConfig("options", new ArrayList<Option>());
            RxBus.get().postSticky(new OptionsEvent());
            throwable.printStackTrace();
        }
    }

    private void onError(Throwable throwable) {

    }

    private void onCollectAccept(DeviceResponse deviceResponse) {

    }

    public void collectUserSurvey() {
        // Both the response and any error are ignored.
        apiService.collectUserSurvey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectUserSurveyAccept, this::onCollectUserSurveyError);
    }

    private void onCollectUserSurveyAccept(Response<Void> response) {
    }

    private void onCollectUserSurveyError(Throwable throwable) {

    }
}
