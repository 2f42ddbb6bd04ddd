/*
 * Lists the parcels of one order and opens a logistics page for the tapped parcel.
 * platformOrderCode and onlineShopCode arrive as intent extras, are sent to
 * GlzOrderParcelListPresenter on start, and are reused when an item is clicked. The presenter
 * answers through IOrderParcelListActivity: on success the shared parcelList is replaced and the
 * adapter refreshed, while on error only the loading view is dismissed.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.adapter.GlzOrderParcelAdapter;
import com.zennomex.glzorder.presenter.GlzOrderParcelListPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/glzParcelList/GlzParcelListActivity")
public class GlzOrderParcelListActivity extends BaseActivity<GlzOrderParcelListPresenter, IOrderParcelListActivity>
        implements IOrderParcelListActivity {


    @BindView(R2.id.rcv_parcel)
    RecyclerView rcvParcel;

    private String platformOrderCode;
    private String onlineShopCode;
    private GlzOrderParcelAdapter parcelAdapter;

    /**
     * The same list object the adapter was given, so it is changed in place and never reassigned;
     * clicks index into it by adapter position.
     */
    private final List<ParcelInfo.Parcel> parcelList = new ArrayList<>();

    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // The parcel's logistics code, together with this screen's order and shop codes, is
            // what the logistics page is opened with.
            ParcelInfo.Parcel parcel = parcelList.get(position);
            BridgeConfigurator.getInstance().startLogisticPage(platformOrderCode, onlineShopCode, parcel.getLogisticsCode());
        }
    };


    public static void startActivity(Context context, String platformOrderCode, String onlineShopCode) {
        Intent orderIntent = new Intent(context, GlzOrderParcelListActivity.class);
        orderIntent.putExtra("platformOrderCode", platformOrderCode);
        orderIntent.putExtra("onlineShopCode", onlineShopCode);
        context.startActivity(orderIntent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Order matters: the extras must be read before getParcelInfo sends them, and the adapter
        // must exist before a response can arrive.
        readIntent(getIntent());
        initView();
        initData();
    }

    private void readIntent(Intent intent) {
        platformOrderCode = intent.getStringExtra("platformOrderCode");
        onlineShopCode = intent.getStringExtra("onlineShopCode");
    }

    private void initView() {
        parcelAdapter = new GlzOrderParcelAdapter(this, parcelList);
        parcelAdapter.setOnItemClickListener(onItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvParcel.setLayoutManager(linearLayoutManager);
        rcvParcel.setAdapter(parcelAdapter);
    }

    private void initData() {
        getParcelInfo();
    }

    private void getParcelInfo() {
        // The loading view is shown here and dismissed in both callbacks, so every request ends
        // with it hidden.
        showLoading();
        getPresenter().getParcelInfo(platformOrderCode, onlineShopCode);
    }

    @Override
    protected GlzOrderParcelListPresenter createPresenter() {
        return new GlzOrderParcelListPresenter();
    }

    @Override
    protected IOrderParcelListActivity createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_order_parcel_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void onGetParcelInfoSuccess(ParcelInfo parcelInfo) {
        dismissLoading();
        // Clearing and refilling, rather than assigning a new list, keeps the list reference the
        // adapter holds.
        parcelList.clear();
        parcelList.addAll(parcelInfo.getParcelList());
        if (parcelAdapter != null) {
            parcelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetParcelInfoError(String message) {
        // The message is not shown, and the list keeps whatever it held before.
        dismissLoading();
    }
}
