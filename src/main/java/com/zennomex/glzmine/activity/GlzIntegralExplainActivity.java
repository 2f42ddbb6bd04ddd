/*
 * Shows the points-instruction text. When the views are bound, it builds a page path for the
 * agreement code "pointInstruction" and fetches that layout through ApiService on an IO thread. It
 * then renders the first component's options as HTML in the detail TextView on the main thread.
 * The subscription is kept in a field so that onDestroy can dispose of it.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GlzIntegralExplainActivity extends BaseActivity {

    @BindView(R2.id.tv_explain_detail)
    TextView tvExplainDetail;

    private ApiService apiService;

    private Disposable layoutDisposable;

    /**
     * Takes no extras, because the content to show is fixed inside the activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzIntegralExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_integral_explain;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        // The query in this path picks the agreement by its code, and initData sends whatever path
        // comes back.
        String path = GlzUtils.getPageContent("/pages/agreement/index?query={\"agreementCode\":\"pointInstruction\"}", null);
        initData(path);
    }

    private void initData(String path) {
        // If the path is empty, no request is made and no loading indicator is shown, so the
        // TextView keeps its layout text.
        if (!StringUtils.isEmpty(path)) {
            showLoading();
            // The request runs on the IO scheduler and the callbacks run on the main thread,
            // because both touch views.
            layoutDisposable = apiService.getLayoutInfo(path).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLayoutSuccess, this::onLayoutError);
        }
    }

    /**
     * Only the first component of the first layout is used, and only when its code is "Custom". In
     * any other case the text is left unchanged.
     */
    private void onLayoutSuccess(HomeLayoutInfo layoutInfo) {
        dismissLoading();
        if (!Utils.isArrayEmpty(layoutInfo.getLayouts())) {
            ComponentInfo info = layoutInfo.getLayouts().get(0).getComponents().get(0);
            if (info != null && info.getComponentCode().equals("Custom")) {
                // The options string holds markup, which is turned into styled spans so the tags
                // are not shown as literal text.
                Spanned spanned = Html.fromHtml(info.getOptions());
                tvExplainDetail.setText(spanned);
            }
        }
    }

    /**
     * Only hides the loading indicator, and the failure is not shown to the user.
     */
    private void onLayoutError(Throwable e) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The field is null when the path was empty and no request was made. Disposing before
        // super stops a late callback from writing to the views of a destroyed activity.
        if (layoutDisposable != null) {
            layoutDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * There is no presenter, because this screen calls ApiService directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
