/*
 * Shows a GlzGoodsDetailAddressView inside a dialog fragment and reports the address the user
 * picks. The factory methods store a hideAddress flag and an address list in the arguments.
 * setView inflates the layout, binds addressView and calls init, which copies those arguments into
 * the view and installs its listener. Picking an address notifies the ChangeAddressListener, if
 * set, and dismisses; the view's close callback only dismisses.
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
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.view.GlzGoodsDetailAddressView;

import java.util.ArrayList;

public class GlzGoodsDetailAddressDilaog extends BaseDialogFragment {
    @BindView(R2.id.adv)
    GlzGoodsDetailAddressView addressView;

    /**
     * Stores mHeight 0.8 alongside the flag and list; this class never reads mHeight itself.
     */
    public static GlzGoodsDetailAddressDilaog newInstance(boolean hideAddress,ArrayList<AddressInfo> addressInfos) {
        GlzGoodsDetailAddressDilaog dialog = new GlzGoodsDetailAddressDilaog();
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight", 0.8f);
        bundle.putBoolean("hideAddress",hideAddress);
        bundle.putParcelableArrayList("AddressList",addressInfos);
        dialog.setArguments(bundle);
        return dialog;
    }public static GlzGoodsDetailAddressDilaog newInstance1(boolean hideAddress,ArrayList<AddressInfo> addressInfos) {
        GlzGoodsDetailAddressDilaog dialog = new GlzGoodsDetailAddressDilaog();
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight", 0.88f);
        bundle.putBoolean("hideAddress",hideAddress);
        bundle.putParcelableArrayList("AddressList",addressInfos);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_layout_goodsdetail_address_dialog, container, false);
        // Bound before init because init calls methods on addressView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Both values come from the arguments. getArguments is null for a fragment not made by a
        // factory method, and init would then throw.
        boolean hideAddress = getArguments().getBoolean("hideAddress",false);
        ArrayList<AddressInfo> addressInfoArrayList = getArguments().getParcelableArrayList("AddressList");
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // The list goes to the view as stored, so a null list passed to the factory arrives here
        // as null.
        addressView.setAddressInfoList(addressInfoArrayList);
        addressView.setHideAddress(hideAddress);
        addressView.setBackVisisble(false);
        addressView.setCloseVisible(true);
        addressView.setFragmentManager(getChildFragmentManager());
        addressView.setOnGetAddressListener(new GlzGoodsDetailAddressView.OnGetAddressListener() {
            @Override
            public void onClose() {
                GlzGoodsDetailAddressDilaog.this.dismiss();
            }

            @Override
            public void onBack() {

            }

            @Override
            public void onGetAddress(AddressInfo addressInfo) {
                // The listener runs before dismiss, so it gets the address while the fragment is
                // still showing.
                if(changeAddressListener!=null)changeAddressListener.changeAddress(addressInfo);
                GlzGoodsDetailAddressDilaog.this.dismiss();
            }
        });
    }

    /**
     * Valid only after setView has run; before that, addressView is null.
     */
    public void setTitleText(String s) {
        addressView.setAreaTitleText(s);
    }

    private ChangeAddressListener changeAddressListener;

    public ChangeAddressListener getChangeAddressListener() {
        return changeAddressListener;
    }

    public void setChangeAddressListener(ChangeAddressListener changeAddressListener) {
        this.changeAddressListener = changeAddressListener;
    }

    /**
     * Gets the AddressInfo picked in the view. It is not called when the dialog closes without a
     * pick.
     */
    public interface  ChangeAddressListener{
        public void changeAddress(AddressInfo addressInfo);

    }


}
