/*
 * Shows a partner's wallet: three balance figures, a withdraw button and three tabbed record
 * pages, and routes the withdraw tap through agreement, signing and verification checks. The
 * presenter is asked for the account on start and whenever a page requests a refresh. Its answer
 * arrives in getPartnerAccount, which fills the balances and keeps the account for the withdrawal
 * screen. A withdraw tap first requires the agreement flag, then asks the presenter for partner
 * status, and queryPartner picks the next step from the sign flag. A successful return from the
 * withdrawal screen reloads everything and jumps to the withdrawal records tab.
 */
package com.zennomex.glzmine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzhome.dialog.GlzCommonInstructionsDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CommonFragmentAdapter;
import com.zennomex.glzmine.adapter.CommonTitleAdapter;
import com.zennomex.glzmine.bean.PartnerAccount;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.dialog.GlzPartnerAgreementTipsDialog;
import com.zennomex.glzmine.dialog.PartnerSignTipsDialog;
import com.zennomex.glzmine.fragment.GlzRebateIncomeFragment;
import com.zennomex.glzmine.fragment.GlzRebateOrderFragment;
import com.zennomex.glzmine.fragment.GlzRebateWithdrawsFragment;
import com.zennomex.glzmine.presenter.GlzWalletPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 钱包页面
 */
