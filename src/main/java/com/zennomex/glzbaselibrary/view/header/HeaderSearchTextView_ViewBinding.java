/*
 * Binds the chip's text view and delete icon into its fields and sends each after-text change of
 * the text view to onTextChanged. unbind nulls the fields, removes that watcher through the kept
 * view reference and throws if it runs twice.
 */
package com.zennomex.glzbaselibrary.view.header;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class HeaderSearchTextView_ViewBinding implements Unbinder {
    private HeaderSearchTextView target;

    private View tvTextView;
    private TextWatcher tvTextTextWatcher;

    public HeaderSearchTextView_ViewBinding(HeaderSearchTextView target) {
        this(target, target);
    }

    public HeaderSearchTextView_ViewBinding(final HeaderSearchTextView target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onTextChanged'");
        target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
        tvTextView = view;
        // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback on
        // onTextChanged.
        tvTextTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(tvTextTextWatcher);
        // The delete icon gets no listener here; HeaderSearchBar sets one through
        // setOnDeleteClickListener.
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        HeaderSearchTextView target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.ivDelete = null;

        ((TextView) tvTextView).removeTextChangedListener(tvTextTextWatcher);
        tvTextTextWatcher = null;
        tvTextView = null;
    }
}
