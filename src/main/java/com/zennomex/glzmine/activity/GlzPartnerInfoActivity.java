/*
 * Shows a partner's name, phone, ID number and formatted bank number, plus a tappable link to the
 * partner agreement. The fields are first filled from a PartnerInfo passed in the launching
 * intent. They are then refreshed each time the page resumes:
 * GlzPartnerVerifyPresenter.queryPartner is called, and its result comes back through the
 * queryPartner callback. The partnerInfo field holds whichever of these arrived last, and it is
 * handed on when the user opens the verify page to change the data.
 */
package com.zennomex.glzmine.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.glzmine.presenter.GlzPartnerVerifyPresenter;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

/**
 * 合伙人信息页
 *
 * @PathName com.zennomex.glzmine.activity.GlzPartnerInfoActivity
 * @Bale com.zennomex.glzmine.activity
 */
@Route(path = "/glzPartnerInfo/GlzPartnerInfoActivity")
public class GlzPartnerInfoActivity extends BaseActivity<GlzPartnerVerifyPresenter, IPartnerVerifyActivity> implements IPartnerVerifyActivity {
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R2.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R2.id.tv_partner_policy)
    TextView tvPartnerPolicy;
    /**
     * Latest partner data, from either the intent extra or the last successful query. It stays
     * null if neither supplied one, and onChangeInfo forwards it as it is.
     */
    private PartnerInfo partnerInfo;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_partner_info;
    }


    @Override
    protected GlzPartnerVerifyPresenter createPresenter() {
        return new GlzPartnerVerifyPresenter();
    }

    @Override
    protected IPartnerVerifyActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {
        // The extra is optional. With no "PartnerInfo" entry the four text fields keep their
        // layout text until a query succeeds, while the policy link below is still set.
        partnerInfo = (PartnerInfo) getIntent().getSerializableExtra("PartnerInfo");
        if (partnerInfo != null) {
            tvName.setText(partnerInfo.getPartnerName());
            tvPhone.setText(partnerInfo.getMobilePhone());
            tvIdNumber.setText(partnerInfo.getIdCard());
            tvBankNumber.setText(GlzUtils.formatBankNumberStyle(partnerInfo.getAccountNumber()));
        }
        tvPartnerPolicy.setText(getPolicyStr());
        // Without LinkMovementMethod the ClickableSpan in the policy text would be drawn but would
        // not respond to taps.
        tvPartnerPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R2.id.tv_change_info)
    void onChangeInfo(View v) {
        // Passes the current partnerInfo, possibly null, under the same "PartnerInfo" key this
        // page reads its own extra from.
        ARouter.getInstance().build("/glzPartnerVerify/GlzPartnerVerifyActivity")
                .withSerializable("PartnerInfo", partnerInfo)
                .navigation();
    }

    /**
     * 显示合伙人政策
     */
    private SpannableString getPolicyStr() {
        SpannableString spStr = new SpannableString("查看《合伙人协议》");
        // Both spans start at length - 7. The text has 9 characters, so they cover indices 2 to 9,
        // which is the 7-character title 《合伙人协议》, and 查看 stays plain.
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Routes to the agreement page, selecting the agreement through agreementCode
                // partnerRule in the query string.
                GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"partnerRule\"}", "合伙人协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline. The link colour comes from the separate
                // ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }
        }, spStr.length() - 7, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 超链接
        spStr.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), spStr.length() - 7, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
        return spStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the displayed data is reloaded each
        // time and not only on first launch.
        getPresenter().queryPartner();
    }

    @Override
    public void contract(boolean status, ContractResponse response) {

    }

    @Override
    public void getPicCode(boolean status, PicCaptcha headerModel, String msg) {

    }

    @Override
    public void uploadIdCardImage(boolean status, IdCardUpdateInfo result) {

    }

    @Override
    public void verifyInformation(boolean status, VerifyResponse response, String msg) {

    }

    @Override
    public void getCaptcha(boolean status, GlzCaptcha response, String msg) {

    }

    @Override
    public void queryPartner(boolean status, String msg, PartnerInfo partnerInfo) {
        // Failed or null results are ignored, leaving the fields and partnerInfo as they were.
        if (status && partnerInfo != null) {
            this.partnerInfo = partnerInfo;
            if (partnerInfo != null) {
                tvName.setText(partnerInfo.getPartnerName());
                tvPhone.setText(partnerInfo.getMobilePhone());
                tvIdNumber.setText(partnerInfo.getIdCard());
                // Formatted the same way as in initView, so refreshed and initial values look
                // alike.
                tvBankNumber.setText(GlzUtils.formatBankNumberStyle(partnerInfo.getAccountNumber()));
            }
        }
    }
}
