/*
 * Connects GlzUpdateAddressFragment to its layout. The four field and region views are looked up
 * into the fragment's fields. The three clear icons are stored in fields and routed to onClear
 * with the clicked view, and the confirm button is routed to onConfirm. Each clickable view is
 * also kept here so unbind can detach its listener; unbind may run only once.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzUpdateAddressFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private GlzUpdateAddressFragment target;

    /**
     * These four hold iv_name_clear, iv_phone_clear, iv_address_clear and tv_confirm, in that
     * order, only so unbind can remove their listeners.
     */
    private View view7f0b0213;
    private View view7f0b0218;
    private View view7f0b01de;
    private View view7f0b0471;

    @UiThread
    public GlzUpdateAddressFragment_ViewBinding(final GlzUpdateAddressFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // Lookup and cast are separate steps because the same view also receives a click listener.
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'onClear'");
        target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
        view7f0b0213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClear gets the clicked view so it can branch on its id; all three icons share
                // that method.
                target.onClear(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onClear'");
        target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
        view7f0b0218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_address_clear, "field 'ivAddressClear' and method 'onClear'");
        target.ivAddressClear = Utils.castView(view, R.id.iv_address_clear, "field 'ivAddressClear'", ImageView.class);
        view7f0b01de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        // The confirm button gets only a listener, no field in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        view7f0b0471 = view;
        // Debouncing drops quick repeated taps, so one tap starts one validation and presenter
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GlzUpdateAddressFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvRegion = null;
        target.etAddress = null;
        target.ivNameClear = null;
        target.ivPhoneClear = null;
        // Drops the fragment's references to the views.
        target.ivAddressClear = null;

        // Detaching the listeners drops their references to the fragment.
        view7f0b0213.setOnClickListener(null);
        view7f0b0213 = null;
        view7f0b0218.setOnClickListener(null);
        view7f0b0218 = null;
        view7f0b01de.setOnClickListener(null);
        view7f0b01de = null;
        view7f0b0471.setOnClickListener(null);
        view7f0b0471 = null;
    }
}
