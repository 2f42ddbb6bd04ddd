package com.zennomex.glzbaselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.rxbus.HomeRefreshEvent;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Describe : 详情页更多弹窗
 */
public class DetailMorePopupView extends RelativeLayout {
    /**
     * Tapping this layer closes the popup, as does the close icon.
     */
    @BindView(R.id.v_layer)
    View vLayer;
    @BindView(R.id.rlt_more_container)
    RelativeLayout rltMoreContainer;
    @BindView(R.id.iv_more_close)
    ImageView ivMoreClose;
    @BindView(R.id.iv_message_count)
    ImageView ivMessageCount;

    private final Context mContext;

    private BadgeView badgeView;

    private boolean isFirst = true;

    private MessageCount messageCount;

    /**
     * Holds the message-count subscription until onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DetailMorePopupView(Context context) {
        this(context, null);
    }

    public DetailMorePopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailMorePopupView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
        initNotification();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_goods_detail_more_poppup_window, this);
        //沉浸式状态栏
        View status_bar_view = view.findViewById(R.id.status_bar_view);
        // Casts its context to Activity, so it must be created with an Activity context, or a
        // ClassCastException is thrown.
        ImmersionBar.setStatusBarView((Activity) getContext(), status_bar_view);
        // Inflating with a parent returns that parent, so view is this popup and the binding
        // targets it.
        ButterKnife.bind(view);
        // Starts hidden. The first show makes it visible.
        setVisibility(GONE);
        badgeView = new BadgeView(mContext);
        badgeView.setTargetView(ivMessageCount);
    }

    private void initNotification() {
        // Clearing first keeps repeated calls from stacking subscriptions.
        compositeDisposable.clear();
        compositeDisposable.add(RxBus.get().register(MessageCountChangeEvent.class, AndroidSchedulers.mainThread(), this::onGetMessageCount));
    }

    public void show() {
        show(200);
    }

    public void show(int duration) {
        // On the first show, it jumps above itself with zero duration before becoming visible, so
        // it slides in from the top.
        if (isFirst) {
            dismiss(0);
            setVisibility(VISIBLE);
            isFirst = false;
        }
        animate().translationY(0).setDuration(duration).start();
    }

    public void dismiss() {
        dismiss(200);
    }

    public void dismiss(int duration) {
        // Moves up by its own height. The view stays VISIBLE and is only translated out.
        animate().translationY(-getHeight()).setDuration(duration).start();
    }

    public void onGetMessageCount(MessageCountChangeEvent event) {
        // Null events are ignored, and the last count is kept.
        if (event == null || event.getMessageCount() == null) return;
        messageCount = event.getMessageCount();
        int totalUnreadMessageCount = messageCount.getTotalUnreadMessageCount();
        badgeView.setBadgeCount(totalUnreadMessageCount);
    }

    @OnClick({R.id.iv_more_close, R.id.v_layer})
    void onMoreClose() {
        dismiss();
    }

    @OnClick({R.id.rlt_more_message, R.id.lyt_more_home, R.id.lyt_more_cart, R.id.lyt_more_footprint})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_more_message:
                toMessagePage();
                break;
            case R.id.lyt_more_home:
                toHomePage();
                // Going home also posts a HomeRefreshEvent that asks for the first page.
                HomeRefreshEvent refreshEvent = new HomeRefreshEvent();
                refreshEvent.selectFirstPage = true;
                RxBus.get().post(refreshEvent);
                break;
            case R.id.lyt_more_cart:
                toCartPage();
                break;
            case R.id.lyt_more_footprint:
                toFootstepPage();
                break;
        }

        // Closes after any item, including when navigation was skipped.
        dismiss();
    }

    /**
     * 首页
     */
    public void toHomePage() {
        Utils.restartHomeActivity("glzHome");
    }

    /**
     * 购物车
     */
    public void toCartPage() {
        Utils.restartHomeActivity("glzShoppingCart");
    }

    /**
     * 足迹
     */
    public void toFootstepPage() {
        // Navigates only when GlzUtils.isForceLogin() returns true.
        if (GlzUtils.isForceLogin()) {
            ARouter.getInstance().build("/glzFootstep/FootstepActivity").navigation();
        }
    }

    /**
     * 消息
     */
    public void toMessagePage() {
        if (GlzUtils.isForceLogin()) {
            // Passes the last MessageCount received, which is null if no event has arrived yet.
            ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").withSerializable("MessageCount", messageCount).navigation();
        }
    }

    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added later, so this popup cannot
        // re-subscribe after this.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
