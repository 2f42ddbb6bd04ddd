/*
 * Shows a paged list of the messages in one category, given as the "type" extra, and opens each
 * message's target when it is tapped. onBindView stores the type and sets up the adapter.
 * onResume, refresh and load-more then ask the presenter for one page at a time. The presenter
 * answers through getMessageList, which merges the page into messageInfos and updates the empty
 * view. It answers a tap through getMessageDetail, which reads the target URL from the tapped item
 * kept in messageInfo and routes to a native screen or a generic link.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.MessageDetailAdapter;
import com.zennomex.glzmine.bean.MessageInfo;
import com.zennomex.glzmine.dto.CheckMessageResponse;
import com.zennomex.glzmine.presenter.GlzMessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlzMessageListActivity extends BaseActivity<GlzMessagePresenter, IMessageCenterActivity> implements IMessageCenterActivity {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_message)
    RecyclerView rcvMessage;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;

    private List<MessageInfo> messageInfos = new ArrayList<>();
    private MessageDetailAdapter messageDetailAdapter;
    /**
     * Page size sent with every request, and also the threshold for deciding that another page may
     * exist.
     */
    private int size = 10;
    /**
     * Zero-based page index. It goes up on load-more, back to 0 on refresh or resume, and back
     * down by one when a later page fails.
     */
    private int page = 0;

    private String type;

    /**
     * The type passed here is read back in onBindView and sent unchanged with every list request.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, GlzMessageListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_message_list;
    }

    /**
     * Item whose detail request is in flight; getMessageDetail reads its target URL, because the
     * detail response itself is not used for routing.
     */
    private MessageInfo messageInfo;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning to this screen re-requests the list
        // from the first page.
        page = 0;
        initData();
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

    private void initView() {
        // Only these three types set a title; any other type keeps whatever title the layout gives
        // the bar.
        if("TRADE".equals(type)){
            chbar.setTitle("交易物流");
        }else if("ACCOUNT".equals(type)){
            chbar.setTitle("账户通知");
        }else if("SERVICE".equals(type)){
            chbar.setTitle("服务通知");
        }

        messageDetailAdapter = new MessageDetailAdapter(this,messageInfos);
        messageDetailAdapter.setOnCheckMessageListener(new MessageDetailAdapter.OnCheckMessageListener() {
            @Override
            public void checkMessage(MessageInfo info) {
                // Drops taps that come too soon after the last one, so a burst of taps does not
                // start several detail requests or overwrite messageInfo mid-flight.
                if(AntiRepeatClickUtil.allowClick()){
                    messageInfo = info;
                    getPresenter().getMessageDetail(info.getMessageId(),info.getMessageCategoryCode());
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvMessage.setLayoutManager(linearLayoutManager);
        rcvMessage.setAdapter(messageDetailAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    private void initData(){
        // Only the resume path shows the loading indicator, but getMessageList dismisses it for
        // refresh and load-more replies as well.
        showLoading();
        getPresenter().getMessageList(type,size,page);
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advanced before the request so the reply handler sees the page it belongs to; a
            // failed reply steps it back.
            page++;
            getPresenter().getMessageList(type,size,page);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 0;
            getPresenter().getMessageList(type,size,page);
        }
    };

    @Override
    public void getMessageCount(boolean success, String message, MessageCount response) {

    }

    @Override
    public void cleanMessageCount(boolean success, String message, Response response) {

    }

    @Override
    public void getMessageList(boolean success, String message, GenNumResponse<MessageInfo> response) {
        dismissLoading();
        boolean isMore = false;
        // Another page is assumed only when this one came back full, e.g. 10 items with size 10
        // gives true, and 7 items gives false.
        if(!Utils.isArrayEmpty(response.getContent()) && response.getContent().size() >= size){
            isMore = true;
        }
        // Ends the refresh or load-more animation before checking success, so the spinner stops on
        // failed replies too.
        GlzUtils.finishLoadRefresh(refreshLayout,true,isMore);
        if(success){
            if(page == 0){
                messageInfos.clear();
            }
            messageInfos.addAll(response.getContent());
            // The adapter's "no more" state is only set once at least 5 items are loaded. With 3
            // items in total it stays false; with 12 items in total and a short last page it
            // becomes true.
            boolean isLoadMore = messageInfos.size() >= 5;
            // With nothing loaded, the refresh layout is hidden and the empty view shows in its
            // place.
            if(Utils.isArrayEmpty(messageInfos)){
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (page == 0) {
                    messageDetailAdapter.setNoMoreChanged(isMore ? false : isLoadMore);
                } else {
                    // Later pages pass the new total item count instead of resetting the whole
                    // list.
                    messageDetailAdapter.setNoMoreItemInserted(messageInfos.size(), isMore ? false : isLoadMore);
                }
            }
        } else if (page > 0) {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again; a failed first page leaves page at 0.
            page--;
        }
    }

    @Override
    public void getMessageDetail(boolean success, String message, CheckMessageResponse response) {
        if(success){
            String path = messageInfo.getArgs().getTargetUrl();
            // An item without a target URL does nothing, and returns before the loading indicator
            // is shown.
            if(StringUtils.isEmpty(path)){
                return;
            }
            showLoading();
            // Two known paths open native routes, the logistics path is parsed, and every other
            // path goes to GlzUtils.linkRoute.
            if("/pagesB/myCoupon/myCoupon".equals(path)){//优惠券
                ARouter.getInstance().build("/glzCoupon/GlzCouponActivity").withString("pageCode","UNUSED").navigation(this);
            }else if("/pagesB/redPacket/index".equals(path)){//红包
                ARouter.getInstance().build("/glzRedPacket/GlzRedPacketActivity").navigation(this);
            }else if(path.startsWith("/order/logistics?")){//查看物流
                // Spaces are removed and the path is split at "?" and then at "=". For
                // "/order/logistics?p={...}" the JSON text "{...}" is parsed, and its two order
                // codes open the logistics page.
                String[] arryValue = path.replace(" ","").split("\\?");
                if(arryValue.length > 1) {
                    String[] arryValue2 = arryValue[1].split("=");
                    try {
                        JSONObject jsonObject = new JSONObject(arryValue2[1]);
                        String platformOrderCode = jsonObject.optString("platformOrderCode");
                        String onlineShopCode = jsonObject.optString("onlineShopCode");
                        BridgeConfigurator.getInstance().startLogisticPage(platformOrderCode,onlineShopCode);
                    } catch (JSONException e) {
                        // A malformed JSON value is only logged, and no page is opened.
                        e.printStackTrace();
                    }
                }
            } else{
                GlzUtils.linkRoute(path , "");
            }
        }
        // Also reached on failure, so every reply that got past the empty-path check clears the
        // indicator.
        dismissLoading();
    }

    @Override
    public void onBackPressedSupport() {
            finish();
        super.onBackPressedSupport();
    }
}
