/*
 * Shows a coupon section cell whose coupons sit in a horizontal RecyclerView over a background
 * image. initHolder hides the section when the data or its coupon list is null or empty. Otherwise
 * it binds a new CouponAdapter and handles taps on each coupon's claim area. A tap checks login
 * and stock. It then either opens goods search with the coupon or sends a receive request. Every
 * answer to that request shows a toast and refetches the coupon list by the codes in the bound
 * data. Network calls subscribe on the io scheduler and deliver results on the Android main
 * thread. The countdown hook from the base holder is left empty.
 */
package com.zennomex.glzhome.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.utils.BackgroundTarget;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;
import com.zennomex.glzbaselibrary.widget.CustomRelativeLayout;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.CouponAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CouponItemBean;
import com.zennomex.glzhome.bean.CouponRequest;
import com.zennomex.glzhome.bean.RcRequest;
import com.zennomex.glzhome.bean.RcResponse;
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CouponViewHolder extends BaseCountDownViewHolder {

    private static final String TAG = "CouponViewHolder";
    /**
     * Holds the data from the last initHolder call; the click callbacks use the method parameter
     * captured at that bind, not this field.
     */
    public ComponentDetail.CouponData couponData;
    public RelativeLayout rlContent;
    public ImageView ivCounponBg;
    public CustomRelativeLayout crl ;
    /**
     * Read once from the Hippius config under "site_info"; its terminal type code becomes the
     * client type of each receive request.
     */
    private SiteInfo siteInfo;
    private RecyclerView couponRv;
    private CouponAdapter couponAdapter;


    /**
     * Page type 0 gets full padding, page type 3 gets first padding with dp_12, and any other
     * value gets horizontal padding; isFirst is not used here.
     */
    public CouponViewHolder(@NonNull View itemView, int pageType, boolean isFirst) {
        super(itemView);
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        rlContent = itemView.findViewById(R.id.rl_content);
        if (pageType == 0) {
            GlzUtils.setAllPadding(rlContent);
        } else if (pageType == 3) {
            GlzUtils.setFirstPadding(rlContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(rlContent);
        }

        ivCounponBg = itemView.findViewById(R.id.iv_coupon_bg);
        crl=itemView.findViewById(R.id.crl);
        couponRv = itemView.findViewById(R.id.coupon_rv);
    }

    /**
     * Overrides the base countdown callback with no behaviour, so this cell does nothing on
     * countdown ticks.
     */
    @Override
    public void onCountDown() {

    }

    public void initHolder(ComponentDetail.CouponData couponData) {
        if(couponData!=null){
            this.couponData = couponData;
            // A null list and an empty list both lead to the hidden state in the else branch.
            if(couponData.getCouponItemBeanList()!=null&&!couponData.getCouponItemBeanList().isEmpty()){
                rlContent.setVisibility(View.VISIBLE);
                couponRv.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                // The background is drawn behind the coupon list through BackgroundTarget,
                // center-cropped to the list's size.
                Glide.with(itemView.getContext())
                        .load(GlzUtils.formatUrl(couponData.getUrl()))
                        .apply(options)
                        .into(new BackgroundTarget(couponRv));

                // A fresh adapter is created on each bind, so listeners and data from an earlier
                // bind of this holder are replaced.
                couponAdapter = new CouponAdapter(couponData.getCouponItemBeanList(),couponData.getBackgroundColor());

                couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        int id = view.getId();
                        // The throttle check runs before the id is compared; only taps on
                        // item_useLbl_ll lead anywhere.
                        if (!AntiRepeatClickUtil.allowClick()) {
                            return;
                        }
                        if (id == R.id.item_useLbl_ll) {
                            if (!GlzUtils.isForceLogin()) {
                                return;
                            }
                            // Available 0 means none left: the sold-out toast is shown and no
                            // request is sent.
                            if(couponAdapter.getData().get(position).getAvailable()==0){
                                CommonToast.showGeneral("优惠券已被抢光");
                                return;
                            }
                            // Receive flag 0 sends the user to goods search for this coupon; any
                            // other value tries to claim it.
                            if( couponAdapter.getData().get(position).getReceiveButtonFlag()==0){
                                Gson gson = new Gson();
                                String json = gson.toJson(couponAdapter.getData().get(position));

                                // The Gson round trip turns the CouponItemBean into a
                                // CouponResponse by matching JSON field names; fields
                                // CouponResponse lacks are ignored by Gson.
                                CouponResponse couponInfo= gson.fromJson(json, CouponResponse.class);
                                ARouter.getInstance().build("/glzsearch/GoodsSearchActivity")
                                        .withSerializable("couponInfo", couponInfo)
                                        .navigation();
                            }else {
                                // The request fixes assigned way RECEIVE and scene COUPON_AREA. It
                                // takes the coupon code from the tapped item, the client type from
                                // siteInfo and the device ID.
                                RcRequest rcRequest=new RcRequest();
                                rcRequest.setAssignedWayCode("RECEIVE");
                                rcRequest.setCouponDefineCode(couponAdapter.getData().get(position).getCode());
                                rcRequest.setClientType(siteInfo.getTerminalTypeCode());
                                rcRequest.setSceneCode("COUPON_AREA");
                                rcRequest.setDeviceId(DeviceUtil.getDeviceID());
                                RetrofitClient.getInstance().getService(ApiService.class).receiveCoupon(rcRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(rcResponse -> onReceiveCoupon(rcResponse), e -> onReceiveError(e));
                            }

                        }
                    }

                    // A non-null coupon code counts as success whatever the code field holds.
                    // Otherwise the error code is matched by substring against three cases.
                    // Failing that, the server message is shown, or a generic failure toast when
                    // it is empty.
                    private void onReceiveCoupon(RcResponse rcResponse) {
                        if(rcResponse.getCouponCode()!=null){
                            CommonToast.showSuccess("领券成功");
                        }else if(rcResponse.getCode()!=null&&rcResponse.getCode().contains("error.o2mkt.coupon.validate.countAvailable")){
                            CommonToast.showFailed("优惠券已被抢光");
                        }else if(rcResponse.getCode()!=null&&rcResponse.getCode().contains("error.o2mkt.coupon.validate.couponDefineRcvValidity")){
                            CommonToast.showFailed("优惠券已过期");
                        }else if(rcResponse.getCode()!=null&&rcResponse.getCode().contains("error.o2mkt.coupon.validate.eachLimit")){
                            CommonToast.showFailed("已达到领取上限");
                        } else{
                            if(!StringUtils.isEmpty(rcResponse.getMessage())){
                                Toast.makeText(itemView.getContext(), rcResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }else {
                                CommonToast.showFailed("领券失败");
                            }
                        }
                        // The list is refetched after every response, success or failure, but not
                        // after onReceiveError, which only shows the throwable's message.
                        RetrofitClient.getInstance().getService(ApiService.class).getCouponInfo(getCouponRequestBody(couponData))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> onGetCouponInfo(list), e -> onGetCouponInfoError(e));
                    }

                    private void onReceiveError(Throwable throwable) {
                        CommonToast.showFailed(throwable.getMessage());
                    }
                    private void onGetCouponInfo(List<CouponItemBean> couponItemBeanList) {
                        // setNewInstance replaces the adapter's list with the server's list, so
                        // the claim flags and stock shown come from the refetch.
                        couponAdapter.setNewInstance(couponItemBeanList);
                        couponAdapter.notifyDataSetChanged();
                    }

                    private void onGetCouponInfoError(Throwable throwable) {
                        CommonToast.showFailed(throwable.getMessage());
                    }
                });
                couponRv.setHasFixedSize(true);
                couponRv.setAdapter(couponAdapter);
            }else {
                rlContent.setVisibility(View.GONE);
                couponRv.setVisibility(View.GONE);
            }

        }else {
            rlContent.setVisibility(View.GONE);
            couponRv.setVisibility(View.GONE);
        }

    }

    /**
     * Codes come from getCouponItems, not from the displayed coupon bean list. They are serialized
     * through Gson as a CouponRequest and sent as an application/json body in UTF-8.
     */
    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData) {
        List<String> couponCodeList = new ArrayList<>();
        for (ComponentDetail.CouponItems couponItem : couponData.getCouponItems()) {
            couponCodeList.add(couponItem.getCouponCode());
        }
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCodeList(couponCodeList);
        Gson gson = new Gson();
        String json = gson.toJson(couponRequest);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, json);
    }
}
