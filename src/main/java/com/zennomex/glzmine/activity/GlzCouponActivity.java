package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CommonFragmentAdapter;
import com.zennomex.glzmine.adapter.CommonTitleAdapter;
import com.zennomex.glzmine.fragment.GlzCouponListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Coupon screen with one list page per coupon status. It also receives unread message counts,
 * which feed the header bar and its "more" popup.
 */
@Route(path = "/glzCoupon/GlzCouponActivity")
public class GlzCouponActivity extends BaseActivity implements GlzBaseCommonPresenter.OnCommonCallback {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.mi_coupon)
    MagicIndicator miCoupon;
    @BindView(R2.id.tab_layout)
    DslTabLayout tabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    private GlzBaseCommonPresenter commonPresenter;
    public MessageCount messageCount;

    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Parallel to statusCode: titles[i] labels the page listing coupons of statusCode[i], so both
     * arrays must keep the same length and order.
     */
    private final String[] titles = new String[]{"待领取", "待使用", "已使用", "已过期"};
    /**
     * The order here fixes the page order. initView relies on "UNUSED" sitting at page index 1.
     */
    private final String[] statusCode = new String[]{"NORMAL", "UNUSED", "USED", "INVALIDED"};
    private String pageCode;

    /**
     * Starts without a "pageCode" extra, so the screen opens on the first page.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzCouponActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_coupon;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Fragments and adapters must exist before initView, because initView selects a page on
        // the ViewPager.
        addFragment();
        initView();
    }

    private void addFragment() {

        // Loops over titles but indexes statusCode, so statusCode must be at least as long as
        // titles.
        for (int i=0;i<titles.length;i++){
            GlzCouponListFragment fragment = GlzCouponListFragment.newInstance(statusCode[i]);
            fragmentList.add(fragment);
        }

        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(fragmentAdapter);
        // Keeps all pages alive, so switching tabs does not recreate the coupon list fragments.
        viewpager.setOffscreenPageLimit(titles.length);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonTitleAdapter(viewpager, titles));
        miCoupon.setNavigator(commonNavigator);
        // The MagicIndicator and the DslTabLayout both follow the same ViewPager, each through its
        // own binding.
        ViewPagerHelper.bind(miCoupon, viewpager);

        // Clears existing children so the tab count equals titles.length. The delegate maps tab i
        // to page i.
        tabLayout.removeAllViews();
        for (String title : titles) {
            TextView textView = new TextView(this);
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            // The bottom padding is in raw pixels, not dp.
            textView.setPadding(0, 0, 0, 20);
            tabLayout.addView(textView);
        }
        ViewPager1Delegate.Companion.install(viewpager, tabLayout);
    }
    private void initView() {
        // This is null when the extra is absent. Calling equals on the literal tolerates null, and
        // the first page then stays selected.
        pageCode = getIntent().getStringExtra("pageCode");
        if ("UNUSED".equals(pageCode)) {
            miCoupon.onPageSelected(2);
            viewpager.setCurrentItem(1);
        }
        // Passes the latest count stored by onGetMessageCount. It is null until the first
        // successful response, and the popup then shows no badge.
        chbar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(messageCount);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the unread count refreshes after returning from another screen.
        commonPresenter = new GlzBaseCommonPresenter(this);
        commonPresenter.getMessageCount();

    }

    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount messageCount, String yyMsg) {
        // On failure the previous count and header display are kept unchanged.
        if (isSuccess) {
            chbar.setMessageCount(messageCount);
            this.messageCount = messageCount;
        }
    }

    /**
     * Builds a new popup on every call. Each click handler dismisses it after acting.
     */
    public void showMoreDialog(MessageCount count){
        final PopupWindow moreDialog = new PopupWindow(this);
        // Focusable plus outside-touchable lets a tap outside or Back dismiss the popup.
        moreDialog.setFocusable(true);
        moreDialog.setOutsideTouchable(true);
        moreDialog.setBackgroundDrawable(null);
        View messageLayout = LayoutInflater.from(this).inflate(R.layout.glz_more_dialog, null);

        RelativeLayout rlMessage = messageLayout.findViewById(R.id.rl_message);
        ImageView ivCount = messageLayout.findViewById(R.id.iv_count);
        RelativeLayout rlHome = messageLayout.findViewById(R.id.rl_home);

        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("MessageCount", count);
                ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").with(bundle).navigation();
                moreDialog.dismiss();
            }
        });

        rlHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.restartHomeActivity("glzHome");
                moreDialog.dismiss();
            }
        });
        // With no count the badge is skipped, but the message and home entries still work.
        if (count != null) {
            // The badge is created with the current activity from Hippius, not this.
            BadgeView mBadgeView = new BadgeView(Hippius.getCurrentActivity());
            mBadgeView.setTargetView(ivCount);
            mBadgeView.setBadgeCount(count.getTotalUnreadMessageCount());
        }
        moreDialog.setContentView(messageLayout);
        moreDialog.setWidth(Utils.getDimen(R.dimen.dp_128));
        moreDialog.setHeight(Utils.getDimen(R.dimen.dp_103));
        // Content is measured unconstrained, but the popup keeps the fixed dp_128 width set above.
        moreDialog.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts left by the popup width, then right by the icon width plus dp_8, so the popup's
        // right edge sits dp_8 past the icon's right edge. Example: popup 128 px, icon 24, dp_8 =
        // 8 gives -128 + 24 + 8 = -96.
        int xOffSet = -moreDialog.getWidth() + chbar.getIvMore().getWidth() + Utils.getDimen(R.dimen.dp_8);
        moreDialog.showAsDropDown(chbar.getIvMore(), xOffSet, 0, Gravity.BOTTOM);
    }

}
