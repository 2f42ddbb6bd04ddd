/*
 * Lists coupons for a set of shop tenant ids and SPU codes and lets the user receive one from the
 * list. newInstance packs the two lists into the arguments; setView reads them back, and initView
 * asks CouponPresenter for coupon data, which arrives through onGetCouponData. Tapping a row
 * records its position in selctedPosition and sends a receive request. A successful
 * onReceiveCoupon then asks for that coupon's detail, and getCouponDetail writes the detail into
 * the list. The loading indicator shown before each request stays up across the
 * receive-then-detail chain and is dismissed in the callback that ends it.
 */
package com.zennomex.glzshoppingcart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.R2;
import com.zennomex.glzshoppingcart.adapter.CouponAdapter;
import com.zennomex.glzshoppingcart.decoration.AddressItemDecoration;
import com.zennomex.glzshoppingcart.dto.CouponResponse;
import com.zennomex.glzshoppingcart.dto.RcRequest;
import com.zennomex.glzshoppingcart.dto.RcResponse;
import com.zennomex.glzshoppingcart.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponTicketDialog extends BaseDialogFragment implements ICouponDialog {
    public static final String EXTRA_TENANT_IDS = "tenantIds";
    public static final String EXTRA_SPU_CODES = "spuCodes";

    @BindView(R2.id.rv_coupon)
    RecyclerView rvCoupon;

    /**
     * Replaced by the argument lists in setView; these empty lists only hold until then.
     */
    private List<String> spuCodeList = new ArrayList<>();
    private List<Integer> shopTenantIdList = new ArrayList<>();
    /**
     * Shared with the adapter; every update changes this one list in place and then calls
     * notifyDataSetChanged.
     */
    private List<CouponResponse> couponResponseList = new ArrayList<>();

    /**
     * Row tapped last; onReceiveCoupon and getCouponDetail both index couponResponseList with it,
     * so the list order must not change between the tap and those callbacks.
     */
    private int selctedPosition;
    private CouponAdapter couponAdapter;

    private SiteInfo siteInfo;

    private CouponPresenter couponPresenter;

    public static CouponTicketDialog newInstance(ArrayList<Integer> shopTenantIdList, ArrayList<String> spuCodeList) {

        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_SPU_CODES, spuCodeList);
        args.putIntegerArrayList(EXTRA_TENANT_IDS, shopTenantIdList);
        CouponTicketDialog fragment = new CouponTicketDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public CouponTicketDialog() {
        // The presenter is built in the constructor with this dialog as its view, so it exists
        // before setView starts the first request.
        couponPresenter = new CouponPresenter(this);
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_coupon_dialog, container, false);
        ButterKnife.bind(this, view);
        spuCodeList = getArguments().getStringArrayList(EXTRA_SPU_CODES);
        shopTenantIdList = getArguments().getIntegerArrayList(EXTRA_TENANT_IDS);
        // siteInfo supplies the client type for each receive request, so it must be non-null by
        // the time a row is tapped.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
        view.setBackgroundColor(Utils.getColor(R.color.glz_grey7));
        return view;
    }

    private void initView() {
        // Both outside touches and back dismiss this dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        couponAdapter = new CouponAdapter(getContext(), couponResponseList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(linearLayoutManager);
        rvCoupon.addItemDecoration(new AddressItemDecoration(Utils.getDimen(R.dimen.dp_12)));

        couponAdapter.setOnClickCouponListener(new CouponAdapter.OnClickCouponListener() {
            @Override
            public void onClickCoupon(int position) {
                selctedPosition = position;
                final CouponResponse couponResponse = couponResponseList.get(position);
                RcRequest request = new RcRequest();
                request.setAssignedWayCode("RECEIVE");
                request.setCouponDefineCode(couponResponse.getCode());
                request.setTenantId(0);
                request.setClientType(siteInfo.getTerminalTypeCode());
                request.setSceneCode("NORMAL");
                request.setDeviceId(DeviceUtil.getDeviceID());
                // Dismissed in onReceiveCoupon on failure, or in getCouponDetail after a
                // successful receive.
                showLoading();
                couponPresenter.receiveCoupon(request);

            }
        });

        rvCoupon.setAdapter(couponAdapter);
        showLoading();
        // First load; its loading indicator is dismissed in onGetCouponData.
        couponPresenter.getCouponData(shopTenantIdList, spuCodeList);

    }

    @Override
    public void onGetCouponData(boolean isSuccess, String msg, List<CouponResponse> data) {
        dismissLoading();
        // On failure or an empty result the current list is kept and msg is not shown.
        // Collections.sort orders the received list in place by CouponResponse's natural ordering
        // before it is copied in.
        if (isSuccess && !Utils.isArrayEmpty(data)) {
            Collections.sort(data);
            couponResponseList.clear();
            couponResponseList.addAll(data);
            couponAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onReceiveCoupon(boolean isSuccess, String msg, RcResponse data) {
        if (isSuccess) {
            // Success does not update the row yet; it fetches the coupon's detail by code and
            // leaves the loading indicator for getCouponDetail to dismiss.
            CouponResponse oldCouponResponse = couponResponseList.get(selctedPosition);
            couponPresenter.getCouponDetail(oldCouponResponse.getCode());
        } else {
            dismissLoading();
            showFailedToast(msg);
        }
    }

    @Override
    public void getCouponDetail(boolean isSuccess, String msg, CouponResponse data) {
        dismissLoading();
        if (isSuccess) {
            CouponResponse oldCouponResponse = couponResponseList.get(selctedPosition);
            // The detail replaces the tapped row only if its code matches the row's code;
            // otherwise the row stays and only the insertion below can apply.
            if (oldCouponResponse.getCode().equals(data.getCode())) {
                couponResponseList.set(selctedPosition, data);
            }

            // For flag 2, a received copy marked UNUSED is added before the first entry that has a
            // status code. It is appended when no entry has one.
            if (data.getReceiveButtonFlag() == 2) {
                // The scan runs after the replacement above, so the updated tapped row is itself
                // checked for a status code. Example: with status codes empty, empty, then set,
                // index is 2, so the copy goes before the third entry and the list grows to four.
                int index = -1;
                for (int i = 0; i < couponResponseList.size(); i++) {
                    if (!StringUtils.isEmpty(couponResponseList.get(i).getCouponStatusCode())) {
                        index = i;
                        break;
                    }
                }

                CouponResponse couponResponse = (CouponResponse) data.clone();
                couponResponse.setReceiveButtonFlag(0);
                couponResponse.setCouponStatusCode("UNUSED");
                if (index == -1) {
                    couponResponseList.add(couponResponse);
                } else {
                    couponResponseList.add(index, couponResponse);
                }
            }
            // Called even when nothing changed, which only redraws the list.
            couponAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Bound to the close icon through the generated binder.
     */
    @OnClick(R2.id.iv_close)
    void onClose() {
        dismiss();
    }

}
