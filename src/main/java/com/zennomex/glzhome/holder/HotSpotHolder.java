/*
 * Shows an image with tappable rectangular hot spots. When there is more than one image, a tab bar
 * switches between them. initHolder adds one tab per HotSpotInfo, loads entry 0 and installs its
 * regions. setRectView installs a touch listener that sends each finger-up point to
 * checkClickRect. checkClickRect scales the 375-unit design coordinates to the screen width and
 * routes the link of the rectangle that was hit.
 */
package com.zennomex.glzhome.holder;

import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.RadiusImageView;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.HotSpotInfo;
import com.zennomex.webview.WebActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSpotHolder extends RecyclerView.ViewHolder {
    public TabLayout tabLayout;
    public RadiusImageView imageView;
    public RelativeLayout rltImage;
    public LinearLayout llContent;

    /**
     * Position 0 and position 3 follow the same padding rules as the other home holders. Every
     * other position gets horizontal padding whether or not isFirst is set.
     */
    public HotSpotHolder(@Nullable View itemView, int position, boolean isFirst) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content);
        if (position == 0) {
            if (isFirst) {
                GlzUtils.setFirstPadding(llContent);
            } else {
                GlzUtils.setAllPadding(llContent);
            }
        } else if (position == 3) {
            GlzUtils.setFirstPadding(llContent, R.dimen.dp_12);
        } else {
            if (isFirst) {
                int imageRounderCut = Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_8);
                GlzUtils.setHorPadding(llContent);
            } else {
                GlzUtils.setHorPadding(llContent);
            }
        }
        tabLayout = itemView.findViewById(R.id.tablayout);
        imageView = itemView.findViewById(R.id.imgview);
        rltImage = itemView.findViewById(R.id.rlt_image);
    }

    public void initHolder(final List<HotSpotInfo> usefullList) {
        if (!Utils.isArrayEmpty(usefullList)) {
            // The tab bar appears only when there are two or more entries; a single entry hides
            // it.
            if (usefullList.size() > 1) {
                tabLayout.setVisibility(View.VISIBLE);
                // Tabs are added in list order, so a tab's position equals its index in
                // usefullList.
                for (HotSpotInfo item : usefullList) {
                    TabLayout.Tab tab = tabLayout.newTab().setText(item.getName());
                    tabLayout.addTab(tab);
                }
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Each selection replaces both the image and the active regions with those
                        // of the chosen entry.
                        int position = tab.getPosition();
                        HotSpotInfo hotSpot = usefullList.get(position);
                        GlzUtils.loadImageContainGif(imageView, GlzUtils.formatUrl(hotSpot.getUrl()));
                        setRectView(hotSpot);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                TabLayout.Tab tabAt = tabLayout.getTabAt(0);
                tabAt.select();
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            // Entry 0 is loaded here in both the one-entry and many-entry cases, so the first
            // image does not depend on the tab listener having fired.
            HotSpotInfo hotSpotInfo = usefullList.get(0);
            GlzUtils.loadImageContainGif(imageView, GlzUtils.formatUrl(hotSpotInfo.getUrl()));
            setRectView(hotSpotInfo);
        }
    }


    /**
     * Each call replaces the previous touch listener. Only the regions of the latest entry
     * respond.
     */
    public void setRectView(HotSpotInfo hotSpotInfo) {
        List<HotSpotInfo.CoordinateInfo> coordinateInfos = hotSpotInfo.getCoordinates();
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float xPoint = event.getX();
                    float yPoint = event.getY();
                    checkClickRect(xPoint, yPoint, coordinateInfos);
                }
                // Consuming every event, including ACTION_DOWN, is what lets the view go on to
                // receive ACTION_UP.
                return true;
            }
        });
    }

    private void checkClickRect(float xPoint, float yPoint, List<HotSpotInfo.CoordinateInfo> coordinateInfos) {
        // Nothing happens without regions or when taps are throttled. The throttle is spent before
        // hit-testing, so a tap outside every rectangle still uses it.
        if (!Utils.isArrayEmpty(coordinateInfos) && AntiRepeatClickUtil.allowClick()) {
            float screenWidth = Utils.getScreenWidth();
            // Coordinates are in units of a 375-wide design. For example, a 1080 px screen gives a
            // factor of 2.88. A region with x=100, y=50, width 75, height 40 then maps to left
            // 288, top 144, right 504 and bottom 259.2.
            float number = screenWidth / 375;
            for (HotSpotInfo.CoordinateInfo coordinateInfo : coordinateInfos) {
                float left = coordinateInfo.getX() * number;
                float top = coordinateInfo.getY() * number;
                // w and h are the right and bottom edges in design units, before scaling.
                float w = coordinateInfo.getX() + coordinateInfo.getWidth();
                float h = coordinateInfo.getY() + coordinateInfo.getHeight();
                float right = w * number;
                float bottom = h * number;
                Log.e("HotSpot", "getLink: 链接为 =" + coordinateInfo.getLink());
                Log.e("HotSpot", "setRectView: 比例为 =" + number);
                Log.e("HotSpot", "setRectView: 坐标点 =" + left + "/" + top + "/" + right + "/" + bottom);
                RectF rect = new RectF(left, top, right, bottom);
                //判断点击的点是否在长方形区域内
                boolean clickRegion = yPoint >= rect.top && yPoint <= rect.bottom && xPoint >= rect.left && xPoint <= rect.right;
                // Links are matched in this order: myStory page, product trial page, "openH5"
                // flag, http URL, employee custom page, then generic routing. Only the generic
                // branch breaks out of the loop.
                if (clickRegion) {
                    if (coordinateInfo.getLink().contains("pagesB/myStory/myStory")) {
                            // The myStory and product trial pages open only when isForceLogin
                            // returns true.
                            if (GlzUtils.isForceLogin()) {
                                BridgeConfigurator.getInstance().startWebPage("/pagesB/myStory/myStory");
                            }
                    }else if (coordinateInfo.getLink().contains("pagesC/productTrial/productTrial")) {
                        if (GlzUtils.isForceLogin()) {
                            BridgeConfigurator.getInstance().startWebPage("/pagesC/productTrial/productTrial");
                        }
                    } else if (coordinateInfo.getLink().contains("\"openH5\":\"yes\"")) {
                        // A link flagged "needLogin" opens only when isForceLogin returns true;
                        // otherwise the page opens directly.
                        if (coordinateInfo.getLink().contains("\"needLogin\":\"yes\"")) {
                            if (GlzUtils.isForceLogin()) {
                                BridgeConfigurator.getInstance().startWebPage(coordinateInfo.getLink());
                            }
                        } else {
                            BridgeConfigurator.getInstance().startWebPage(coordinateInfo.getLink());
                        }
                    } else if (coordinateInfo.getLink().startsWith("http")) {
                        // A plain web address opens in WebActivity from the current activity.
                        WebActivity.startActivity(Hippius.getCurrentActivity(), coordinateInfo.getLink(), true, false);
                    } else if (coordinateInfo.getLink().contains("/pagesEmployee/custom/index")) {
                        if (GlzUtils.isForceLogin()) {
                            // Everything from the first "{" is parsed as JSON. Missing keys give
                            // "" through optString. A link with no "{" or with malformed JSON is
                            // logged and ignored.
                            int braceIndex = coordinateInfo.getLink().indexOf("{");
                            String query = braceIndex >= 0 ? coordinateInfo.getLink().substring(braceIndex) : "";
                            try {
                                JSONObject param = new JSONObject(query);
                                // For a link ending in {"custom":"abc"}, this builds
                                // /pages/custom/index?query={"custom":"abc"}.
                                String url = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", param.optString("custom"));
                                String employeePurchase = param.optString("EmployeePurchase");

                                // The fetched page content is passed to the custom page route
                                // together with the custom code, the EmployeePurchase flag and
                                // h5code. The title is left empty.
                                String s = GlzUtils.getPageContent(url, null);
                                ARouter.getInstance().build("/pages/custom/index")
                                        .withString("content", s)
                                        .withString("pageTitle", "")
                                        .withString("pageCode", param.optString("custom"))
                                        .withString("EmployeePurchase", employeePurchase)
                                        .withString("h5code", param.optString("h5code"))
                                        .navigation();
                            } catch (JSONException e) {
                                Log.e("HotSpot", "custom link parse failed", e);
                            }
                        }
                    } else {
                        // Any other link goes to generic routing, and the loop stops at this
                        // rectangle.
                        GlzUtils.linkRoute(coordinateInfo.getLink(),"");
                        break;
                    }
                }
            }
        }

    }
}
