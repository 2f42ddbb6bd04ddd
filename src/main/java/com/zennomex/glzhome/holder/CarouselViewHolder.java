/*
 * Builds the image-carousel cell of a RecyclerView list. The constructor picks the content
 * container's padding from the page type and, for page type 0, from whether the cell is first.
 * initHolder turns the items into formatted image URLs and configures the Banner's indicator,
 * delay, image loader and click routing. It then starts the banner and, once the first image
 * arrives, resizes the banner to that image's aspect ratio. A click routes on substrings of the
 * clicked item's link, opening a web page, a web activity, an ARouter route or the generic link
 * router. The click listener reads the item list captured at bind time by banner position.
 */
package com.zennomex.glzhome.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.banner.Banner;
import com.zennomex.baselibrary.widget.banner.listener.OnBannerListener;
import com.zennomex.baselibrary.widget.banner.loader.GlideRadiusImageLoader;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarouselViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set in the constructor and reconfigured on every initHolder call, so a recycled holder keeps
     * no listener or image list from its previous bind.
     */
    public Banner banner;
    public RelativeLayout rlContent;



    /**
     * Page type 0 uses first or full padding depending on isFirst, page type 3 uses first padding
     * with dp_12, and any other value gets horizontal padding only; isFirst is read only for page
     * type 0.
     */
    public CarouselViewHolder(@NonNull View itemView, int pageType, boolean isFirst) {
        super(itemView);
        rlContent = itemView.findViewById(R.id.rl_content);
        if (pageType == 0) {
            if (isFirst) {
                GlzUtils.setFirstPadding(rlContent);
            } else {
                GlzUtils.setAllPadding(rlContent);
            }
        } else if (pageType == 3) {
            GlzUtils.setFirstPadding(rlContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(rlContent);
        }
        banner = itemView.findViewById(R.id.banner);
    }

    public void initHolder(List<ItemInfo> itemInfoList) {
        final List<String> urls = new ArrayList<>();
        for (ItemInfo itemInfo : itemInfoList) {
            // URLs are added in the same order as itemInfoList, so banner position i in the click
            // listener maps to itemInfoList.get(i).
            urls.add(GlzUtils.formatUrl(itemInfo.getUrl()));
        }
        // The indicator style is only used when there is more than one image; a single image or an
        // empty list gets STYLE_NONE.
        if (urls.size() > 1) {
            banner.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            banner.setIndicatorGravity(6);
        } else {
            banner.setBannerStyle(Banner.STYLE_NONE);
        }
        banner.setDelayTime(3000);
        banner.setImageLoader(new GlideRadiusImageLoader(banner));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Rapid repeated taps are dropped here before any link inspection.
                if (!AntiRepeatClickUtil.allowClick()) {
                    return;
                }
                ItemInfo itemInfo = itemInfoList.get(i);
                String link = itemInfo.getLink();
                // The branches are tested in order and the first match wins. A link holding both
                // the myStory path and the openH5 marker opens the fixed myStory page, and an
                // "http" link reaches WebActivity only if it matches none of the earlier markers.
                if (link.contains("pagesB/myStory/myStory")) {
                    // When the login check returns false, the click ends without navigating; every
                    // login-gated branch below follows the same rule.
                    if (!GlzUtils.isForceLogin()) {
                        return;
                    }
                    BridgeConfigurator.getInstance().startWebPage("/pagesB/myStory/myStory");
                } else if (link.contains("pagesC/productTrial/productTrial")) {
                    if (!GlzUtils.isForceLogin()) {
                        return;
                    }
                    BridgeConfigurator.getInstance().startWebPage("/pagesC/productTrial/productTrial");
                }else if (link.contains("\"openH5\":\"yes\"")) {
                    // Both outcomes open the raw link as a web page; needLogin only adds the login
                    // check in front.
                    if (link.contains("\"needLogin\":\"yes\"")) {
                        if (!GlzUtils.isForceLogin()) {
                            return;
                        }

                        BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                    } else {
                        BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                    }
                } else if (link.startsWith("http")) {
                    WebActivity.startActivity(Hippius.getCurrentActivity(), itemInfo.getLink(), true, false);
                } else if (link.contains("/pagesEmployee/custom/index")) {
                    if (!GlzUtils.isForceLogin()) {
                        return;
                    }
                    // Everything from the first brace to the end is parsed as a JSON object. A
                    // link with no "{" or with malformed JSON is ignored.
                    int braceIndex = link.indexOf("{");
                    // For a link such as /pagesEmployee/custom/index{"custom":"abc","h5code":"x"},
                    // query becomes {"custom":"abc","h5code":"x"}; an empty query makes the
                    // JSONObject constructor throw and falls into the catch.
                    String query = braceIndex >= 0 ? link.substring(braceIndex) : "";
                    try {
                        JSONObject jsonObject = new JSONObject(query);
                        // optString yields "" for a missing key, so custom "abc" gives
                        // /pages/custom/index?query={"custom":"abc"} and a missing custom gives an
                        // empty value inside the quotes.
                        String pagePath = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", jsonObject.optString("custom"));
                        String employeePurchase = jsonObject.optString("EmployeePurchase");
                        String content = GlzUtils.getPageContent(pagePath, null);
                        // The page content is looked up from the built path and passed along with
                        // the custom code, EmployeePurchase and h5code; pageTitle is always sent
                        // empty.
                        ARouter.getInstance().build("/pages/custom/index").withString("content", content)
                                .withString("pageTitle", "")
                                .withString("pageCode", jsonObject.optString("custom"))
                                .withString("EmployeePurchase", employeePurchase)
                                .withString("h5code", jsonObject.optString("h5code"))
                                .navigation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Any link matching none of the markers above is handed to the generic router
                    // with an empty second argument.
                    GlzUtils.linkRoute(itemInfo.getLink(), "");
                }
            }
        });
        //根据第一张图片得宽高来设置banner得宽高
        if (!urls.isEmpty()) {
            // The load is asynchronous, so start() below runs first and the height change arrives
            // later, when the bitmap is ready.
            Glide.with(banner.getContext())
                    .asBitmap()
                    .load(urls.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 获取图片的宽高
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            // 根据图片宽高比设置 banner 的宽高

                            int bannerWidth = Utils.getScreenWidth();
                            // Height keeps the image ratio against the full screen width in
                            // integer arithmetic, e.g. screen 1080 and image 750x300 give
                            // 1080*300/750 = 432.
                            int bannerHeight = bannerWidth * imageHeight / imageWidth;

                            // 设置 banner 的宽高
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            layoutParams.height = bannerHeight;
                            // Width is reset to MATCH_PARENT, so only the height follows the
                            // image; the screen-width base ignores any padding set in the
                            // constructor.
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            banner.setLayoutParams(layoutParams);
                        }
                    });
        }
        // The URL list goes to the banner even when empty, in which case STYLE_NONE was chosen
        // above and no size request is made.
        banner.setImages(urls)
                .start();
    }


}
