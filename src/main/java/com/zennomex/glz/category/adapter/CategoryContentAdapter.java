/*
 * Renders a mixed list of category entries in a RecyclerView. Each CategoryData's type picks the
 * row kind (subtitle, banner or goods), and onBindViewHolder sends each holder to the matching
 * init method by its class. The isShop flag, fixed at construction, swaps in shop layouts for
 * subtitle and goods rows and stops goods rows from loading icons. Banner and goods clicks reach
 * one listener as a list position plus an optional banner page index, which is null for goods
 * rows.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.banner.Banner;
import com.zennomex.baselibrary.widget.banner.loader.GlideImageLoader;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类目子页Adapter
 */
public class CategoryContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean isShop;
    private final Context mContext;
    private final List<CategoryData> categoryDataList;
    /**
     * Read only by initMoreView to fill the hint text with this category's name; a null value
     * leaves the hint unset.
     */
    private CategoryData categoryTitle;
    private OnContentItemClickListenr onContentItemClickListenr;

    public CategoryContentAdapter(Context mContext, List<CategoryData> categoryDataList, boolean isShop) {
        this.mContext = mContext;
        this.categoryDataList = categoryDataList;
        this.isShop = isShop;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type serves as the RecyclerView view type, so holders are recycled only
        // between items of the same type.
        return categoryDataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type constants are objects, so the int viewType is boxed for the equals comparison.
        if (CategoryData.TYPE_SUB_TITLE.equals(viewType)) {
            View view = isShop ? LayoutInflater.from(mContext).inflate(R.layout.glz_item_shop_category_sub_title, parent, false) : LayoutInflater.from(mContext).inflate(R.layout.glz_item_category_sub_title, parent, false);
            return new CategorySubTitleViewHolder(view);
        } else if (CategoryData.TYPE_BANNER.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_category_banner, parent, false);
            return new CategoryBannerViewHolder(view);
        } else if (CategoryData.TYPE_GOODS.equals(viewType)) {
            View view = isShop ? LayoutInflater.from(mContext).inflate(R.layout.glz_item_shop_category_goods, parent, false) : LayoutInflater.from(mContext).inflate(R.layout.glz_item_category_goods, parent, false);
            return new CategoryGoodsViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryData data = categoryDataList.get(position);
        if (holder instanceof CategoryBannerViewHolder) {
            initBannerView((CategoryBannerViewHolder) holder, data, position);
        } else if (holder instanceof CategorySubTitleViewHolder) {
            initSubTitleView((CategorySubTitleViewHolder) holder, data);
        } else if (holder instanceof CategoryGoodsViewHolder) {
            initGoodsView((CategoryGoodsViewHolder) holder, data, position);
        }
    }

    private void initBannerView(CategoryBannerViewHolder viewHolder, CategoryData data, int position) {
        // With no image URLs, nothing in the banner row is bound.
        if (data.getImageUrls() == null || data.getImageUrls().isEmpty()) {
            return;
        }
        // Replaces the item's URL list with formatted URLs before either view reads it.
        convertCategoryDataImages(data);
        // The placeholder is set first so a recycled holder does not keep showing its previous
        // image while the new one loads.
        viewHolder.ivBanner.setImageResource(R.mipmap.glz_bg_placeholder_small);
        // A single image goes to the rounded ImageView, and its clicks report page 0. Two or more
        // images start the Banner carousel, whose listener passes the tapped page index p.
        if (data.getImageUrls().size() == 1) {
            viewHolder.ivBanner.setVisibility(View.VISIBLE);
            viewHolder.banner.setVisibility(View.GONE);
            GlzUtils.loadImageContainGif(viewHolder.ivBanner, data.getImageUrls().get(0));
            viewHolder.ivBanner.setOnClickListener(view -> onItemClick(position, 0));
        } else {
            viewHolder.ivBanner.setVisibility(View.GONE);
            viewHolder.banner.setVisibility(View.VISIBLE);
            viewHolder.banner.setImages(data.getImageUrls()).start();
            viewHolder.banner.setOnBannerListener(p -> {
                onItemClick(position, p);
            });
        }
    }

    /**
     * 拼接图片url
     *
     * @param data
     */
    private void convertCategoryDataImages(CategoryData data) {
        // Builds a new list rather than editing in place, then stores it on the item, so later
        // binds of the same item read these formatted URLs.
        List<String> images = new ArrayList<>();
        for (String image : data.getImageUrls()) {
            images.add(GlzUtils.formatUrl(image));
        }
        data.setImageUrls(images);
    }

    private void initSubTitleView(CategorySubTitleViewHolder viewHolder, CategoryData data) {
        viewHolder.tvSubTitle.setText(data.getCategoryName());
    }

    private void initGoodsView(CategoryGoodsViewHolder viewHolder, CategoryData data, int position) {
        // Only non-shop rows touch the icon. With images, the first URL is formatted and loaded;
        // without them the drawable is cleared so a recycled row shows no old icon. Shop rows
        // leave the icon as it is.
        if (!isShop && !Utils.isArrayEmpty(data.getImageUrls())) {
            GlzUtils.loadImageContainGif(viewHolder.ivGoodsIcon, GlzUtils.formatUrl(data.getImageUrls().get(0)));
        } else if (!isShop) {
            viewHolder.ivGoodsIcon.setImageDrawable(null);
        }
        viewHolder.tvGoodsName.setText(data.getCategoryName());
        // Goods clicks pass null as the banner index, unlike banner clicks, which always pass a
        // page index.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(position, null));
    }

    private void initMoreView(CategoryMoreViewHolder viewHolder) {
        if (categoryTitle == null) {
            return;
        }
        viewHolder.tvHint.setText(String.format(Utils.getString(R.string.glz_up_category_continue_browsing_hint), categoryTitle.getCategoryName()));
    }

    public void setCategoryTitle(CategoryData categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public int getItemCount() {
        return categoryDataList == null ? 0 : categoryDataList.size();
    }

    /**
     * 判断是否需要处理点击事件
     *
     * @param position
     */
    private void onItemClick(int position, Integer bannerPosition) {
        // Clicks that arrive before a listener is set are dropped.
        if (onContentItemClickListenr == null) {
            return;
        }
        onContentItemClickListenr.onItemClick(position, bannerPosition);
    }

    public void setOnContentItemClickListenr(OnContentItemClickListenr onContentItemClickListenr) {
        this.onContentItemClickListenr = onContentItemClickListenr;
    }

    public interface OnContentItemClickListenr {

        void onItemClick(int position, Integer bannerPosition);
    }

    public static class CategorySubTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubTitle;

        public CategorySubTitleViewHolder(View view) {
            super(view);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
        }
    }

    public static class CategoryBannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public ImageView ivBanner;

        public CategoryBannerViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            GlideImageLoader imageLoader = new GlideImageLoader(banner);
            imageLoader.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.setFitBannerSize(true);
            banner.setImageLoader(imageLoader);
            banner.setIndicatorGravity(6);
            banner.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            ivBanner = view.findViewById(R.id.iv_banner);
            // Rounded corners use an outline clip, which needs API 21; older devices show square
            // corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivBanner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is computed from the view's current width and height, with a
                        // dp_2 corner radius.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.getDimenF(R.dimen.dp_2));
                    }
                });
                ivBanner.setClipToOutline(true);
            }
        }
    }

    public static class CategoryGoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGoodsIcon;
        public TextView tvGoodsName;

        public CategoryGoodsViewHolder(View view) {
            super(view);
            ivGoodsIcon = view.findViewById(R.id.iv_goods_icon);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
            // findViewById returns null when the inflated layout has no such id, and the square
            // sizing is skipped in that case.
            if (ivGoodsIcon != null) {
                ivGoodsIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener is removed first so it runs only once per holder. It then
                        // sets the height to the measured width so the icon is square; for
                        // example, a 120px-wide icon becomes 120px tall. Returning false cancels
                        // this draw pass, so the frame is drawn again with the new size.
                        ivGoodsIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                        ViewGroup.LayoutParams layoutParams = ivGoodsIcon.getLayoutParams();
                        layoutParams.height = ivGoodsIcon.getWidth();
                        ivGoodsIcon.setLayoutParams(layoutParams);
                        return false;
                    }
                });
            }
        }
    }

    public static class CategoryMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView tvHint;

        public CategoryMoreViewHolder(View view) {
            super(view);
            tvHint = view.findViewById(R.id.tv_hint);
        }
    }
}
