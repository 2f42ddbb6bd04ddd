package com.zennomex.glzbaselibrary.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

/**
 * Binds the three views of CountView and forwards afterTextChanged on et_count to onCountChanged.
 */
public class CountView_ViewBinding implements Unbinder {
  private CountView target;

  private View etCountView;

  private TextWatcher etCountTextWatcher;

  public CountView_ViewBinding(CountView target) {
    this(target, target);
  }

  public CountView_ViewBinding(final CountView target, View source) {
    this.target = target;

    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_count, "field 'etCount' and method 'onCountChanged'");
    target.etCount = Utils.castView(view, R.id.et_count, "field 'etCount'", EditText.class);
    etCountView = view;
    // Only afterTextChanged forwards. The other two callbacks exist only because TextWatcher
    // requires them.
    etCountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCountTextWatcher);
  }

  @Override
  public void unbind() {
    CountView target = this.target;
    // A second unbind throws. target is cleared before the views, so each binding is released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReduce = null;
    target.tvAdd = null;
    target.etCount = null;

    ((TextView) etCountView).removeTextChangedListener(etCountTextWatcher);
    // Drops the watcher so it no longer holds a reference to the CountView.
    etCountTextWatcher = null;
    etCountView = null;
  }
}
