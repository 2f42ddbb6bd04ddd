/*
 * Fills the collage holder's three view fields from a source view and nulls them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field name if
 * a view is absent or has the wrong type.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.view.DetailCollageViewFlipper;

public class DetailCollageViewHolder_ViewBinding implements Unbinder {
  private DetailCollageViewHolder target;

  @UiThread
  public DetailCollageViewHolder_ViewBinding(DetailCollageViewHolder target, View source) {
    this.target = target;

    target.tvJoinCollage = Utils.findRequiredViewAsType(source, R.id.tv_join_collage, "field 'tvJoinCollage'", TextView.class);
    target.vfCollage = Utils.findRequiredViewAsType(source, R.id.vf_collage, "field 'vfCollage'", DetailCollageViewFlipper.class);
    target.lytCollage = Utils.findRequiredViewAsType(source, R.id.lyt_collage, "field 'lytCollage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailCollageViewHolder target = this.target;
    // Unbinding works only once: the first call sets target to null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinCollage = null;
    target.vfCollage = null;
    target.lytCollage = null;
  }
}
