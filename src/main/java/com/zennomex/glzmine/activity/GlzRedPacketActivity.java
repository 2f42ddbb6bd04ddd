/*
 * Shows the user's red packets on two swipeable pages, available and history, under a header that
 * displays a running total and a message badge. onBindView sets a zero total, puts both fragments
 * into a ViewPager and ties two tab indicators to that same pager, so a tap on either indicator or
 * a swipe changes the page. The total is replaced whenever setTotalValue is called through
 * CountTotalListener. The message count is fetched again on every onResume through
 * GlzBaseCommonPresenter, whose onGetMessageCount callback stores it for the header's more menu.
 * The instructions link opens one dialog that is built on first use and reused after that.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzhome.dialog.GlzCommonInstructionsDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CommonFragmentAdapter;
import com.zennomex.glzmine.adapter.CommonTitleAdapter;
import com.zennomex.glzmine.fragment.GlzRpFragment;
import com.zennomex.glzmine.fragment.GlzRpHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/glzRedPacket/GlzRedPacketActivity")
public class GlzRedPacketActivity extends BaseActivity implements GlzRpFragment.CountTotalListener, GlzBaseCommonPresenter.OnCommonCallback {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.tv_total_red_packet)
    FontTextView tvTotalRedPacket;
    @BindView(R2.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R2.id.mi_red_packet)
    MagicIndicator miRedPacket;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tab_layout)
    DslTabLayout tabLayout;

    private List<BaseFragment> fragmentList = new ArrayList<>();
    private CommonFragmentAdapter commonFragmentAdapter;
    /**
     * Tab labels: index i labels fragment i in fragmentList, and the array length also sets the
     * pager's offscreen limit.
     */
    private final String[] titles = new String[]{"可用红包", "历史红包"};


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzRedPacketActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_red_packet;
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Created on the first tap and kept, so later taps show the same dialog instance.
     */
    private GlzCommonInstructionsDialog redPacketInstructionsDialog;


    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Starts at a formatted zero until setTotalValue delivers the real total.
        tvTotalRedPacket.setText(GlzUtils.formatPriceBold(Utils.doubleFormat(0.000), Utils.getDimen(R.dimen.dp_20), false));
        // The lambda reads messageCount at click time, so the menu gets the latest successful
        // count, or null before the first one arrives.
        chbar.setOnMoreClickListener(v -> GlzUtils.showMoreDialog(messageCount, chbar.getIvMore(), false));

        GlzRpFragment glzRpFragment = GlzRpFragment.newInstance();
        GlzRpHistoryFragment glzRpHistoryFragment = GlzRpHistoryFragment.newInstance();
        fragmentList.add(glzRpFragment);
        fragmentList.add(glzRpHistoryFragment);
        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(commonFragmentAdapter);
        // With two pages a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        viewpager.setOffscreenPageLimit(titles.length);


        //CommonNavigator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonTitleAdapter(viewpager, titles));
        miRedPacket.setNavigator(commonNavigator);
        // Keeps the MagicIndicator in step with page changes made by swipes or by the other tab
        // layout.
        ViewPagerHelper.bind(miRedPacket, viewpager);


        // Drops any children from the layout so that only the label views built below become tabs.
        tabLayout.removeAllViews();
        for (String title : titles) {
            TextView textView = new TextView(this);
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 20);
            tabLayout.addView(textView);
        }
        ViewPager1Delegate.Companion.install(viewpager, tabLayout);
    }

    private GlzBaseCommonPresenter commonPresenter;
    /**
     * Null until the first successful onGetMessageCount; a failed request leaves the previous
     * value in place.
     */
    public MessageCount messageCount;

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter or view is supplied; the message count comes from commonPresenter
        // instead.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made and the count requested on each resume, so the badge refreshes
        // whenever the screen returns to the foreground.
        commonPresenter = new GlzBaseCommonPresenter(this);
        commonPresenter.getMessageCount();
    }

    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount data, String error) {
        if (isSuccess) {
            chbar.setMessageCount(data);
            messageCount = data;
        }
    }

    @OnClick(R2.id.tv_instructions)
    void onShowDilaog() {
        showInstructionsDialog();
    }

    private void showInstructionsDialog() {
        if (redPacketInstructionsDialog == null) {
            String url = GlzUtils.getPageContent("/pages/agreement/index?query={\"agreementCode\":\"redPacket\"}", null);
            redPacketInstructionsDialog = GlzCommonInstructionsDialog.newInstance(Utils.getString(R.string.glz_mine_red_packet_use_ruler), url);
        }
        // Showing a dialog fragment that is already added would make the FragmentManager throw, so
        // a repeat tap while it is open or closing does nothing.
        if (!redPacketInstructionsDialog.isAdded() && !redPacketInstructionsDialog.isVisible() && !redPacketInstructionsDialog.isRemoving()) {
            redPacketInstructionsDialog.show(getSupportFragmentManager(), "0");
        }
    }


    @Override
    public void setTotalValue(double totalValue) {
        // Uses the same formatting as the initial zero, so only the number changes.
        tvTotalRedPacket.setText(GlzUtils.formatPriceBold(Utils.doubleFormat(totalValue), Utils.getDimen(R.dimen.dp_20), false));
    }
}
