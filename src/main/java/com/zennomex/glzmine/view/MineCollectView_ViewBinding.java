/*
 * Binds MineCollectView's six labels and three tap areas for ButterKnife, which finds this class
 * by the target class's name during ButterKnife.bind. The constructor looks up each view in
 * source, stores it in the target's fields, and attaches click listeners that call the target's
 * package-private handlers. The three View fields keep the clickable views so that unbind can
 * detach their listeners. unbind reverses all of this once, and a second call throws.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;

public class MineCollectView_ViewBinding implements Unbinder {
  private MineCollectView target;

  private View view7f0b041b;

  private View view7f0b0423;

  private View view7f0b03fd;

  /**
   * Uses the target as its own source, so the lookups search the target's own view tree.
   */
  public MineCollectView_ViewBinding(MineCollectView target) {
    this(target, target);
  }

  public MineCollectView_ViewBinding(final MineCollectView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent from source or the view has another type.
    target.tvProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_product_quantity, "field 'tvProductQuantity'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", FontTextView.class);
    target.tvShopQuantity = Utils.findRequiredViewAsType(source, R.id.tv_shop_quantity, "field 'tvShopQuantity'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", FontTextView.class);
    target.tvFootstepQuantity = Utils.findRequiredViewAsType(source, R.id.tv_footstep_quantity, "field 'tvFootstepQuantity'", TextView.class);
    target.tvFootstepTitle = Utils.findRequiredViewAsType(source, R.id.tv_footstep_title, "field 'tvFootstepTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_product_collect, "method 'onProductCollectClick'");
    view7f0b041b = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after each click, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_shop_collect, "method 'onShopCollectClick'");
    view7f0b0423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_footstep, "method 'onFootstepClick'");
    view7f0b03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootstepClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineCollectView target = this.target;
    // A null target means unbind already ran. Clearing target first makes any later call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductQuantity = null;
    target.tvProductTitle = null;
    target.tvShopQuantity = null;
    target.tvShopTitle = null;
    target.tvFootstepQuantity = null;
    target.tvFootstepTitle = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    view7f0b041b.setOnClickListener(null);
    view7f0b041b = null;
    view7f0b0423.setOnClickListener(null);
    view7f0b0423 = null;
    view7f0b03fd.setOnClickListener(null);
    view7f0b03fd = null;
  }
}
