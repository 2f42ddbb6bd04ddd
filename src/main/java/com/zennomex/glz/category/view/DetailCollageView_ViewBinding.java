/*
 * ButterKnife binder for DetailCollageView. It assigns the avatar, text and join-button fields
 * from the source view and wires a debounced click on tv_join_collage to onJoinCollage. unbind
 * clears the fields and that click listener, and may run only once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glz.category.R;

public class DetailCollageView_ViewBinding implements Unbinder {
  private DetailCollageView target;

  /**
   * Kept only so unbind can detach the click listener from the join button.
   */
  private View tvJoinCollageView;

  @UiThread
  public DetailCollageView_ViewBinding(DetailCollageView target) {
    this(target, target);
  }

  @UiThread
  public DetailCollageView_ViewBinding(final DetailCollageView target, View source) {
    this.target = target;

    View view;
    target.ivCollageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_collage_avatar, "field 'ivCollageAvatar'", CircleImageView.class);
    target.tvCollage = Utils.findRequiredViewAsType(source, R.id.tv_collage, "field 'tvCollage'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_join_collage, "field 'tvJoinCollage' and method 'onJoinCollage'");
    target.tvJoinCollage = Utils.castView(view, R.id.tv_join_collage, "field 'tvJoinCollage'", TextView.class);
    tvJoinCollageView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a burst of clicks calls
    // onJoinCollage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onJoinCollage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DetailCollageView target = this.target;
    // A second unbind throws IllegalStateException because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollageAvatar = null;
    target.tvCollage = null;
    target.tvJoinCollage = null;

    // Detaching the listener stops the button from still calling onJoinCollage on the unbound view
    // through the anonymous class.
    tvJoinCollageView.setOnClickListener(null);
    tvJoinCollageView = null;
  }
}
