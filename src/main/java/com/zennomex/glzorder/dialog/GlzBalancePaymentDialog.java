/*
 * Dialog that hosts the balance payment fragment for one order and dismisses itself when that
 * fragment reports close. Call setOrderInfo before the dialog's view is created, because setView
 * hands the current orderInfo to the fragment at that moment, and a null value is passed along
 * unchanged.
 */
package com.zennomex.glzorder.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.view.AddressView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.fragment.GlzBalancePaymentFragment;

/**
 *  下单提交 余额支付弹框
 *
 */

public class GlzBalancePaymentDialog extends BaseDialogFragment {

    private OrderInfo orderInfo;

    public static GlzBalancePaymentDialog newInstance() {

        Bundle args = new Bundle();
        // Stored under the mHeight argument key for the base dialog class; only newInstance
        // supplies it.
        args.putFloat("mHeight", 0.7656F);
        GlzBalancePaymentDialog fragment = new GlzBalancePaymentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_balance_payment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        GlzBalancePaymentFragment balancePaymentFragment = GlzBalancePaymentFragment.newInstance(orderInfo);
        // The fragment reports through the address listener type; only onClose does anything here,
        // and it dismisses this dialog.
        balancePaymentFragment.setOnCloseListener(new AddressView.OnGetAddressListener() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onBack() {
                //无效回调
            }

            @Override
            public void onGetAddress(AddressInfo userAddress) {
                //无效回调
            }
        });
        // Puts the fragment into the flt_frag_container view of the layout inflated just before.
        loadRootFragment(R.id.flt_frag_container, balancePaymentFragment);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
