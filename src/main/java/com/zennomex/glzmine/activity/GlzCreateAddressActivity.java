/*
 * Runs the screen for creating or editing a delivery address, filling its form from a saved
 * address, a contact, pasted text, a region dialog or a map pick. Every source passes through
 * selectedAddress, which replaces targetAddressInfo. That field supplies the region codes and
 * record identity, while the edit boxes supply name, phone and detail. Saving checks the network,
 * validates in canConfirm, builds a SaveAddressRequest and calls the presenter. The presenter
 * answers through the ICreateAddressActivity callbacks, which cache the result, post an RxBus
 * event, set the activity result and finish. A layout listener detects the soft keyboard and
 * shifts the root view while the paste box has focus.
 */
package com.zennomex.glzmine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.GlzChangeAddressEvent;
import com.zennomex.baselibrary.rxbus.GlzCreateAddressEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzbaselibrary.dialog.AddressDilaog;
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.dto.SaveAddressRequest;
import com.zennomex.glzmine.presenter.GlzCreateAddressPresenter;

public class GlzCreateAddressActivity extends BaseAddressActivity implements ICreateAddressActivity {

    private static final String TAG = "CreateAddressActivity";

    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_ADDRESS_INFO = "addressInfo";
    private static final String EXTRA_HAS_DEFAULT = "hasDefault";

    /**
     * Request code used by the two-argument starter; callers match it in their onActivityResult.
     */
    public static final Integer REQUEST_CREATE_ADDRESS = 0x23;

    /**
     * Request code used by the four-argument starter, whatever pageType is passed to it.
     */
    public static final Integer REQUEST_UPDATE_ADDRESS = 0x24;

    private static final Integer REQUEST_CONTACT = 0x20;
    private static final Integer REQUEST_PERMISSION_CONTACTS = 0x13;

    /**
     * Page modes read from EXTRA_PAGE_TYPE; a missing extra counts as create.
     */
    public static final Integer TYPE_PAGE_CREATE = 3;
    public static final Integer TYPE_PAGE_UPDATE = 4;

    /**
     * Dialog kinds for showTipDialog; each picks the dialog text and what its OK and cancel
     * buttons do.
     */
    private static final Integer TYPE_DIALOG_PAGE_CLOSE = 0;
    private static final Integer TYPE_DIALOG_PERMISSION_CONTACT = 1;
    private static final Integer TYPE_DIALOG_DELETE_ADDRESS = 2;

    /**
     * Longest paste text kept by onClipboardChanged; longer input is cut to this many characters.
     */
    private final int clipboardMaxSize = 120;
    private final Gson gson = new Gson();

    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;

