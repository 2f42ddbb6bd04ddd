/*
 * Screen listing collage entries in four tabs, each a GlzCollageListFragment built from the status
 * code at the same index as its title. One ViewPager drives two indicators, a MagicIndicator
 * through CommonTitleAdapter and a DslTabLayout of plain text views, so both follow swipes. On
 * creation it asks GlzCollageActPresenter for a quantity, which is shown on the ONGOING tab's
 * title view. On every resume it asks GlzBaseCommonPresenter for the message count that feeds the
 * header badge and the more popup, which links to the message center and the home screen.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.CollagePageAdapter;
import com.zennomex.glzmine.adapter.CommonTitleAdapter;
import com.zennomex.glzmine.fragment.GlzCollageListFragment;
import com.zennomex.glzmine.presenter.GlzCollageActPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/glzCollage/GlzCollageActivity")
public class GlzCollageActivity extends BaseActivity<GlzCollageActPresenter, ICollageActivity> implements ICollageActivity, GlzBaseCommonPresenter.OnCommonCallback {

  @BindView(R.id.header_bar)CommentHeaderBar headerBar;
  @BindView(R.id.mi_collage)
  MagicIndicator miCollage;
  @BindView(R.id.tab_layout)
  DslTabLayout tabLayout;
  @BindView(R.id.vp_collage)
  ViewPager vpCollage;

  /**
   * Filled once by addFragment; the fragment at index i matches titles[i] and statusCode[i].
   */
  private final List<GlzCollageListFragment> fragments = new ArrayList<>();

  // 顶部标题
  private final String[] titles = new String[]{Utils.getString(R.string.base_all)
          , Utils.getString(R.string.glz_mine_in_progress)
          , Utils.getString(R.string.glz_mine_has_collaged)
          , Utils.getString(R.string.glz_mine_has_not_collaged)};

  // 用于拼团状态展示的状态编码，放到fragment中使用
  private final String[] statusCode = new String[]{"", "ONGOING", "SUCCEED", "FAILED"};

  /**
   * Kept after initView so onGetCollageQuantitySuccess can reach the title views it created.
   */
  private CommonNavigator commonNavigator;

  private GlzBaseCommonPresenter commonPresenter;

  /**
   * Null until the first successful count reply; until then the more popup shows no badge.
   */
  public MessageCount messageCount;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, GlzCollageActivity.class);
    context.startActivity(intent);
  }

  @Override protected Object setLayout() {
    return R.layout.glz_activity_collage;
  }

  @Override protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    // Created here in addition to the BaseActivity presenter; onResume uses it to fetch message
    // counts, and it reports back through onGetMessageCount.
    commonPresenter = new GlzBaseCommonPresenter(this);
    // Fragments must exist before initView passes the list to the page adapter.
    addFragment();
    initView();
    initData();
  }

  private void addFragment() {
    for (int i = 0; i < titles.length; i++) {
      GlzCollageListFragment fragment = GlzCollageListFragment.newInstance(statusCode[i]);
      fragments.add(fragment);
    }
  }

  private void initView() {
    headerBar.setOnMoreClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        GlzCollageActivity.this.showMoreDialog(messageCount);
      }
    });

    CollagePageAdapter adapter = new CollagePageAdapter(getSupportFragmentManager(), fragments);
    vpCollage.setAdapter(adapter);
    // A limit of titles.length, here 4, keeps every tab's fragment alive while switching between
    // tabs.
    vpCollage.setOffscreenPageLimit(titles.length); // 设置可用缓存Fragment数

    // 初始化MagicIndicator
    commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonTitleAdapter(vpCollage, titles));
    miCollage.setNavigator(commonNavigator);
    ViewPagerHelper.bind(miCollage, vpCollage);

    // 初始化DslTabLayout
    tabLayout.removeAllViews();
    for (String str : titles) {
      TextView textView = new TextView(this);
      textView.setText(str);
      textView.setGravity(Gravity.CENTER);
      textView.setPadding(0, 0, 0, 0);
      tabLayout.addView(textView);
    }
    // Links the pager and the DslTabLayout, alongside the MagicIndicator binding above.
    ViewPager1Delegate.Companion.install(vpCollage, tabLayout);
  }

  private void initData() {
    showLoading();
    getPresenter().getCollageQuantity();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, not just once, so the header count is fetched again each time the
    // screen returns to the front.
    commonPresenter.getMessageCount();
  }

  @Override
  public void onGetCollageQuantitySuccess(Integer quantity) {
    dismissLoading();
    // Searches for the ONGOING code instead of using a fixed index; with the current array it
    // stops at index 1, then casts that title view to CollageTabView to set the count.
    for (int i = 0; i < statusCode.length; i++) {
      if ("ONGOING".equals(statusCode[i])) {
        CommonTitleAdapter.CollageTabView tab = (CommonTitleAdapter.CollageTabView) commonNavigator.getPagerTitleView(i);
        tab.setQuantity(quantity);
        break;
      }
    }
  }

  @Override
  public void onGetCollageQuantityError(String message) {
    // Only the loading indicator is cleared; the tab title is left unchanged.
    dismissLoading();
  }

  @Override
  public void onGetMessageCount(boolean isSuccess, MessageCount messageCount, String message) {
    // Failed replies keep the previous count, so the header and popup show the last good value.
    if (isSuccess) {
      headerBar.setMessageCount(messageCount);
      this.messageCount = messageCount;
    }
  }

  /**
   * Returns statusCode[0], the code given to the first tab's fragment.
   */
  public String getDefaultStatus() {
    return statusCode[0];
  }

  /**
   * Builds a new popup on each call. The messageCount argument is null before any count has
   * loaded, and only in that case is the badge left out.
   */
  public void showMoreDialog(MessageCount messageCount) {
    PopupWindow moreDialog = new PopupWindow(this);
    moreDialog.setFocusable(true);
    moreDialog.setOutsideTouchable(true);
    moreDialog.setBackgroundDrawable(null);
    View view = LayoutInflater.from(this).inflate(R.layout.glz_more_dialog, null);
    RelativeLayout rlMessage = view.findViewById(R.id.rl_message);
    ImageView ivCount = view.findViewById(R.id.iv_count);
    RelativeLayout rlHome = view.findViewById(R.id.rl_home);
    rlMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (AntiRepeatClickUtil.allowClick()) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("MessageCount", messageCount);
          // Passes the count under the MessageCount key to the message center route.
          ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").with(bundle).navigation();
          moreDialog.dismiss();
        }
      }
    });
    rlHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (AntiRepeatClickUtil.allowClick()) {
          // Passes glzHome to Utils.restartHomeActivity, then closes the popup.
          Utils.restartHomeActivity("glzHome");
          moreDialog.dismiss();
        }
      }
    });
    if (messageCount != null) {
      BadgeView badgeView = new BadgeView(Hippius.getCurrentActivity());
      badgeView.setTargetView(ivCount);
      badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
    }
    moreDialog.setContentView(view);
    moreDialog.setWidth(Utils.getDimen(R.dimen.dp_128));
    moreDialog.setHeight(Utils.getDimen(R.dimen.dp_103));
    // Measuring with UNSPECIFIED sizes the content view before the popup is shown.
    moreDialog.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    // The popup is anchored at the more icon's left edge. Shifting it left by the popup width
    // minus the icon width lines up their right edges, and dp_8 moves it back right. With a
    // 384-pixel popup, a 72-pixel icon and 24 pixels for dp_8, the offset is -384 + 72 + 24 =
    // -288.
    int xOffset = -moreDialog.getWidth() + headerBar.getIvMore().getWidth() + Utils.getDimen(R.dimen.dp_8);
    moreDialog.showAsDropDown(headerBar.getIvMore(),xOffset,0,Gravity.BOTTOM);
  }

  @Override protected GlzCollageActPresenter createPresenter() {
    return new GlzCollageActPresenter();
  }

  @Override protected ICollageActivity createView() {
    return this;
  }
}
