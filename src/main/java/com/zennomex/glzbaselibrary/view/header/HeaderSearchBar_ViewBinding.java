/*
 * Fills an inflated HeaderSearchBar's package-visible view fields and wires its annotated
 * handlers, then undoes both in unbind. The constructor looks up each required view in source and
 * casts it; ButterKnife throws there if a view is missing or of the wrong type. Views that get a
 * listener are kept so that unbind can detach it. unbind may run only once: it nulls the target's
 * fields, then removes the text watcher and click listeners and drops the kept views.
 */
package com.zennomex.glzbaselibrary.view.header;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class HeaderSearchBar_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private HeaderSearchBar target;

    /**
     * Kept only so that unbind can remove the listeners added here.
     */
    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View ivMessageView;
    private View ivMoreCountView;
    private View ivDeleteView;

    public HeaderSearchBar_ViewBinding(HeaderSearchBar target) {
        // The one-argument form uses the bar as both the target and the view tree it searches.
        this(target, target);
    }

    public HeaderSearchBar_ViewBinding(final HeaderSearchBar target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rltSearchContainer = Utils.findRequiredViewAsType(source, R.id.rlt_search_container, "field 'rltSearchContainer'", RelativeLayout.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", HeaderSearchTextView.class);
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onSearchChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback on
        // onSearchChanged.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSearchChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.vfHotSearch = Utils.findRequiredViewAsType(source, R.id.vf_hot_search, "field 'vfHotSearch'", HeaderSearchViewFlipper.class);
        target.vBorder = Utils.findRequiredView(source, R.id.v_border, "field 'vBorder'");
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onMessageClick'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        // DebouncingOnClickListener ignores a click that comes before its reset from an earlier
        // click, so a quick double tap reaches onMessageClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });
        // Both message icons route to the same handler.
        view = Utils.findRequiredView(source, R.id.iv_more_count, "field 'ivMoreCount' and method 'onMessageClick'");
        target.ivMoreCount = Utils.castView(view, R.id.iv_more_count, "field 'ivMoreCount'", ImageView.class);
        ivMoreCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDeleteClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        HeaderSearchBar target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first; removal below uses the kept view references, not these
        // fields.
        target.ivBack = null;
        target.rltSearchContainer = null;
        target.tvSearchHint = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.vfHotSearch = null;
        target.vBorder = null;
        target.ivSearch = null;
        target.ivMessage = null;
        target.ivMoreCount = null;
        target.ivDelete = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
        // The views stay in the tree, so their listeners are cleared to stop calls into a bar that
        // is no longer bound.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        ivMoreCountView.setOnClickListener(null);
        ivMoreCountView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
