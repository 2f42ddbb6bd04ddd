/*
 * Renders a page whose layout the presenter fetches from the content argument, either as one
 * WebView for a single "Custom" component or as a component list in the parent RecyclerView with
 * the first tab component moved to the end. Results come back through the ICustomFragment
 * overrides on this class. On resume, the new-user page checks whether to fetch and show a red
 * packet dialog, gated by a stored timestamp. In employee-purchase mode it repeats check, bind and
 * check until the presenter reports the user as bound. The three flag setters only work if called
 * before onBindView, because initView reads them once.
 */
package com.zennomex.glzhome.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.forward.androids.utils.DateUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzbaselibrary.dialog.GlzEmplyeeInfoDialog;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.R2;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.presenter.GlzCustomPresenter;
import com.zennomex.glzhome.view.RedPacketDialog;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * createView returns this, so the presenter delivers every result to this fragment's callback
 * methods.
 */
public class GlzCustomFragment extends BaseFragment<GlzCustomPresenter, ICustomFragment> implements ICustomFragment {
  private static final String TAG = "GlzCustomFragment";
  @BindView(R2.id.status_bar_view)
  View statusBarView;
  @BindView(R2.id.rlt_compent)
  RelativeLayout rltCompent;
  @BindView(R2.id.iv_compent_bg)
  ImageView ivCompentBg;
  @BindView(R2.id.refreshlayout)
  SmartRefreshLayout refreshlayout;
  @BindView(R2.id.rv_custom)
  ParentRecyclerView rvCustom;
  @BindView(R2.id.chbar)
  CommentHeaderBar chbar;
  @BindView(R2.id.empty_bar_view)
  View emptyBar;
  private ChildrenViewAdapter childrenViewAdapter;
  /**
   * getLayoutinfo clears and refills this list in place and then notifies the adapter it was given
   * to, so the field is never reassigned.
   */
  private List<ComponentDetail> viewList = new ArrayList<>();
  private String dataContent;
  /**
   * "yes" turns on the share button and the employee flow; initView compares it exactly while
   * initData compares it case-insensitively.
   */
  private String EmployeePurchase;
  private String pageTitle;
  private String pageCode;
  private String h5code;
  @BindView(R2.id.rl_richText)
  RelativeLayout rlRichText;
  /**
   * Set only when the layout is a single Custom component with non-empty options; while non-null,
   * back presses walk its history first.
   */
  private WebView webView;
  /**
   * Created by the first getEmployeeExit result, so its existence tells a first check apart from a
   * recheck after binding.
   */
  GlzEmplyeeInfoDialog dialog;
  /**
   * The defaults show the header, hide the empty bar and allow pull-to-refresh.
   */
  private boolean isHeaderBarRemoved = false;
  private boolean isEmptyBarViewRemoved = true;
  private boolean refreshLoadEnable = true;
  /**
   * Holds the NavHomeEvent subscription until onDestroy clears it.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  public static GlzCustomFragment newInstance(String content, String pageTitle, String EmployeePurchase, String pageCode, String h5code) {
    Bundle bundle = new Bundle();
    bundle.putString("content", content);
    bundle.putString("pageTitle", pageTitle);
    bundle.putString("EmployeePurchase", EmployeePurchase);
    bundle.putString("pageCode", pageCode);
    bundle.putString("h5code", h5code);
    GlzCustomFragment customFragment = new GlzCustomFragment();
    customFragment.setArguments(bundle);
    return customFragment;
  }

  @Override
  protected GlzCustomPresenter createPresenter() {
    return new GlzCustomPresenter();
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected Object setLayout() {
    return R.layout.glz_fragment_custom;
  }

  @Override
  public void onResume() {
    super.onResume();
    // A seckill area's countdown ticks with the shared timer, which the home screen stops when it pauses.
    CountDownUtils.startTimer(1000);
    // Runs on every resume, so a fetch that returned no packet code is retried next time because
    // no timestamp was saved.
    checkRedpacketShow();
  }

  /**
   * Only the new-user page code passes the first check. A logged-in user gets a user-info fetch
   * first, whose callback may request the packet; a logged-out user requests the packet directly.
   */
  public void checkRedpacketShow() {
    if (!GlzUtils.getNewUserCustomCode().equals(pageCode)) {
      return;
    }
    //判断是否已经展示过新人红包弹框（同一个用户，12小时内只展示一次）
    String newUserRedpacketDataShow = SPConfig.getString("glz_newuser_redpacket" + SPConfig.getString("sp_userid", ""), "");
    if (!GlzUtils.isMoreThan12Hours(newUserRedpacketDataShow)) {
      return;
    }
    //已登录
    if (GlzUtils.isLogin()) {
      getPresenter().getUserInfo();
      //未登录
    } else {
      getPresenter().getRedPacket();
    }
  }

