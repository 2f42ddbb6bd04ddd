/*
 * Shows the member header (avatar, name, level, experience, available points), a progress bar
 * toward the next level, and two tabs for limited exchange and exchange history. User info arrives
 * as an intent extra, while level data is requested on every onResume, so returning from the
 * sign-in or point-history screens redraws it. The point-type lookup list is cached in Hippius
 * config and fetched only when absent. updateScore, the CountScoreListener hook, re-runs the level
 * request, and the presenter's balance and history callbacks are left empty here.
 */
package com.zennomex.glzmine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.TipProgressBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CommonFragmentAdapter;
import com.zennomex.glzmine.adapter.CommonTitleAdapter;
import com.zennomex.glzmine.bean.IntegralBalance;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.fragment.GlzIntegralHistoryFragment;
import com.zennomex.glzmine.fragment.GlzIntegralRuleFragment;
import com.zennomex.glzmine.presenter.GlzIntegralPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GlzIntegralExchangeActivity extends BaseActivity<GlzIntegralPresenter, IIntegralActivity>
        implements IIntegralActivity, GlzBaseCommonPresenter.OnCommonCallback,
        GlzIntegralRuleFragment.CountScoreListener {
    private static final String TAG = "GlzIntegralExchangeActi";
    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tv_username)
    TextView tvUserName;
    @BindView(R2.id.mi_exchange)
    MagicIndicator miExchange;
    @BindView(R2.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R2.id.tv_member_value)
    TextView tvMemberValue;
    @BindView(R2.id.tv_integral_value)
    TextView tvIntegralValue;
    @BindView(R2.id.iv_pre_member_level)
    ImageView ivPreMemberLevel;
    @BindView(R2.id.iv_next_member_level)
    ImageView ivNextMemberLevel;
    @BindView(R2.id.tpb)
    TipProgressBar tpb;
    @BindView(R2.id.tv_member_level_percent)
    TextView tvMemberLevelPercent;
    @BindView(R2.id.ll_progress)
    LinearLayout llProgress;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private CommonFragmentAdapter commonFragmentAdapter;
    private GlzUserInfo userInfo;
    /**
     * Titles follow the order of fragmentList, rule page first and history second; the indicator
     * takes titles and the pager takes fragments, so positions must match.
     */
    private final String[] titles = {"限量兑换", "兑换历史"};
    private GlzBaseCommonPresenter commonPresenter;

    /**
     * The key "UserInfo" must match the one read in onBindView, where the object is read back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, GlzUserInfo userInfo) {
        Intent intent = new Intent(context, GlzIntegralExchangeActivity.class);
        intent.putExtra("UserInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_integral_exchange;
    }

    @Override
    protected GlzIntegralPresenter createPresenter() {
        return new GlzIntegralPresenter();
    }

    @Override
    protected IIntegralActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        userInfo = (GlzUserInfo) getIntent().getSerializableExtra("UserInfo");
        // commonPresenter answers through onGetPubLovInfoList and must exist before initData first
        // runs from onResume.
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        // Without the extra, name and avatar keep their layout defaults.
        if (userInfo != null) {
            tvUserName.setText(userInfo.getNickName());
            GlzUtils.loadImageContainGif(ivAvatar, GlzUtils.formatUrl(userInfo.getUserMediaUrl()));
        }

        GlzIntegralRuleFragment integralRuleFragment = GlzIntegralRuleFragment.newInstance();
        GlzIntegralHistoryFragment integralHistoryFragment = GlzIntegralHistoryFragment.newInstance();
        fragmentList.add(integralRuleFragment);
        fragmentList.add(integralHistoryFragment);
        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), (fragmentList));
        viewPager.setAdapter(commonFragmentAdapter);
        // titles.length is 2, so both tab pages stay alive instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setScrollAble(true);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonTitleAdapter(viewPager, titles));
        miExchange.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miExchange, viewPager);
    }

    public void initData() {
        showLoading();
        List<LovInfo> pointTypeInfos = (List<LovInfo>) Hippius.getConfig("O2CUM.POINT_TYPE");
        // The lookup request is skipped when the cached point-type list already has entries;
        // onGetPubLovInfoList fills the cache.
        if (Utils.isArrayEmpty(pointTypeInfos)) {
            commonPresenter.getPubLovInfo();
        }
        // In this class only onGetLevelDetail calls dismissLoading, so the indicator shown above
        // ends when the level reply arrives, whatever happens to the lookup request.
        getPresenter().getLevelDetail();
    }

    @Override
    public void onGetIntegralBalance(boolean success, String msg, IntegralBalance data) {

    }

    @Override
    public void onGetIntegralHistory(boolean success, String msg, List<IntegralHistory> data) {

    }

    @OnClick(R2.id.ll_sign)
    void onSign() {
        // No result is read back; the level data refreshes through onResume when the user returns.
        GlzSignActivity.startActivity(this);
    }

    @OnClick(R2.id.rl_mine_integral)
    void onMineIntegral() {
        GlzIntegralActivity.startActivity(this);
    }

    @OnClick(R2.id.iv_vip_explain)
    void onVipExplain() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"memberInstruction\"}", "用户会员等级及规则说明");
    }

    @Override
    public void onGetPubLovInfoList(boolean success, Map<String, List<LovInfo>> map) {
        if (success) {
            // Stores only the point-type entry of the returned map; a failed request leaves the
            // cache empty, so the next resume asks again.
            Hippius.putConfig("O2CUM.POINT_TYPE", map.get("O2CUM.POINT_TYPE"));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetLevelDetail(boolean success, String msg, UserLevelDetail data) {
        dismissLoading();
        if (success) {
            UserLevelDetail.LevelDO levelDO = data.getLevelDO();
            tvMemberLevel.setText(levelDO.getLevelName());
            tvMemberValue.setText(levelDO.getLevelExperience());
            tvIntegralValue.setText(String.valueOf(data.getPointAvailable()));
            // The bar runs from the current level's required experience to the next level's
            // threshold, e.g. 1000 required, 3000 next and 1800 earned give a bar from 1000 to
            // 3000 at 1800 and the text "1800/3000".
            int min = GlzUtils.strToInteger(levelDO.getCurrentRequireExperience());
            int max = GlzUtils.strToInteger(levelDO.getNextLevelExperience());
            int progress = GlzUtils.strToInteger(levelDO.getLevelExperience());
            tpb.setMinProgress(min);
            tpb.setMaxProgress(max);
            tpb.setProgress(progress);
            String maxText = "";
            // A max of 0 counts as having no next level: the text shows only the experience, e.g.
            // "1800", and the next-level badge is hidden.
            if (max != 0) {
                maxText = "/" + max;
                ivNextMemberLevel.setVisibility(View.VISIBLE);
            } else {
                ivNextMemberLevel.setVisibility(View.GONE);
            }
            String percentText = progress + maxText;
            tvMemberLevelPercent.setText(percentText);
            if (!StringUtils.isEmpty(levelDO.getLevelCode())) {
                String levelCode = levelDO.getLevelCode();
                // The badge comes from the last character of the level code, so a code ending in 3
                // selects the v3 icon.
                int imgRes = GlzUtils.strToInteger(levelCode.substring(levelCode.length() - 1));
                ImageLoadUtils.loadImage(ivPreMemberLevel, getLevelImgResource(imgRes, true));
            }
            if (!StringUtils.isEmpty(levelDO.getNextLevelCode())) {
                String nextLevelCode = levelDO.getNextLevelCode();
                int imgRes = GlzUtils.strToInteger(nextLevelCode.substring(nextLevelCode.length() - 1));
                ImageLoadUtils.loadImage(ivNextMemberLevel, getLevelImgResource(imgRes, false));
            }
            // The progress row becomes visible only after a successful reply; on failure it stays
            // in its layout state.
            llProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps level numbers 1 to 5 to badge icons, brown for the current level and white for the
     * next; level 1 has no white icon, and any number outside 1 to 5 also gives -1.
     */
    private int getLevelImgResource(int num, boolean isPre) {
        if (num == 1) {
            return isPre ? R.mipmap.glz_icon_member_level_v1_brown : -1;//没有这个图标
        } else if (num == 2) {
            return isPre ? R.mipmap.glz_icon_member_level_v2_brown : R.mipmap.glz_icon_member_level_v2_white;
        } else if (num == 3) {
            return isPre ? R.mipmap.glz_icon_member_level_v3_brown : R.mipmap.glz_icon_member_level_v3_white;
        } else if (num == 4) {
            return isPre ? R.mipmap.glz_icon_member_level_v4_brown : R.mipmap.glz_icon_member_level_v4_white;
        } else if (num == 5) {
            return isPre ? R.mipmap.glz_icon_member_level_v5_brown : R.mipmap.glz_icon_member_level_v5_white;
        }
        return -1;
    }

    @Override
    public void updateScore() {
        showLoading();
        getPresenter().getLevelDetail();
    }
}
