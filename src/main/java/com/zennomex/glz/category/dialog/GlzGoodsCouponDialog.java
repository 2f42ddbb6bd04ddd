/*
 * Dialog fragment that shows a product's coupons, promotion labels and gifts in one list, plus an
 * estimated price breakdown for one SKU. newInstance packs the arguments; setView reads them,
 * attaches the adapter to the shared couponResponses list, draws the estimate and service tags,
 * then starts loading through GlzBaseCommonPresenter. Logged-in users get the available-coupon
 * request, whose callback chains the received-coupon request; others get the can-receive request.
 * Each callback rebuilds or extends couponResponses, and a title row is inserted at
 * activeCouponNum, just after the local promotion and gift rows. setSkuCode has to be called
 * before the view is created.
 */
package com.zennomex.glz.category.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.adapter.GoodsCouponDialogAdapter;
import com.zennomex.glzbaselibrary.bean.CouponReceived;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.dto.CouponReceiveRequest;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;

public class GlzGoodsCouponDialog extends BaseDialogFragment implements GlzBaseCommonPresenter.OnCommonCallback {

    /**
     * Bundle keys shared by newInstance and readArguments; both sides must use the same key for a
     * value, or the read returns null (or "" for tenantId).
     */
    protected static final String MARKETING_TIPS_CODE = "marketingTipsCode";
    public static final String EXTRA_SPU_CODES = "spuCodes";
    public static final String EXTRA_SPEC_ACTIVE = "specActive";
    public static final String EXTRA_TENANT_ID = "tenantId";
    /**
     * The views below are injected by ButterKnife.bind in setView through the binding class, so
     * they are null before setView runs and after unbind.
     */
    @BindView(R2.id.rcv_discount)
    RecyclerView rcvDiscount;
    @BindView(R2.id.rl_estimate)
    RelativeLayout rl_estimate;
    @BindView(R2.id.tv_estimate_price)
    FontTextView tv_estimate_price;
    @BindView(R2.id.ll_sale)
    LinearLayout ll_sale;
    @BindView(R2.id.tv_sale_price)
    TextView tv_sale_price;
    @BindView(R2.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R2.id.tv_promotion_price)
    TextView tv_promotion_price;
    @BindView(R2.id.ll_promotion_list)
    LinearLayout ll_promotion_list;
    @BindView(R2.id.ll_preferential)
    LinearLayout ll_preferential;
    @BindView(R2.id.tv_preferential_price)
    TextView tv_preferential_price;
    @BindView(R2.id.ll_preferential_list)
    LinearLayout ll_preferential_list;
    @BindView(R2.id.tv_minus_second)
    TextView tvMinusSecond;
    @BindView(R2.id.ll_spec)
    LinearLayout ll_spec;
    @BindView(R2.id.iv_icon)
    ImageView iv_icon;
    @BindView(R2.id.ll_service_content)
    LinearLayout ll_service_content;
    @BindView(R2.id.ll_service_onlyChange)
    LinearLayout ll_service_onlyChange;
    @BindView(R2.id.ll_service_insurance)
    LinearLayout ll_service_insurance;
    @BindView(R2.id.ll_service_exchange)
    LinearLayout ll_service_exchange;
    @BindView(R2.id.ll_service_marketing)
    LinearLayout ll_service_marketing;


    /**
     * Argument values restored from the Bundle in readArguments; spuCodes feeds every coupon
     * request, and specActive feeds the estimate and the local promotion and gift rows.
     */
    private ArrayList<String> spuCodes;
    private SpecActive specActive;
    private GoodsCouponDialogAdapter adapter;
    /**
     * Single list backing the adapter, holding title, info and coupon rows together; it is never
     * reassigned, only cleared and refilled in place by onGetCouponList.
     */
    private final List<CouponResponse> couponResponses = new ArrayList<>();
    /**
     * Row clicks act only when GlzUtils.isForceLogin() returns true; the position indexes
     * couponResponses directly, title and info rows included, and that entry's code becomes the
     * receive request's define code. The result arrives in onReceiveCoupon.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (GlzUtils.isForceLogin()) {
                CouponResponse couponResponse = couponResponses.get(position);
                showLoading();
                commonPresenter.receiveCoupon(getCRRequest(couponResponse.getCode()));
            }
        }
    };
    private OnDialogCallback onDialogCallback;
    /**
     * Number of local promotion and gift rows at the head of couponResponses, which is also the
     * index where the available-coupon title row is inserted; it is only updated when that local
     * list is non-empty.
     */
    private int activeCouponNum = 0;
    /**
     * The presenter gets this dialog as its callback, so each request it starts reports back
     * through onGetCouponList or onReceiveCoupon.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);
    /**
     * Read once from the Hippius config under "site_info" when the dialog is constructed;
     * getCRRequest takes the terminal type code from it.
     */
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    private String marketingTipsCode;
    /**
     * Set through setSkuCode; if it is never set it stays null, showEstimate then finds no
     * matching SKU and hides the estimate.
     */
    private String skuCode;
    private String tenantId;


