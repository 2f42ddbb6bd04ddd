/*
 * Rebate goods page that hosts a GlzPageGoodsListFragment, created with a "DEFAULT" argument, in
 * flt_goods_container. The header search bar refreshes that fragment by keyword. A partner-tips
 * bar is shown or hidden by GlzUtils.showPrivacy(false), and tapping it opens a web page through
 * BridgeConfigurator. Unlike the other screens here, it declares a status bar view id and loads
 * its fragment on every onBindView, whether or not state was restored.
 */
package com.zennomex.glz.category.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.fragment.GlzPageGoodsListFragment;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

@Route(path = "/glzRebate/GlzRebateActivity")
public class GlzRebateActivity extends BaseActivity {

    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;

    @BindView(R2.id.rltPartnerTips)
    RelativeLayout rltPartnerTips;

    private GlzPageGoodsListFragment glzPageGoodsListFragment;

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_rebate;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        headerSearchBar.setHint("在结果中搜索");
        // The listener reads glzPageGoodsListFragment at click time, which relies on the
        // assignment below; it runs in the same initView, before any click can arrive.
        headerSearchBar.setOnRightSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(headerSearchBar);
                // Non-empty text is searched as typed; otherwise the list is refreshed with an
                // empty keyword.
                if (!headerSearchBar.getText().equals("") && headerSearchBar.getText() != null) {
                    glzPageGoodsListFragment.refreshByKeyWorldWithLoading(headerSearchBar.getText());
                } else {
                    glzPageGoodsListFragment.refreshByKeyWorldWithLoading("");
                }
            }
        });
        glzPageGoodsListFragment = GlzPageGoodsListFragment.newInstance("DEFAULT", "", "", true);
        loadRootFragment(R.id.flt_goods_container, glzPageGoodsListFragment);
        // The tips bar is shown when showPrivacy(false) returns true and hidden otherwise, so it
        // takes up no layout space when hidden.
        if (GlzUtils.showPrivacy(false)) {
            rltPartnerTips.setVisibility(View.VISIBLE);
        } else {
            rltPartnerTips.setVisibility(View.GONE);
        }
    }

    /**
     * Bound by ButterKnife to clicks on the tips bar; the page path is passed unchanged to the
     * bridge's startWebPage.
     */
    @OnClick(R2.id.rltPartnerTips)
    void toPartnerTips() {
        BridgeConfigurator.getInstance().startWebPage("/pagesC/parner/partnerNotify");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
