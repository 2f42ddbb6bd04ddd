/*
 * Shows a shop card: logo, name, a self-sales badge, a follower count and a rounded advertisement
 * image. setOnlineShop stores the shop and redraws it. updateView parses the JSON score detail and
 * stores the result back on the shop through setScore. The two click handlers read the stored
 * shop: one opens the shop by its code, and one follows the advertisement link.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * @Description: 上架门店  布局
 **/
public class OnlineShopView extends RelativeLayout {
    @BindView(R2.id.iv_shop)
    ImageView ivShop;
    @BindView(R2.id.tv_shop_name)
    TextView  tvShopName;
    @BindView(R2.id.iv_self_sales)
    ImageView ivSelfSales;
    @BindView(R2.id.tv_follow_num)
    TextView  tvFollowNum;
    @BindView(R2.id.lyt_enter)
    LinearLayout lytEnter;
    @BindView(R2.id.iv_shop_advertisement)
    ImageView ivShopAdvertisement;

    public OnlineShopView(Context context) {
        this(context, null);
    }

    public OnlineShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private OnlineShop onlineShop;
    /**
     * A single Gson instance, created in initView and reused for every score parse.
     */
    private Gson mGson;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_online_shop, this);
        ButterKnife.bind(this, view);
        mGson = new Gson();
    }

    public void setOnlineShop(OnlineShop onlineShop) {
        this.onlineShop = onlineShop;
        updateView();
    }

    private void updateView() {
        // A null shop returns early and leaves whatever the views showed before.
        if (onlineShop == null) return;
        GlzUtils.loadImageContainGif(ivShop, GlzUtils.formatUrl(onlineShop.getShopMediaUrl()));
        tvShopName.setText(onlineShop.getOnlineShopName());
        // The self-sales badge shows only when the flag is exactly 1.
        ivSelfSales.setVisibility(onlineShop.getSelfSalesFlag() == 1 ? VISIBLE : GONE);
        // Gson returns null for a null or empty score detail, and that case clears the follower
        // text.
        OnlineShop.Score score = mGson.fromJson(onlineShop.getScoreDetail(), OnlineShop.Score.class);
        onlineShop.setScore(score);
        if (score == null) {
            tvFollowNum.setText("");
        } else if (GlzUtils.formatString(score.getFollowCount()).contains("W")) {
            tvFollowNum.setText(String.format(Utils.getString(R.string.glz_category_w_follow_count), score.getFollowCount().replace("W", "")));
        } else {
            tvFollowNum.setText(String.format(Utils.getString(R.string.glz_category_follow_count), score.getFollowCount()));
        }
        GlzUtils.loadImageContainGif(ivShopAdvertisement, GlzUtils.formatUrl(onlineShop.getAdvertisementMediaUrl()));

        // Outline clipping exists only from API 21, so older devices show the advertisement with
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline is computed from the view's current size at clip time, with a corner
            // radius of dp_2.
            ivShopAdvertisement.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // 设置四角圆角
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.getDimenF(R.dimen.dp_2));
                }
            });
            ivShopAdvertisement.setClipToOutline(true); //设置为裁切
        }
    }

    @OnClick(R2.id.lyt_enter)
    void onEnterShop() {
        // Navigates by the stored shop's code, which is read when the click happens.
        GlzUtils.navToShopActivity(onlineShop.getOnlineShopCode(), null, "", null);
    }

    @OnClick(R2.id.iv_shop_advertisement)
    void onAdvertisementClick() {
        // Routes the advertisement link of the stored shop.
        GlzUtils.linkRoute(onlineShop.getAdvertisementLink(), "");
    }
}
