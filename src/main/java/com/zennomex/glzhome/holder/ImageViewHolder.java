/*
 * Shows one full-width image whose tap routes its link. The routing rules match the hot-spot
 * holder's branch order. The constructor picks the row padding from the position. initHolder loads
 * the image and installs a throttled click listener that reads the bound ItemInfo.
 */
package com.zennomex.glzhome.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.webview.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public RelativeLayout rlContent;
    /**
     * Position 0 gets first padding when isFirst is true, otherwise padding on all sides. Position
     * 3 gets first padding of dp_12. Every other position gets horizontal padding.
     */
    public ImageViewHolder(@Nullable View itemView,int position,boolean isFirst) {
        super(itemView);
        rlContent = itemView.findViewById(R.id.rl_content);
        if (position == 0) {
            if (isFirst) {
                GlzUtils.setFirstPadding(rlContent);
            } else {
                GlzUtils.setAllPadding(rlContent);
            }
        } else if (position == 3) {
            GlzUtils.setFirstPadding(rlContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(rlContent);
        }
        imageView = itemView.findViewById(R.id.imgview);
    }
    public void initHolder(ItemInfo itemInfo) {
        // Loads the formatted URL with GIF support.
        GlzUtils.loadImageContainGif(imageView, GlzUtils.formatUrl(itemInfo.getUrl()));
        // Each bind replaces the listener, so a tap always uses the latest itemInfo.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiRepeatClickUtil.allowClick()) {
                    //1.原生路由跳转，若跳转的界面有登陆需求则先判断是否已登陆直接在这边中转一下
                    //2.H5的路径跳转
                    if (itemInfo.getLink().contains("pagesB/myStory/myStory")) {
                        // Login-gated pages open only when isForceLogin returns true; otherwise
                        // the tap does nothing.
                        if (GlzUtils.isForceLogin()) {
                            BridgeConfigurator.getInstance().startWebPage("/pagesB/myStory/myStory");
                        }
                    }else if (itemInfo.getLink().contains("pagesC/productTrial/productTrial")) {
                        if (GlzUtils.isForceLogin()) {
                            BridgeConfigurator.getInstance().startWebPage("/pagesC/productTrial/productTrial");
                        }
                    } else if (itemInfo.getLink().contains("\"openH5\":\"yes\"")) {
                        // The link carries JSON text. An "openH5" link that also has
                        // "needLogin":"yes" opens only for a logged-in user; without it the page
                        // opens directly.
                        if (itemInfo.getLink().contains("\"needLogin\":\"yes\"")) {
                            if (GlzUtils.isForceLogin()) {
                                BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                            }
                        } else {
                            BridgeConfigurator.getInstance().startWebPage(itemInfo.getLink());
                        }
                    } else if (itemInfo.getLink().startsWith("http")) {
                        // A plain web address opens in WebActivity from the current activity.
                        WebActivity.startActivity(Hippius.getCurrentActivity(), itemInfo.getLink(), true, false);
                    } else if (itemInfo.getLink().contains("/pagesEmployee/custom/index")) {
                        if (GlzUtils.isForceLogin()) {
                        // Everything from the first "{" is parsed as JSON. A link with no "{" or
                        // with malformed JSON is ignored.
                        int braceIndex = itemInfo.getLink().indexOf("{");
                        String query = braceIndex >= 0 ? itemInfo.getLink().substring(braceIndex) : "";
                        try {
                            JSONObject param = new JSONObject(query);
                            // For a link ending in {"custom":"abc"}, this builds
                            // /pages/custom/index?query={"custom":"abc"}. The fetched content is
                            // then routed together with the custom code, the EmployeePurchase flag
                            // and h5code.
                            String url = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", param.optString("custom"));
                            String employeePurchase = param.optString("EmployeePurchase");

                            String s = GlzUtils.getPageContent(url, null);
                            ARouter.getInstance().build("/pages/custom/index")
                                    .withString("content", s)
                                    .withString("pageTitle", "")
                                    .withString("pageCode", param.optString("custom"))
                                    .withString("EmployeePurchase", employeePurchase)
                                    .withString("h5code", param.optString("h5code"))
                                    .navigation();
                        } catch (JSONException e) {
                            // A malformed JSON part only prints the stack trace, and no navigation
                            // follows.
                            e.printStackTrace();
                        }
                        }
                    } else {
                        // Links matching no earlier rule go to generic routing with an empty
                        // second argument.
                        GlzUtils.linkRoute(itemInfo.getLink(), "");
                    }
                }
            }
        });
    }
}