    /**
     * Packs the four values plus an mHeight of 0.75f into the arguments Bundle, so the framework
     * can hand them back when it re-creates the fragment. A null tenantId is read back as "".
     */
    public static GlzGoodsCouponDialog newInstance(ArrayList<String> spuCodes, SpecActive specActive, String marketingTipsCode, String tenantId) {
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight", 0.75f);
        bundle.putStringArrayList(EXTRA_SPU_CODES, spuCodes);
        bundle.putSerializable(EXTRA_SPEC_ACTIVE, specActive);
        bundle.putString(MARKETING_TIPS_CODE, marketingTipsCode);
        bundle.putString(EXTRA_TENANT_ID, tenantId);
        GlzGoodsCouponDialog goodsCouponDialog = new GlzGoodsCouponDialog();
        goodsCouponDialog.setArguments(bundle);
        return goodsCouponDialog;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, which is why the
     * values travel in the Bundle instead of constructor parameters.
     */
    public GlzGoodsCouponDialog() {

    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_goods_coupon, container, false);
        // Binding has to come first, because initView and showEstimate touch the injected views.
        ButterKnife.bind(this, view);
        // Arguments are read before initView because showEstimate uses specActive and
        // showServiceContent uses marketingTipsCode; requireArguments throws if the fragment was
        // given no Bundle.
        Bundle bundle = requireArguments();
        readArguments(bundle);
        initView();
        // Loading starts last because its callbacks call notifyDataSetChanged on the adapter that
        // initView creates.
        initData();
        return view;
    }

    /**
     * Bundle.getString with a default returns "" for tenantId both when the key is absent and when
     * null was stored; spuCodes, specActive and marketingTipsCode can come back null.
     */
    private void readArguments(Bundle bundle) {
        this.spuCodes = bundle.getStringArrayList(EXTRA_SPU_CODES);
        this.specActive = (SpecActive) bundle.getSerializable(EXTRA_SPEC_ACTIVE);
        this.marketingTipsCode = bundle.getString(MARKETING_TIPS_CODE);
        this.tenantId = bundle.getString(EXTRA_TENANT_ID, "");
    }

