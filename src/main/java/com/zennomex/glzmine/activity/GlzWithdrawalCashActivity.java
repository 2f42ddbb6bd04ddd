/*
 * Withdrawal screen for a partner account passed in as a serializable extra. It shows the payout
 * bank account, the currency symbol and the usable balance, and it keeps the amount field to at
 * most two decimal places. A TextWatcher first corrects each edit in onTextChanged. Then, in
 * afterTextChanged, it compares the amount with the balance to switch the tip text, the
 * withdraw-all link, the clear icon and the submit button. Submitting enforces a minimum of 1,
 * shows loading and hands the amount to the presenter, whose outcome returns through withDraws.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.PartnerAccount;
import com.zennomex.glzmine.presenter.GlzWithdrawsPresenter;

import java.util.Calendar;

public class GlzWithdrawalCashActivity extends BaseActivity<GlzWithdrawsPresenter, IWithdrawsCashActivity> implements IWithdrawsCashActivity {
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_withdraws_money)
    TextView tvWithdrawsMoney;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_clean_money)
    ImageView ivCleanMoney;
    @BindView(R.id.tv_withdraw_tip)
    TextView tvWithdrawTip;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_withdraw_tips)
    TextView tvWithdrawTips;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;//提现按钮
    /**
     * Read from the launch intent in onBindView; initView and the click handlers all read it, so
     * it must be assigned before initView runs.
     */
    private PartnerAccount partnerAccount;
    /**
     * Normal tip text built once in initView from the formatted balance; it is set before the
     * first changeTipStatus(true) call, which displays it.
     */
    private String withdrawsTip;

    /**
     * Stores the account under "PartnerAccount", the same key onBindView reads back, so the two
     * must change together.
     */
    public static void startActivity(Context context, PartnerAccount partnerAccount) {
        Intent intent = new Intent(context, GlzWithdrawalCashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PartnerAccount", partnerAccount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_withdraws_cash;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        partnerAccount = (PartnerAccount) getIntent().getSerializableExtra("PartnerAccount");
        initView();
    }

    @Override
    protected GlzWithdrawsPresenter createPresenter() {
        return new GlzWithdrawsPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {
        String text = "到账银行卡：";
        String bankAccount = partnerAccount.getAccountNumber();
        text = text.concat(bankAccount);
        tvBankAccount.setText(text);
        // Falls back to the built-in symbol when no site info is configured.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        String symbol = "\u00A5";
        if (siteInfo != null){
            symbol = siteInfo.getCurrencySymbol();
        }
        tvSymbol.setText(symbol);
        double useableAmount = partnerAccount.getUseableAmount();
        String formatUseableAmount = Utils.doubleFormat(useableAmount);
        String formatAccount = GlzUtils.formatPrice(formatUseableAmount, Utils.getDimen(R.dimen.dp_12), true, false).toString();
        tvWithdrawsMoney.setText(formatAccount);
        withdrawsTip = "当前可取收益不可超过" + formatUseableAmount + "元，";
        changeTipStatus(true);
        // Submit stays disabled until afterTextChanged sees a non-empty amount within the balance.
        tvWithdraw.setEnabled(false);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Collapses a leading zero followed by a digit to just "0": "05" becomes "0" with
                // the cursor after it, while "0.5" passes because its second character is a dot.
                // Each setText here re-fires the watcher with the corrected text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    etMoney.setText(s.subSequence(0, 1));
                    etMoney.setSelection(1);
                    return;
                } else if (s.toString().startsWith(".")) {
                    etMoney.setText("0.");
                    etMoney.setSelection(2);
                    return;
                }
                if (s.toString().contains(".")) {
                    // For "1.234" the dot is at index 1, so 5 - 1 - 1 = 3 digits follow it;
                    // subSequence(0, 4) keeps "1.23" and the cursor moves to its end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        CharSequence splitString = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        etMoney.setText(splitString);
                        etMoney.setSelection(splitString.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!StringUtils.isEmpty(text)) {
                    // Skips text with more than two decimals, which onTextChanged is trimming and
                    // will re-fire. Also skips multi-digit integers starting with zero, so neither is
                    // compared against the limit.
                    if (text.contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            return;
                        }
                    } else if (text.startsWith("0") && text.length() > 1) {
                        return;
                    }
                    int compare = Utils.doubleCompare(Double.parseDouble(s.toString()), partnerAccount.getUseableAmount());
                    // A result of 1 is treated as over the balance. Equal or lower amounts,
                    // including 0, enable submit, and onGoWithdraws then enforces the minimum.
                    if (compare == 1) {
                        changeTipStatus(false);
                        tvWithdraw.setEnabled(false);
                    } else {
                        changeTipStatus(true);
                        tvWithdraw.setEnabled(true);
                    }
                    ivCleanMoney.setVisibility(View.VISIBLE);
                } else {
                    changeTipStatus(true);
                    tvWithdraw.setEnabled(false);
                    ivCleanMoney.setVisibility(View.GONE);
                }

            }
        });
        Utils.setEdittextFont(etMoney, 4);
        changeWitdrawsTips();
    }

    /**
     * 改变提现tips
     */
    private void changeWitdrawsTips() {
        // Finds the last day of next month: adding two months, setting the day to 1 and stepping
        // back one day lands on the final day of the following month, whatever its length. One is
        // added to MONTH because Calendar months are zero-based.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 2);
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DATE, -1);
        System.out.println("下个月最后一天是: " + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
        tvWithdrawTips.setText(String.format("当前申请金额将于%1$s月%2$s日前发放", (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH)));
    }

    @OnClick(R.id.iv_clean_money)
    void onCleanMoney(View v) {
        etMoney.setText("");
    }

    @OnClick(R.id.tv_withdraw)
    void onGoWithdraws(View v) {
        double requestMoney = Double.parseDouble(etMoney.getText().toString());
        // Amounts below 1, such as "0" or "0.5", are rejected with a toast before any request is
        // sent.
        if (requestMoney < 1) {
            showGeneralToast("最低提现金额为1元");
            return;
        }
        // The loading shown here is closed in withDraws whichever way the request ends.
        showLoading();
        getPresenter().withdrawsCash(requestMoney);
    }

    @OnClick(R.id.tv_withdraw_all)
    void onWithdrawsAll(View v) {
        double useableAmount = partnerAccount.getUseableAmount();
        String formatUseableAmount = Utils.doubleFormat(useableAmount);
        // Setting the text runs the watcher, which re-checks the amount against the balance and
        // enables submit.
        etMoney.setText(formatUseableAmount);
        etMoney.setSelection(formatUseableAmount.length());
    }

    @Override
    public void withDraws(boolean success, String errorMsg) {
        dismissLoading();
        if (success) {
            showSuccessToast("已提交申请，请耐心等待到账");
            // RESULT_OK tells a caller that opened this screen for a result that a request was
            // submitted.
            setResult(RESULT_OK);
            finish();
        } else {
            showFailedToast(errorMsg);
        }
    }

    private void changeTipStatus(boolean normal) {
        // Normal mode shows the balance tip in the regular color with the withdraw-all link.
        // Otherwise the over-limit message shows in red and the link is hidden.
        tvWithdrawTip.setText(normal ? withdrawsTip : "输入金额超过可提收益");
        tvWithdrawTip.setTextColor(Utils.getColor(normal ? R.color.glz_black4 : R.color.glz_red3));
        tvWithdrawAll.setVisibility(normal ? View.VISIBLE : View.GONE);
    }

    @Override
    protected IWithdrawsCashActivity createView() {
        // The activity itself is the view the presenter reports back to.
        return this;
    }
}
