/*
 * Shows the total unread message count, marks all messages as read, and opens a message list for
 * one of three types. GlzMessagePresenter makes the calls and reports back through the
 * IMessageCenterActivity callbacks; only getMessageCount and cleanMessageCount do anything here.
 * The count is fetched again in onResume and again after a successful mark-all-read, so the number
 * shown follows the latest server answer.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.MessageInfo;
import com.zennomex.glzmine.dto.CheckMessageResponse;
import com.zennomex.glzmine.presenter.GlzMessagePresenter;

/**
 * 消息中心（/glzMessageCenter/GlzMessageCenterActivity）：未读总数、全部已读，以及交易物流、账户通知、
 * 服务通知三个分类，点分类进入该分类的消息列表 GlzMessageListActivity。每次回到本页重新取未读数。
 */
@Route(path = "/glzMessageCenter/GlzMessageCenterActivity")
public class GlzMessageCenterActivity extends BaseActivity<GlzMessagePresenter, IMessageCenterActivity>
        implements IMessageCenterActivity {

    private CommentHeaderBar chbar;
    private TextView tvUnreadCount;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzMessageCenterActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_message_center;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        chbar = findViewById(R.id.chbar);
        tvUnreadCount = findViewById(R.id.tv_unread_count);
        chbar.setTitle(getString(R.string.glz_message_center));
        chbar.setOnBackClickListener(v -> finish());
        // Each row passes a type string (TRADE, ACCOUNT or SERVICE) to the list screen, and the
        // list screen shows that category.
        findViewById(R.id.rl_message_trade).setOnClickListener(v -> openCategory("TRADE"));
        findViewById(R.id.rl_message_account).setOnClickListener(v -> openCategory("ACCOUNT"));
        findViewById(R.id.rl_message_service).setOnClickListener(v -> openCategory("SERVICE"));
        findViewById(R.id.tv_read_all).setOnClickListener(v -> {
            // Loading is shown only when allowClick lets the request through, and the
            // cleanMessageCount callback dismisses it on both success and failure.
            if (AntiRepeatClickUtil.allowClick()) {
                showLoading();
                getPresenter().cleanMessageCount(1);
            }
        });
    }

    private void openCategory(String type) {
        // The same allowClick gate as mark-all-read, so a tap it rejects opens no list.
        if (AntiRepeatClickUtil.allowClick()) {
            GlzMessageListActivity.startActivity(this, type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return to the front, so the unread count is fetched again
        // every time.
        getPresenter().getMessageCount();
    }

    @Override
    protected GlzMessagePresenter createPresenter() {
        return new GlzMessagePresenter();
    }

    @Override
    protected IMessageCenterActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getMessageCount(boolean success, String msg, MessageCount messageCount) {
        // Any failure or null body shows 0 rather than keeping the old number. For example, a
        // successful call with 5 unread shows 5, and a failed call shows 0.
        int count = success && messageCount != null ? messageCount.getTotalUnreadMessageCount() : 0;
        tvUnreadCount.setText(getString(R.string.glz_message_unread_count, count));
    }

    @Override
    public void cleanMessageCount(boolean success, String msg, Response response) {
        dismissLoading();
        // On success the count is not zeroed locally but fetched again. On failure the message
        // from the call is shown instead.
        if (success) {
            getPresenter().getMessageCount();
        } else {
            showFailedToast(msg);
        }
    }

    /**
     * These belong to the shared view interface; this page makes no list or detail calls, so the
     * bodies are empty.
     */
    @Override
    public void getMessageList(boolean success, String msg, GenNumResponse<MessageInfo> messages) {
    }

    @Override
    public void getMessageDetail(boolean success, String msg, CheckMessageResponse message) {
    }
}
