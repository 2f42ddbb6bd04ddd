/*
 * Binds the three views of a filter-bar row holder. The constructor looks up tv_text, iv_delete
 * and lyt_container in the source view and stores them on the target holder, throwing if any is
 * missing or of the wrong type. unbind then clears them so the holder no longer references those
 * views.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GoodsFilterBarAdapter$GoodsFilterBarViewHolder_ViewBinding implements Unbinder {
  private GoodsFilterBarAdapter.GoodsFilterBarViewHolder target;

  @UiThread
  public GoodsFilterBarAdapter$GoodsFilterBarViewHolder_ViewBinding(
      GoodsFilterBarAdapter.GoodsFilterBarViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.lytContainer = Utils.findRequiredViewAsType(source, R.id.lyt_container, "field 'lytContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFilterBarAdapter.GoodsFilterBarViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivDelete = null;
    target.lytContainer = null;
  }
}
