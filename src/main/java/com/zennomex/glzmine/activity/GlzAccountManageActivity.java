/*
 * Account management menu with four rows that open the association, change-phone, password and
 * cancellation screens. Each click goes through AntiRepeatClickUtil.allowClick, so a rapid repeat
 * tap does not launch a second screen. The screen has no presenter or view interface: both factory
 * methods return null and onBindView does nothing. The @Route path lets it be opened by path
 * through ARouter as well as through startActivity.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

/**
 * 账号管理
 */
@Route(path = "/glzAccountManage/GlzAccountManageActivity")
public class GlzAccountManageActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzAccountManageActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R2.id.rlt_account_association)
    void onAccountAssociationClick() {
        // Only when allowClick permits it does the tap open a screen; a rejected tap does nothing.
        if (AntiRepeatClickUtil.allowClick()){
            GlzAccountAssociationActivity.startActivity(this);
        }
    }

    @OnClick(R2.id.rlt_change_phone)
    void onChangePhoneClick() {
        if (AntiRepeatClickUtil.allowClick()){
            GlzChangePhoneActivity.startActivity(this);
        }
    }

    @OnClick(R2.id.rlt_alter_password)
    void onAlterPasswordClick() {
        if (AntiRepeatClickUtil.allowClick()){
            GlzAlterPasswordActivity.startActivity(this);
        }
    }

    @OnClick(R2.id.rlt_account_cancellation)
    void onAccountCancellation() {
        if (AntiRepeatClickUtil.allowClick()){
            GlzAccountCancelActivity.startActivity(this);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_account_manage;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because the screen only navigates.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
