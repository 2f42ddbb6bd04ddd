/*
 * Binds the authorization screen's views into ThirdAuthorizationActivity's fields, wires the login
 * button to onLoginClick, and undoes both on unbind. The constructor looks each id up under the
 * source view and fails with the quoted field description when a view is missing or has the wrong
 * type. unbind may run once; afterwards the target's view fields are null.
 */
package com.zennomex.baselibrary.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.HeaderBar;

public class ThirdAuthorizationActivity_ViewBinding implements Unbinder {
  private ThirdAuthorizationActivity target;

  private View btnLoginView;

  public ThirdAuthorizationActivity_ViewBinding(ThirdAuthorizationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdAuthorizationActivity_ViewBinding(final ThirdAuthorizationActivity target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivThirdParty = Utils.findRequiredViewAsType(source, R.id.iv_third_party, "field 'ivThirdParty'", ImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdAuthorizationActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivThirdParty = null;
    target.tvThirdName = null;
    target.headerBar = null;
    target.tvAccount = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
