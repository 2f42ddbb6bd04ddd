/*
 * Binds the withdrawal activity's views by id into its fields and routes clicks on the clear icon,
 * the withdraw-all link and the submit button to onCleanMoney, onWithdrawsAll and onGoWithdraws.
 * The constructor does every lookup at once, and each lookup is required. unbind reverses the
 * binding by nulling each field and detaching the listeners, and it may run only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzWithdrawalCashActivity_ViewBinding implements Unbinder {
    private GlzWithdrawalCashActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View cleanMoneyView;
    private View withdrawAllView;
    private View withdrawView;

    public GlzWithdrawalCashActivity_ViewBinding(GlzWithdrawalCashActivity target) {
        // Uses the window's decor view as the root in which ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public GlzWithdrawalCashActivity_ViewBinding(final GlzWithdrawalCashActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes binding fail, and the quoted text names the
        // field in the error.
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        target.tvWithdrawsMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraws_money, "field 'tvWithdrawsMoney'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // Each clickable view is looked up once, cast for its field and reused to attach the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_clean_money, "field 'ivCleanMoney' and method 'onCleanMoney'");
        target.ivCleanMoney = Utils.castView(view, R.id.iv_clean_money, "field 'ivCleanMoney'", ImageView.class);
        cleanMoneyView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanMoney(p0);
            }
        });
        target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onWithdrawsAll'");
        target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
        withdrawAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawsAll(p0);
            }
        });
        target.tvWithdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'tvWithdrawTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onGoWithdraws'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoWithdraws(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GlzWithdrawalCashActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankAccount = null;
        target.tvWithdrawsMoney = null;
        target.tvSymbol = null;
        target.etMoney = null;
        target.ivCleanMoney = null;
        target.tvWithdrawTip = null;
        target.tvWithdrawAll = null;
        target.tvWithdrawTips = null;
        target.tvWithdraw = null;

        // The listeners capture the activity, so they are removed to stop the views from keeping
        // it reachable.
        cleanMoneyView.setOnClickListener(null);
        cleanMoneyView = null;
        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