    @BindView(R2.id.et_consignee)
    EditText etConsignee;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_clipboard)
    EditText etClipboard;
    @BindView(R2.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R2.id.cv_default)
    SwitchView switchDefault;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.tv_clipboard_submit)
    TextView tvClipboardSubmit;
    @BindView(R2.id.tv_clipboard_clear)
    TextView tvClipboardClear;
    @BindView(R2.id.iv_consignee_clear)
    ImageView ivConsigneeClear;
    @BindView(R2.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R2.id.iv_detail_address_clear)
    ImageView ivDetailAddressClear;
    @BindView(R2.id.lyt_clipboard)
    LinearLayout lytClipboard;
    @BindView(R2.id.lyt_address_clipboard)
    LinearLayout lytAddressClipboard;
    @BindView(R2.id.iv_clipboard_arrow)
    ImageView ivClipboardArrow;

    @BindView(R2.id.rlt_clipboard_btn)
    RelativeLayout rltClipboardBtn;

    @BindView(R2.id.root_view)
    LinearLayout mRootView;

    /**
     * Address the form is built on. It supplies region and district names and codes and record
     * identity to the save request. It is replaced by each pick and mutated by
     * convertTargetAddressInfo.
     */
    private AddressInfo targetAddressInfo;

    private int pageType;
    private SiteInfo siteInfo;
    private AddressDilaog addressDilaog;
    private boolean hasDefault;
    private CommonTipDialog.Builder tipDialog;
    private boolean isCommitOrder;

    public static void startActivityForResult(Activity activity) {
        startActivityForResult(activity, false);
    }

    /**
     * The create page opened this way has no page type extra, so it falls back to
     * TYPE_PAGE_CREATE. With isCommitOrder true it starts from the cached address.
     */
    public static void startActivityForResult(Activity activity, boolean isCommitOrder) {
        Intent intent = new Intent(activity, GlzCreateAddressActivity.class);
        intent.putExtra("isCommitOrder", isCommitOrder);
        activity.startActivityForResult(intent, REQUEST_CREATE_ADDRESS);
    }

    /**
     * Opens the page in edit mode when pageType is TYPE_PAGE_UPDATE and addressInfo is non-null;
     * hasDefault is read into a field.
     */
    public static void startActivityForResult(Activity activity, AddressInfo addressInfo, int pageType, boolean hasDefault) {
        Intent intent = new Intent(activity, GlzCreateAddressActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        intent.putExtra(EXTRA_HAS_DEFAULT, hasDefault);
        activity.startActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The intent must be read first, because initView chooses the title, the visible sections
        // and the prefilled values from pageType and targetAddressInfo.
        readIntent(getIntent());
        initView();
    }

    private void readIntent(Intent intent) {
        // Site settings come from the shared config under "site_info"; they are used only for the
        // tenant id, which is skipped when they are null.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, TYPE_PAGE_CREATE);
        hasDefault = intent.getBooleanExtra(EXTRA_HAS_DEFAULT, false);
        targetAddressInfo = intent.getParcelableExtra(EXTRA_ADDRESS_INFO);
        isCommitOrder = intent.getBooleanExtra("isCommitOrder", false);
    }

    private void initView() {
        // Create mode shows the paste-address panel; any other mode shows the delete button
        // instead.
        boolean isCreate = TYPE_PAGE_CREATE.equals(pageType);
        lytClipboard.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(!isCreate ? View.VISIBLE : View.GONE);

        if (TYPE_PAGE_UPDATE.equals(pageType) && targetAddressInfo != null) {
            headerBar.setTitle(Utils.getString(R.string.glz_mine_edit_recept_address));
            updateViewByAddress(targetAddressInfo);
            switchDefault.setOpened(targetAddressInfo.getDefaultFlag() == 1);
        } else if (isCommitOrder) {
            // In commit-order mode the cached address from the base class seeds only the location
            // and the detail. Name and phone stay blank, but the cached record still becomes
            // targetAddressInfo.
            targetAddressInfo = getSPAddress();
            if (targetAddressInfo != null) {
                etDetailAddress.setText(targetAddressInfo.getDetailAddress());
                tvLocation.setText(getLocationByAddress(targetAddressInfo));
            }
        }

        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);

                // The root view height stands in for the screen height. The part below the visible
                // frame's bottom edge is what the keyboard covers.
                int screenHeight = mRootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // Example: root height 2000 px and visible bottom 1200 px give a difference of
                // 800, which is above 300 (15%), so the keyboard counts as shown.
                if (heightDifference > screenHeight * 0.15) { // 阈值可能需要根据实际情况调整
                    // 键盘被呼出
                    if (lastVisibleHeight != r.bottom) {
                        lastVisibleHeight = r.bottom;
                        adjustLayout(heightDifference);
                    }
                } else {
                    // 键盘被收起
                    if (lastVisibleHeight != r.bottom) {
                        lastVisibleHeight = r.bottom;
                        adjustLayout(0);
                    }
                }
            }
        });
    }

    /**
     * The four touch handlers return false so that the EditText still gets the touch and focus.
     * The delayed call runs after the focus change, resetting the padding for the plain fields.
     */
    @OnTouch(R2.id.et_phone)
    boolean onPhoneTouch(View v, MotionEvent event) {
        etPhone.setFocusableInTouchMode(true);
        new Handler(getMainLooper()).postDelayed(() -> adjustLayout(0), 100);
        return false;
    }

    @OnTouch(R2.id.et_consignee)
    boolean onNameTouch(View v, MotionEvent event) {
        etConsignee.setFocusableInTouchMode(true);
        new Handler(getMainLooper()).postDelayed(() -> adjustLayout(0), 100);
        return false;
    }

    @OnTouch(R2.id.et_detail_address)
    boolean onDetailAddressTouch(View v, MotionEvent event) {
        etDetailAddress.setFocusableInTouchMode(true);
        new Handler(getMainLooper()).postDelayed(() -> adjustLayout(0), 100);
        return false;
    }

    @OnTouch(R2.id.et_clipboard)
    boolean onClipboardTouch(View v, MotionEvent event) {
        etClipboard.setFocusableInTouchMode(true);
        // This field posts a positive height instead, so adjustLayout shifts the page up when the
        // paste box has focus by then.
        new Handler(getMainLooper()).postDelayed(() -> adjustLayout(100), 100);
        return false;
    }

    @OnFocusChange(R2.id.et_clipboard)
    void onClipboardFocusChange(View view, boolean hasFocus) {

    }

    /**
     * Bottom edge of the visible frame at the last keyboard check; the layout listener compares
     * against it to skip unchanged frames.
     */
    private int lastVisibleHeight;

    /**
     * The root is shifted up by 50 dp through a negative top padding only when the keyboard is up
     * and the paste box has focus. Every other case restores zero padding.
     */
    private void adjustLayout(int keyboardHeight) {
        if (keyboardHeight > 0) {
            if (etClipboard.hasFocus()) {
                mRootView.setPadding(0, Utils.dp2px(-50), 0, 0);
            } else {
                mRootView.setPadding(0, Utils.dp2px(0), 0, 0);
            }
        } else {
            mRootView.setPadding(0, Utils.dp2px(0), 0, 0);
        }
    }

    private void showTipDialog(int type) {
        // One builder is kept and reused, so every call must set all the text fields again. The
        // branches pass null content for the kinds that have none.
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog.Builder();
        }
        if (TYPE_DIALOG_PAGE_CLOSE.equals(type)) {
            tipDialog.setTitleTip(Utils.getString(R.string.glz_save_address_tip))
                    .setContentTip(null)
                    .setOkText("保存")
                    .setCancelText("不保存");
        } else if (TYPE_DIALOG_PERMISSION_CONTACT.equals(type)) {
            tipDialog.setTitleTip(Utils.getString(R.string.glz_mine_apply_contact_import_tip))
                    .setContentTip(Utils.getString(R.string.glz_mine_apply_contact_second_tip))
                    .setContentTipGravity(Gravity.START)
                    .setOkText(Utils.getString(R.string.glz_mine_to_set))
                    .setCancelText(Utils.getString(R.string.base_cancel));
        } else if (TYPE_DIALOG_DELETE_ADDRESS.equals(type)) {
            tipDialog.setTitleTip(Utils.getString(R.string.glz_mine_delete_address_tip))
                    .setContentTip(null)
                    .setOkText(Utils.getString(R.string.base_ok))
                    .setCancelText(Utils.getString(R.string.base_cancel));
        }
        // Only the permission dialog gets the extra title and content margins; -1 is passed for
        // the other kinds.
        tipDialog.setTitleMarginTop(TYPE_DIALOG_PERMISSION_CONTACT.equals(type) ? Utils.getDimen(R.dimen.dp_12) : -1)
                .setContentMarginBottom(TYPE_DIALOG_PERMISSION_CONTACT.equals(type) ? Utils.getDimen(R.dimen.dp_6) : -1)
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (TYPE_DIALOG_PAGE_CLOSE.equals(type)) {
                            // The cancel button of the close prompt calls the superclass back
                            // handler directly. Going through this class's override would test
                            // isValueChange again and reopen the same prompt.
                            GlzCreateAddressActivity.super.onBackPressedSupport();
                        }
                    }
                }).setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (TYPE_DIALOG_PAGE_CLOSE.equals(type)) {
                            // Saving from the close prompt runs the normal save path, so a failed
                            // check shows its toast and the page stays open.
                            onConfirmSave();
                        } else if (TYPE_DIALOG_DELETE_ADDRESS.equals(type)) {
                            deleteAddress();
                        } else {
                            // The only kind left is TYPE_DIALOG_PERMISSION_CONTACT, so OK here
                            // asks for the contacts permission.
                            requestContactPermission();
                        }
                    }
                }).build(this)
                .show();
    }

    @OnClick(R2.id.lyt_address_book)
    void onAddressBookClick() {
        if (FastclickUtils.isFastClick()) {
            return;
        }
        checkContactPermission();
    }

    /**
     * Opens the contact picker straight away when READ_CONTACTS is held. Otherwise it first shows
     * the explaining dialog, whose OK button requests the permission.
     */
    private void checkContactPermission() {
        boolean hasPermissions = hasPermissions(Manifest.permission.READ_CONTACTS);
        if (!hasPermissions) {
            showTipDialog(TYPE_DIALOG_PERMISSION_CONTACT);
            return;
        }
        navContact();
    }

    private void requestContactPermission() {
        requestPermissions(REQUEST_PERMISSION_CONTACTS, new String[]{Manifest.permission.READ_CONTACTS});
    }

    private void navContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @OnTextChanged(value = R2.id.et_clipboard, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onClipboardTextChanged(Editable editable) {
        // Both paste buttons are switched only when both are in the opposite state. This avoids a
        // setEnabled call on every keystroke.
        if (TextUtils.isEmpty(editable) && tvClipboardClear.isEnabled() && tvClipboardSubmit.isEnabled()) {
            tvClipboardClear.setEnabled(false);
            tvClipboardSubmit.setEnabled(false);
        } else if (!TextUtils.isEmpty(editable) && !tvClipboardClear.isEnabled() && !tvClipboardSubmit.isEnabled()) {
            tvClipboardClear.setEnabled(true);
            tvClipboardSubmit.setEnabled(true);
        }
    }

    @OnTextChanged(value = R2.id.et_consignee, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onConsigneeTextChanged(Editable editable) {
        setClearVisible(editable, ivConsigneeClear);
    }

    @OnTextChanged(value = R2.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneTextChanged(Editable editable) {
        setClearVisible(editable, ivPhoneClear);
    }

    @OnTextChanged(value = R2.id.et_detail_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDetailAddressTextChanged(Editable editable) {
        setClearVisible(editable, ivDetailAddressClear);
    }

    /**
     * Shows the clear icon when its field has text and hides it when empty. It switches only
     * between VISIBLE and GONE, so a view in another state is left alone.
     */
    private void setClearVisible(Editable editable, ImageView targetView) {
        if (targetView == null) {
            return;
        }
        if (TextUtils.isEmpty(editable) && targetView.getVisibility() == View.VISIBLE) {
            targetView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(editable) && targetView.getVisibility() == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R2.id.et_clipboard, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onClipboardChanged(Editable editable) {
        // Example: pasting 130 characters shows the limit toast and keeps the first 120. The
        // setText call runs this handler again with 120 characters, which does not exceed the
        // limit, so it stops there.
        if (editable.length() > clipboardMaxSize) {
            showGeneralToast(String.format(Utils.getString(R.string.glz_mine_text_max_size_tip), clipboardMaxSize));
            etClipboard.setText(editable.subSequence(0, clipboardMaxSize));
            // setText moves the cursor to the start, so it is put back at the end of the cut text.
            etClipboard.setSelection(etClipboard.getText().length());
        }
    }

    @OnClick({R2.id.iv_consignee_clear, R2.id.iv_phone_clear, R2.id.iv_detail_address_clear})
    void onClearClick(View clearTarget) {
        int id = clearTarget.getId();
        if (id == R.id.iv_consignee_clear) {
            etConsignee.setText("");
        } else if (id == R.id.iv_phone_clear) {
            etPhone.setText("");
        } else if (id == R.id.iv_detail_address_clear) {
            etDetailAddress.setText("");
        }
    }

    @OnClick(R2.id.tv_delete)
    void onDeleteAddress() {
        if (FastclickUtils.isFastClick()) {
            return;
        }
        showTipDialog(TYPE_DIALOG_DELETE_ADDRESS);
    }

    /**
     * The loading indicator is dismissed in onDeleteAddress. The request carries the current form
     * values, which are written into targetAddressInfo first.
     */
    private void deleteAddress() {
        showLoading();
        deleteAddress(convertTargetAddressInfo());
    }

    @OnClick(R2.id.tv_location)
    void onLocationClick() {
        showAddressDialog();
    }

    private void showAddressDialog() {
        // A new dialog is created on each tap; its pick reaches selectedAddress through
        // changeAddressListener.
        addressDilaog = AddressDilaog.newInstance(true, null);
        addressDilaog.setChangeAddressListener(changeAddressListener);
        addressDilaog.showNow(getSupportFragmentManager(), "AddressDilaog");
    }

    @OnClick(R2.id.tv_map_location)
    void onLocationSelect() {
        navToMapSelectPage();
    }

    @OnClick(R2.id.lyt_address_clipboard)
    void onAddressClipboardClick() {
        // The header toggles its own selected state, and the arrow icon and the paste panel follow
        // that state.
        lytAddressClipboard.setSelected(!lytAddressClipboard.isSelected());
        ivClipboardArrow.setImageResource(lytAddressClipboard.isSelected() ? R.mipmap.icon_glz_arrow_up_black : R.mipmap.icon_glz_arrow_down_black);
        lytClipboard.setVisibility(lytAddressClipboard.isSelected() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.tv_save)
    void onConfirmSave() {
        // The network is checked before validation, so an offline save shows only the network
        // toast.
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("当前无网络，请先检查网络状态");
            return;
        }
        if (!canConfirm()) {
            return;
        }
        saveAddress();
    }

    @OnClick(R2.id.tv_clipboard_submit)
    void onClipboardSubmit() {
        if (FastclickUtils.isFastClick()) {
            return;
        }
        showLoading();
        // Sends the raw pasted text to the presenter; the parsed result comes back in
        // onPastAddressParse, which also hides the loading indicator.
        getPresenter().pastAddressParse(etClipboard.getText().toString());
    }

    @OnClick(R2.id.tv_clipboard_clear)
    void onClipboardClear() {
        etClipboard.setText("");
    }

    /**
     * Checks run in order and stop at the first failure with its toast: name present and at most
     * 25 characters, then phone present and passing GlzUtils.isPhone after trimming. Then come the
     * location text, the region, city and district names of targetAddressInfo, and the detail
     * text.
     */
    private boolean canConfirm() {
        if (TextUtils.isEmpty(etConsignee.getText())) {
            showGeneralToast(Utils.getString(R.string.glz_input_consignee_tip));
            return false;
        }
        if (etConsignee.getText().length() > 25) {
            showGeneralToast(Utils.getString(R.string.glz_consignee_over_length_tip));
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            showGeneralToast(Utils.getString(R.string.glz_input_contact_information_tip));
            return false;
        }
        if (!GlzUtils.isPhone(etPhone.getText().toString().trim())) {
            showGeneralToast(Utils.getString(R.string.glz_phone_format_error_tip));
            return false;
        }
        if (TextUtils.isEmpty(tvLocation.getText())) {
            showGeneralToast(Utils.getString(R.string.glz_select_location_tip));
            return false;
        }
        if (targetAddressInfo != null && (
                TextUtils.isEmpty(targetAddressInfo.getRegionName()) ||
                        TextUtils.isEmpty(targetAddressInfo.getCityName()) ||
                        TextUtils.isEmpty(targetAddressInfo.getDistrictName()))) {
            showGeneralToast(Utils.getString(R.string.glz_select_location_imperfect));
            return false;
        }
        if (TextUtils.isEmpty(etDetailAddress.getText())) {
            showGeneralToast(Utils.getString(R.string.glz_input_detail_address_tip));
            return false;
        }
        return true;
    }

    private void saveAddress() {
        showLoading();
        // Edit mode updates the existing record; create mode saves a new one. The answer arrives
        // in onUpdateAddress or onSaveAddress.
        if (TYPE_PAGE_UPDATE.equals(pageType)) {
            getPresenter().updateAddress(getAddressRequest());
        } else {
            getPresenter().saveAddress(getAddressRequest());
        }
    }

    /**
     * Builds the request from the typed name, phone and detail, plus the region codes and record
     * identity fields taken from targetAddressInfo. The phone is trimmed here but the name and
     * detail are not.
     */
    private SaveAddressRequest getAddressRequest() {
        SaveAddressRequest addressRequest = new SaveAddressRequest();
        addressRequest.setConsignee(etConsignee.getText().toString());
        addressRequest.setMobilePhone(etPhone.getText().toString().trim());
        addressRequest.setCountryCode("CN");
        addressRequest.setRegionName(targetAddressInfo.getRegionName());
        addressRequest.setRegionCode(targetAddressInfo.getRegionCode());
        addressRequest.setCityName(targetAddressInfo.getCityName());
        addressRequest.setCityCode(targetAddressInfo.getCityCode());
        addressRequest.setDistrictName(targetAddressInfo.getDistrictName());
        addressRequest.setDistrictCode(targetAddressInfo.getDistrictCode());
        addressRequest.setAddressCode(targetAddressInfo.getAddressCode());
        addressRequest.setMobilePhoneMask(targetAddressInfo.getMobilePhoneMask());
        addressRequest.setMobilePhoneMd5(targetAddressInfo.getMobilePhoneMd5());
        addressRequest.setPlatformVersionNumber(targetAddressInfo.getPlatformVersionNumber());
        // The update time is the current clock time, formatted by Utils.long2TimeString.
        addressRequest.setLastUpdateDate(Utils.long2TimeString(System.currentTimeMillis()));
        addressRequest.setDetailAddress(etDetailAddress.getText().toString());
        addressRequest.setAddressTypeCode("DELIVERYADDRESS");
        // The switch state is sent as the string "1" or "0", while AddressInfo keeps it as the int
        // 1 or 0.
        addressRequest.setDefaultFlag(switchDefault.isOpened() ? "1" : "0");
        if (siteInfo != null) {
            addressRequest.setTenantId(siteInfo.getTenantId());
        }
        return addressRequest;
    }

    @Override
    public void onSaveAddress(boolean isSuccess, AddressInfo info, String message) {
        dismissLoading();
        if (isSuccess) {
            showSuccessToast(Utils.getString(R.string.base_save_success));

            // The server's copy replaces the local one first. convertTargetAddressInfo then writes
            // the form's name, phone, detail and default flag over it before it is cached.
            targetAddressInfo = info;

            saveSPAddress(convertTargetAddressInfo());

            Intent intent = new Intent();
            // The caller receives the saved address as JSON under "createAddressCallback",
            // together with RESULT_OK.
            intent.putExtra("createAddressCallback", new Gson().toJson(info));
            setResult(Activity.RESULT_OK, intent);

            RxBus.get().post(new GlzCreateAddressEvent(info));

            finish();
        } else if (!StringUtils.isEmpty(message)) {
            showGeneralToast(message);
        } else {
            showGeneralToast(Utils.getString(R.string.glz_mine_save_failed));
        }
    }

    @Override
    public void onUpdateAddress(boolean isSuccess, String message) {
        // On success onAddressFinish already calls finish(). That only schedules closing, so the
        // caching and the event below still run.
        onAddressFinish(isSuccess, Utils.getString(R.string.base_save_success), Utils.getString(R.string.glz_mine_save_failed));
        if (isSuccess) {
            saveSPAddress(convertTargetAddressInfo());

            RxBus.get().post(new GlzChangeAddressEvent());
        }
    }

    /**
     * 转换为目标地址
     *
     * @return 选中后需要保存的结果
     */
    private AddressInfo convertTargetAddressInfo() {
        // Mutates targetAddressInfo in place and returns the same object, so it must be non-null
        // here. The phone is stored untrimmed, unlike in the save request.
        targetAddressInfo.setMobilePhone(etPhone.getText().toString());
        targetAddressInfo.setConsignee(etConsignee.getText().toString());
        targetAddressInfo.setDetailAddress(etDetailAddress.getText().toString());
        targetAddressInfo.setDefaultFlag(switchDefault.isOpened() ? 1 : 0);
        return targetAddressInfo;
    }

    @Override
    public void onDeleteAddress(boolean isSuccess, AddressInfo info, String message) {
        // The base handler runs first. The change event below is posted whether or not the delete
        // succeeded.
        super.onDeleteAddress(isSuccess, info, message);
        onAddressFinish(isSuccess, Utils.getString(R.string.base_delete_success), Utils.getString(R.string.base_delete_failed));

        RxBus.get().post(new GlzChangeAddressEvent());
    }

    /**
     * Shared ending for update and delete. Failure leaves the page open with the error toast;
     * success sets RESULT_OK with no data and closes.
     */
    private void onAddressFinish(boolean isSuccess, String success, String error) {
        dismissLoading();
        if (!isSuccess) {
            showGeneralToast(error);
        } else {
            showSuccessToast(success);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPastAddressParse(boolean isSuccess, AddressInfo info, String message) {
        dismissLoading();
        if (!isSuccess) {
            showFailedToast(Utils.getString(R.string.glz_check_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.glz_check_success));
        // A parsed paste address goes through the same path as a map or dialog pick, keeping the
        // current record identity.
        selectedAddress(info);
    }

    @Override
    public void onBackPressedSupport() {
        // Leaving with unsaved changes asks whether to save first; otherwise the page closes
        // normally.
        if (isValueChange()) {
            showTipDialog(TYPE_DIALOG_PAGE_CLOSE);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker may return null data, and both branches read from it.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            String[] contacts = GlzUtils.getPhoneContacts(data.getData());
            // The helper returns the name first and the number second; fewer than two entries
            // means nothing usable was picked. Spaces are removed from the number, so "123 456"
            // becomes "123456".
            if (contacts.length < 2) {
                return;
            }
            etConsignee.setText(contacts[0]);
            etPhone.setText(contacts[1].replace(" ", ""));
        } else if (requestCode == REQUEST_SELECTED_LOCATION && resultCode == RESULT_OK) {
            AddressInfo selectedAddress = data.getParcelableExtra("glz_address");
            // The presenter gets the map result before it is applied to the form.
            getPresenter().convertSelectedAddressInfo(selectedAddress);
            selectedAddress(selectedAddress);
        }
    }

    /**
     * A new pick keeps the address code, phone mask and hash and version number of the current
     * target, so an edit still refers to the same stored record. An empty detail in the pick is
     * filled from what is typed. A null pick clears targetAddressInfo and leaves the form
     * unchanged.
     */
    private void selectedAddress(AddressInfo selectedAddress) {
        if (selectedAddress != null) {
            if (targetAddressInfo != null) {
                selectedAddress.setAddressCode(targetAddressInfo.getAddressCode());
                selectedAddress.setMobilePhoneMask(targetAddressInfo.getMobilePhoneMask());
                selectedAddress.setMobilePhoneMd5(targetAddressInfo.getMobilePhoneMd5());
                selectedAddress.setPlatformVersionNumber(targetAddressInfo.getPlatformVersionNumber());
            }
            if (TextUtils.isEmpty(selectedAddress.getDetailAddress())) {
                selectedAddress.setDetailAddress(etDetailAddress.getText().toString());
            }
        }
        targetAddressInfo = selectedAddress;
        updateViewByAddress(selectedAddress);
    }

    /**
     * Location and detail are always overwritten, but name and phone only when the address has
     * them. This way a location pick does not erase contact details already typed.
     */
    private void updateViewByAddress(AddressInfo addressInfo) {
        if (addressInfo == null) return;
        String locationAddress = getLocationByAddress(addressInfo);
        tvLocation.setText(locationAddress);
        etDetailAddress.setText(addressInfo.getDetailAddress());
        if (!TextUtils.isEmpty(addressInfo.getConsignee())) {
            etConsignee.setText(addressInfo.getConsignee());
        }
        if (!TextUtils.isEmpty(addressInfo.getMobilePhone())) {
            etPhone.setText(addressInfo.getMobilePhone());
        }
    }

    private boolean isValueChange() {
        String consignee = etConsignee.getText().toString();
        String phone = etPhone.getText().toString();
        String location = tvLocation.getText().toString();
        String detailAddress = etDetailAddress.getText().toString();
        // With a target, a change means any of the four shown values differs from it. Without one,
        // any non-empty field counts as a change.
        if (targetAddressInfo != null) {
            String locationAddress = getLocationByAddress(targetAddressInfo);
            return !TextUtils.equals(locationAddress, location) ||
                    !TextUtils.equals(targetAddressInfo.getConsignee(), consignee) ||
                    !TextUtils.equals(targetAddressInfo.getMobilePhone(), phone) ||
                    !TextUtils.equals(targetAddressInfo.getDetailAddress(), detailAddress);
        }
        return !TextUtils.isEmpty(consignee) || !TextUtils.isEmpty(phone) ||
                !TextUtils.isEmpty(location) || !TextUtils.isEmpty(detailAddress);
    }

    /**
     * Joins the region, city and district names, each passed through GlzUtils.formatString, with
     * no separator; a null address gives an empty string.
     */
    private String getLocationByAddress(AddressInfo addressInfo) {
        if (addressInfo == null) return "";
        return GlzUtils.formatString(addressInfo.getRegionName()).concat(
                GlzUtils.formatString(addressInfo.getCityName())
        ).concat(GlzUtils.formatString(addressInfo.getDistrictName()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CONTACTS) {
            // Checks again that the requested permissions are held rather than reading
            // grantResults. Success opens the picker at once; refusal only shows a toast.
            if (hasPermissions(permissions)) {
                navContact();
            } else {
                showGeneralToast("权限被禁止，需手动开启权限");
            }
        }
    }

    @Override
    protected GlzCreateAddressPresenter createPresenter() {
        return new GlzCreateAddressPresenter();
    }

    @Override
    protected GlzCreateAddressPresenter getPresenter() {
        return (GlzCreateAddressPresenter) super.getPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_create_address;
    }

    @Override
    protected ICreateAddressActivity createView() {
        return this;
    }

    /**
     * Picks from the region dialog use the same selectedAddress path as the other sources.
     */
    private final AddressDilaog.ChangeAddressListener changeAddressListener = new AddressDilaog.ChangeAddressListener() {
        @Override
        public void changeAddress(AddressInfo address) {
            selectedAddress(address);
        }
    };
}
