/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them pick, edit, delete, set
 * as default or create one. Every reload goes through getAddressList, which runs on resume, on
 * pull-down, on the network retry button and after a successful return from the editor, and which
 * asks the presenter for data only when the network is available. The presenter answers through
 * onGetAddressList, onDeleteAddress and onSetDefaultAddress, which rebuild addressInfoList and
 * notify the adapter. Tapping a row stores the chosen code and returns the address as JSON in the
 * result before closing.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.IWebViewFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.AddressListAdapter;
import com.zennomex.glzmine.presenter.GlzAddressManagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 地址管理
 */
@Route(path = "/glzAddress/GlzAddressManageActivity")
public class GlzAddressManageActivity extends BaseAddressActivity implements IAddressManageActivity {
    private static final String TAG = "AddressManageActivity";

    @BindView(R.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R.id.rcv_address)
    RecyclerView rcvAddress;
    @BindView(R.id.empty_view)
    CommonEmptyView emptyView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Item positions reported by the adapter's callbacks index into this list. It is handed to the
     * adapter in initView, and every change made here is followed by a notify call on the adapter.
     */
    private final List<AddressInfo> addressInfoList = new ArrayList<>();
    /**
     * Read from the "isCommitOrder" extra, false when absent. It is passed to the adapter and
     * decides how onDeleteAddress redraws the list.
     */
    private boolean isCommitOrder;
    /**
     * Starts as the "AddressCode" extra, which may be null (the one-argument startActivity passes
     * null). It changes when a row is tapped.
     */
    private String selectedAddressCode;
    private AddressListAdapter addressListAdapter;
    @BindView(R.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R.id.v_divider)
    View vDivider;

    /**
     * Opens the page with order mode off and no preselected address.
     */
    public static void startActivity(Context context) {
        GlzAddressManageActivity.startActivity(context, false,
                null);
    }


    /**
     * Started with plain startActivity, so the address picked in onItemClick is not delivered back
     * to the caller.
     */
    public static void startActivity(Context context, boolean isCommitOrder,
                                     String addressCode) {
        Intent intent = new Intent(context, GlzAddressManageActivity.class);
        intent.putExtra("isCommitOrder", isCommitOrder);
        intent.putExtra("AddressCode", addressCode);
        context.startActivity(intent);
    }

