/*
 * Lets the user edit an address's contact name, phone and street, with the region shown as plain
 * text. The AddressInfo passed in fills the form. On confirm, canConfirm validates the fields,
 * updateAddress writes them back into that same object and hands it to
 * GlzUpdateAddressFragPresenter, and the presenter answers through onUpdateAddressSuccess or
 * onUpdateAddressError. On success, the order list is told through an RxBus event and the activity
 * finishes, or the address goes back to the caller as a fragment result. Leaving with unsaved
 * edits first asks whether to save.
 */
package com.zennomex.glzorder.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.callback.SimpleTextWatcher;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.OrderChangeEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.presenter.GlzUpdateAddressFragPresenter;

public class GlzUpdateAddressFragment extends BaseFragment<GlzUpdateAddressFragPresenter, IUpdateAddressFragment> implements IUpdateAddressFragment {
    /**
     * onUpdateAddressSuccess puts its result under the same string written literally, so callers
     * read the updated address under this key.
     */
    public static final String EXTRA_ADDRESS_INFO = "addressInfo";

    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_region)
    TextView tvRegion;
    @BindView(R2.id.et_address)
    EditText etAddress;
    @BindView(R2.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R2.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R2.id.iv_address_clear)
    ImageView ivAddressClear;

    private OrderInfo.AddressInfo addressInfo;
    /**
     * Set only by the two-argument newInstance. The one-argument form leaves it absent, which
     * getBoolean reads as false. It picks the success path in onUpdateAddressSuccess.
     */
    private boolean fromOderList;
    /**
     * Created on the first back press with unsaved edits and reused after that.
     */
    private CommonTipDialog.Builder tipDialog;

    /**
     * Each of the three watchers shows its field's clear icon while the field has text and hides
     * it when the field is empty.
     */
    private final TextWatcher nameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setImageVisible(ivNameClear,!TextUtils.isEmpty(s));
        }
    };

    private final TextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setImageVisible(ivPhoneClear,!TextUtils.isEmpty(s));
        }
    };

    private final TextWatcher addressTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setImageVisible(ivAddressClear,!TextUtils.isEmpty(s));
        }
    };

    public static GlzUpdateAddressFragment newInstance(OrderInfo.AddressInfo addressInfo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ADDRESS_INFO, addressInfo);
        GlzUpdateAddressFragment fragment = new GlzUpdateAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static GlzUpdateAddressFragment newInstance(OrderInfo.AddressInfo addressInfo, boolean fromOderList) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ADDRESS_INFO, addressInfo);
        args.putBoolean("fromOderList", fromOderList);
        GlzUpdateAddressFragment fragment = new GlzUpdateAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return  R.layout.glz_fragment_update_address;
    }

    @Override
    protected GlzUpdateAddressFragPresenter createPresenter() {
        return  new GlzUpdateAddressFragPresenter();
    }

    @Override
    protected IUpdateAddressFragment createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return  R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
    }
    private void readArguments(Bundle arguments){
        // addressInfo must not be null, because initView reads its fields at once.
        addressInfo = (OrderInfo.AddressInfo) arguments.getSerializable(EXTRA_ADDRESS_INFO);
        fromOderList=arguments.getBoolean("fromOderList");
    }

    private void initView() {
        //设置输入框
        etName.addTextChangedListener(nameTextWatcher);
        etPhone.addTextChangedListener(phoneTextWatcher);
        etAddress.addTextChangedListener(addressTextWatcher);
        //设置数据
        etName.setText(addressInfo.getContact());
        etPhone.setText(addressInfo.getMobilePhone());
        // The three parts are joined with no separator: "A", "B", "C" gives "ABC".
        tvRegion.setText(addressInfo.getRegionName()
                .concat(addressInfo.getCityName())
                .concat(addressInfo.getDistrictName()));
        etAddress.setText(addressInfo.getStreetName());
    }

    /**
     * Switches only between GONE and VISIBLE; an icon that is INVISIBLE is left as it is.
     */
    private void setImageVisible(ImageView imageView, boolean isVisible) {
        if (imageView.getVisibility() == View.GONE && isVisible) {
            imageView.setVisibility(View.VISIBLE);
        } else if (imageView.getVisibility() == View.VISIBLE && !isVisible) {
            imageView.setVisibility(View.GONE);
        }
    }
    private void updateAddress(){
        // canConfirm has already shown the toast for the first failed check.
        if (!canConfirm()) {
            return;
        }
        // Writes into the object received in the arguments. After a save it holds the new values,
        // so isValueChange then reports no change.
        addressInfo.setContact( etName.getText().toString());
        addressInfo.setMobilePhone( etPhone.getText().toString());
        addressInfo.setStreetName( etAddress.getText().toString());
        // Dismissed in either presenter callback.
        showLoading();
        getPresenter().updateAddress(addressInfo);
    }
    private boolean canConfirm(){
        // Empty checks for all three fields come before the format checks, so a missing field is
        // reported first. Only the first failure is shown.
        if(TextUtils.isEmpty( etName.getText())){
            showGeneralToast(Utils.getString(R.string.glz_input_consignee_tip));
            return false;
        }
        if(TextUtils.isEmpty( etPhone.getText())){
            showGeneralToast(Utils.getString(R.string.glz_input_contact_information_tip));
            return false;
        }
        if(TextUtils.isEmpty( etAddress.getText())){
            showGeneralToast(Utils.getString(R.string.glz_input_detail_address_tip));
            return false;
        }
        //验证收货人
        if(!GlzUtils.isConsignee( etName.getText())){
            showGeneralToast(Utils.getString(R.string.glz_consignee_format_error_tip));
            return false;
        }
        //验证手机号
        if(!GlzUtils.isPhone(  etPhone.getText().toString().trim() )){
            showGeneralToast(Utils.getString(R.string.glz_phone_format_error_tip));
            return false;
        }
        return  true;
    }

    @Override
    public void onUpdateAddressSuccess() {
        dismissLoading();
        showSuccessToast(Utils.getString(R.string.glz_modify_success));
        if(fromOderList){
            RxBus.get().post(new OrderChangeEvent(OrderChangeEvent.EVENT_ORDER_ADDRESSCHANGE));
            getActivity().finish();
        }else{
            Bundle newBundle = new Bundle();
            newBundle.putSerializable("addressInfo", addressInfo);
            // The caller receives the edited addressInfo with RESULT_OK when this fragment pops.
            setFragmentResult(RESULT_OK, newBundle);
            pop();
        }
    }

    @Override
    public void onUpdateAddressError(String msg) {
        dismissLoading();
        // Shows the message from the failure when there is one, otherwise the generic failure
        // text.
        showGeneralToast(TextUtils.isEmpty(msg) ? Utils.getString(R.string.glz_modify_failed) : msg);
    }

    @OnClick({R2.id.iv_name_clear,R2.id.iv_phone_clear, R2.id.iv_address_clear})
    void onClear(View view){
        int viewId = view.getId();
        // One handler serves three icons; the clicked view's id picks the field. Clearing the
        // field fires its watcher, which hides the icon.
        if (viewId == R.id.iv_name_clear) {
            etName.setText("");
        } else if (viewId == R.id.iv_phone_clear) {
            etPhone.setText("");
        } else if (viewId == R.id.iv_address_clear) {
            etAddress.setText("");
        }
    }
    @OnClick(R2.id.tv_confirm)
    void onConfirm(){
        updateAddress();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press so the dialog decides whether to leave.
        if(isValueChange()){
            showTipDialog();
            return true;
        }
        return super.onBackPressedSupport();
    }
    /**
     * Compares only the three editable fields against addressInfo; returns false when addressInfo
     * is null.
     */
    private boolean isValueChange(){
        if(null!=addressInfo){
            String oldName=addressInfo.getContact();
            String newName= etName.getText().toString();
            String oldPhone = addressInfo.getMobilePhone();
            String newPhone =etPhone.getText().toString();
            String oldAddress = addressInfo.getStreetName();
            String newAddress = etAddress.getText().toString();
            if(!TextUtils.equals(newName,oldName)||!TextUtils.equals(newPhone,oldPhone)||!TextUtils.equals(newAddress,oldAddress)){
                return  true;
            }
        }
        return  false;
    }
    private void showTipDialog() {
        if(null==tipDialog){
            tipDialog=new CommonTipDialog.Builder().setTitleTip(Utils.getString(R.string.glz_save_address_tip))
                    .setContentTip(null)
                    .setOkText(Utils.getString(R.string.base_ok))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel throws away the edits and leaves the screen.
                            dialog.dismiss();
                            pop();
                        }
                    })
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // OK runs the same validation and save as the confirm button. If
                            // validation fails, the screen stays open with the edits.
                            onConfirm();
                        }
                    });
        }
        // A dialog is built from the cached builder on each call.
        tipDialog.build(getContext()).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the three watchers added in initView.
        etName.removeTextChangedListener(nameTextWatcher);
        etPhone.removeTextChangedListener(phoneTextWatcher);
        etAddress.removeTextChangedListener(addressTextWatcher);
    }
}
