/*
 * Connects CartCountView to its inflated layout: it looks up the three views by id, stores them in
 * the view's fields, and installs a TextWatcher that forwards each completed text change to
 * onCountChanged. unbind reverses this, clearing the fields and detaching the watcher; the target
 * is nulled first, so a second unbind throws instead of running again.
 */
package com.zennomex.glzbaselibrary.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class CartCountView_ViewBinding implements Unbinder {
  private CartCountView target;

  private View etCountView;
  private TextWatcher etCountTextWatcher;

  public CartCountView_ViewBinding(CartCountView target) {
    this(target, target);
  }

  public CartCountView_ViewBinding(CartCountView target, View source) {
    this.target = target;

    View view;
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // etCount is fetched as a plain View so the same reference can be cast for the field and kept
    // for removing the watcher later.
    view = Utils.findRequiredView(source, R.id.et_count, "field 'etCount' and method 'onCountChanged'");
    target.etCount = Utils.castView(view, R.id.et_count, "field 'etCount'", EditText.class);
    etCountView = view;
    // Only afterTextChanged does anything; the other two callbacks are empty.
    etCountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    CartCountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReduce = null;
    target.tvAdd = null;
    target.etCount = null;

    ((TextView) etCountView).removeTextChangedListener(etCountTextWatcher);
    etCountTextWatcher = null;
    etCountView = null;
  }
}
