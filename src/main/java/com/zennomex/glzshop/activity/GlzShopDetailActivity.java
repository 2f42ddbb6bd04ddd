/*
 * Shows one shop's details and lets the user follow or unfollow it. startActivity passes the shop
 * and its current follow flag as extras. onBindView reads those extras and the site configuration,
 * then fills the views. followShop sends a collect request through GlzShopPresenter.
 * onShopCollectResponse flips the flag, redraws the button and asks for fresh shop data, which
 * getShopInfo applies. followFlag is shared state: the request sends it and the response toggles
 * it. A loading indicator is shown before each presenter call and dismissed in the matching
 * callback.
 */
package com.zennomex.glzshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.presenter.GlzShopPresenter;

import java.util.ArrayList;
import java.util.List;

public class GlzShopDetailActivity extends BaseActivity<GlzShopPresenter, IGlzShopActivity>
        implements IGlzShopActivity{

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R2.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R2.id.iv_self)
    ImageView ivSelf;
    @BindView(R2.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R2.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R2.id.iv_star)
    ImageView ivStar;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_shop_introduce)
    TextView tvShopIntroduce;

    /**
     * Set in onBindView from the intent and replaced by getShopInfo; updateInfo, followShop and
     * goLicense all read it without a null check.
     */
    private OnlineShop onlineShop;
    private SiteInfo siteInfo;

    /**
     * 1 means followed and 0 means not followed; -1 is the default when no flag was passed, and
     * the button treats it like 0.
     */
    private int followFlag = -1; //是否关注 0-否，1-是

    /**
     * The extra keys "OnlineShop" and "FollowFlag" must match the ones read in onBindView.
     */
    public static void startActivity(Context context, OnlineShop onlineShop, int followFlag) {
        Intent intent = new Intent(context, GlzShopDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("OnlineShop", onlineShop);
        bundle.putInt("FollowFlag", followFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps this shop's code and the site's catalog codes in a one-element list and sends the
     * current followFlag with it.
     */
    @OnClick(R2.id.ll_follow)
    void followShop(){
        // Proceeds only when FastclickUtils.isFastClick returns false and GlzUtils.isForceLogin
        // returns true; otherwise nothing happens and no loading indicator appears.
        if (!FastclickUtils.isFastClick()) {
            if (GlzUtils.isForceLogin()) {
                showLoading();
                ShopCollectRequest shopCollectRequest = new ShopCollectRequest();
                shopCollectRequest.setOnlineShopCode(onlineShop.getOnlineShopCode());
                shopCollectRequest.setCatalogCode(siteInfo.getCatalogCode());
                shopCollectRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
                List<ShopCollectRequest> requestList = new ArrayList<>();
                requestList.add(shopCollectRequest);
                getPresenter().shopCollect(followFlag, requestList);
            }
        }
    }

    /**
     * Opens the support chat through WxUtil, with no shop data passed.
     */
    @OnClick(R2.id.rl_service)
    void goService(){
        WxUtil.toWxService(this);
    }

    /**
     * Forwards the shop's licence URL, which the licence screen skips loading when it is empty.
     */
    @OnClick(R2.id.rl_license)
    void goLicense(){
        GlzShopLicenseActivity.startActivity(this, onlineShop.getBusinessLicenceUrl());
    }

    /**
     * siteInfo and the extras must be read before updateInfo runs, because updateInfo reads
     * onlineShop and followFlag; the screen needs a shop passed through startActivity.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        onlineShop = getIntent().getParcelableExtra("OnlineShop");
        followFlag = getIntent().getIntExtra("FollowFlag", -1);
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
        updateInfo();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_shop_detail;
    }

    @Override
    protected IGlzShopActivity createView() {
        return this;
    }

    @Override
    protected GlzShopPresenter createPresenter() {
        return new GlzShopPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Dismisses the loading indicator shown in onShopCollectResponse; on failure the previous shop
     * data stays on screen and the message is ignored.
     */
    @Override
    public void getShopInfo(boolean result, String message, OnlineShop onlineShop) {
        dismissLoading();
        if (result) {
            this.onlineShop = onlineShop;
            updateInfo();
        }
    }

    @Override
    public void getCollectInfo(boolean result, String message, CollectFlag flag) {

    }

    /**
     * The returned followFlag is the state before the toggle: for example, a response carrying 1
     * sets the field to 0 and shows the "关注" (follow) button. Any other value sets it to 1. The
     * shop is then reloaded so the follower count matches.
     */
    @Override
    public void onShopCollectResponse(boolean result, String code, int followFlag) {
        dismissLoading();
        if (result) {
            if (followFlag == 1) {
                this.followFlag = 0;
            }
            else {
                this.followFlag = 1;
            }
            updateFollowBtn();
            showLoading();
            getPresenter().getShopInfo(onlineShop.getOnlineShopCode()); //刷新店铺信息
        }
    }

    private Object getOnlineShopCode(String code){
        String onlineShopCode = GlzUtils.formatString(code);
        String internalShopCode = "VEN000001";
        if (internalShopCode.equals(onlineShopCode)) {
            onlineShopCode = "";
        }
        return onlineShopCode.toLowerCase();
    }

    private void initView(){

    }

    /**
     * Only a non-empty media URL triggers an image load, so an empty URL leaves the previous image
     * unchanged.
     */
    private void updateInfo(){
        chbar.setTitle(onlineShop.getOnlineShopName());

        if (!StringUtils.isEmpty(onlineShop.getShopMediaUrl())) {
            String bgUrl = GlzUtils.formatUrl(onlineShop.getShopMediaUrl());
            GlzUtils.loadImageContainGif(ivShopImg, bgUrl);
        }
        // Only a self-sales flag of exactly 1 shows the ivSelf badge; every other value hides it.
        if (onlineShop.getSelfSalesFlag() == 1) {
            ivSelf.setVisibility(View.VISIBLE);
        }
        else {
            ivSelf.setVisibility(View.GONE);
        }
        tvShopName.setText(onlineShop.getOnlineShopName());
        // Single quotes are stripped from the score detail before Gson parses it into
        // OnlineShop.Score; if parsing returns null, the follower count text is left unchanged.
        String score = GlzUtils.formatString(onlineShop.getScoreDetail());
        score = score.replace("'", "");
        Gson gson = new Gson();
        OnlineShop.Score shopScore = gson.fromJson(score, OnlineShop.Score.class);
        if (shopScore != null) {
            // A followCount of "12" is shown as "12人关注", meaning 12 people follow the shop.
            tvFollowNumber.setText(shopScore.getFollowCount().concat("人关注"));
        }
        updateFollowBtn();
        tvStartTime.setText(onlineShop.getShopOpenDate());
        tvShopIntroduce.setText(onlineShop.getOnlineShopDescription());
    }

    /**
     * Only followFlag 1 shows the outlined "已关注" (followed) style with the star hidden; 0 and -1
     * both show the filled "关注" style with the star.
     */
    private void updateFollowBtn(){
        if (followFlag == 1) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Utils.getColor(R.color.glz_blue1));
            llFollow.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp_stroke_1dp);
            ivStar.setVisibility(View.GONE);
        }
        else {
            ivStar.setVisibility(View.VISIBLE);
            tvFollow.setTextColor(Utils.getColor(R.color.white));
            llFollow.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
            tvFollow.setText("关注");
        }
    }
}
