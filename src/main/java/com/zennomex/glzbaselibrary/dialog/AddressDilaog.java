/*
 * Shows an AddressView inside a dialog fragment and hands the address the user picks to a
 * registered ChangeAddressListener. The static factories put the AddressInfo list, the hide flag
 * and a height value under mHeight into the argument Bundle. setView inflates the layout and binds
 * addressView, then init reads those arguments back and wires the view's callbacks. Picking an
 * address calls the listener, if one is set, and then dismisses. Closing only dismisses. The
 * listener is a plain field read at pick time, so it only has to be set before the user picks.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.AddressView;

import java.util.ArrayList;

public class AddressDilaog extends BaseDialogFragment {

    /**
     * Stores 0.8 under mHeight. The list goes into the arguments rather than a field, so init
     * reads it back from there.
     */
    public static AddressDilaog newInstance(boolean hideAddress, ArrayList<AddressInfo> addressInfoList) {
        AddressDilaog dialog = new AddressDilaog();
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.8f);
        args.putBoolean("hideAddress", hideAddress);
        args.putParcelableArrayList("AddressList", addressInfoList);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Same as newInstance except that the mHeight value is 0.88.
     */
    public static AddressDilaog newInstance1(boolean hideAddress, ArrayList<AddressInfo> addressInfoList) {
        AddressDilaog dialog = new AddressDilaog();
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.88f);
        args.putBoolean("hideAddress", hideAddress);
        args.putParcelableArrayList("AddressList", addressInfoList);
        dialog.setArguments(args);
        return dialog;
    }

    @BindView(R.id.adv)
    AddressView addressView;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.glz_layout_address_dialog, container, false);
        // Binding must come before init, because init calls methods on addressView, which stays
        // null until ButterKnife fills it from this layout.
        ButterKnife.bind(this, layout);
        init();
        return layout;
    }

    private void init() {
        // The flag defaults to false if absent. getArguments() is only non-null when the dialog
        // was made through one of the factories.
        boolean hideAddress = getArguments().getBoolean("hideAddress",false);
        ArrayList<AddressInfo> addressInfoList = getArguments().getParcelableArrayList("AddressList");
        // Back presses and outside taps close the dialog without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        addressView.setAddressInfoList(addressInfoList);
        addressView.setHideAddress(hideAddress);
        addressView.setBackVisisble(false);
        addressView.setCloseVisible(true);
        addressView.setFragmentManager(getChildFragmentManager());
        addressView.setOnGetAddressListener(new AddressView.OnGetAddressListener() {
            @Override
            public void onGetAddress(AddressInfo addressInfo) {
                // The listener is optional: without one the picked address is dropped and the
                // dialog still closes.
                if (changeAddressListener != null) {
                    changeAddressListener.changeAddress(addressInfo);
                }
                dismiss();
            }

            @Override
            public void onBack() {

            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
    }

    /**
     * Only works once setView has bound addressView; before that, addressView is null.
     */
    public void setTitleText(String title) {
        addressView.setAreaTitleText(title);
    }

    private ChangeAddressListener changeAddressListener;

    public ChangeAddressListener getChangeAddressListener() {
        return changeAddressListener;
    }

    public void setChangeAddressListener(ChangeAddressListener changeAddressListener) {
        this.changeAddressListener = changeAddressListener;
    }

    public interface ChangeAddressListener {
        void changeAddress(AddressInfo addressInfo);
    }
}
