/*
 * Shows a component as a paged horizontal grid of image-and-title items, several rows per page,
 * inside a TransformersLayout. The constructor pads the container by page type and finds the
 * views, then calls initHolder, which parses the component options into a SlidingInfo, applies
 * background and text colors, and passes the data to setCeilData. setCeilData stores the column
 * count in the shared ceil field, configures the layout, attaches a scroll listener that slides
 * the indicator line, and loads ItemHolder rows. Each ItemHolder reads ceil and frontColor from
 * the outer holder, and every tap goes to onItemClick, which picks a route from the text of the
 * link.
 */
package com.zennomex.glzhome.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.forward.androids.utils.Util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.UiUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.SlidingInfo;
import com.zennomex.webview.WebActivity;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.TransformersOptions;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：图文标签（轮播）
 */
public class SlidingHolder extends RecyclerView.ViewHolder {

    public TransformersLayout<ItemInfo> transformersLayout;

    public RelativeLayout rltIndicator;
    public View line;
    /**
     * Columns per row. It stays 5 until setCeilData replaces it, and ItemHolder.onBind divides the
     * available width by it.
     */
    public int ceil = 5;
    /**
     * Zero means no front color was configured, and ItemHolder then leaves the title color from
     * the layout untouched.
     */
    private int frontColor;
    /**
     * Chooses the padding in the constructor, and in initHolder whether the background is forced
     * to white.
     */
    private int pageType;
    public LinearLayout llContent;

