/*
 * Shows whether the user's QQ and WeChat accounts are linked and lets the user link or unlink each
 * one. On every resume it asks the presenter for the binding list; onGetUserBindInfo rebuilds the
 * two flags from it and refreshes the status labels. Tapping a row either opens a confirm dialog
 * to unlink (flag set) or starts authorization: QQ through the Tencent SDK with loginListener,
 * WeChat through a SendAuth request whose outcome comes back as a ThirdPartInfo on RxBus.
 * Presenter callbacks drive the next step: a third-party login reply of "unbind" becomes a
 * BindRequest, and a successful bind or unbind triggers a fresh binding query. Each request shows
 * the loading indicator, and the matching callback dismisses it.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.UserBindInfo;
import com.zennomex.glzmine.dto.BindRequest;
import com.zennomex.glzmine.dto.BindResponse;
import com.zennomex.glzmine.presenter.GlzAccountAssociationPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

/**
 * 账号关联
 */
public class GlzAccountAssociationActivity extends BaseActivity<GlzAccountAssociationPresenter, IAccountAssociationActivity>
        implements IAccountAssociationActivity {

    private static final String TAG = "AssociationActivity";

    /**
     * Dialog kinds for showTipDialog: the first two ask the user to confirm unlinking, the third
     * is a notice shown when an unbind request fails.
     */
    private final Integer TYPE_UNBIND_QQ = 0;
    private final Integer TYPE_UNBIND_WECHAT = 1;
    private final Integer TYPE_UNBIND_FREQUENTLY = 2;

    @BindView(R2.id.tv_bind_status_qq)
    TextView tvBindStatusQQ;
    @BindView(R2.id.tv_bind_status_wechat)
    TextView tvBindStatusWechat;

    /**
     * Mirror the server's binding state; they decide whether tapping a row unlinks or starts
     * binding.
     */
    private boolean isQQBind = false;
    private boolean isWechatBind = false;

    private Tencent mTencent;
    /**
     * One builder is reused for every dialog; each showTipDialog call sets the texts, button
     * visibility and OK listener again for the current kind.
     */
    private CommonTipDialog.Builder commonTipDialog;

    /**
     * Holds the RxBus subscription so onDestroy can clear it and stop events reaching a destroyed
     * activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzAccountAssociationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected GlzAccountAssociationPresenter createPresenter() {
        return new GlzAccountAssociationPresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_account_association;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        //微信绑定
        compositeDisposable.add(RxBus.get().register(ThirdPartInfo.class, AndroidSchedulers.mainThread(),
                new Consumer<ThirdPartInfo>() {
                    @Override
                    public void accept(ThirdPartInfo info) {
                        wxLoginAcceptEvent(info);
                    }
                }));
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Querying here also refreshes the labels when the user returns from an SDK authorization
        // screen or another activity.
        initData();
    }

    private void initData() {
        //查询用户绑定信息
        showLoading();
        // The reply arrives in onGetUserBindInfo, which dismisses the loading indicator.
        getPresenter().queryUserBind();
    }

    private void userUnbind(String platform) {
        showLoading();
        // The reply arrives in onUserUnBind.
        getPresenter().userUnBind(platform);
    }


    @OnClick(R2.id.rlt_account_qq)
    void onBindQQ() {
        // A linked account asks for unlink confirmation; an unlinked one starts QQ authorization.
        if (isQQBind) showTipDialog(TYPE_UNBIND_QQ);
        else bindQQ();
    }

    @OnClick(R2.id.rlt_account_wechat)
    void onBindWechat() {
        if (isWechatBind) showTipDialog(TYPE_UNBIND_WECHAT);
        else bindWechat();
    }

    private void bindWechat() {
        // Checked before showLoading, so no indicator is left spinning when the app is missing.
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            showGeneralToast("您还未安装微信客户端");
            return;
        }

        // Stays visible until wxLoginAcceptEvent receives the result event.
        showLoading();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "galanz_login";
        Hippius.getWxapi().sendReq(req);
    }

    private void bindQQ() {
        //初始化QQ
        if (Hippius.getTencent() == null) {
            showGeneralToast("QQ初始化失败");
            return;
        }

        showLoading();
        mTencent = Hippius.getTencent();
        // A valid existing session is reused directly with its openId and token; otherwise login
        // opens authorization and loginListener receives the result.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            getPresenter().thirdPartLogin(mTencent.getOpenId(), null, mTencent.getAccessToken(), "qq");
        }
    }

    /**
     * Passed both to login and to onActivityResultData, so both routes end in initOpenidAndToken.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
        }
    };


    @Override
    protected IAccountAssociationActivity createView() {
        return this;
    }

    /**
     * Maps SDK callbacks to loading and toast handling: a null or empty JSON response counts as
     * failure, and subclasses override doComplete to handle the success payload.
     */
    private class BaseUiListener extends DefaultUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                dismissLoading();
                showGeneralToast("授权登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                dismissLoading();
                showGeneralToast("授权登录失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            dismissLoading();
            showGeneralToast(e.errorDetail);
        }

        @Override
        public void onCancel() {
            dismissLoading();
            showGeneralToast("取消授权登录");
        }
    }

    /**
     * All of access_token, expires_in and openid must be non-empty; expires_in is only checked,
     * not sent. A missing key makes getString throw into the catch block.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                String unionId = null;
                getPresenter().thirdPartLogin(openId, unionId, token, "qq");
            } else {
                showGeneralToast("获取QQ授权信息失败");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result back to the Tencent SDK, which is how loginListener learns the outcome
        // of a QQ login started from this activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetUserBindInfo(boolean success, String message, List<UserBindInfo> bindInfoList) {
        dismissLoading();
        // On failure the flags and labels keep their previous values.
        if (success) {
            // Reset first so an account no longer in the list shows as unlinked. Example: a list
            // with a single "qq" entry gives isQQBind true and isWechatBind false; other codes are
            // ignored.
            isWechatBind = false;
            isQQBind = false;

            if (!Utils.isArrayEmpty(bindInfoList)) {
                for (UserBindInfo bindInfo : bindInfoList) {
                    String platform = bindInfo.getOpenAppCode();
                    if ("wechat".equals(platform)) isWechatBind = true;
                    else if ("qq".equals(platform)) isQQBind = true;
                }
            }

            updateView();
        }
    }

    @Override
    public void onUserUnBind(boolean success, String message) {
        // The loading indicator stays up until the follow-up query reports back.
        if (success) {
            getPresenter().queryUserBind();
        } else {
            dismissLoading();
            // The failure is shown as the notice dialog, not a toast.
            showTipDialog(TYPE_UNBIND_FREQUENTLY);
        }
    }

    @Override
    public void onUserBind(boolean success, String message, BindResponse data) {
        if (success) {
            // Re-query so the labels show the new link; loading is dismissed when that reply
            // arrives.
            getPresenter().queryUserBind();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo info, String message) {
        dismissLoading();
        // "unbind" continues to bindThird; any other message is shown as a toast.
        switch (message) {
            case "unbind":
                bindThird(info);
                break;
            default:
                showGeneralToast(message);
                break;
        }
    }

    private void wxLoginAcceptEvent(ThirdPartInfo info) {
        dismissLoading();
        // "unbind" continues to binding, "cancel" and "error" show a toast, and any other type
        // only dismisses loading.
        switch (info.type) {
            case "unbind":
                bindThird(info);
                break;
            case "cancel":
                showGeneralToast("取消登录");
                break;
            case "error":
                showGeneralToast(info.message);
                break;
            default:
                break;
        }
    }

    private void bindThird(ThirdPartInfo info) {
        // Copies the provider, token, openId and unionId from the authorization result into the
        // request, with channel "APP"; the reply arrives in onUserBind.
        BindRequest request = new BindRequest();
        request.setChannel("APP");
        request.setProvider(info.getProvider());
        request.setOpenAccessToken(info.getOpenAccessToken());
        request.setOpenId(info.openId);
        request.setUnionId(info.unionId);

        // Shown again because every caller dismissed loading just before.
        showLoading();
        getPresenter().bindThird(request);
    }

    private void updateView() {
        tvBindStatusQQ.setText(isQQBind ? "已绑定" : "未绑定");

        tvBindStatusWechat.setText(isWechatBind ? "已绑定" : "未绑定");

    }

    //================ 对话框 ================
    private void showTipDialog(int type) {
        // Built lazily on first use; its cancel button only dismisses.
        if (commonTipDialog == null) {
            commonTipDialog = new CommonTipDialog.Builder().setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnCancelClickListener((dialog, v) -> {
                        dialog.dismiss();
                    });
        }

        if (TYPE_UNBIND_QQ.equals(type)) {
            commonTipDialog
                    .setTitleTip(Utils.getString(R.string.glz_mine_unbind_qq_title))
                    .setContentTip(Utils.getString(R.string.glz_mine_unbind_qq_tip));
        } else if (TYPE_UNBIND_WECHAT.equals(type)) {
            commonTipDialog
                    .setTitleTip(Utils.getString(R.string.glz_mine_unbind_wechat_title))
                    .setContentTip(Utils.getString(R.string.glz_mine_unbind_wechat_tip));
        } else if (TYPE_UNBIND_FREQUENTLY.equals(type)) {
            commonTipDialog
                    .setTitleTip(Utils.getString(R.string.glz_mine_unbind_frequently_title))
                    .setContentTip("");
        }

        if (TYPE_UNBIND_FREQUENTLY.equals(type)){
            commonTipDialog.setCancelVisibility(View.GONE).setOkText(Utils.getString(R.string.base_i_know)).setOkBold(true);
        }else {
            commonTipDialog.setCancelVisibility(View.VISIBLE).setOkText(Utils.getString(R.string.glz_mine_unbind));
        }
        //按钮点击事件
        commonTipDialog.setOnOkClickListener((dialog, v) -> {
            dialog.dismiss();
            // Only the two confirm kinds send an unbind request; the notice just closes.
            if (TYPE_UNBIND_QQ.equals(type)) {
                userUnbind("qq");
            } else if (TYPE_UNBIND_WECHAT.equals(type)) {
                userUnbind("wechat");
            }
        });

        // Builds a new dialog from the shared builder on each call.
        commonTipDialog.build(GlzAccountAssociationActivity.this).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (compositeDisposable != null) {
            // clear disposes the RxBus subscription added in onBindView.
            compositeDisposable.clear();
        }
    }
}
