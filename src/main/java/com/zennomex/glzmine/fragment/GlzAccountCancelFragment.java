/*
 * Shows the account cancellation agreement as the first step of the cancel flow. On bind it
 * fetches a page layout for the agreement route. When the first component of the first layout has
 * code Custom, its options are rendered in a WebView inside the rich text container. The submit
 * button opens the reason screen only when the notice checkbox is ticked. Both submit and the
 * notice link act only when AntiRepeatClickUtil.allowClick returns true.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzmine.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzAccountCancelFragment extends BaseFragment{

    @BindView(R.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R.id.cb_notice)
    CheckBox cbNotice;
    @BindView(R.id.rl_richText)
    RelativeLayout rlRichtext;

    /**
     * Assigned in initView, which onBindView runs before initData, so it is set before any request
     * is made.
     */
    private ApiService apiService;

    public static GlzAccountCancelFragment newInstance() {
        return new GlzAccountCancelFragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_account_cancel;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * The loading indicator shown here is closed on each path: empty URL, success or error.
     */
    private void initData() {

        showLoading();

        // Agreement route for account cancel. GlzUtils.getPageContent turns it into the layout
        // URL, and an empty result skips the request.
        String code = "/pages/agreement/index?query={\"agreementCode\":\"accountCancel\"}";
        String layoutInfoUrl = GlzUtils.getPageContent(code, null);
        if(!StringUtils.isEmpty(layoutInfoUrl)){
            // The layout is fetched on the io scheduler with both handlers on the main thread, so
            // the handlers can touch views directly.
            apiService.getLayoutInfo(layoutInfoUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLayoutSuccess,this::onLayoutError);
        }else{
            dismissLoading();
        }

    }

    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo) {

        dismissLoading();

        List<HomeLayoutInfo.LayoutDetail> layouts = homeLayoutInfo.getLayouts();
        // Only the first layout and its first component are read, and any others in the response
        // are ignored.
        if (!Utils.isArrayEmpty(layouts)) {

            List<ComponentInfo> components = layouts.get(0).getComponents();
            ComponentInfo componentInfo = components.get(0);
            if(componentInfo!=null){

                // Any other component code leaves the container as it was.
                if (componentInfo.getComponentCode().equals("Custom")){

                    // 创建WebView
                    WebView webView = GlzUtils.addWebview(getActivity(), componentInfo.getOptions());
                    // 设置WebView的布局参数
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // 添加WebView到RelativeLayout中
                    rlRichtext.removeAllViews();
                    // The container is emptied just above, so only this WebView is shown even if
                    // the layout arrives again.
                    rlRichtext.addView(webView, layoutParams);

                }

            }

        }


    }

    private void onLayoutError(Throwable throwable) {
        dismissLoading();
    }

    @OnClick(R.id.tv_link)
    void goLink(){
        if(AntiRepeatClickUtil.allowClick()){
            // The notice page is opened by its route, with its title passed along.
            String code = "/pages/agreement/index?query={\"agreementCode\":\"accountCancelNotice\"}";
            GlzUtils.linkRoute(code,"账户注销须知");
        }
    }

    @OnClick(R.id.tv_submit)
    void requestCancel(){
        if(AntiRepeatClickUtil.allowClick()){
            if(cbNotice.isChecked()){
                start(GlzAccountCancelReasonFragment.newInstance());
            }else{
                showGeneralToast("请阅读并勾选注销通知");
            }
        }
    }
}