    public SlidingHolder(@NonNull View itemView,ComponentInfo info, int index,int pageType,boolean isFirst) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content);
        this.pageType = pageType;
        // Page type 0 gets first-item padding or 10dp side padding with no vertical padding, page
        // type 3 gets first-item padding of 12dp, and every other type gets horizontal padding.
        if(pageType==0){
            if(isFirst){
                GlzUtils.setFirstPadding(llContent);
            }else {
                int padding = Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_10);
                llContent.setPadding(padding,0,padding,0);
            }
        }else if(pageType==3){
            GlzUtils.setFirstPadding(llContent,R.dimen.dp_12);
        }else{
            GlzUtils.setHorPadding(llContent);
        }
        transformersLayout = itemView.findViewById(R.id.transformersLayout);
        rltIndicator = itemView.findViewById(R.id.rl_indicator);
        line = itemView.findViewById(R.id.line);
        // All four views must be looked up before this call, because initHolder and setCeilData
        // write to llContent, transformersLayout, rltIndicator and line.
        initHolder(info);
    }

    /**
     * The options JSON is parsed again with Gson on each call, so the colors and items always come
     * from the ComponentInfo passed in.
     */
    public void initHolder(ComponentInfo info) {
        SlidingInfo mSlidingInfo = new Gson().fromJson(info.getOptions(), SlidingInfo.class);
        if (!StringUtils.isEmpty(mSlidingInfo.getBackgroundColor())) {
            llContent.setBackgroundColor(GlzUtils.getRgbaColor(mSlidingInfo.getBackgroundColor()));
        }
        // On any page type other than 0 this replaces the configured background, so the configured
        // color only shows on page type 0.
        if(pageType!=0){
            llContent.setBackgroundColor(Color.WHITE);
        }
        // When no front color is given, frontColor keeps its earlier value, which is 0 on a new
        // holder.
        if (!StringUtils.isEmpty(mSlidingInfo.getFrontColor())) {
            frontColor = GlzUtils.getRgbaColor(mSlidingInfo.getFrontColor());
        }
        // Any checked exception from building or loading the layout is rethrown unchecked, so it
        // surfaces at bind time instead of being swallowed.
        try {
            setCeilData(mSlidingInfo);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void setCeilData(SlidingInfo info) throws Exception{
        List<ItemInfo> list = new ArrayList<>();
        list.addAll(info.getItemList());
        // Columns are the item count divided by the row count, rounded up. For example, 7 items on
        // 2 lines give ceil(3.5) = 4 columns.
        ceil = (int) Math.ceil((double)list.size()/ info.getLineNumber());

        // The row and column counts set the grid shape with paging turned on. The scroll bar is
        // 50dp by 4dp with a 2dp corner radius, sits 1dp below the grid, and takes its track and
        // thumb colors from resources.
        TransformersOptions options = new TransformersOptions.Builder()
                .lines(info.getLineNumber())
                .spanCount(ceil)
                .pagingMode(true)
                .scrollBarWidth(Util.dp2px(itemView.getContext(), 50.0f))
                .scrollBarHeight(Util.dp2px(itemView.getContext(), 4.0f))
                .scrollBarRadius(Util.dp2px(itemView.getContext(), 4.0f) / 2)
                .scrollBarTopMargin(Util.dp2px(itemView.getContext(), 1.0f))
                .scrollBarTrackColor(itemView.getContext().getResources().getColor(R.color.glz_grey7))
                .scrollBarThumbColor(itemView.getContext().getResources().getColor(R.color.main_color))
                .build();
        // Each scroll moves the line across rltIndicator in proportion to how far the grid has
        // scrolled horizontally.
        transformersLayout.apply(options).addOnTransformersScrollListener(new OnTransformersScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();
                int horizontalScrollRange = recyclerView.computeHorizontalScrollRange();
                int horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int horizontalScrollRangeNew = horizontalScrollRange <= 0 ? 0 : horizontalScrollRange;
                // Progress is offset / (range - extent), and it is 0 when the content does not
                // overflow. For example, range 1000, extent 400 and offset 300 give 0.5.
                double horizontalAbsoluteProgress = horizontalScrollRangeNew - horizontalScrollExtent <= 0 ? 0 : (double) horizontalScrollOffset * 1 / (horizontalScrollRangeNew - horizontalScrollExtent);
                float horizontalRelativeProgress = (float) horizontalAbsoluteProgress;
                float val = rltIndicator.getWidth() - line.getWidth();
                line.setTranslationX(val * horizontalRelativeProgress);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        }).load(list, new TransformersHolderCreator<ItemInfo>() {
            // Each cell inflates item_sliding_info and is bound by an ItemHolder.
            @Override
            public Holder<ItemInfo> createHolder(View view) {
                return new ItemHolder(view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_sliding_info;
            }
        });
    }

    /**
     * Taps are debounced first. The link is then tested against the branches in order, and the
     * first match wins, so a link that contains the openH5 marker uses the bridge even when it
     * starts with http.
     */
    public void onItemClick(ItemInfo info){
        if(!AntiRepeatClickUtil.allowClick()){
            return;
        }
        // The story and product-trial pages need a login. They open a fixed path, not the raw
        // link.
        if(info.getLink().contains("pagesB/myStory/myStory")){
            // 我的故事
            if(!GlzUtils.isForceLogin()){
                return;
            }
            BridgeConfigurator.getInstance().startWebPage("/pagesB/myStory/myStory");
        }else if(info.getLink().contains("pagesC/productTrial/productTrial")){//产品体验项目
            if(!GlzUtils.isForceLogin()){
                return;
            }
            BridgeConfigurator.getInstance().startWebPage("/pagesC/productTrial/productTrial");
        }else if(info.getLink().contains("\"openH5\":\"yes\"")){
            if(info.getLink().contains("\"needLogin\":\"yes\"")){
                if(!GlzUtils.isForceLogin()){
                    return;
                }
                BridgeConfigurator.getInstance().startWebPage(info.getLink());
            }else {
                BridgeConfigurator.getInstance().startWebPage(info.getLink());
            }
        }else if(info.getLink().startsWith("http")){
            // 跳转 H5
            WebActivity.startActivity(Hippius.getCurrentActivity(), info.getLink(), true,false);
        }else if(info.getLink().contains("/pagesEmployee/custom/index")) {
            if(!GlzUtils.isForceLogin()){
                return;
            }
            // Everything from the first "{" onward is parsed as JSON. A link with no "{" or with
            // malformed JSON is ignored.
            int braceIndex = info.getLink().indexOf("{");
            String params = braceIndex >= 0 ? info.getLink().substring(braceIndex) : "";
            try {
                JSONObject jsonObject = new JSONObject(params);
                String query = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", jsonObject.optString("custom"));
                String employeePurchase = jsonObject.optString("EmployeePurchase");
                // The page content is built from a query string that wraps the custom code. That
                // same code is also passed on as pageCode.
                String pageContent = GlzUtils.getPageContent(query, null);
                ARouter.getInstance()
                        .build("/pages/custom/index")
                        .withString("content", pageContent)
                        .withString("pageTitle", "")
                        .withString("pageCode", jsonObject.optString("custom"))
                        .withString("EmployeePurchase", employeePurchase)
                        .withString("h5code", jsonObject.optString("h5code"))
                        .navigation();
            } catch (JSONException e) {
                // A parse failure is only logged, so the tap does nothing.
                e.printStackTrace();
            }
        }else {
            // Any link not matched above goes to the generic link router with an empty second
            // argument.
            GlzUtils.linkRoute(info.getLink(), "");
        }
    }
    /**
     * The class is inner and not static because it reads ceil and frontColor from the enclosing
     * SlidingHolder, and it routes taps through onItemClick.
     */
    public class ItemHolder extends Holder<ItemInfo> {
        public RelativeLayout rltContent;
        public ImageView ivFlag;
        public TextView tvTitle;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            rltContent = itemView.findViewById(R.id.rl_content);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            if(frontColor!=0){
                tvTitle.setTextColor(frontColor);
            }
        }

        @Override
        public void onBind(Context context, List<ItemInfo> data, ItemInfo item, int position) {
            RelativeLayout.LayoutParams params = null;

            int w = UiUtils.getScreenWidth(context) - Utils.getDimen(R.dimen.dp_30);
            if (ceil < 5){
                w = w / 5;
            }else{
                w = w / ceil;
            }

            params = new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(params);
            // A new listener is set on each bind, so the tap always uses the item currently bound
            // to this cell.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            // A null item passes a null URL to the image loader and leaves the previous title text
            // in place.
            String fileUrl = item != null ? GlzUtils.formatUrl(item.getUrl()) : null;
            GlzUtils.loadImageContainGif(ivFlag, fileUrl);
            if (item != null) {
                tvTitle.setText(item.getTitle());
            }
        }
    }
}
