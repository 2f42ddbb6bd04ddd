/*
 * Shows the user's delivery addresses in a list inside a product-detail panel and lets the user
 * pick, delete, edit, create or toggle the default address. Network work goes through
 * GlzBaseCommonPresenter, which reports back through the OnCommonCallback methods here. After a
 * successful change, each of those callbacks asks the presenter for the list again, and
 * onGetAddressList refills the shared addressInfoList that the adapter displays. Before a request
 * the view posts DialogDismissEvent(true) on RxBus, and it posts DialogDismissEvent(false) when a
 * response ends that flow. Choosing an item saves it through GlzUtils and passes it to the
 * OnGetAddressListener, while the create and edit screens are opened by reflection on a class
 * looked up by name.
 */
package com.zennomex.glzbaselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.adapter.GlzGoodsDetailAddressAdapter;
import com.zennomex.glzbaselibrary.dto.SaveAddressRequest;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.rxbus.DialogDismissEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is also the presenter's callback target: each constructor hands this instance to the
 * presenter, so request results arrive in the on... methods below.
 */
public class GlzGoodsDetailAddressView extends LinearLayout implements GlzBaseCommonPresenter.OnCommonCallback {
    private Context mContext;
    private RelativeLayout rlTop;
    private ImageView ivClose;


    public TextView tvTitle;//区域描述
    private RelativeLayout rlAddress;
    private RecyclerView rvAddress;

    private CommonEmptyView commonEmptyView;

    /**
     * Passed to the adapter at construction and afterwards only cleared and refilled in place,
     * never reassigned; every item callback indexes into it by adapter position.
     */
    private List<AddressInfo> addressInfoList = new ArrayList<>();
    private GlzGoodsDetailAddressAdapter addressAdapter;
    /**
     * When true, a successful load shows the empty view instead of the list, even if addresses
     * came back.
     */
    private boolean hideAddress;
    /**
     * Both the main-looper handler and the overlay are created lazily by showLoading; the overlay
     * joins this view only when progressRunnable runs.
     */
    private Handler progressHandler;
    private LinearLayout progressView;
    private GlzBaseCommonPresenter commonPresenter;
    private OnGetAddressListener onGetAddressListener;

    public GlzGoodsDetailAddressView(Context context) {
        this(context, (AttributeSet) null);
    }

    public GlzGoodsDetailAddressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0; both
     * working constructors build the presenter and then inflate the layout.
     */
    public GlzGoodsDetailAddressView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView(attributeSet);
    }

    public GlzGoodsDetailAddressView(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        mContext = context;
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView(attributeSet);
    }


    private void initView(AttributeSet attributeSet) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.AddressView);
        typedArray.getInteger(R.styleable.AddressView_icon_back_visibility, 0);
        // Only the close-icon attribute affects the view. Its integer goes straight to
        // setVisibility, so it must hold a View visibility constant such as 0 (VISIBLE) or 8
        // (GONE); the default 0 shows the button.
        int showCloseButton = typedArray.getInteger(R.styleable.AddressView_icon_close_visibility, 0);
        typedArray.getInteger(R.styleable.AddressView_top_view_style, 1);
        typedArray.recycle();

        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the returned view is this same object.
        final View view = LayoutInflater.from(this.getContext()).inflate(R.layout.glz_goodsdetail_address_view, this);


        this.rlTop = view.findViewById(R.id.rl_top);


        this.ivClose = view.findViewById(R.id.iv_close);
        this.ivClose.setVisibility(showCloseButton);


        this.tvTitle = view.findViewById(R.id.tv_title);

        this.rlAddress = view.findViewById(R.id.rl_address);
        // The list and the empty view are looked up under rl_address rather than across the whole
        // view.
        this.rvAddress = rlAddress.findViewById(R.id.rv_address);
        this.commonEmptyView = rlAddress.findViewById(R.id.empty_view);
        TextView otherAddressTv = rlAddress.findViewById(R.id.tv_other_address);


        this.ivClose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (onGetAddressListener != null) {
                    onGetAddressListener.onClose();
                }
            }
        });

        otherAddressTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toCreateAddress();
            }
        });

        // The empty view shows only its message here; its action button stays hidden.
        this.commonEmptyView.setTvButtonVisible(false);




        this.addressAdapter = new GlzGoodsDetailAddressAdapter(this.getContext(), this.addressInfoList, true, "");
        this.addressAdapter.setOnItemAddressClickListener(onItemAddressClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvAddress.setLayoutManager(layoutManager);
        this.rvAddress.setAdapter(this.addressAdapter);
    }

    // 跳转创建收货地址页面
    private void toCreateAddress() {
        // The call goes through reflection with a null receiver, so it targets a static
        // startActivityForResult(Activity). A missing class, a missing method or an exception
        // during the invoke all land in the catch and show a toast. If no Activity can be
        // resolved, null is passed as the argument.
        try {
            // 动态加载 GlzCreateAddressActivity 类
            Class<?> addressActivityClass = Class.forName("com.zennomex.glzmine.activity.GlzCreateAddressActivity");

            // 获取 startActivityForResult 方法
            Method startActivityForResultMethod = addressActivityClass.getMethod(
                    "startActivityForResult",
                    Activity.class
            );

            // 调用方法跳转到创建地址页面
            startActivityForResultMethod.invoke(null, getActivityFromContext(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "无法跳转创建地址页面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetAddressList(boolean isSuccess, List<AddressInfo> addressList) {
        // Posted whether or not the load succeeded, pairing with the true event posted before the
        // request.
        RxBus.get().post(new DialogDismissEvent(false));
        if (isSuccess) {
            // The list is replaced in place; on failure the previous list and its visibility are
            // left untouched.
            addressInfoList.clear();
            addressInfoList.addAll(addressList);

            // Example: three addresses with hideAddress set to true still fill addressInfoList,
            // but only the empty view is shown.
            if (Utils.isArrayEmpty(addressList) || hideAddress) {
                rvAddress.setVisibility(View.GONE);
                commonEmptyView.setVisibility(View.VISIBLE);
            } else {
                rvAddress.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                // Reset to -1 before redrawing so that no position from the previous list carries
                // over to the new one.
                addressAdapter.selectedPosition = -1;
                addressAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onSetDefaultAddress(boolean isSuccess, AddressInfo addressInfo, String message) {

        // On success the closing event is not posted here; the list is reloaded instead, and
        // onGetAddressList posts the event when that result arrives. On failure the flow closes at
        // once and the server message is shown.
        if (isSuccess) {
            commonPresenter.getGoodsDetailAddressList();
            CommonToast.showGeneral("已设置为默认地址");
        } else {
            RxBus.get().post(new DialogDismissEvent(false));
            CommonToast.showGeneral(message);
        }
    }


    @Override
    public void onUpdateAddress(boolean isSuccess, AddressInfo addressInfo, String messahe) {
        // Reached from the cancel-default branch of onItemSetDefault, with the same
        // reload-or-close handling as onSetDefaultAddress.
        if (isSuccess) {
            commonPresenter.getGoodsDetailAddressList();
            CommonToast.showGeneral("已取消默认");
        } else {
            RxBus.get().post(new DialogDismissEvent(false));
            CommonToast.showGeneral(messahe);
        }
    }

    @Override
    public void onDeleteAddress(boolean isSuccess, AddressInfo addressInfo, String messahe) {
        // Uses the success and failed toasts instead of the general one; otherwise it follows the
        // same reload-or-close flow.
        if (isSuccess) {
            commonPresenter.getGoodsDetailAddressList();
            CommonToast.showSuccess("删除成功");
        } else {
            RxBus.get().post(new DialogDismissEvent(false));
            CommonToast.showFailed(messahe);
        }
    }

    /**
     * Builds the save request used to cancel a default address. defaultFlag is forced to "0",
     * countryCode to "CN", addressTypeCode to "DELIVERYADDRESS" and lastUpdateDate to the current
     * time; all other fields are copied unchanged from addressInfo.
     */
    private SaveAddressRequest getAddressRequest(AddressInfo addressInfo) {

        SaveAddressRequest saveAddressRequest = new SaveAddressRequest();
        saveAddressRequest.setConsignee(addressInfo.getConsignee());
        saveAddressRequest.setMobilePhone(addressInfo.getMobilePhone());
        saveAddressRequest.setCountryCode("CN");
        saveAddressRequest.setRegionName(addressInfo.getRegionName());
        saveAddressRequest.setRegionCode(addressInfo.getRegionCode());
        saveAddressRequest.setCityName(addressInfo.getCityName());
        saveAddressRequest.setCityCode(addressInfo.getCityCode());
        saveAddressRequest.setDistrictName(addressInfo.getDistrictName());
        saveAddressRequest.setDistrictCode(addressInfo.getDistrictCode());
        saveAddressRequest.setAddressCode(addressInfo.getAddressCode());
        saveAddressRequest.setMobilePhoneMask(addressInfo.getMobilePhoneMask());
        saveAddressRequest.setMobilePhoneMd5(addressInfo.getMobilePhoneMd5());
        saveAddressRequest.setPlatformVersionNumber(addressInfo.getPlatformVersionNumber());
        saveAddressRequest.setLastUpdateDate(Utils.long2TimeString(System.currentTimeMillis()));
        saveAddressRequest.setDetailAddress(addressInfo.getDetailAddress());
        saveAddressRequest.setAddressTypeCode("DELIVERYADDRESS");
        saveAddressRequest.setDefaultFlag("0");

        // The tenant id is set only when the "site_info" config entry is present; otherwise it is
        // left unset on the request.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo != null) {
            saveAddressRequest.setTenantId(siteInfo.getTenantId());
        }

        return saveAddressRequest;
    }


    /**
     * Adapter item callbacks. Each receives an adapter position and reads addressInfoList at that
     * index, so the list must match what the adapter currently shows.
     */
    private final GlzGoodsDetailAddressAdapter.OnItemAddressClickListener onItemAddressClickListener = new GlzGoodsDetailAddressAdapter.OnItemAddressClickListener() {
        public void onItemSetDefault(final int position) {
            // Opens the request flow; the presenter callbacks above post the matching false event.
            RxBus.get().post(new DialogDismissEvent(true));

            final AddressInfo addressInfo = addressInfoList.get(position);
            // Toggles the default. An address with flag 1 is un-defaulted by an update carrying
            // defaultFlag "0", ending in onUpdateAddress. Any other flag value calls
            // setDefaultAddress and ends in onSetDefaultAddress.
            if (addressInfo.getDefaultFlag() == 1) {//1 为默认
                //1. 取消默认设置
                commonPresenter.updateAddress(getAddressRequest(addressInfo));

            } else {
                //2. 地址设置为默认
                commonPresenter.setDefaultAddress(addressInfoList.get(position));
            }
        }

        // Asks for confirmation first, and nothing is requested if the user cancels. Touching
        // outside the dialog does not dismiss it. The address is read from the list at confirm
        // time, using the position captured when delete was tapped.
        public void onItemDelete(final int position) {
            (new BaseCommonTipDialog.Builder()).setTitleTip("是否删除该地址？").setCanceledOnTouchOutside(false).setOkText("确定").setCancelText("取消").setOnCancelClickListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnOkClickListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    RxBus.get().post(new DialogDismissEvent(true));

                    commonPresenter.deleteAddress(addressInfoList.get(position));
                }
            }).build(GlzGoodsDetailAddressView.this.getContext()).show();
        }

        public void onItemEditClick(int position) {

            final AddressInfo addressInfo = addressInfoList.get(position);
            navigateToEditAddress(addressInfo);

        }

        /**
         * 跳转到地址编辑页面
         */
        private void navigateToEditAddress(AddressInfo addressInfo) {
            // Uses the same reflective lookup as toCreateAddress, but for the static four-argument
            // overload. It passes the address, the fixed int 4, and whether any address in the
            // current list is default. Any lookup or invoke failure shows a toast instead.
            try {
                // 动态加载 GlzCreateAddressActivity 类
                Class<?> addressActivityClass = Class.forName("com.zennomex.glzmine.activity.GlzCreateAddressActivity");

                // 获取 startActivityForResult 方法
                Method startActivityForResultMethod = addressActivityClass.getMethod(
                        "startActivityForResult",
                        Activity.class,
                        AddressInfo.class,
                        int.class,
                        boolean.class
                );

                // 调用方法启动编辑地址页面
                startActivityForResultMethod.invoke(null, getActivityFromContext(getContext()), addressInfo, 4, hasDefaultAddress());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "无法打开编辑地址页面", Toast.LENGTH_SHORT).show();
            }
        }

        // Acts only when preSelectedPosition is a valid index into the list; with three addresses,
        // for example, a previous selection of -1 or 3 does nothing. When it acts, it marks the
        // new address code, rebinds the new and previous rows, persists the choice through
        // GlzUtils and reports it to the listener.
        public void onItemClick(int position, int preSelectedPosition) {
            if (preSelectedPosition >= 0 && preSelectedPosition < addressInfoList.size()) {
                final AddressInfo selectedAddressInfo = addressInfoList.get(position);
                String selectedAddressCode = selectedAddressInfo.getAddressCode();

                addressAdapter.setSelectedAddressCode(selectedAddressCode);


                // Only the two affected rows are rebound rather than the whole list.
                addressAdapter.notifyItemChanged(position);
                addressAdapter.notifyItemChanged(preSelectedPosition);

                //保存goodsDetail切换的地址
                GlzUtils.saveAddressBean(selectedAddressInfo);
                GlzUtils.saveAddressCode(selectedAddressCode);


                // The listener may be unset; the choice is still saved in that case.
                if (GlzGoodsDetailAddressView.this.onGetAddressListener != null) {
                    GlzGoodsDetailAddressView.this.onGetAddressListener.onGetAddress(selectedAddressInfo);
                }

            }
        }
    };


    /**
     * 从 Context 中获取 Activity
     */
    private Activity getActivityFromContext(Context context) {
        // Checks the context itself, then one level of android.view.ContextThemeWrapper. Deeper
        // wrappers or non-Activity contexts give null, which the reflective calls then pass on as
        // their Activity argument.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            // ContextThemeWrapper 可能包装了 Activity
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * 检查地址列表中是否有默认地址
     */
    private boolean hasDefaultAddress() {
        // A linear scan that yields false for an empty list. It is evaluated when edit is tapped,
        // so it reflects the list as last loaded.
        for (AddressInfo address : addressInfoList) {
            if (address.getDefaultFlag() == 1) {
                return true;
            }
        }
        return false;
    }


    public void setBackVisisble(boolean isVisisble) {
    }

    public void setFragmentManager(FragmentManager m) {
    }

    /**
     * A non-empty list is shown at once without a request. A list that Utils.isArrayEmpty treats
     * as empty triggers a fetch instead, opened with DialogDismissEvent(true) and closed by
     * onGetAddressList.
     */
    public void setAddressInfoList(List<AddressInfo> list) {
        if (!Utils.isArrayEmpty(list)) {
            this.commonEmptyView.setVisibility(GONE);
            this.rvAddress.setVisibility(View.VISIBLE);
            this.addressInfoList.clear();
            this.addressInfoList.addAll(list);
            this.addressAdapter.notifyDataSetChanged();
        } else {
            RxBus.get().post(new DialogDismissEvent(true));
            commonPresenter.getGoodsDetailAddressList();
        }

    }

    private void goBack() {
    }

    private void showAreaPickView(boolean select) {
    }

    public void setCloseVisible(boolean visible) {
        if (visible) {
            this.ivClose.setVisibility(VISIBLE);
        } else {
            this.ivClose.setVisibility(GONE);
        }
    }

    public void setAreaTitleText(String text) {
        this.tvTitle.setText(text);
    }

    /**
     * Only the list's visibility changes here; the empty view stays as it is until the next
     * successful load checks hideAddress.
     */
    public void setHideAddress(boolean hide) {
        this.hideAddress = hide;
        this.rvAddress.setVisibility(hide ? GONE : VISIBLE);
    }

    public void reload() {
        showAreaPickView(false);
    }

    /**
     * Redraws from the current list without fetching.
     */
    public void refreshAddress() {
        if (this.addressAdapter == null) {
            return;
        }

        addressAdapter.notifyDataSetChanged();
    }

    public GlzGoodsDetailAddressView.OnGetAddressListener getOnGetAddressListener() {
        return this.onGetAddressListener;
    }

    public void setOnGetAddressListener(GlzGoodsDetailAddressView.OnGetAddressListener listener) {
        this.onGetAddressListener = listener;
    }

    /**
     * The overlay appears only if loading lasts longer than 200 ms. The overlay is built once and
     * the add is posted with a delay, so a dismissLoading inside that window cancels it before
     * anything shows.
     */
    protected void showLoading() {

        if (this.progressHandler == null) {
            this.progressHandler = new Handler(Looper.getMainLooper());
        }

        if (this.progressView == null) {
            this.progressView = new LinearLayout(this.getContext());
            // Centres the spinner in the overlay.
            this.progressView.setGravity(Gravity.CENTER);
            final ProgressView progress = new ProgressView(this.getContext());
            // The listener removes itself so that it runs once. On that first draw it stretches
            // the overlay to the root view's size and inserts the spinner, and it returns false to
            // cancel that frame so the next one uses the new size.
            this.progressView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    progressView.getViewTreeObserver().removeOnPreDrawListener(this);
                    progressView.getLayoutParams().width = getRootView().getWidth();
                    progressView.getLayoutParams().height = getRootView().getHeight();
                    // Detaching first keeps addView from throwing if the spinner already has a
                    // parent.
                    GlzUtils.removeSelfFromParent(progress);
                    progressView.addView(progress);
                    return false;
                }
            });
        }

        // Each call posts another runnable; removeCallbacks in dismissLoading clears every pending
        // instance.
        this.progressHandler.postDelayed(this.progressRunnable, 200L);
    }

    /**
     * Can be called before showLoading, because both fields are null-checked. It cancels a pending
     * add and removes the overlay if it is attached to this view.
     */
    protected void dismissLoading() {
        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacks(this.progressRunnable);
        }

        if (this.progressView != null) {
            this.removeView(this.progressView);
        }

    }


    /**
     * onClose is fired by the close icon and onGetAddress by choosing a list item.
     */
    public interface OnGetAddressListener {
        void onBack();

        void onClose();

        void onGetAddress(AddressInfo addressInfo);
    }

    /**
     * Detaches the overlay from any earlier parent before adding it, because addView rejects a
     * child that already has one.
     */
    private final Runnable progressRunnable = new Runnable() {
        public void run() {
            if (progressView != null && getRootView() != null) {
                if (progressView.getParent() != null) {
                    ((ViewGroup) progressView.getParent()).removeView(progressView);
                }

                addView(progressView);
            }

        }
    };


    /**
     * Adds mSpace pixels of gap below every item; the other edges keep the offsets set by the base
     * class.
     */
    public class AddressItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = this.mSpace;
        }

        public AddressItemDecoration(int space) {
            this.mSpace = space;
        }
    }
}