    private void initView() {
        adapter = new GoodsCouponDialogAdapter(requireContext(), couponResponses);
        adapter.setOnItemClickListener(onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rcvDiscount.setLayoutManager(layoutManager);
        rcvDiscount.setAdapter(adapter);
        showEstimate();
        showServiceContent();
    }

    /**
     * 显示保障内容
     */
    private void showServiceContent() {
        // Tags are matched by substring, so one code string can switch on several rows; for
        // example "INSURANCE,MARKETING" shows the insurance and marketing rows. Rows are only ever
        // made visible here, never hidden, so unmatched rows keep their layout visibility.
        if (!TextUtils.isEmpty(marketingTipsCode)) {
            ll_service_content.setVisibility(View.VISIBLE);
            if (marketingTipsCode.contains("INSURANCE")) {
                ll_service_insurance.setVisibility(View.VISIBLE);
            }
            if (marketingTipsCode.contains("EXCHANGE")) {
                ll_service_exchange.setVisibility(View.VISIBLE);
            }
            if (marketingTipsCode.contains("ONLY_CHANGE")) {
                ll_service_onlyChange.setVisibility(View.VISIBLE);
            }
            if (marketingTipsCode.contains("MARKETING")) {
                ll_service_marketing.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 预估价 规格 显示
     */
    private void showEstimate() {
        // A null skuCode passes this check but matches no DTO below, so it ends up hidden as well.
        if (specActive.getPlatformProductSkuDTOList() == null || "".equals(skuCode)) {
            rl_estimate.setVisibility(View.GONE);
            ll_spec.setVisibility(View.GONE);
            return;
        }
        // Takes the first DTO whose platform SKU code equals skuCode.
        SpecActive.PlatformProductSkuDTO skuDTO = null;
        for (SpecActive.PlatformProductSkuDTO dto : specActive.getPlatformProductSkuDTOList()) {
            if (dto.getPlatformSkuCode().equals(skuCode)) {
                skuDTO = dto;
                break;
            }
        }
        // The estimate is shown only when the SKU has a positive coupon or promotion amount; with
        // both at 0 there is nothing to subtract from the unit price.
        if (skuDTO == null || (skuDTO.getCouponAmount() <= 0 && skuDTO.getPromotionAmount() <= 0)) {
            rl_estimate.setVisibility(View.GONE);
            ll_spec.setVisibility(View.GONE);
            return;
        }

        rl_estimate.setVisibility(View.VISIBLE);
        ll_spec.setVisibility(View.VISIBLE);
        tv_estimate_price.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(skuDTO.getEstimatePrice())));
        tv_sale_price.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(skuDTO.getUnitPrice())));
        if (!Utils.isDoubleEmpty(skuDTO.getPromotionAmount()) && skuDTO.getPromotionAmount() > 0) {
            tv_promotion_price.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(skuDTO.getPromotionAmount())));
            ll_promotion.setVisibility(View.VISIBLE);
            // Old chips are removed before new ones are added, so a repeated call does not stack
            // duplicates.
            ll_promotion_list.removeAllViews();
            for (SpecActive.PlatformProductSkuDTO.CanBeUsePromotionListDTO dto : skuDTO.getCanBeUsePromotionList()) {
                TextView textView = getCustomTextView(dto.getPromotionDescription());
                ll_promotion_list.addView(textView);
            }
        } else {
            ll_promotion.setVisibility(View.GONE);
        }

        if (!Utils.isDoubleEmpty(skuDTO.getCouponAmount()) && skuDTO.getCouponAmount() > 0) {
            tv_preferential_price.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(skuDTO.getCouponAmount())));
            ll_preferential.setVisibility(View.VISIBLE);
            ll_preferential_list.removeAllViews();
            for (SpecActive.PlatformProductSkuDTO.CanBeUseCouponListDTO dto : skuDTO.getCanBeUseCouponList()) {
                TextView textView = getCustomTextView(dto.getCouponDescription());
                ll_preferential_list.addView(textView);
            }
        } else {
            ll_preferential.setVisibility(View.GONE);
        }

        // The second minus sign sits between the promotion and coupon amounts, so it shows only
        // when both sections are visible; a promotion of 10 with a coupon of 0 hides it.
        boolean showMinusSign = ll_preferential.getVisibility() == View.VISIBLE && ll_promotion.getVisibility() == View.VISIBLE;
        tvMinusSecond.setVisibility(showMinusSign ? View.VISIBLE : View.GONE);

        // Tapping the spec row opens the estimate-rule agreement page through GlzUtils.linkRoute.
        ll_spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"estimateRule\"}", "查看解决方案");
            }
        });

    }


    /**
     * Builds a full-width, 32dp-tall red chip with a 4dp top margin and at most two lines. The
     * text is set after the pre-draw listener is added, so on the first draw pass the listener
     * sees the already formatted text.
     */
    public TextView getCustomTextView(String contentText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDimen(R.dimen.dp_32));
        layoutParams.setMargins(0, Utils.getDimen(R.dimen.dp_4), 0, 0);
        TextView textView = new TextView(getContext());
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the width check runs only once per
                        // chip.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        float singleTextWidth = textView.getPaint().measureText(textView.getText().toString());
                        // The 8dp equals the 4dp left plus 4dp right padding. When text plus
                        // padding exceeds 70dp the text is shortened by GlzUtils.getEstimateTxt:
                        // 66dp of text gives 74dp and is shortened, while 60dp gives 68dp and only
                        // has its spaces removed.
                        if (singleTextWidth + Utils.getDimen(R.dimen.dp_8) > Utils.getDimen(R.dimen.dp_70)) {
                            textView.setText(GlzUtils.getEstimateTxt(textView.getText().toString()));
                        } else {
                            String text = textView.getText().toString().replace(" ", "");
                            textView.setText(text);
                        }
                        // Returning false cancels this draw pass; the setText calls above make the
                        // view draw again with the new text.
                        return false;
                    }
                });
        textView.setText(GlzUtils.formatEstimateTxt(contentText));
        textView.setLineSpacing(-10, 1f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(2);
        textView.setBackground(Utils.getDrawable(R.drawable.glz_bg_2_dp_radius_red));
        textView.setTextColor(Utils.getColor(R.color.glz_red3));
        textView.setTextSize(12);
        textView.setPadding(Utils.getDimen(R.dimen.dp_4), 0, Utils.getDimen(R.dimen.dp_4), 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void initData() {
        // Loading shows until the first callback dismisses it. Logged-in users query available
        // coupons for all SPU codes under this tenant, which later chains the received-coupon
        // query; otherwise only the first SPU code is used, so spuCodes must hold at least one
        // entry. This also runs again after a coupon is received.
        showLoading();
        if (GlzUtils.isLogin()) {
            commonPresenter.getCouponAvailable(spuCodes, GlzUtils.asList(new String[]{tenantId}), "NORMAL");
        } else {
            commonPresenter.getCanReceiveCoupon("NORMAL", spuCodes.get(0), tenantId);
        }
    }

    /**
     * 获取领取优惠券  REQUEST
     */
    private CouponReceiveRequest getCRRequest(String couponDefineCode) {
        // The request carries the terminal type from siteInfo, a fixed tenant id of 0, the NORMAL
        // scene, the RECEIVE assignment way and this device's id; only the coupon define code
        // changes from call to call.
        CouponReceiveRequest request = new CouponReceiveRequest();
        request.setClientType(siteInfo.getTerminalTypeCode());
        request.setTenantId(0);
        request.setSceneCode("NORMAL");
        request.setAssignedWayCode("RECEIVE");
        request.setCouponDefineCode(couponDefineCode);
        request.setDeviceId(DeviceUtil.getDeviceID());
        return request;
    }

    /**
     * The binding class wires this to the close icon's debouncing click listener.
     */
    @OnClick(R2.id.iv_close)
    void onClose() {
        dismiss();
    }

    @Override
    public void onGetCouponList(boolean isSuccess, List<CouponResponse> responses, int requestIndex, String errorMessage) {
        // Loading is dismissed on every callback, even when another request is chained after it.
        dismissLoading();

        // The first response of a load (available or can-receive) clears the list and re-adds the
        // local promotion and gift rows; the received response appends to what the available
        // response left.
        if (CouponResponse.TYPE_COUPON_AVAILABLE.equals(requestIndex) || CouponResponse.TYPE_COUPON_CAN_RECEIVED.equals(requestIndex)) {
            couponResponses.clear();
            List<CouponResponse> activeList = convertCouponResponses();
            if (!Utils.isArrayEmpty(activeList)) {
                activeCouponNum = activeList.size();
                couponResponses.addAll(activeList);
            }
        }

        // A failed call with no data still chains the received request when needed, and redraws
        // the rows already in the list.
        if (!isSuccess && Utils.isArrayEmpty(responses)) {
            checkReceiveRequest(requestIndex);
            adapter.notifyDataSetChanged();
            return;
        }

        // Each fetched entry is marked as a coupon row, overriding any item type it arrived with.
        for (CouponResponse response : responses) {
            response.setItemType(CouponResponse.ItemType.TYPE_COUPON);
        }
        couponResponses.addAll(responses);

        // Chains the received-coupon request only after the available one, so logged-in loads
        // always run in that order.
        checkReceiveRequest(requestIndex);
        // The list is redrawn only after the last response of a load, so a successful available
        // response alone changes the data without a redraw.
        if (CouponResponse.TYPE_COUPON_RECEIVED.equals(requestIndex) || CouponResponse.TYPE_COUPON_CAN_RECEIVED.equals(requestIndex)) {
            // A title row goes in at activeCouponNum only when fetched coupons exist. Example: 4
            // local rows plus 2 available and 1 received coupon give 7 rows; the title goes in at
            // index 4, making 8.
            if (couponResponses.size() > activeCouponNum) {
                CouponResponse couponResponse = new CouponResponse();
                couponResponse.setName(Utils.getString(R.string.glz_category_couopn_available));
                couponResponse.setItemType(CouponResponse.ItemType.TYPE_TITLE);
                couponResponses.add(activeCouponNum, couponResponse);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the available-coupon type starts the follow-up, which asks for the user's UNUSED
     * received coupons for the same SPU codes and tenant.
     */
    private void checkReceiveRequest(int requestIndex) {
        if (CouponResponse.TYPE_COUPON_AVAILABLE.equals(requestIndex)) {
            commonPresenter.getCouponReceived(spuCodes, GlzUtils.asList(new String[]{tenantId}), "UNUSED");
        }
    }

    /**
     * 将已有的促销，赠品信息转换成列表实体，供列表显示
     */
    private List<CouponResponse> convertCouponResponses() {
        // Builds the local rows: a "促销" title, then one info row per show label with its scene
        // descriptions joined, then one gift info row listing gift SKU names when getGiftSceneFlag
        // is "1". The gift row gets no title of its own. An empty list comes back when specActive
        // is null; two labels plus gifts give 4 rows.
        List<CouponResponse> responses = new ArrayList<>();
        if (specActive != null) {
            List<SpecActive.ShowLabel> showLabels = specActive.getShowLabelList();
            if (!Utils.isArrayEmpty(showLabels)) {
                CouponResponse couponResponse = new CouponResponse();
                couponResponse.setName("促销");
                couponResponse.setItemType(CouponResponse.ItemType.TYPE_TITLE);
                responses.add(couponResponse);
                for (SpecActive.ShowLabel label : showLabels) {
                    couponResponse = new CouponResponse();
                    couponResponse.setName(label.getShowLabelMeaning());
                    couponResponse.setUseConditionDescription(joinDescriptions(label.getSceneDescriptionList()));
                    couponResponse.setItemType(CouponResponse.ItemType.TYPE_INFO);
                    responses.add(couponResponse);
                }
            }

            // 赠品
            if ("1".equals(specActive.getGiftSceneFlag())) {
                CouponResponse couponResponse = new CouponResponse();
                couponResponse.setName(Utils.getString(R.string.glz_category_gift));
                List<String> productList = new ArrayList<>();
                if (!Utils.isArrayEmpty(specActive.getGiftList())) {
                    for (SpecActive.Gift gift : specActive.getGiftList()) {
                        productList.add(gift.getGiftSkuName());
                    }
                }
                couponResponse.setUseConditionDescription(joinDescriptions(productList));
                couponResponse.setItemType(CouponResponse.ItemType.TYPE_INFO);
                responses.add(couponResponse);
            }
        }
        return responses;
    }

    /**
     * Joins entries with a full-width semicolon and drops the trailing one, so ["A", "B"] gives
     * "A；B". A null or empty list gives "", and a null entry is appended as the text "null".
     */
    private String joinDescriptions(List<String> sceneDescriptionList) {
        StringBuilder descriptionList = new StringBuilder();
        if (!Utils.isArrayEmpty(sceneDescriptionList)) {
            for (String description : sceneDescriptionList) {
                descriptionList.append(description).append("；");
            }
        }
        // The separator is a single char, so cutting one char removes exactly the trailing
        // separator.
        if (descriptionList.length() > 0) {
            return descriptionList.substring(0, descriptionList.length() - 1);
        }
        return descriptionList.toString();
    }

    @Override
    public void onReceiveCoupon(boolean success, CouponReceived response, String errMsg) {
        // On success the whole list is reloaded through initData, whose first callback clears it;
        // on failure the error message is shown in a toast.
        dismissLoading();
        if (success) {
            showSuccessToast(Utils.getString(R.string.glz_receive_success));
            initData();
        } else {
            showFailedToast(errMsg);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss callback runs after the base class has handled the dismissal, and only if
        // one was set.
        super.onDismiss(dialog);
        if (onDialogCallback != null) {
            onDialogCallback.onDismissCallback();
        }
    }

    /**
     * Call this before the view is created: showEstimate reads skuCode only once, during setView,
     * so a later call does not change what is shown.
     */
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
    }

    /**
     * Lets the host react after the dialog is dismissed; onDismiss calls it.
     */
    public interface OnDialogCallback {

        void onDismissCallback();
    }
}
