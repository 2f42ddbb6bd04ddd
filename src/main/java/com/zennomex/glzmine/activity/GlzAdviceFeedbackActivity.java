/*
 * A feedback form: the user picks a feedback type from a dialog, types a message and submits it
 * through GlzAdvicePresenter. The chosen type is kept in lovInfo, and submitting is refused until
 * one has been picked. The presenter answers through submitAdvice, which either swaps the form for
 * a success panel or shows the error. From the success panel the user can go to the home page
 * through ARouter.
 */
package com.zennomex.glzmine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.dialog.GlzAdviceTypeDialog;
import com.zennomex.glzmine.dto.AdviceRequest;
import com.zennomex.glzmine.dto.AdviceResponse;
import com.zennomex.glzmine.presenter.GlzAdvicePresenter;

/**
 * 意见反馈
 */
@Route(path = "/glzAdvice/GlzAdviceFeedbackActivity")
public class GlzAdviceFeedbackActivity extends BaseActivity<GlzAdvicePresenter, IAdviceActivity> implements IAdviceActivity {

    @BindView(R.id.tv_advice_type)
    TextView tvAdviceType;
    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.ll_advice_submit)
    LinearLayout llAdviceSubmit;
    @BindView(R.id.ll_advice_submit_success)
    LinearLayout llAdviceSubmitSuccess;

    /**
     * The dialog is created on first use and then reused, so its listener is attached only once.
     */
    private GlzAdviceTypeDialog glzAdviceTypeDialog;
    /**
     * Stays null until a type is picked in the dialog. onSubmit checks it before building a
     * request.
     */
    private LovInfo lovInfo;

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_advice_feedback;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        initView();
        initData();
    }

    @Override
    protected GlzAdvicePresenter createPresenter() {
        return new GlzAdvicePresenter();
    }

    private void initData() {

    }

    @Override
    protected IAdviceActivity createView() {
        return this;
    }

    private void initView() {
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R.id.rl_advice_type)
    void onSelectType() {
        showAdviceTypeDialog();
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        // Only the type is required. The text field is not checked, so an empty message is sent as
        // it is.
        if (lovInfo == null) {
            showGeneralToast("请先选择反馈类型");
            return;
        }
        AdviceRequest request = new AdviceRequest();
        // The request carries the type's value, while the label uses its meaning.
        request.setFeedbackTypeCode(lovInfo.getValue());
        request.setFeedbackContent(etAdvice.getText().toString());
        // The loading dialog is dismissed in submitAdvice.
        showLoading();
        getPresenter().submitAdvice(request);
    }

    @OnClick(R.id.tv_to_home)
    void onToHome() {
        // Routes to the home activity with pageCode "glzHome".
        ARouter.getInstance().build("/home/homeactivity")
                .withString("pageCode", "glzHome")
                .navigation(this);
    }

    private void showAdviceTypeDialog() {
        if (glzAdviceTypeDialog == null) {
            glzAdviceTypeDialog = GlzAdviceTypeDialog.newInstance();
            glzAdviceTypeDialog.setOnSelectedTypeListener(new GlzAdviceTypeDialog.OnSelectedTypeListener() {
                @Override
                public void selectedType(LovInfo item) {
                    lovInfo = item;
                    // Showing the meaning in the darker color marks that a choice has been made.
                    tvAdviceType.setText(item.getMeaning());
                    tvAdviceType.setTextColor(Utils.getColor(R.color.glz_black1));
                }
            });
        }
        // The dialog is shown under the fragment tag "adviceType".
        glzAdviceTypeDialog.show(getSupportFragmentManager(), "adviceType");
    }

    @Override
    public void submitAdvice(boolean isSuccess, String errMsg, AdviceResponse adviceResponse) {
        dismissLoading();
        // The outcome is taken from isSuccess and adviceResponse.isFailed. Success swaps the form for the
        // success panel. Failure shows errMsg and keeps the form for another try.
        if (isSuccess && !adviceResponse.isFailed()) {
            llAdviceSubmit.setVisibility(View.GONE);
            llAdviceSubmitSuccess.setVisibility(View.VISIBLE);
        } else {
            Toast(errMsg);
        }
    }
}
