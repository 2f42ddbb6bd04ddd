/*
 * Connects a GlzMineFragment to its inflated layout. The constructor looks up each required child
 * view under source by id, casts it to the field's type and stores it on the fragment. For nine of
 * those views it also attaches a debounced click listener that calls a fragment method, and it
 * keeps each of those views in a private field. unbind uses those fields to detach the listeners
 * and also clears the fragment's view fields. unbind can succeed only once per binding; a second
 * call throws IllegalStateException.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.view.MineCollectView;
import com.zennomex.glzmine.view.MineOrderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GlzMineFragment target;

  /**
   * This field and the eight like it below each hold one view that got a click listener in the
   * constructor, so that unbind can remove that listener; the fragment itself never reads them.
   */
  private View view2131427517;

  private View view2131428664;

  private View view2131427513;

  private View view2131427797;

  private View view2131428715;

  private View view2131427827;

  private View view2131429487;

  private View view2131428719;

  private View view2131429386;

  /**
   * Every lookup here fails fast: findRequiredView throws when the id is missing from source,
   * using the quoted text to name the field or method in the message, and castView throws when the
   * view is not of the expected class.
   */
  public GlzMineFragment_ViewBinding(final GlzMineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a click listener.
    View view;
    target.rltAvatar = Utils.findRequiredViewAsType(source, R.id.rlt_avatar, "field 'rltAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.smallBusinessFlagRtv = Utils.findRequiredViewAsType(source, R.id.smallBusinessFlag_rtv, "field 'smallBusinessFlagRtv'", RoundTextView.class);
    target.offlineOutletsRtv = Utils.findRequiredViewAsType(source, R.id.offline_outlets_rtv, "field 'offlineOutletsRtv'", RoundTextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", FontTextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", ImageView.class);
    target.tvNewuser = Utils.findRequiredViewAsType(source, R.id.tv_newuser, "field 'tvNewuser'", FontTextView.class);
    // Views with a listener are looked up untyped first, because the same untyped reference is
    // stored for unbind and used for setOnClickListener, and then cast separately for the fragment
    // field.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onMessageClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131427517 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onMessageClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view holds a reference to the fragment
        // until unbind sets the listener to null.
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onSettingClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // Same pattern as the message icon: stored so unbind can detach the settings click handler.
    view2131428664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'onCustomerServiceClick'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    view2131427513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClick();
      }
    });
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.collect_view, "field 'collectView'", MineCollectView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", MineOrderView.class);
    // The whole points row is clickable and routes to onIntegralExchange; its inner title, value
    // and arrow views are bound below as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.ll_user_integral, "field 'llUserIntegral' and method 'onIntegralExchange'");
    target.llUserIntegral = Utils.castView(view, R.id.ll_user_integral, "field 'llUserIntegral'", LinearLayout.class);
    view2131427797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralExchange();
      }
    });
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", TextView.class);
    target.tvIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tvIntegralValue'", TextView.class);
    target.ivIntegralArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_integral_arrow_right, "field 'ivIntegralArrowRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_sign, "field 'llgoSign' and method 'onSign'");
    target.llgoSign = Utils.castView(view, R.id.ll_go_sign, "field 'llgoSign'", LinearLayout.class);
    view2131428715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSign();
      }
    });
    // From here to the employee entrance, views are bound only as fields: the refresh layout and
    // three RecyclerViews get no handlers here.
    target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SmartRefreshLayout.class);
    target.rcvComponent = Utils.findRequiredViewAsType(source, R.id.rcv_component, "field 'rcvComponent'", RecyclerView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvMarketingView = Utils.findRequiredViewAsType(source, R.id.rv_marketing_view, "field 'rvMarketingView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.employee_entrance, "field 'employeeEntrance' and method 'onEmployeeEntranceClick'");
    target.employeeEntrance = Utils.castView(view, R.id.employee_entrance, "field 'employeeEntrance'", RelativeLayout.class);
    view2131427827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeEntranceClick();
      }
    });
    target.ivEmployeeCap = Utils.findRequiredViewAsType(source, R.id.iv_employee_cap, "field 'ivEmployeeCap'", ImageView.class);
    target.ivEmployeeIcon = Utils.findRequiredViewAsType(source, R.id.iv_employee_icon, "field 'ivEmployeeIcon'", ImageView.class);
    target.rltMembershipLevel = Utils.findRequiredViewAsType(source, R.id.rlt_membership_level, "field 'rltMembershipLevel'", RelativeLayout.class);
    target.tvSalesScaleTime = Utils.findRequiredViewAsType(source, R.id.tv_sales_scale_time, "field 'tvSalesScaleTime'", TextView.class);
    target.ftSalesScaleValue = Utils.findRequiredViewAsType(source, R.id.ft_sales_scale_value, "field 'ftSalesScaleValue'", FontTextView.class);
    target.ftSalesScaleTips = Utils.findRequiredViewAsType(source, R.id.ft_sales_scale_tips, "field 'ftSalesScaleTips'", FontTextView.class);
    // The three level labels, lock icons, target labels and current-level views come in matching
    // triples 1 to 3, and each is bound the same way, so adding a fourth level means adding a line
    // in each group and in unbind.
    target.ftLevel1 = Utils.findRequiredViewAsType(source, R.id.ft_level_1, "field 'ftLevel1'", TextView.class);
    target.ftLevel2 = Utils.findRequiredViewAsType(source, R.id.ft_level_2, "field 'ftLevel2'", TextView.class);
    target.ftLevel3 = Utils.findRequiredViewAsType(source, R.id.ft_level_3, "field 'ftLevel3'", TextView.class);
    // These two are bound as plain View with no cast, so any view class in the layout is accepted.
    target.viewLevelProgressGray = Utils.findRequiredView(source, R.id.view_level_progress_gray, "field 'viewLevelProgressGray'");
    target.viewLevelProgressBlue = Utils.findRequiredView(source, R.id.view_level_progress_blue, "field 'viewLevelProgressBlue'");
    target.ivLevelLock1 = Utils.findRequiredViewAsType(source, R.id.iv_level_lock_1, "field 'ivLevelLock1'", ImageView.class);
    target.ivLevelLock2 = Utils.findRequiredViewAsType(source, R.id.iv_level_lock_2, "field 'ivLevelLock2'", ImageView.class);
    target.ivLevelLock3 = Utils.findRequiredViewAsType(source, R.id.iv_level_lock_3, "field 'ivLevelLock3'", ImageView.class);
    target.ftLevelTarget1 = Utils.findRequiredViewAsType(source, R.id.ft_level_target_1, "field 'ftLevelTarget1'", TextView.class);
    target.ftLevelTarget2 = Utils.findRequiredViewAsType(source, R.id.ft_level_target_2, "field 'ftLevelTarget2'", TextView.class);
    target.ftLevelTarget3 = Utils.findRequiredViewAsType(source, R.id.ft_level_target_3, "field 'ftLevelTarget3'", TextView.class);
    target.ftCurrentLevel1 = Utils.findRequiredViewAsType(source, R.id.ft_current_level_1, "field 'ftCurrentLevel1'", FontTextView.class);
    target.ftCurrentLevel2 = Utils.findRequiredViewAsType(source, R.id.ft_current_level_2, "field 'ftCurrentLevel2'", FontTextView.class);
    target.ftCurrentLevel3 = Utils.findRequiredViewAsType(source, R.id.ft_current_level_3, "field 'ftCurrentLevel3'", FontTextView.class);
    target.llCurrentLevel1 = Utils.findRequiredViewAsType(source, R.id.ll_current_level_1, "field 'llCurrentLevel1'", LinearLayout.class);
    target.llCurrentLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_current_level_2, "field 'llCurrentLevel2'", LinearLayout.class);
    target.llCurrentLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_current_level_3, "field 'llCurrentLevel3'", LinearLayout.class);
    // This view is bound only for its click; no fragment field is assigned, so unbind has only the
    // listener to remove.
    view = Utils.findRequiredView(source, R.id.btn_employee_view, "method 'onBtnCustomerServiceClick'");
    view2131429487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCustomerServiceClick();
      }
    });
    // Also listener-only: the user info row calls onRltUserInfoClick and is not exposed to the
    // fragment as a field.
    view = Utils.findRequiredView(source, R.id.rlt_userinfo, "method 'onRltUserInfoClick'");
    view2131428719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRltUserInfoClick();
      }
    });
    // The rule text calls toRule; as with the two views above, only the listener is set.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'toRule'");
    view2131429386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRule();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields of the same fragment are
    // still reachable.
    GlzMineFragment target = this.target;
    // Guards against a second unbind, after which target would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the views, so they can be
    // collected while the fragment object lives on without its view.
    target.rltAvatar = null;
    target.ivAvatar = null;
    target.smallBusinessFlagRtv = null;
    target.offlineOutletsRtv = null;
    target.tvUsername = null;
    target.viewCount = null;
    target.tvNewuser = null;
    target.ivMessage = null;
    target.ivSetting = null;
    target.ivCustomerService = null;
    target.ivMineBg = null;
    target.collectView = null;
    target.orderView = null;
    target.llUserIntegral = null;
    target.tvUserLevel = null;
    target.tvIntegralTitle = null;
    target.tvIntegralValue = null;
    target.ivIntegralArrowRight = null;
    target.llgoSign = null;
    target.srlMine = null;
    target.rcvComponent = null;
    target.rvView = null;
    target.rvMarketingView = null;
    target.employeeEntrance = null;
    target.ivEmployeeCap = null;
    target.ivEmployeeIcon = null;
    target.rltMembershipLevel = null;
    target.tvSalesScaleTime = null;
    target.ftSalesScaleValue = null;
    target.ftSalesScaleTips = null;
    target.ftLevel1 = null;
    target.ftLevel2 = null;
    target.ftLevel3 = null;
    target.viewLevelProgressGray = null;
    target.viewLevelProgressBlue = null;
    target.ivLevelLock1 = null;
    target.ivLevelLock2 = null;
    target.ivLevelLock3 = null;
    target.ftLevelTarget1 = null;
    target.ftLevelTarget2 = null;
    target.ftLevelTarget3 = null;
    target.ftCurrentLevel1 = null;
    target.ftCurrentLevel2 = null;
    target.ftCurrentLevel3 = null;
    target.llCurrentLevel1 = null;
    target.llCurrentLevel2 = null;
    target.llCurrentLevel3 = null;

    // Removing each listener breaks the link from view to listener to fragment; each stored view
    // is then nulled as well.
    view2131427517.setOnClickListener(null);
    view2131427517 = null;
    view2131428664.setOnClickListener(null);
    view2131428664 = null;
    view2131427513.setOnClickListener(null);
    view2131427513 = null;
    view2131427797.setOnClickListener(null);
    view2131427797 = null;
    view2131428715.setOnClickListener(null);
    view2131428715 = null;
    view2131427827.setOnClickListener(null);
    view2131427827 = null;
    view2131429487.setOnClickListener(null);
    view2131429487 = null;
    view2131428719.setOnClickListener(null);
    view2131428719 = null;
    view2131429386.setOnClickListener(null);
    view2131429386 = null;
  }
}