@Route(path = "/glzWallet/GlzWalletActivity")
public class GlzWalletActivity extends BaseActivity<GlzWalletPresenter, IwalletActivity> implements IwalletActivity {
    @BindView(R2.id.tv_cash_withdrawal)
    TextView tvCashWithdrawal;
    @BindView(R2.id.tv_income_price)
    FontTextView tvIncomePrice;
    @BindView(R2.id.tv_wait_income_price)
    FontTextView tvWaitIncomePrice;
    @BindView(R2.id.tv_history_income_price)
    FontTextView tvHistoryIncomePrice;
    @BindView(R2.id.mi_income_type)
    MagicIndicator miIncomeType;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.rlt_partner_tips)
    RelativeLayout rltPartnerTips;
    @BindView(R2.id.rlt_wallet_info)
    RelativeLayout rltWalletInfo;
    /**
     * Last account received in getPartnerAccount; queryPartner passes it unchanged to the
     * withdrawal screen, so it stays null until a load succeeds.
     */
    private PartnerAccount partnerAccount;

    private CommonFragmentAdapter commonFragmentAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels for order details, income details and withdrawal records; their order must match
     * the order in which fragments are added to fragmentList, because tab i selects page i.
     */
    private final String[] titles = new String[]{"订单明细", "收益明细", "提现记录"};
    private GlzRebateIncomeFragment glzRebateIncomeFragment;
    private GlzRebateWithdrawsFragment glzRebateWithdrawsFragment;
    private GlzRebateOrderFragment glzRebateOrderFragment;
    /**
     * Created on first use in showInstructionsDialog and reused on every later tap.
     */
    private GlzCommonInstructionsDialog incomeInstructionsDialog;
    private GlzPartnerAgreementTipsDialog glzPartnerAgreementTipsDialog;

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_wallet;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pages and the tab strip are set up before the first account request is sent.
        initView();
        initData();
    }

    @Override
    protected GlzWalletPresenter createPresenter() {
        return new GlzWalletPresenter();
    }

    private void initView() {
        // Each page gets a refresh listener that re-requests the account, so refreshing any list
        // also updates the balances at the top.
        glzRebateOrderFragment = GlzRebateOrderFragment.newInstance();
        glzRebateOrderFragment.setOnRefreshListener(new GlzRebateOrderFragment.OnRefreshListener() {
            @Override
            public void refresh() {
                initData();
            }
        });
        glzRebateIncomeFragment = GlzRebateIncomeFragment.newInstance();
        glzRebateIncomeFragment.setOnRefreshListener(new GlzRebateOrderFragment.OnRefreshListener() {
            @Override
            public void refresh() {
                initData();
            }
        });
        glzRebateWithdrawsFragment = GlzRebateWithdrawsFragment.newInstance();
        glzRebateWithdrawsFragment.setOnRefreshListener(new GlzRebateOrderFragment.OnRefreshListener() {
            @Override
            public void refresh() {
                initData();
            }
        });
        // Page order is order, income, withdrawals; onActivityResult relies on index 2 being the
        // withdrawal page.
        fragmentList.add(glzRebateOrderFragment);
        fragmentList.add(glzRebateIncomeFragment);
        fragmentList.add(glzRebateWithdrawsFragment);
        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(commonFragmentAdapter);
        // With three pages, a limit of three keeps every page alive, so switching tabs does not
        // recreate a fragment and refreshData in onActivityResult reaches all of them.
        viewpager.setOffscreenPageLimit(titles.length);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonTitleAdapter(viewpager, titles));
        miIncomeType.setNavigator(commonNavigator);
        // Forwards pager scroll and page changes to the indicator; the title adapter was also
        // given the pager above.
        ViewPagerHelper.bind(miIncomeType, viewpager);

        // When the partner banner is shown, the wallet card drops its top margin so it sits
        // directly under the banner; otherwise it gets a 12dp margin on all four sides.
        if (GlzUtils.showPrivacy(false)) {
            rltPartnerTips.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rltWalletInfo.getLayoutParams();
            params.setMargins(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12), 0, Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12), Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12));
            rltWalletInfo.setLayoutParams(params);
        } else {
            rltPartnerTips.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rltWalletInfo.getLayoutParams();
            params.setMargins(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12), Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12), Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12), Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12));
            rltWalletInfo.setLayoutParams(params);
        }
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R2.id.rlt_partner_tips)
    void onPartnerTips() {
        BridgeConfigurator.getInstance().startWebPage("/pagesC/parner/partnerNotify");
    }

    private void initData() {
        getPresenter().getPartnerAccount();
    }

    @OnClick(R2.id.tv_cash_withdrawal)
    void onCashWithdrawal() {
        String mUserId = SPConfig.getString("sp_userid", "");
        // the agreement-read flag is stored under the user id
        boolean mUserReadPartnerAgreement = SPConfig.getBoolean((mUserId), false);
        // The agreement must be accepted before the first withdrawal. Confirming records the flag
        // so later taps skip straight to the partner query, while cancelling leaves the flag unset
        // so the dialog appears again next time.
        if (!mUserReadPartnerAgreement) {
            glzPartnerAgreementTipsDialog = GlzPartnerAgreementTipsDialog.newInstance(GlzUtils.getPageContent("/pages/agreement/index?query={\"agreementCode\":\"withdrawRule\"}", null));
            glzPartnerAgreementTipsDialog.setOnConfirmClickListener(new GlzPartnerAgreementTipsDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    SPConfig.putBoolean((mUserId), true);
                    // The loading indicator shown here is dismissed in queryPartner when the
                    // presenter answers.
                    showLoading();
                    getPresenter().queryPartner();
                    glzPartnerAgreementTipsDialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            glzPartnerAgreementTipsDialog.show(getSupportFragmentManager(), "partnerAgreementTips");
        }else {
            showLoading();
            getPresenter().queryPartner();
        }
    }

    @OnClick(R2.id.iv_icon)
    void onIncomeIllustrate() {
        showInstructionsDialog();
    }

    @Override
    protected IwalletActivity createView() {
        return this;
    }

    @Override
    public void getPartnerAccount(boolean result, String errorMsg, PartnerAccount data) {
        // Loading is dismissed on every answer; on failure or null data, the previous figures and
        // button state are left as they were.
        dismissLoading();
        if (result && data != null) {
            partnerAccount = data;
            // Withdraw is enabled only when Utils.isDoubleEmpty reports the usable amount as not
            // empty, and this is re-evaluated on every successful load.
            tvCashWithdrawal.setEnabled(!Utils.isDoubleEmpty(data.getUseableAmount()));
            // Each amount string is parsed to a double, formatted by Utils.doubleFormat, then
            // styled by GlzUtils.formatPrice, with a larger size for the usable amount (16dp) than
            // for the pending and total ones (12dp).
            tvIncomePrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(Double.valueOf(data.getUseableAmount())),
                    Utils.getDimen(R.dimen.dp_16), true, false));
            tvWaitIncomePrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(Double.valueOf(data.getWaitAmount())),
                    Utils.getDimen(R.dimen.dp_12), true, false));
            tvHistoryIncomePrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(Double.valueOf(data.getTotalAmount())),
                    Utils.getDimen(R.dimen.dp_12), true, false));
        }
    }

    /**
     * Reached when the partner is neither signed nor holding a pending signing link; OK passes the
     * PartnerInfo on to the verification page.
     */
    private void showTipDialog(final PartnerInfo data){
        PartnerSignTipsDialog.Builder builder = new PartnerSignTipsDialog.Builder();
        builder.setOnOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ARouter.getInstance().build("/glzPartnerVerify/GlzPartnerVerifyActivity")
                        .withSerializable("PartnerInfo", data).navigation();
            }
        });
        builder.build(this).show();
    }

    @Override
    public void queryPartner(boolean result, String errorMsg, PartnerInfo data) {
        dismissLoading();
        if (result) {
            // Sign flag 2 opens the withdrawal screen with request code 17, which onActivityResult
            // handles. Flag 1 with a signing URL offers to reopen that URL. Any other flag, or
            // flag 1 with an empty URL, falls through to showTipDialog. A failed result only
            // dismisses loading.
            if (data.getBblgSignFlag() == 2) {
                Intent intent = new Intent(this, GlzWithdrawalCashActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PartnerAccount", partnerAccount);
                intent.putExtras(bundle);
                startActivityForResult(intent, 17);
            } else {
                if (data.getBblgSignFlag() == 1 && !StringUtils.isEmpty(data.getBblgSignUrl())) {
                    new CommonTipDialog.Builder()
                            .setContentTip("是否重新发起签约申请")
                            .setContentTipGravity(Gravity.CENTER)
                            .setCancelText("再等等")
                            .setOkText("去发起")
                            .setTitleMarginTop(Utils.getDimen(R.dimen.dp_35))
                            .setContentMarginBottom(Utils.getDimen(R.dimen.dp_33))
                            .setCanceledOnTouchOutside(false)
                            .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnOkClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BridgeConfigurator.getInstance().startBBGlzWebPage(data.getBblgSignUrl());
                                }
                            })
                            .build(this).show();
                } else {
                   showTipDialog(data);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 17, the withdrawal screen, triggers a reload; any
        // other return leaves the page untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                initData();
                glzRebateOrderFragment.refreshData();
                glzRebateIncomeFragment.refreshData();
                glzRebateWithdrawsFragment.refreshData();
                // Index 2 is the withdrawal records page, matching the order of fragmentList.
                viewpager.setCurrentItem(2);
            }
        }
    }

    private void showInstructionsDialog() {
        if (incomeInstructionsDialog == null) {
            incomeInstructionsDialog = GlzCommonInstructionsDialog.newInstance("提现协议", GlzUtils.getPageContent("/pages/agreement/index?query={\"agreementCode\":\"withdrawRule\"}", null));
        }

        // Skips the call while the dialog fragment is already added, visible or being removed, so
        // repeated taps cannot add the same fragment twice.
        if (!incomeInstructionsDialog.isAdded() && !incomeInstructionsDialog.isVisible() && !incomeInstructionsDialog.isRemoving()) {
            // The back key and outside touches do not dismiss it.
            incomeInstructionsDialog.setCancelable(false);
            incomeInstructionsDialog.show(getSupportFragmentManager(), "0");
        }
    }
}
