/*
 * Base activity that requests the message count as soon as its view is bound. The request goes
 * through a shared GlzBaseCommonPresenter, which reports back to this activity through the common
 * callback.
 */
package com.zennomex.glzbaselibrary.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;

/**
 * <pre>
 *     desc   : 具有消息特性的基础Activity
 * </pre>
 */
public abstract class BaseMessageActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends BaseActivity<P, V>
        implements GlzBaseCommonPresenter.OnCommonCallback {

    protected final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        getMessageCount();
    }
    protected void getMessageCount() {
        commonPresenter.getMessageCount();
    }

    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount data, String errorMessage) {

    }

}
