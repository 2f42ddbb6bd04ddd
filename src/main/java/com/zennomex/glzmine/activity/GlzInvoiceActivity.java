/*
 * Runs the invoice screen, which has four pages: three invoice lists filtered by status (all,
 * applying, invoiced) and one header-management list. The pages sit in a NoScrollViewPager that is
 * kept in step with two tab widgets, a MagicIndicator and a DslTabLayout. An optional status extra
 * picks the starting page. currentStatus tracks the status of the list page last selected and is
 * returned by getCurrentStatus. readIntent has to run before initView, because initView ends by
 * placing the pager according to currentStatus.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.glzbaselibrary.adapter.GlzCommonPageAdapter;
import com.zennomex.glzbaselibrary.adapter.GlzCommonTitleAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.fragment.GlzInvoiceHeadListFragment;
import com.zennomex.glzmine.fragment.GlzInvoiceListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/glzInvoice/GlzInvoiceActivity")
public class GlzInvoiceActivity extends BaseActivity {

    @BindView(R2.id.mi_invoice)
    MagicIndicator miInvoice;
    @BindView(R2.id.vp_invoice)
    NoScrollViewPager vpInvoice;
    @BindView(R2.id.tab_layout)
    DslTabLayout tabLayout;

    private static final String EXTRA_INVOICE_STATUS = "invoiceStatus";
    /**
     * Titles line up with the fragments by index: the first three match invoiceStatus and the
     * fourth is the header page. This array must therefore have one more entry than invoiceStatus.
     */
    private final String[] titles = {Utils.getString(R.string.base_all),
            Utils.getString(R.string.glz_applying),
            Utils.getString(R.string.glz_mine_invoiced),
            Utils.getString(R.string.glz_mine_header_management)};
    /**
     * The empty string is the filter for all invoices. Each value both creates a list fragment and
     * maps a status back to its page index.
     */
    private final String[] invoiceStatus = {"", "INVOICING", "INVOICED"};
    /**
     * Holds the status lists in invoiceStatus order, followed by the header list, so each index
     * matches titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Changed whenever one of the first three pages is selected. Selecting the header page keeps
     * the previous value.
     */
    private String currentStatus = invoiceStatus[0];

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    /**
     * A null or empty status keeps the default and opens the "all" page. "HEADER_MANAGE" opens the
     * header page.
     */
    public static void startActivity(Context context, String invoiceStatus) {
        Intent intent = new Intent(context, GlzInvoiceActivity.class);
        intent.putExtra(EXTRA_INVOICE_STATUS, invoiceStatus);
        context.startActivity(intent);
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        addFragment();
        initView();
    }

    private void readIntent(Intent intent) {
        // An absent or empty extra leaves the default "". Any other value is stored as given, even
        // one that is not in invoiceStatus.
        if (!StringUtils.isEmpty(intent.getStringExtra(EXTRA_INVOICE_STATUS))) {
            currentStatus = intent.getStringExtra(EXTRA_INVOICE_STATUS);
        }
    }

    private void addFragment() {
        for (int i = 0; i < invoiceStatus.length; i++) {
            GlzInvoiceListFragment fragment = GlzInvoiceListFragment.newInstance(invoiceStatus[i]);
            fragments.add(fragment);
        }
        GlzInvoiceHeadListFragment invoiceHeadListFragment = GlzInvoiceHeadListFragment.newInstance();
        fragments.add(invoiceHeadListFragment);
    }

    private void initView() {
        GlzCommonPageAdapter pageAdapter = new GlzCommonPageAdapter(getSupportFragmentManager(), fragments);
        vpInvoice.setAdapter(pageAdapter);
        // The limit equals the page count, so all four fragments stay alive when the user switches
        // pages.
        vpInvoice.setOffscreenPageLimit(fragments.size());
        vpInvoice.setScrollAble(true);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        GlzCommonTitleAdapter titleAdapter = new GlzCommonTitleAdapter(titles);
        // A tab click moves the pager and updates the status. The index guard skips position 3,
        // the header page, so the last list status is kept.
        titleAdapter.setOnItemClickListener(position -> {
            vpInvoice.setCurrentItem(position);
            if (position < invoiceStatus.length) {
                currentStatus = invoiceStatus[position];
            }
        });
        commonNavigator.setAdapter(titleAdapter);
        miInvoice.setNavigator(commonNavigator);
        // Makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(miInvoice, vpInvoice);

        // Clears any existing children, then adds one centered TextView per title, so the tab
        // count equals the page count.
        tabLayout.removeAllViews();
        for (String title : titles) {
            TextView textView = new TextView(this);
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 20);
            tabLayout.addView(textView);
        }
        // Links the DslTabLayout to the same pager, so both tab widgets and the pager stay in
        // sync.
        ViewPager1Delegate.Companion.install(vpInvoice, tabLayout);
        // Swipes update the status with the same guard as tab clicks.
        vpInvoice.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < invoiceStatus.length) {
                    currentStatus = invoiceStatus[position];
                }
            }
        });
        // Runs last, so the adapter, both tab widgets and the listener are in place when the
        // starting page is applied.
        setCurrentItem();
    }

    /**
     * For example, "INVOICED" matches at i = 2 and shows page 2, while "HEADER_MANAGE" selects
     * index 3, which is invoiceStatus.length, the header page. Any other value matches nothing,
     * and the pager stays on its first page.
     */
    private void setCurrentItem() {
        if ("HEADER_MANAGE".equals(currentStatus)) {
            vpInvoice.setCurrentItem(invoiceStatus.length);
        } else {
            for (int i = 0; i < invoiceStatus.length; i++) {
                if (invoiceStatus[i].equals(currentStatus)) {
                    vpInvoice.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Returns "" for all invoices, or a list status. Until a page is selected, it may still hold
     * the raw extra, such as "HEADER_MANAGE".
     */
    public String getCurrentStatus() {
        return currentStatus;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_invoice;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * There is no presenter; the pages are driven by their fragments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