    /**
     * Started for a result with request code 18, so the fragment receives the
     * "selectedAddressCallback" extra set in onItemClick.
     */
    public static void startActivity(IWebViewFragment fragment, boolean isCommitOrder,
                                     String addressCode) {
        Intent intent = new Intent(fragment.getActivity(), GlzAddressManageActivity.class);
        intent.putExtra("isCommitOrder", isCommitOrder);
        intent.putExtra("AddressCode", addressCode);
        fragment.startActivityForResult(intent, 18);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_address_manager;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent has to run first, because initView builds the adapter from isCommitOrder and
        // selectedAddressCode.
        readIntent(getIntent());
        initView();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void readIntent(Intent intent) {
        isCommitOrder = intent.getBooleanExtra("isCommitOrder", false);
        selectedAddressCode = intent.getStringExtra("AddressCode");
        // The incoming code is saved at once, even when it is null.
        GlzUtils.saveAddressCode(selectedAddressCode);
    }

    private void initView() {
        addressListAdapter = new AddressListAdapter(this, addressInfoList,
                isCommitOrder, selectedAddressCode);
        // Row actions from the adapter come back through onItemAddressClickListener below.
        addressListAdapter.setOnItemAddressClickListener(onItemAddressClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvAddress.setLayoutManager(linearLayoutManager);
        //去除动画，去除闪烁
        Objects.requireNonNull(rcvAddress.getItemAnimator()).setChangeDuration(0);
        rcvAddress.setAdapter(addressListAdapter);

        // A pull-down reload goes through getAddressList, which ends the refresh either in
        // onGetAddressList or directly in the offline branch.
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        // The retry button on the network error view reloads in the same way.
        evNet.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressList();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here runs on first display and again whenever the user comes back from another
        // screen.
        getAddressList();
    }

    /**
     * When online, the error view is hidden, the list views are restored and the presenter is
     * called, and onGetAddressList later dismisses the loading dialog and ends the refresh. When
     * offline, no presenter call is made, so this branch hides the list, the empty view, the
     * divider and the create button, shows the error view, and stops the refresh spinner itself
     * with a failed result.
     */
    private void getAddressList() {

        if (Hippius.getNetAvailable()) {

            evNet.setVisibility(View.GONE);
            rcvAddress.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            tvCreateAddress.setVisibility(View.VISIBLE);

            showLoading();
            getPresenter().getAddressList();
        } else {
            showGeneralToast("网络不佳，请稍后重试");
            evNet.setVisibility(View.VISIBLE);
            rcvAddress.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvCreateAddress.setVisibility(View.GONE);

            refreshLayout.finishRefresh(false);
        }
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getAddressList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }
    };


    private final AddressListAdapter.OnItemAddressClickListener onItemAddressClickListener = new AddressListAdapter.OnItemAddressClickListener() {
        @Override
        public void onItemSetDefault(int position) {
            // The loading dialog stays up until onSetDefaultAddress dismisses it.
            showLoading();
            setDefaultAddress(addressInfoList.get(position));
        }

        @Override
        public void onItemDelete(int pos) {
            // The loading dialog stays up until onDeleteAddress dismisses it.
            showLoading();
            deleteAddress(addressInfoList.get(pos));
        }

        @Override
        public void onItemEditClick(int pos) {
            // Opens the editor in update mode with the tapped address and whether any address in
            // the list is already the default. A RESULT_OK return is handled in onActivityResult.
            GlzCreateAddressActivity.startActivityForResult(GlzAddressManageActivity.this,
                    addressInfoList.get(pos), GlzCreateAddressActivity.TYPE_PAGE_UPDATE, hasDefaultAddress());
        }

        @Override
        public void onItemClick(int pos, int oldPosition) {
            // The click acts only when pos lies inside the list. With pos -1 or
            // past the end, nothing happens.
            if (pos >= 0 && pos < addressInfoList.size()) {
                AddressInfo addressItem = addressInfoList.get(pos);
                selectedAddressCode = addressItem.getAddressCode();
                // Only the new and old rows are redrawn. For example, moving the selection from
                // row 2 to row 0 refreshes rows 0 and 2.
                addressListAdapter.setSelectedAddressCode(selectedAddressCode);
                addressListAdapter.notifyItemChanged(pos);
                addressListAdapter.notifyItemChanged(oldPosition);
                saveSPAddress(addressItem);
                //记录已选择的地址
                GlzUtils.saveAddressCode(selectedAddressCode);

                Intent intent = new Intent();
                // The caller receives the whole address serialized with Gson under
                // "selectedAddressCallback".
                intent.putExtra("selectedAddressCallback", new Gson().toJson(addressItem));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    public void onGetAddressList(boolean isSuccess, List<AddressInfo> addressResultBean) {
        dismissLoading();
        refreshLayout.finishRefresh();
        // The list is cleared before it is refilled, so repeated loads do not stack up duplicates.
        // A null result leaves it empty.
        addressInfoList.clear();
        if (addressResultBean != null) {
            addressInfoList.addAll(addressResultBean);
        }
        addressListAdapter.notifyDataSetChanged();
        // The empty view is shown on failure or when no items arrive. For example, success with 0
        // items gives VISIBLE, and success with 3 items gives GONE.
        emptyView.setVisibility(isSuccess && !Utils.isArrayEmpty(addressResultBean) ? View.GONE : View.VISIBLE);


    }

    @Override
    public void onDeleteAddress(boolean isSuccess, AddressInfo addressInfo, String errMsg) {
        dismissLoading();
        // The base class handles the delete result first. On failure the list is reloaded, so the
        // rows match the server again.
        super.onDeleteAddress(isSuccess, addressInfo, errMsg);
        if (!isSuccess) {
            showGeneralToast(errMsg);
            getAddressList();
            return;
        }
        showSuccessToast(Utils.getString(R.string.base_delete_success));
        // The index has to be taken before the remove, because notifyItemRemoved needs the old
        // position. For example, deleting the third of four items removes index 2.
        int index = addressInfoList.indexOf(addressInfo);
        addressInfoList.remove(addressInfo);
        // In order mode, when one address is left, the whole list is redrawn instead of animating
        // a single removal.
        if (isCommitOrder && addressInfoList.size() == 1) {
            addressListAdapter.notifyDataSetChanged();
        } else {
            addressListAdapter.notifyItemRemoved(index);
        }
        // isSuccess is always true at this point, so the empty view depends only on whether the
        // list is now empty.
        emptyView.setVisibility(isSuccess && !Utils.isArrayEmpty(addressInfoList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSetDefaultAddress(boolean isSuccess, AddressInfo addressInfo, String errMsg) {
        dismissLoading();

        super.onSetDefaultAddress(isSuccess, addressInfo, errMsg);
        // On failure the list is left as it is. On success it is reloaded, so the default flags
        // shown come from the server.
        if (!isSuccess) {
            showGeneralToast(Utils.getString(R.string.base_set_error));
            return;
        } else {
            showSuccessToast(Utils.getString(R.string.glz_mine_set_success));
        }
        getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both create and update returns reload the list, but only when the editor finished with
        // RESULT_OK.
        if ((requestCode == GlzCreateAddressActivity.REQUEST_CREATE_ADDRESS
                || requestCode == GlzCreateAddressActivity.REQUEST_UPDATE_ADDRESS)
                && resultCode == RESULT_OK) {
            getAddressList();
        }
    }

    private void updateViewByAddress(AddressInfo address) {
        boolean isDefaultItem = address.getDefaultFlag() == 1;
        if (isDefaultItem) {
            removeListDefault();
        }
        addressInfoList.add(0, address);
        addressListAdapter.notifyDataSetChanged();
    }

    private void removeListDefault() {
        for (AddressInfo addressInfoItem : addressInfoList) {
            if (addressInfoItem.getDefaultFlag() == 1) {
                addressInfoItem.setDefaultFlag(0);
                break;
            }
        }
    }

    @BindView(R.id.tv_create_address)
    TextView tvCreateAddress;

    @OnClick(R.id.tv_create_address)
    void onCreateAddress() {
        // Opens the editor with no address. Its result is handled in onActivityResult.
        GlzCreateAddressActivity.startActivityForResult(this);
    }

    /**
     * Scans the list for any address with defaultFlag equal to 1. An empty list gives false.
     */
    private boolean hasDefaultAddress() {
        for (AddressInfo item : addressInfoList) {
            if (item.getDefaultFlag() == 1) {
                return true;
            }
        }
        return false;
    }


    private List<float[]> getPointList() {
        List<Point> mStartPointList = new ArrayList<>();
        mStartPointList.add(new Point(240, 80));
        mStartPointList.add(new Point(270, 80));
        mStartPointList.add(new Point(265, 103));
        mStartPointList.add(new Point(255, 65));
        mStartPointList.add(new Point(275, 80));
        mStartPointList.add(new Point(275, 80));
        mStartPointList.add(new Point(302, 80));
        mStartPointList.add(new Point(275, 107));

        mStartPointList.add(new Point(320, 70));
        mStartPointList.add(new Point(313, 80));
        mStartPointList.add(new Point(330, 63));
        mStartPointList.add(new Point(315, 87));
        mStartPointList.add(new Point(330, 80));
        mStartPointList.add(new Point(315, 100));
        mStartPointList.add(new Point(330, 90));
        mStartPointList.add(new Point(315, 110));
        mStartPointList.add(new Point(345, 65));
        mStartPointList.add(new Point(357, 67));
        mStartPointList.add(new Point(363, 103));

        mStartPointList.add(new Point(375, 80));
        mStartPointList.add(new Point(375, 80));
        mStartPointList.add(new Point(425, 80));
        mStartPointList.add(new Point(380, 95));
        mStartPointList.add(new Point(400, 63));

        List<Point> mEndPointList = new ArrayList<>();
        mEndPointList.add(new Point(270, 80));
        mEndPointList.add(new Point(270, 110));
        mEndPointList.add(new Point(270, 110));
        mEndPointList.add(new Point(250, 110));
        mEndPointList.add(new Point(275, 107));
        mEndPointList.add(new Point(302, 80));
        mEndPointList.add(new Point(302, 107));
        mEndPointList.add(new Point(302, 107));

        mEndPointList.add(new Point(340, 70));
        mEndPointList.add(new Point(360, 80));
        mEndPointList.add(new Point(330, 80));
        mEndPointList.add(new Point(340, 87));
        mEndPointList.add(new Point(315, 100));
        mEndPointList.add(new Point(345, 98));
        mEndPointList.add(new Point(330, 120));
        mEndPointList.add(new Point(345, 108));
        mEndPointList.add(new Point(360, 120));

        mEndPointList.add(new Point(363, 75));
        mEndPointList.add(new Point(345, 117));

        mEndPointList.add(new Point(380, 95));
        mEndPointList.add(new Point(425, 80));
        mEndPointList.add(new Point(420, 95));
        mEndPointList.add(new Point(420, 95));
        mEndPointList.add(new Point(400, 120));


        List<float[]> pathList = new ArrayList<>();

        int startX = Integer.MAX_VALUE;
        int startY = Integer.MAX_VALUE;
        for (int i = 0; i < mStartPointList.size(); i++) {
            startX = Math.min(mStartPointList.get(i).x, startX);
            startY = Math.min(mStartPointList.get(i).y, startY);
        }
        for (int i = 0; i < mEndPointList.size(); i++) {
            pathList.add(new float[]{mStartPointList.get(i).x - startX, mStartPointList.get(i).y - startY
                    , mEndPointList.get(i).x - startX, mEndPointList.get(i).y - startY});
        }


        return pathList;
    }

    @Override
    protected GlzAddressManagePresenter createPresenter() {
        return new GlzAddressManagePresenter();
    }

    @Override
    protected GlzAddressManagePresenter getPresenter() {
        // The cast holds because createPresenter builds a GlzAddressManagePresenter.
        return (GlzAddressManagePresenter) super.getPresenter();
    }

    @Override
    protected IAddressManageActivity createView() {
        // Returning this routes the presenter's callbacks to the on… methods above.
        return this;
    }
}