  @Override
  public void getUserInfo(boolean success, String message, GlzUserInfo glzUserInfo) {
    if (!success || glzUserInfo == null) {
      return;
    }
    // Only this flag combination leads to a packet request; any other value returns without
    // showing anything.
    if (glzUserInfo.getReceivePacketFlag() == 0 && glzUserInfo.getFirstOrderFlag() == 1) {
      //满足条件时领取红包
      getPresenter().getRedPacket();
    }
  }

  @Override
  public void getRedPacket(boolean success, String message, RedPacketInfo redPacketInfo) {
    // The time is saved before the dialog is shown, so the next resume inside the window skips the
    // fetch even if the dialog is dismissed at once.
    if (success && !StringUtils.isEmpty(redPacketInfo.getRedPacketCode())) {
      //展示红包弹框前记录时间
      SPConfig.putString("glz_newuser_redpacket" + SPConfig.getString("sp_userid", ""), DateUtil.getDate());
      showRedPacketDialog(redPacketInfo);
    }
  }

  /**
   * 新人弹框领取红包成功后展示红包弹框
   */
  private void showRedPacketDialog(RedPacketInfo info) {
    RedPacketDialog newInstance = RedPacketDialog.newInstance(getActivity(), info);
    newInstance.isFromNewUser = true;
    Log.e(TAG, "展示红包弹框");
    newInstance.show();
    newInstance.getWindow().setBackgroundDrawable(new ColorDrawable(000000));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the video player and stops the timer that onResume started, so neither keeps
    // running while the page is hidden.
    CustomVideoPlayerManager.instance().releaseCustomVideoPlayer();
    CountDownUtils.stopTimer();
  }

  /**
   * Only stores the flag; initView applies it, so a call after binding has no visible effect.
   */
  public void removeHeaderBar(boolean isRemove) {
    isHeaderBarRemoved = isRemove;
  }

  public void removeEmptyBar(boolean isEmpty) {
    isEmptyBarViewRemoved = isEmpty;
  }

  public void refreshLoadMoreEnable(boolean isEnableLoadMore) {
    refreshLoadEnable = isEnableLoadMore;
  }

