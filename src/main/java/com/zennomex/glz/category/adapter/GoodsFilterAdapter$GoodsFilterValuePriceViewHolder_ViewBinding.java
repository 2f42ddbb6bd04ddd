/*
 * Connects a price row holder to its layout by finding the minimum and maximum price fields,
 * storing them on the holder, and adding text watchers that pass each finished edit to the
 * holder's change handlers. The constructor does all the wiring in one go. unbind undoes it and
 * may run only once, because the cleared target marks the binding as spent.
 */
package com.zennomex.glz.category.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.adapter.GoodsFilterAdapter.GoodsFilterValuePriceViewHolder;

public class GoodsFilterAdapter$GoodsFilterValuePriceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodsFilterValuePriceViewHolder target;

  /**
   * The view and its watcher are kept as a pair so unbind can remove exactly the listener that was
   * added.
   */
  private View etMinPriceView;

  private TextWatcher etMinPriceWatcher;

  private View etMaxPriceView;

  private TextWatcher etMaxPriceWatcher;

  @UiThread
  public GoodsFilterAdapter$GoodsFilterValuePriceViewHolder_ViewBinding(GoodsFilterValuePriceViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.et_min_price, "field 'etMinPrice' and method 'onMinPriceChanged'");
    target.etMinPrice = Utils.castView(view, R.id.et_min_price, "field 'etMinPrice'", EditText.class);
    etMinPriceView = view;
    etMinPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      // Only the after-change callback forwards, so the holder gets the full text once per edit
      // and never the before or during states.
      @Override
      public void afterTextChanged(Editable editable) {
        target.onMinPriceChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMinPriceWatcher);
    view = Utils.findRequiredView(source, R.id.et_max_price, "field 'etMaxPrice' and method 'onMaxPriceChanged'");
    target.etMaxPrice = Utils.castView(view, R.id.et_max_price, "field 'etMaxPrice'", EditText.class);
    etMaxPriceView = view;
    etMaxPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMaxPriceChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMaxPriceWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFilterValuePriceViewHolder target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMinPrice = null;
    target.etMaxPrice = null;

    ((TextView) etMinPriceView).removeTextChangedListener(etMinPriceWatcher);
    // The listener was removed just above, so dropping these references leaves nothing in the
    // binding pointing at the field.
    etMinPriceWatcher = null;
    etMinPriceView = null;
    ((TextView) etMaxPriceView).removeTextChangedListener(etMaxPriceWatcher);
    etMaxPriceWatcher = null;
    etMaxPriceView = null;
  }
}
