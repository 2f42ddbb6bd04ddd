/*
 * Connects the association screen's layout to its activity. The constructor looks up the two
 * status TextViews and the two clickable rows in a root view. It assigns the text views to the
 * activity's fields and attaches debounced listeners that call onBindQQ and onBindWechat. unbind
 * reverses this once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAccountAssociationActivity_ViewBinding implements Unbinder {
  private GlzAccountAssociationActivity target;

  private View rltAccountQqView;
  private View rltAccountWechatView;

  public GlzAccountAssociationActivity_ViewBinding(GlzAccountAssociationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GlzAccountAssociationActivity_ViewBinding(final GlzAccountAssociationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBindStatusQQ = Utils.findRequiredViewAsType(source, R.id.tv_bind_status_qq, "field 'tvBindStatusQQ'", TextView.class);
    target.tvBindStatusWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_status_wechat, "field 'tvBindStatusWechat'", TextView.class);
    // findRequiredView fails if the id is not in the layout; the stored row is needed to detach
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rlt_account_qq, "method 'onBindQQ'");
    rltAccountQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_account_wechat, "method 'onBindWechat'");
    rltAccountWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindWechat();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAccountAssociationActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindStatusQQ = null;
    target.tvBindStatusWechat = null;

    // Removing the listeners keeps the rows from holding the activity through anonymous classes.
    rltAccountQqView.setOnClickListener(null);
    rltAccountQqView = null;
    rltAccountWechatView.setOnClickListener(null);
    rltAccountWechatView = null;
  }
}