  @Override
  public void onDestroy() {
    compositeDisposable.clear();
    super.onDestroy();
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    // Arguments must be read first because initView reads EmployeePurchase and pageCode, and
    // initView must build the adapter before initData's callback fills it.
    readArguments(getArguments());
    initView();
    initData();
    // The event is delivered on the main thread, and the handler navigates to the home route and
    // finishes this fragment's activity.
    compositeDisposable.add(RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), this::onNavHome));
  }

  private void onNavHome(NavHomeEvent navHomeEvent) {
    ARouter.getInstance().build("/home/homeactivity").navigation();
    getActivity().finish();
  }

  private void readArguments(Bundle arguments) {
    // Bundle.getString with a default also returns the default when the stored value is null, so
    // every field ends up non-null; that is why pageCode.equals is used directly in initView.
    dataContent = arguments.getString("content", "");
    pageTitle = arguments.getString("pageTitle", "");
    EmployeePurchase = arguments.getString("EmployeePurchase", "");
    pageCode = arguments.getString("pageCode", "");
    h5code = arguments.getString("h5code", "");
  }

  private void initView() {
    // Sharing is offered in employee-purchase mode or on the new-user page; the click handler
    // checks employee mode first, so on a page matching both it shares the employee link.
    chbar.setShareVisibility("yes".equals(EmployeePurchase) || pageCode.equals(GlzUtils.getNewUserCustomCode()));
    chbar.setOnShareClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ("yes".equals(EmployeePurchase)) {
          // The employee share path embeds h5code, while the new-user path below embeds the two
          // codes from GlzUtils; both are marked custom and shown with the "minPro" share dialog.
          String path = String.format("/pagesC/custom/index?query={\"custom\":\"%s\",\"EmployeePurchase\":\"yes\"}", h5code);
          ShareInfo shareInfo = new ShareInfo("示例员工内购","内部专属福利  凭工号参与","","https://h5.mall.example".concat(path), R.mipmap.glz_img_employee_purchase,"");
          shareInfo.isCustom = true;

          CommonShareDialog dialog = new CommonShareDialog.Builder()
                  .setShareInfo(shareInfo)
                  .build(Hippius.getCurrentActivity(), "minPro");
          dialog.show();
          return;
        }
        String path = String.format("/pagesC/custom/index?query={\"custom\":\"%s\",\"appPageCode\":\"%s\", \"openMiniProgram\":\"yes\", \"isNew\":\"true\"}", GlzUtils.getNewUserMiniCustomCode(), GlzUtils.getNewUserCustomCode());
        ShareInfo shareInfo = new ShareInfo("新人专享福利来啦 ↓↓", "", "", "https://h5.mall.example".concat(path), R.mipmap.glz_custom_newuser, "");
        shareInfo.isCustom = true;
        shareInfo.isNewUserShare = true;

        CommonShareDialog dialog = new CommonShareDialog.Builder()
                .setShareInfo(shareInfo)
                .build(Hippius.getCurrentActivity(), "minPro");
        dialog.show();
      }
    });
    // The header bar and the status-bar spacer are hidden or shown together.
    chbar.setVisibility(isHeaderBarRemoved ? View.GONE : View.VISIBLE);
    statusBarView.setVisibility(isHeaderBarRemoved ? View.GONE : View.VISIBLE);
    //设置返回按钮
    chbar.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressedSupport();
      }
    });
    emptyBar.setVisibility(isEmptyBarViewRemoved ? View.GONE : View.VISIBLE);
    refreshlayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The pull indicator is closed at once because initData shows its own loading view; with
        // no content key there is nothing to reload.
        refreshLayout.finishRefresh();
        if (!StringUtils.isEmpty(dataContent)) {
          initData();
        }
      }
    });
    //是否开启下拉刷新
    refreshlayout.setEnableRefresh(refreshLoadEnable);
    //是否开启上拉加载
    refreshlayout.setEnableLoadMore(false);
    //是否开启刷新过度滚动
    refreshlayout.setEnableOverScrollDrag(false);
    //是否开启越界回弹
    refreshlayout.setEnableOverScrollBounce(false);
    //初始化LayoutManager
    rvCustom.initLayoutManager(getActivity());
    childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK, 2, true);
    rvCustom.setAdapter(childrenViewAdapter);
    rvCustom.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Styles the tab component's title and picks its tab bar. While the list can still scroll
        // down, the title is translucent, and with two or more tabs a subtitle on the first tab
        // picks tabLayout and no subtitle picks tab_layout2. At the bottom, where the tab
        // component sits last, the title turns white and tab_layout2 shows. Zero or one tab hides
        // both bars in either state.
        if (childrenViewAdapter.tabDetailHolder == null) {
          return;
        }
        if (rvCustom.canScrollVertically(1)) {
          if (childrenViewAdapter.tabDetailHolder != null) {
            childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.translucent));
            if (childrenViewAdapter.tabDetailHolder.tabData != null) {
              if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
                //当<=1时，全部隐藏
                childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
              } else {
                //根据首个tab是否有副标题决定显示哪个tab栏
                if (!TextUtils.isEmpty(childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().get(0).getSubTitle())) {
                  childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                  childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.VISIBLE);
                } else {
                  childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                  childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                }
              }
            }
          }
        } else if (childrenViewAdapter.tabDetailHolder.tabData != null) {
          if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
            //当<=1时，全部隐藏
            childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
            childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
          } else {
            if (childrenViewAdapter.tabDetailHolder != null) {
              childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
              childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
              childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
            }
          }
        }
      }
    });
  }

  private void initData() {
    // Every layout result, success or not, dismisses this loading view in getLayoutinfo.
    showLoading();
	 getPresenter().getLayoutInfo(dataContent);
    // The employee check is requested right after the layout request, without waiting for its
    // result.
    if(EmployeePurchase.toLowerCase().equals("yes")){
      //明确是内购 则拉取内购信息
      getPresenter().getEmployeeExit();
    }
  }

	@Override
	public void getLayoutinfo(boolean success, String message, CustomLayoutInfo layoutInfo) {
		// On failure nothing but the loading view changes, so content from an earlier load stays
		// on screen.
		dismissLoading();
		if (success) {
			// An explicit title wins; otherwise the page name loses any "APP-", so "APP-Summer"
			// becomes "Summer".
			if (!StringUtils.isEmpty(pageTitle)) {
				chbar.setTitle(pageTitle);
			} else {
				chbar.setTitle(GlzUtils.formatString(layoutInfo.getPageName()).replace("APP-", ""));
			}
			// The background comes from the image if present, else the color, else the default
			// gray.
			if (!StringUtils.isEmpty(layoutInfo.getBackgroundImage())) {
				String backgroundImage = GlzUtils.formatUrl(layoutInfo.getBackgroundImage());
				GlzUtils.loadImageContainGif(ivCompentBg, backgroundImage);
			} else if (!StringUtils.isEmpty(layoutInfo.getBackgroundColor())) {
				int rgbaColor = GlzUtils.getRgbaColor(layoutInfo.getBackgroundColor());
				ivCompentBg.setBackgroundColor(rgbaColor);
			} else {
				ivCompentBg.setBackgroundColor(getResources().getColor(R.color.gray_f3f6f8));
			}
			List<ComponentDetail> componentDetails = layoutInfo.getComponentDetails();
			// An empty component list returns here and leaves the views from any earlier load
			// untouched.
			if (Utils.isArrayEmpty(componentDetails)) {
				return;
			}
			// A single "Custom" component switches to WebView mode; removeAllViews ensures a
			// reload replaces the earlier WebView rather than stacking a second one.
			if (componentDetails.size() == 1 && componentDetails.get(0).getComponentCode().equals("Custom")) {
				rlRichText.setVisibility(View.VISIBLE);
				rltCompent.setVisibility(View.GONE);
				String options = componentDetails.get(0).getComponentInfo().getOptions();
				if (!StringUtils.isEmpty(options)) {
					webView = GlzUtils.addWebview(getActivity(), options);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					rlRichText.removeAllViews();
					rlRichText.addView(webView, params);
				}
				return;
			}
			rlRichText.setVisibility(View.GONE);
			rltCompent.setVisibility(View.VISIBLE);
			// Only the first "Pendant" component is removed: [Banner, Pendant, Goods, Pendant]
			// becomes [Banner, Goods, Pendant].
			int index = -1;
			for (int i = 0; i < componentDetails.size(); i++) {
				if (componentDetails.get(i).getComponentCode().equals("Pendant")) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				componentDetails.remove(index);
			}
			// The first component with tab data is moved to the end, so [Banner, Tab, Goods]
			// becomes [Banner, Goods, Tab]; after the move tabIndex only serves as a found flag.
			int tabIndex = -1;
			for (int i = 0; i < componentDetails.size(); i++) {
				if (componentDetails.get(i).getTabData() != null) {
					tabIndex = i;
					break;
				}
			}
			if (tabIndex != -1) {
				ComponentDetail tabComponentDetail = componentDetails.get(tabIndex);
				componentDetails.remove(tabIndex);
				componentDetails.add(tabComponentDetail);
			}
			// These steps change the list returned by layoutInfo, and the result is then copied
			// into the list the adapter was given.
			viewList.clear();
			viewList.addAll(componentDetails);
			childrenViewAdapter.notifyDataSetChanged();
			rvCustom.setAdapter(childrenViewAdapter);
			// The tab holder exists only once the adapter has bound it; it is initialised from the
			// last item because the tab component was moved there.
			if (tabIndex != -1 && childrenViewAdapter.tabDetailHolder != null) {
				childrenViewAdapter.tabDetailHolder.initHolder(viewList.get(viewList.size() - 1).getTabData(), 2);
			}
		}
	}

  @Override
  public void getMediaInfo(boolean success, String code, JSONObject jsonObject) {

  }

  @Override
  public void newBindEmployee(boolean isSuccess, String msg) {

  }

  @Override
  public void getTabDetailInfo(boolean success, String message, TabResponse tabResponse) {

  }

  @Override
  public void getEmployeeExit(boolean success, String message, GlzUserInfo data) {
      // The first result only creates the dialog, with no toast; later results follow a bind
      // attempt, so a still-unbound answer shows the error toast.
      if(dialog==null){
        //首次时创建弹框
          dialog = GlzEmplyeeInfoDialog.newInstance(getActivity());
      }else{
        //弹框已存在时，仍未绑定则提示信息不正确
        if(success && data.getGlzEmployeeLoginExist() == 0 ){
            showGeneralToast("工号或姓名不正确");
        }
      }
      // An unbound user gets the dialog, whose confirm asks the presenter to bind; a bound user or
      // a failed check dismisses it.
      if(success && data.getGlzEmployeeLoginExist() == 0){
          //用户没有绑定过
          dialog.setOnConfirmClickListener(new GlzEmplyeeInfoDialog.OnConfirmClickListener() {
              @Override
              public void onConfirm(String ewNo, String name) {
                 getPresenter().bindEmployee(ewNo,name);
              }
          });
          dialog.show();
          dialog.show();
      }else{
          dialog.dismiss();
      }

  }

  @Override
  public void bindEmployee(boolean success, String code, Object data) {
    // Rechecks whatever the bind outcome, so the next getEmployeeExit result decides whether the
    // dialog stays and whether the toast appears.
    getPresenter().getEmployeeExit();
  }
  @Override
  public void unBindEmployee(boolean isSuccess, String msg, Object result) {

  }

  @Override
  public boolean onBackPressedSupport() {
    // Returning true in every branch consumes the back press; the activity finishes only when the
    // WebView has no history or none exists.
    if (webView != null) {
      //判断webview是否可以返回，可以返回则返回到上一网页，不可以返回则退出
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        requireActivity().finish();
      }
    } else {
      requireActivity().finish();
    }
    return true;
  }

  @Override
  protected ICustomFragment createView() {
    return this;
  }

}
