/*
 * Shows the information-collection checklist. Each of four rows is wired through ButterKnife to a
 * click handler here, and each handler opens GlzInfoTableActivity with type code 1 to 4 (base,
 * usage, contact, device). That activity switches on the code to pick its table.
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
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

/**
 * describe: 信息收集清单
 */
@Route(path = "/glzSetting/GlzInfoCollectActivity")
public class GlzInfoCollectActivity extends BaseActivity {

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,GlzInfoCollectActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_info_collect;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Each handler must pass two guards before a table opens: AntiRepeatClickUtil here and
     * FastclickUtils in checkInfo.
     */
    @OnClick(R2.id.rlt_base_info)
    void onBaseInfoClick(){
        if (AntiRepeatClickUtil.allowClick()){
            checkInfo(1);
        }
    }

    @OnClick(R2.id.rlt_used_info)
    void onUsedInfoClick(){
        if (AntiRepeatClickUtil.allowClick()){
            checkInfo(2);
        }
    }

    @OnClick(R2.id.rlt_contact_info)
    void onContactInfoClick(){
        if (AntiRepeatClickUtil.allowClick()){
            checkInfo(3);
        }
    }

    @OnClick(R2.id.rlt_device_info)
    void onDeviceInfoClick(){
        if (AntiRepeatClickUtil.allowClick()){
            checkInfo(4);
        }
    }

    /**
     * The type codes must match the cases in GlzInfoTableActivity.initView. Any other value leaves
     * that screen with an empty title and no rows.
     */
    private void checkInfo(int type){
        if (!FastclickUtils.isFastClick()){
            GlzInfoTableActivity.startActivity(this,type);
        }
    }
}
