/*
 * Renders an "ImageTextNav" component as one non-scrolling row of image-and-text items and routes
 * taps on them. The constructor picks padding from the page type and position, and initHolder
 * parses the component options with Gson into ImageTextInfo, refills the itemInfos list in place
 * and installs a grid with one column per item. Every adapter holds that same list, so a bind with
 * an unchanged text colour only needs notifyDataSetChanged, while a changed colour builds a new
 * adapter. Taps are debounced and sent to a destination by matching substrings of the item's link,
 * tested in a fixed order.
 */
package com.zennomex.glzhome.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.ImageTextAdapter;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.ImageTextInfo;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView rvCommonList;
    private ImageTextAdapter adapter;
    /**
     * Text colour the current adapter was built with; each bind compares the newly worked-out
     * colour against it.
     */
    private int adapterDescColor;
    private Context context;
    public LinearLayout llContent;
    /**
     * The same list instance is handed to every adapter, so clearing and refilling it lets an
     * existing adapter show new items after notifyDataSetChanged.
     */
    private List<ItemInfo> itemInfos = new ArrayList<>();

    public ItViewHolder(View itemView, Context context, int pageType, boolean isFirst) {
        super(itemView);
        this.context = context;
        llContent = itemView.findViewById(R.id.ll_content);
        /**
         * 判断如果是主屏的组件则首个上面多加一段padding
         */
        if (pageType == 0) {
            if (isFirst) {
                GlzUtils.setFirstPadding(llContent);
            } else {
                GlzUtils.setAllPadding(llContent);
            }
        } else if (pageType == 3) {
            // Page type 3 uses the first-item padding with a 12dp resource whatever the position;
            // every type other than 0 and 3 gets horizontal padding only.
            GlzUtils.setFirstPadding(llContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(llContent);
        }
        rvCommonList = itemView.findViewById(R.id.rv_common_list);
    }

    /**
     * pageEdge is the fallback description colour, used when the options carry no frontColor. A
     * null component, or a code other than "ImageTextNav", leaves the view as it was.
     */
    public void initHolder(ComponentInfo componentInfo, int pageEdge) {
        if (componentInfo != null && componentInfo.getComponentCode().equals("ImageTextNav")) {
            int descColor = pageEdge;
            ImageTextInfo imageTextInfo = new Gson().fromJson(componentInfo.getOptions(), ImageTextInfo.class);
            itemInfos.clear();
            // Items are copied into the kept list rather than replacing it, so an adapter built on
            // an earlier bind still points at current data.
            itemInfos.addAll(imageTextInfo.getItemList());
            // The span count equals the item count, so every item sits in one row. An empty item
            // list uses a span count of 1, because GridLayoutManager rejects 0.
            GridLayoutManager layoutManager = new GridLayoutManager(context, Math.max(1, itemInfos.size())) {
                @Override
                public boolean canScrollVertically() {
                    // The grid never scrolls vertically on its own; with one row every item is
                    // laid out at once.
                    return false;
                }
            };
            // With a vertical grid whose span count equals the item count, items fill a single row
            // left to right, e.g. 5 items give 5 equal columns.
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvCommonList.setLayoutManager(layoutManager);
            // The colour is worked out on every bind, and the adapter is created again when it
            // differs from the colour the current adapter uses.
            if (!StringUtils.isEmpty(imageTextInfo.getFrontColor())) {
                // A non-empty frontColor replaces the pageEdge fallback.
                descColor = GlzUtils.getRgbaColor(imageTextInfo.getFrontColor());
            }
            if (adapter == null || adapterDescColor != descColor) {
                adapterDescColor = descColor;
                adapter = new ImageTextAdapter(context, itemInfos, descColor);
                adapter.setOnItemClickListener(new ImageTextAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(ItemInfo itemInfo) {
                        // A tap too soon after the previous one is dropped.
                        if (!AntiRepeatClickUtil.allowClick()) {
                            return;
                        }

                        // The order of these tests matters: a link containing both the myStory
                        // path and "openH5":"yes" goes to the fixed myStory page, not through the
                        // openH5 branch.
                        if (itemInfo.getLink().contains("pagesB/myStory/myStory")) {
                            if (GlzUtils.isForceLogin()) {
                                // The fixed path is opened, not the item's own link, and only when
                                // GlzUtils.isForceLogin returns true.
                                BridgeConfigurator.getInstance().startWebPage("/pagesB/myStory/myStory");
                            }
                        } else if (itemInfo.getLink().contains("pagesC/productTrial/productTrial")) {
                            if (GlzUtils.isForceLogin()) {
                                BridgeConfigurator.getInstance().startWebPage("/pagesC/productTrial/productTrial");
                            }
                        } else if (itemInfo.getLink().contains("\"openH5\":\"yes\"")) {

                            // The flags are matched as literal text with no spaces, so a link
                            // holding "openH5": "yes" (with a space) misses this branch and is
                            // tested against the later ones.
                            if (itemInfo.getLink().contains("\"needLogin\":\"yes\"")) {
                                if (GlzUtils.isForceLogin()) {
                                    BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                                }
                            } else {
                                BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                            }
                        }else if (itemInfo.getLink().startsWith("http")) {
                            // Only links not caught above and starting with "http" open in
                            // WebActivity, launched from the current activity.
                            WebActivity.startActivity(Hippius.getCurrentActivity(), itemInfo.getLink(), true, false);
                        } else if (itemInfo.getLink().contains("/pagesEmployee/custom/index")) {
                            if (GlzUtils.isForceLogin()) {
                                // The JSON object starting at the first brace supplies custom,
                                // EmployeePurchase and h5code. A link with no "{" or with malformed
                                // JSON is ignored.
                                int braceIndex = itemInfo.getLink().indexOf("{");
                                // E.g. the link /pagesEmployee/custom/index{"custom":"abc"} gives
                                // json {"custom":"abc"}; with no brace the empty string makes
                                // JSONObject throw and the catch drops the tap.
                                String json = braceIndex >= 0 ? itemInfo.getLink().substring(braceIndex) : "";
                                try {
                                    JSONObject obj = new JSONObject(json);
                                    // optString yields "" for a missing key, so a link without
                                    // "custom" still navigates with an empty page code.
                                    String url = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", obj.optString("custom"));
                                    String employeePurchase = obj.optString("EmployeePurchase");
                                    // The content for the built custom-page URL is fetched here
                                    // and passed on as the "content" extra.
                                    String contact = GlzUtils.getPageContent(url, null);
                                    ARouter.getInstance().build("/pages/custom/index")
                                            .withString("content", contact)
                                            .withString("pageTitle", "")
                                            .withString("pageCode", obj.optString("custom"))
                                            .withString("EmployeePurchase", employeePurchase)
                                            .withString("h5code", obj.optString("h5code"))
                                            .navigation();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Every other link goes to the general router with an empty second
                            // argument.
                            GlzUtils.linkRoute(itemInfo.getLink(), "");
                        }
                    }
                });
                rvCommonList.setAdapter(adapter);
            } else {
                // The colour is unchanged, so the existing adapter is kept and only told that the
                // shared list was refilled.
                adapter.notifyDataSetChanged();
            }

        }
    }
}
