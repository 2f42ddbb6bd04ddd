/*
 * Collects a partner's name, ID number, phone, area, street address and bank card, prefills them
 * from a PartnerInfo in the launching Intent, and submits them through
 * GlzPartnerOcrVerifyPresenter, whose results come back through the IPartnerOcrVerifyActivity
 * callbacks implemented below. A picture captcha is fetched on start and its key is needed to
 * request an SMS code. That code's key goes into a first verifyInformation call with the save flag
 * false. When that call reports the data verified, a confirm dialog either saves directly (sign
 * flag 2) or first asks for a signing link, whose success triggers a second verifyInformation with
 * the save flag true. Captcha objects, the last VerifyRequest and the signing fields are state
 * shared across these asynchronous callbacks, while camera or album images are routed to ID-card
 * or bank-card OCR that fills the form.
 */
package com.zennomex.glzmine.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseCameraActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dialog.AddressDilaog;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzhome.bean.BankBranchInfo;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dialog.GlzAvatarUpdateDialog;
import com.zennomex.glzmine.dialog.GlzBankBranchDialog;
import com.zennomex.glzmine.dialog.GlzDateUpdateDialog;
import com.zennomex.glzmine.dialog.GlzPartnerGenderDialog;
import com.zennomex.glzmine.dialog.PartnerInformationErrorTipsDialog;
import com.zennomex.glzmine.dialog.PartnerVerifyDialog;
import com.zennomex.glzmine.dto.BBSignatureRequest;
import com.zennomex.glzmine.dto.BBSignatureResponse;
import com.zennomex.glzmine.dto.CaptchaRequest;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.GlzPartnerBankImageOcrRequest;
import com.zennomex.glzmine.dto.GlzPartnerImageOcrRequest;
import com.zennomex.glzmine.dto.VerifyRequest;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.glzmine.presenter.GlzPartnerOcrVerifyPresenter;
import com.zennomex.glzmine.view.SpaceText;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opened by route path; initView expects a PartnerInfo serializable extra under the key
 * "PartnerInfo" and uses it both to prefill the form and to decide whether the fields stay
 * editable.
 */
@Route(path = "/glzPartnerVerify/GlzPartnerVerifyActivity")
public class GlzPartnerVerifyActivity extends BaseCameraActivity<GlzPartnerOcrVerifyPresenter, IPartnerOcrVerifyActivity> implements IPartnerOcrVerifyActivity {

    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;

    /**
     * Read only by onBankOpen, which opens the branch picker only when both this field and the
     * card number are non-empty.
     */
    @BindView(R.id.et_bank_area)
    EditText etBankArea;
    /**
     * Receives the branch name chosen in the branch dialog; OCR and the clear-bank icon both empty
     * it.
     */
    @BindView(R.id.et_bank_open)
    EditText etBankOpen;
    /**
     * Receives the bank code of the chosen branch.
     */
    @BindView(R.id.et_bank_associate)
    EditText etBankAssociate;
    /**
     * SpaceText regroups the digits with spaces as the user types, so every reader below removes
     * spaces before using the number.
     */
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_partner_area)
    EditText etPartnerArea;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Filled either by the date dialog or by ID-card OCR, in both cases as yyyy-MM-dd.
     */
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_gender)
    EditText etGender;

    @BindView(R.id.iv_clean_name)
    ImageView ivCleanName;
    @BindView(R.id.iv_clean_id)
    ImageView ivCleanId;
    @BindView(R.id.iv_clean_bank)
    ImageView ivCleanBank;
    @BindView(R.id.iv_clean_address)
    ImageView ivCleanAddress;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;

    /**
     * Its label doubles as the SMS countdown display, showing for example "59s" while the timer
     * runs.
     */
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    /**
     * Enabled only while checkMessageComplete holds; its label is either the plain save text or
     * the two-line signing text built in initView and verifyInformation.
     */
    @BindView(R.id.tv_go_verify)
    TextView tvGoVerify;
    @BindView(R.id.iv_pic_captacha)
    ImageView ivPicCaptacha;
    @BindView(R.id.commentHeaderBar)
    CommentHeaderBar commentHeaderBar;
    /**
     * The selected state of this image acts as the agreement checkbox; onGoVerify refuses to
     * submit while it is unselected.
     */
    @BindView(R.id.iv_partner_policy)
    ImageView ivPartnerPolicy;
    @BindView(R.id.tv_partner_policy)
    TextView tvPartnerPolicy;
    /**
     * Hidden whenever the identity fields are locked for signing, so no new ID photo can overwrite
     * them.
     */
    @BindView(R.id.lt_partner_take_photo)
    LinearLayout ltPartnerTakePhoto;
    /**
     * Shows the bank name returned by bank-card OCR; onBankChanged empties it once the card number
     * no longer matches the OCR result.
     */
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_bank_open)
    LinearLayout llBankOpen;

    @BindView(R.id.rl_address_detail)
    RelativeLayout rlAddressDetail;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_identity)
    RelativeLayout rlIdentity;
    @BindView(R.id.rl_partner_area)
    RelativeLayout rlPartnerArea;

    /**
     * Built once on the first SMS request and restarted on later ones, so it keeps the duration it
     * was first created with.
     */
    private CountDownTimer timer;

    /**
     * True from an SMS request until the timer finishes or cleanAllCaptcha runs; while true, edits
     * to the picture code do not re-enable the SMS button.
     */
    private boolean isCountDown;

    /**
     * uploadIdCardImage acts only on value 3, storing the uploaded media URL as the sign picture.
     */
    private int selectedTag = -1;

    /**
     * Latest picture captcha; its key is sent with the SMS request. cleanAllCaptcha sets it to
     * null until the next image arrives, and both the SMS and submit buttons refuse to act while
     * it is null.
     */
    private PicCaptcha picCaptcha;
    /**
     * Set by a successful SMS request; its key goes into every VerifyRequest. It is reset to null
     * after a failed verification, so the user must request a fresh SMS code before submitting
     * again.
     */
    private GlzCaptcha glzCaptcha;

    /**
     * A new address dialog is built on every showAddressDialog call, while the date, gender and
     * image dialogs are created lazily and reused.
     */
    private AddressDilaog addressDilaog;
    private GlzBankBranchDialog bankBranchDialog;
    private GlzDateUpdateDialog dateDialog;
    private GlzPartnerGenderDialog genderDialog;
    private GlzAvatarUpdateDialog imageSelectedDialog;

    /**
     * These three strings must all be non-empty, together with the form fields, for
     * uploadIdCardImage to enable the submit button.
     */
    private String idCardFront = "";
    private String idCardBack = "";
    private String ygmSignPic = "";
    private String ygmSignTime = "";
    /**
     * Set just before the image dialog opens; onGetImagePath sends an OCR request only for values
     * 1 and 2.
     */
    private int photoTag = -1;  //1为身份证，2为银行卡

    /**
     * Only bank-card OCR writes it, storing the number exactly as recognised.
     */
    private String bankNumCache;//银行卡号缓存，用来判断银行卡号是否修改过，如果修改过需要重置开户银行名称
    /**
     * Area chosen in the address dialog; onBankOpen prefers its region and city over the bank
     * province and city held in partnerInfo.
     */
    private AddressInfo seletedAddressInfo;

    /**
     * Starts as the Intent extra and is replaced by a successful queryPartner result;
     * showSaveDialog branches on its sign flag.
     */
    private PartnerInfo partnerInfo;
    /**
     * These four fields are filled only by a bbSignature response with flag 1 and a non-empty URL.
     * A non-empty bbsignUrl makes a successful save open the signing page instead of closing the
     * screen.
     */
    private String bbsignUrl;
    private String bbsignTime;
    private String bbsignMsg;
    private int bbSignFlag;
    /**
     * Last request sent to the presenter; contract() changes this same object and sends it again,
     * so it must have been built before a contract result arrives.
     */
    private VerifyRequest verifyRequest;
    /**
     * Writes the joined region, city and district into the area field and re-evaluates the submit
     * button, because setting this field's text is not covered by the bound text watchers.
     */
    private final AddressDilaog.ChangeAddressListener changeAddressListener = new AddressDilaog.ChangeAddressListener() {
        @Override
        public void changeAddress(AddressInfo addressInfo) {
            seletedAddressInfo = addressInfo;
            String address = getLocationByAddress(addressInfo);
            etPartnerArea.setText(address);
            changeVerifyBtnStatus(checkMessageComplete());
        }
    };

    /**
     * Copies the chosen branch's name and bank code into the form, then re-checks completeness.
     */
    private final GlzBankBranchDialog.OnBankBranchDialogListener onBankBranchdialogListener = new GlzBankBranchDialog.OnBankBranchDialogListener() {
        @Override
        public void selectedBankBranch(BankBranchInfo bankBranchInfo) {
            etBankOpen.setText(bankBranchInfo.getlName());
            etBankAssociate.setText(bankBranchInfo.getBankCode());
            changeVerifyBtnStatus(checkMessageComplete());
        }
    };

    /**
     * Forwards the chosen image source to the base camera activity's takePicture or takeAlbum,
     * both with false.
     */
    private final GlzAvatarUpdateDialog.OnAvatarClickListener onAvatarClickListener = new GlzAvatarUpdateDialog.OnAvatarClickListener() {
        @Override
        public void onTakePicture() {
            takePicture(false);
        }

        @Override
        public void onTakeAlbum() {
            takeAlbum(false);
        }
    };

    /**
     * Views are configured and prefilled before the first picture captcha is requested.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    protected GlzPartnerOcrVerifyPresenter createPresenter() {
        return new GlzPartnerOcrVerifyPresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_partner_verify;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IPartnerOcrVerifyActivity createView() {
        return this;
    }

    private void initView() {
        // The header back arrow does not leave directly; it asks through PartnerVerifyDialog
        // first.
        commentHeaderBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
        // The clear icon appears only while the field is focused and non-empty; losing focus
        // always hides it.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(etName.getText().toString())) {
                        ivCleanName.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCleanName.setVisibility(View.GONE);
                }
            }
        });

        etIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(etIdNumber.getText().toString())) {
                        ivCleanId.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCleanId.setVisibility(View.GONE);
                }
            }
        });

        etBankNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(etBankNumber.getText().toString())) {
                        ivCleanBank.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCleanBank.setVisibility(View.GONE);
                }
            }
        });

        // Registered once here; because it inserts spaces, all reads of this field strip them.
        etBankNumber.addTextChangedListener(new SpaceText(etBankNumber));

        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(etAddress.getText().toString())) {
                        ivCleanAddress.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCleanAddress.setVisibility(View.GONE);
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                        ivCleanPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCleanPhone.setVisibility(View.GONE);
                }
            }
        });
        tvPartnerPolicy.setText(getPolicyStr());
        // Without LinkMovementMethod the ClickableSpan in the policy text would not receive taps.
        tvPartnerPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Prefill runs through setText, which fires the bound text watchers just as typing would.
        partnerInfo = (PartnerInfo) getIntent().getSerializableExtra("PartnerInfo");
        if (partnerInfo != null) {
            etPhone.setText(partnerInfo.getMobilePhone());
            etName.setText(partnerInfo.getPartnerName());
            etIdNumber.setText(partnerInfo.getIdCard());
            // The stored account number is shown in the same spaced style SpaceText produces.
            etBankNumber.setText(GlzUtils.formatBankNumberStyle(partnerInfo.getAccountNumber()));
            etPartnerArea.setText(partnerInfo.getAddress());
            etAddress.setText(partnerInfo.getAddressDetail());
        }
        // The prefill above fired the watchers that show clear icons for non-empty fields; they
        // are hidden again so none shows before the user focuses a field.
        ivCleanName.setVisibility(View.GONE);
        ivCleanId.setVisibility(View.GONE);
        ivCleanBank.setVisibility(View.GONE);
        ivCleanAddress.setVisibility(View.GONE);
        ivCleanPhone.setVisibility(View.GONE);
        // fields stay editable unless signing is in progress (flag 1 with url) or already signed (flag 2)
        boolean isTranslateBackground = partnerInfo.getBblgSignFlag() != 1 || TextUtils.isEmpty(partnerInfo.getBblgSignUrl());
        // Worked cases: flag 0 gives true, flag 1 with an empty URL gives true, flag 1 with a URL
        // gives false, and flag 2 is forced to false here.
        if (partnerInfo.getBblgSignFlag() == 2) {
            isTranslateBackground = false;
        }
        // Locked fields get disabled input, grey text and a grey container background; editable
        // ones get black text and a transparent background.
        enableView(etName, isTranslateBackground);
        enableView(etIdNumber, isTranslateBackground);
        enableView(etPhone, isTranslateBackground);
        enableView(etPhone, isTranslateBackground);
        enableView(etPartnerArea, isTranslateBackground);
        enableView(etAddress, isTranslateBackground);
        rlPhone.setBackground(Utils.getDrawable(isTranslateBackground ? com.zennomex.glzbaselibrary.R.drawable.glz_bg_translate_corner_2dp : com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
        rlAddressDetail.setBackground(Utils.getDrawable(isTranslateBackground ? com.zennomex.glzbaselibrary.R.drawable.glz_bg_translate_corner_2dp : com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
        rlName.setBackground(Utils.getDrawable(isTranslateBackground ? com.zennomex.glzbaselibrary.R.drawable.glz_bg_translate_corner_2dp : com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
        rlIdentity.setBackground(Utils.getDrawable(isTranslateBackground ? com.zennomex.glzbaselibrary.R.drawable.glz_bg_translate_corner_2dp : com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
        rlPartnerArea.setBackground(Utils.getDrawable(isTranslateBackground ? com.zennomex.glzbaselibrary.R.drawable.glz_bg_translate_corner_2dp : com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
        ltPartnerTakePhoto.setVisibility(isTranslateBackground ? View.VISIBLE : View.GONE);
        // A signing process is under way, so the button shows the two-line text instead of the
        // save label.
        boolean isShouldReturn = partnerInfo.getBblgSignFlag() == 1 && !TextUtils.isEmpty(partnerInfo.getBblgSignUrl());
        if (isShouldReturn) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("合伙人签约中\n点击再次发起申请");
            // Index 6 is the end of the six-character first line, so the 12dp size applies from
            // the newline through the second line, leaving the first line at the view's own size.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12)), 6, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoVerify.setText(spannableStringBuilder);
        } else {
            tvGoVerify.setText("保存");
        }
    }

    /**
     * Applies both the enabled state and the matching text colour, so callers keep the two in
     * step.
     */
    private void enableView(EditText view, boolean isTranslateBackground) {
        view.setEnabled(isTranslateBackground);
        view.setTextColor(Utils.getColor(isTranslateBackground ? com.zennomex.glzbaselibrary.R.color.glz_black1 : com.zennomex.glzbaselibrary.R.color.glz_grey9));
    }

    /**
     * Only the picture captcha is loaded up front; the SMS code is requested later by the user.
     */
    private void initData() {
        getPresenter().getPicCaptcha();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPConfig.getString("signature", "");
    }

    /**
     * Cancelling the timer stops further ticks from writing to the countdown label after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Bound to seven fields, so any typing in them re-evaluates the bank-name display and the
     * submit button; the area field is re-checked by its own listener instead.
     */
    @OnTextChanged(value = {R.id.et_name, R.id.et_pic_code, R.id.et_captcha, R.id.et_id_number, R.id.et_bank_number, R.id.et_address, R.id.et_phone},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBankChanged(Editable editable) {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String picCode = etPicCode.getText().toString();
        String code = etCaptcha.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
        String address = etAddress.getText().toString();
        String partnerArea = etPartnerArea.getText().toString();
        // && binds tighter than ||, so the name is cleared when the number is empty, or when both
        // the cache and the number are set and differ; for example, cache 1234 and field 1235
        // clears it, and with no cache it stays.
        if (!StringUtils.isEmpty(bankNumCache) && !StringUtils.isEmpty(bankNumber) && !bankNumCache.equals(bankNumber)
                || StringUtils.isEmpty(bankNumber)) {
            tvBankName.setText("");
        }
        // The bank clear icon follows the stripped number, so a field holding only spaces hides
        // it.
        ivCleanBank.setVisibility(StringUtils.isEmpty(bankNumber) ? View.GONE : View.VISIBLE);
        if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(picCode)
                || TextUtils.isEmpty(code) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(bankNumber) || TextUtils.isEmpty(address) || TextUtils.isEmpty(partnerArea))) {
            changeVerifyBtnStatus(checkMessageComplete());
        } else {
            changeVerifyBtnStatus(checkMessageComplete());
        }
    }

    /**
     * True only when all eight listed fields are non-empty. Gender, birthday, branch and the
     * agreement checkbox are not part of this check; the bank number is stripped of spaces first,
     * while the other fields are tested as typed.
     */
    private boolean checkMessageComplete() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String picCode = etPicCode.getText().toString();
        String code = etCaptcha.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
        String address = etAddress.getText().toString();
        String partnerArea = etPartnerArea.getText().toString();
        return !(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(picCode)
                || TextUtils.isEmpty(code) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(partnerArea) || TextUtils.isEmpty(bankNumber) || TextUtils.isEmpty(address));
    }

    /**
     * A second handler on the picture-code field besides onBankChanged; both run on each edit.
     */
    @OnTextChanged(value = R.id.et_pic_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        if (isCountDown) {
            return;
        }
        // A non-empty picture code enables the SMS button and an empty one disables it, but only
        // when no countdown is running.
        changeCaptchaBtnStatus(!StringUtils.isEmpty(etPicCode.getText().toString()));
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable editable) {
        String name = etName.getText().toString();
        ivCleanName.setVisibility(StringUtils.isEmpty(name) ? View.GONE : View.VISIBLE);

    }

    @OnTextChanged(value = R.id.et_id_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onIdChanged(Editable editable) {
        String idNumber = etIdNumber.getText().toString();
        ivCleanId.setVisibility(StringUtils.isEmpty(idNumber) ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.et_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAddressChanged(Editable editable) {
        String address = etAddress.getText().toString();
        ivCleanAddress.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable editable) {
        // Spaces are removed before testing, so a phone field holding only spaces hides the clear
        // icon.
        String phone = etPhone.getText().toString().replace(" ", "");
        ivCleanPhone.setVisibility(StringUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    /**
     * Both photo entries share one dialog instance; only photoTag, set before showing, decides
     * which OCR request follows.
     */
    @OnClick(R.id.lt_partner_take_photo)
    void onTakePhoto(View v) {
        photoTag = 1;
        if (imageSelectedDialog == null) {
            imageSelectedDialog = GlzAvatarUpdateDialog.newInstance();
            imageSelectedDialog.setOnAvatarClickListener(onAvatarClickListener);
        }
        imageSelectedDialog.show(getSupportFragmentManager(), "idCardPhoto");
    }

    @OnClick(R.id.lt_bank_take_photo)
    void onTakeBankPhoto(View v) {
        photoTag = 2;
        if (imageSelectedDialog == null) {
            imageSelectedDialog = GlzAvatarUpdateDialog.newInstance();
            imageSelectedDialog.setOnAvatarClickListener(onAvatarClickListener);
        }
        imageSelectedDialog.show(getSupportFragmentManager(), "bankCardPhoto");
    }

    /**
     * Position 0 writes 女 and any other position writes 男.
     */
    @OnClick(R.id.et_gender)
    void onGenderClick(View v) {
        if (genderDialog == null) {
            genderDialog = GlzPartnerGenderDialog.newInstance();
            genderDialog.setOnGenderSelectListener(new GlzPartnerGenderDialog.OnGenderSelectListener() {
                @Override
                public void select(int position) {
                    genderDialog.dismiss();
                    if (position == 0) {
                        etGender.setText("女");
                    } else {
                        etGender.setText("男");
                    }
                    changeVerifyBtnStatus(checkMessageComplete());
                }
            });
        }
        genderDialog.show(getSupportFragmentManager(), "genderDialog");
    }

    @OnClick(R.id.et_birthday)
    void onBirthDayClick() {
        if (dateDialog == null) {
            // Built once with a fixed selectable range from 1930-01-01 to 2130-01-01.
            dateDialog = GlzDateUpdateDialog.newInstance("1930-01-01", "2130-01-01");
            dateDialog.setOnDateSelectListener(new GlzDateUpdateDialog.OnDateSelectListener() {
                @Override
                public void select(String date) {
                    etBirthday.setText(date);
                    changeVerifyBtnStatus(checkMessageComplete());
                }
            });
        }
        dateDialog.show(getSupportFragmentManager(), "dateDialog");
    }

    @OnClick(R.id.et_partner_area)
    void onBankArea(View v) {
        showAddressDialog();
    }

    /**
     * showNow attaches the dialog synchronously, which is why the title can be set right after it
     * instead of before.
     */
    private void showAddressDialog() {
        addressDilaog = AddressDilaog.newInstance(true, null);
        addressDilaog.setChangeAddressListener(changeAddressListener);
        addressDilaog.showNow(getSupportFragmentManager(), "AddressDilaog");
        addressDilaog.setTitleText("选择地区");
    }

    /**
     * Returns an empty string for null input; otherwise each part passes through
     * GlzUtils.formatString and the parts are joined with no separator.
     */
    private String getLocationByAddress(AddressInfo addressInfo) {
        if (addressInfo == null) {
            return "";
        }
        return GlzUtils.formatString(addressInfo.getRegionName())
                .concat(GlzUtils.formatString(addressInfo.getCityName()))
                .concat(GlzUtils.formatString(addressInfo.getDistrictName()));
    }

    /**
     * Does nothing unless both the card number and the bank area field hold text.
     */
    @OnClick(R.id.et_bank_open)
    void onBankOpen() {
        if (StringUtils.isEmpty(etBankNumber.getText().toString()) || StringUtils.isEmpty(etBankArea.getText().toString())) {
            return;
        }
        // Falls back to the province and city stored in partnerInfo when no area has been chosen
        // in this session.
        String bankProvince = seletedAddressInfo != null ? seletedAddressInfo.getRegionName() : partnerInfo.getBankProvince();
        String bankCity = seletedAddressInfo != null ? seletedAddressInfo.getCityName() : partnerInfo.getBankCity();

        bankBranchDialog = GlzBankBranchDialog.newInstance(bankProvince, bankCity,
                etBankNumber.getText().toString().replace(" ", ""));
        // Switches the window to resize mode so the branch dialog's input is not covered by the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bankBranchDialog.setOnBankBranchDialogListener(onBankBranchdialogListener);
        bankBranchDialog.show(getSupportFragmentManager(), "bankBranchDialog");
    }


    @OnClick(R.id.iv_clean_name)
    void onCleanName(View v) {
        etName.setText("");
    }

    @OnClick(R.id.iv_clean_id)
    void onCleanId(View v) {
        etIdNumber.setText("");
    }

    /**
     * Clearing the card also clears the chosen branch name, restores its hint and greys its
     * container, since a branch belongs to a specific card.
     */
    @OnClick(R.id.iv_clean_bank)
    void onCleanBank(View v) {
        etBankNumber.setText("");
        etBankOpen.setText("");
        etBankOpen.setHint("请先填写银行卡号及银行地区选择");
        llBankOpen.setBackgroundResource(R.drawable.glz_bg_grey14_corner_2dp);

    }

    @OnClick(R.id.iv_clean_address)
    void onCleanAddress(View v) {
        etAddress.setText("");
    }

    @OnClick(R.id.iv_clean_phone)
    void onCleanPhone(View v) {
        etPhone.setText("");
    }

    @OnClick(R.id.iv_pic_captacha)
    void onGetPicCaptcha(View v) {
        getPresenter().getPicCaptcha();
    }

    /**
     * Checks run in order: phone present, then a picture code with a loaded picCaptcha, then
     * network; the first failure shows its own toast and stops.
     */
    @OnClick(R.id.tv_get_captcha)
    void onGetCaptcha(View v) {
        String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showFailedToast("手机号为空");
            return;
        }
        String code = etPicCode.getText().toString();
        if (StringUtils.isEmpty(code) || picCaptcha == null) {
            showFailedToast("图形验证码为空");
            return;
        }
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }
        requestCaptcha(phone, code, picCaptcha.getCaptchaKey());
    }

    @OnClick(R.id.iv_partner_policy)
    void onPrivacyPolicyClick() {
        ivPartnerPolicy.setSelected(!ivPartnerPolicy.isSelected());
    }

    /**
     * First phase: sends the form with the save flag false, no sign URL or time and flag 0, only
     * to have the server verify it.
     */
    @OnClick(R.id.tv_go_verify)
    void onGoVerify(View v) {
        if (picCaptcha == null) {
            showGeneralToast("请重新获取图形验证码");
            return;
        }
        if (glzCaptcha == null) {
            showGeneralToast("请重新获取短信验证码");
            return;
        }
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String code = etCaptcha.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
        String address = etAddress.getText().toString();
        String partnerArea = etPartnerArea.getText().toString();
        // Utils.isInteger is the only format check on the phone; the name, area and address rely
        // on the submit button having been enabled.
        if (!Utils.isInteger(phone)) {
            showGeneralToast(Utils.getString(R.string.base_check_phone_tip));
            return;
        }
        if (StringUtils.isEmpty(idNumber)) {
            showGeneralToast("请输入身份证号码");
            return;
        }
        if (StringUtils.isEmpty(bankNumber)) {
            showGeneralToast("请输入银行卡号码");
            return;
        }
        if (!ivPartnerPolicy.isSelected()) {
            showGeneralToast(Utils.getString(R.string.glz_login_select_protocal_tip));
            return;
        }
        verifyRequest = new VerifyRequest(phone, code, glzCaptcha.getCaptchaKey(), idNumber, name, bankNumber, false, null, null, partnerArea, address, 0);
        getPresenter().verifyInformation(verifyRequest);
        // Starts the base timeout; netCountDownFinish reports a timeout if no answer arrives
        // first.
        startNetCountDown();
    }

    /**
     * Runs when the network timeout expires, hiding the loading view and telling the user to
     * retry.
     */
    @Override
    protected void netCountDownFinish() {
        super.netCountDownFinish();
        dismissLoading();
        closeNetCountDown();
        showGeneralToast("网络不佳，请稍后重试");
    }

    private void goVerify(String idNumber, String birthDay, String name, String code, String bankNumber, String phone, String partnerArea, String address) {
        showLoading();
    }

    /**
     * Starts a 60 * 1000 = 60000 ms countdown and disables the SMS button right away, before the
     * server answers.
     */
    private void requestCaptcha(String phone, String picCode, String key) {
        CaptchaRequest captchaRequest = new CaptchaRequest(phone, picCode, key);
        getPresenter().getCaptcha(captchaRequest);
        startCaptchaCountDown(60 * 1000);
        changeCaptchaBtnStatus(false);
        isCountDown = true;
    }

    /**
     * The timer runs for time - 1 ms in steps of 1000 ms. For 60000 it lasts 59999 ms, so the
     * first tick shows 59999 / 1000 = 59 as "59s". onFinish restores the label and re-enables the
     * button.
     */
    protected void startCaptchaCountDown(long time) {
        if (timer == null) {
            timer = new CountDownTimer(time - 1, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int second = (int) (millisUntilFinished / 1000);
                    tvGetCaptcha.setText(second + "s");
                }

                @Override
                public void onFinish() {
                    tvGetCaptcha.setSelected(false);
                    changeCaptchaBtnStatus(true);
                    isCountDown = false;
                }
            };
        }
        timer.start();
    }

    /**
     * Disabling leaves the label untouched so the countdown text stays visible; enabling restores
     * the default label.
     */
    private void changeCaptchaBtnStatus(boolean enable) {
        if (enable) {
            tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
    }

    private void changeVerifyBtnStatus(boolean enable) {
        tvGoVerify.setEnabled(enable);
        tvGoVerify.setClickable(enable);
    }

    /**
     * Resets the whole captcha flow: clears the picture code, drops picCaptcha, requests a new
     * image and stops the countdown. The SMS button stays disabled until a new picture code is
     * typed.
     */
    private void cleanAllCaptcha() {
        etPicCode.setText("");
        picCaptcha = null;
        getPresenter().getPicCaptcha();
        if (timer != null) {
            timer.cancel();
        }
        isCountDown = false;
        changeCaptchaBtnStatus(false);
        tvGetCaptcha.setText("获取验证码");
    }

    /**
     * The last 7 characters, the title in 《》, become a blue link without an underline; the rest of
     * the sentence stays plain.
     */
    private SpannableString getPolicyStr() {
        SpannableString spannableString = new SpannableString("我已同意示例平台《合伙人协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page through GlzUtils.linkRoute, with the agreement code
                // passed as a JSON query.
                GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"partnerRule\"}", "合伙人协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), spannableString.length() - 7, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }


    /**
     * A failed or empty result keeps the partnerInfo already held.
     */
    @Override
    public void queryPartner(boolean success, String message, PartnerInfo partnerInfo) {
        if (success && partnerInfo != null) {
            this.partnerInfo = partnerInfo;
        }
    }

    /**
     * On failure, the previous image and picCaptcha are kept.
     */
    @Override
    public void getPicCode(boolean success, PicCaptcha picCaptcha, String message) {
        if (success) {
            this.picCaptcha = picCaptcha;
            String imageStr = picCaptcha.getCaptcha();
            // Strips a data-URI header such as "data:image/png;base64," so only the Base64 body is
            // decoded.
            if (imageStr.contains(",")) {
                imageStr = imageStr.split(",")[1];
            }
            byte[] decodedString = Base64.decode(imageStr, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivPicCaptacha.setImageBitmap(decodedByte);
        }
    }

    /**
     * A failed SMS request shows the server text and restarts from a new picture captcha, which
     * also stops the countdown started in requestCaptcha.
     */
    @Override
    public void getCaptcha(boolean success, GlzCaptcha glzCaptcha, String msg) {
        if (success) {
            this.glzCaptcha = glzCaptcha;
        } else {
            showFailedToast(msg);
            cleanAllCaptcha();
        }
    }

    /**
     * Handles both phases. Save done with a sign URL opens the signing page, refreshes the partner
     * and locks the fields. Save done without a URL clears the stored signature and closes the
     * screen. Verified but not saved shows the confirm dialog, and any rejection resets both
     * captchas.
     */
    @Override
    public void verifyInformation(boolean success, VerifyResponse verifyResponse, String message) {
        dismissLoading();
        if (success) {
            if (verifyResponse.isSaveResult()) {
                if (!TextUtils.isEmpty(bbsignUrl)) {
                    // Afterwards queryPartner refreshes partnerInfo, and the fields are locked
                    // with the same look initView uses for a signing flag of 1.
                    BridgeConfigurator.getInstance().startBBGlzWebPage(bbsignUrl);
                    getPresenter().queryPartner();
                    etName.setEnabled(false);
                    etIdNumber.setEnabled(false);
                    etPhone.setEnabled(false);
                    etPhone.setEnabled(false);
                    etPartnerArea.setEnabled(false);
                    etAddress.setEnabled(false);
                    etName.setTextColor(Utils.getColor(com.zennomex.glzbaselibrary.R.color.glz_grey9));
                    etIdNumber.setTextColor(Utils.getColor(com.zennomex.glzbaselibrary.R.color.glz_grey9));
                    etPhone.setTextColor(Utils.getColor(com.zennomex.glzbaselibrary.R.color.glz_grey9));
                    etPartnerArea.setTextColor(Utils.getColor(com.zennomex.glzbaselibrary.R.color.glz_grey9));
                    etAddress.setTextColor(Utils.getColor(com.zennomex.glzbaselibrary.R.color.glz_grey9));
                    rlPhone.setBackground(Utils.getDrawable(com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
                    rlAddressDetail.setBackground(Utils.getDrawable(com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
                    rlName.setBackground(Utils.getDrawable(com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
                    rlIdentity.setBackground(Utils.getDrawable(com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
                    rlPartnerArea.setBackground(Utils.getDrawable(com.zennomex.glzbaselibrary.R.drawable.glz_bg_grey14_corner_2dp));
                    ltPartnerTakePhoto.setVisibility(View.GONE);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("合伙人签约中\n点击再次发起申请");
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12)), 6, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvGoVerify.setText(spannableStringBuilder);
                } else {
                    showSuccessToast("保存成功");
                    SPConfig.putString("signature", "");
                    finish();
                }

            } else {
                if (verifyResponse.isVerifyResult()) {
                    showSaveDialog();
                } else {
                    // Shows the first non-empty message in the order name, SMS code, ID card,
                    // account number, or an empty text when none is set.
                    showGeneralToast(
                            !StringUtils.isEmpty(verifyResponse.getPartnerNameMsg()) ? verifyResponse.getPartnerNameMsg()
                                    : !StringUtils.isEmpty(verifyResponse.getMessageCodeMsg()) ? verifyResponse.getMessageCodeMsg()
                                    : !StringUtils.isEmpty(verifyResponse.getIdCardMsg()) ? verifyResponse.getIdCardMsg()
                                    : !StringUtils.isEmpty(verifyResponse.getAccountNumberMsg()) ? verifyResponse.getAccountNumberMsg()
                                    : ""
                    );
                    // The SMS code and its key are cleared too, because the server check has
                    // consumed them and a new one must be requested.
                    cleanAllCaptcha();
                    etCaptcha.setText("");
                    glzCaptcha = null;
                }
            }
        } else {
            cleanAllCaptcha();
            etCaptcha.setText("");
            glzCaptcha = null;
            // A failure message containing 不一致 opens a dedicated error dialog instead of a toast.
            if (message.contains("不一致")) {
                new PartnerInformationErrorTipsDialog.Builder()
                        .setOnOkClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).build(this).show();
            } else {
                showGeneralToast(message);
            }
        }
    }

    /**
     * Only flag 1 with a non-empty URL moves on to saving; the loading view stays up until
     * verifyInformation answers, and every other outcome hides it and shows a failure toast.
     */
    @Override
    public void bbSignature(boolean success, BBSignatureResponse bbSignatureResponse) {
        if (success) {
            int bblgSignFlag = bbSignatureResponse.getBblgSignFlag();
            String bblgSignUrl = bbSignatureResponse.getBblgSignUrl();
            String bblgSignMsg = bbSignatureResponse.getBblgSignMsg();
            String bblgSignTime = bbSignatureResponse.getBblgSignTime();
            if (bblgSignFlag == 1 && !TextUtils.isEmpty(bblgSignUrl)) {
                this.bbSignFlag = bblgSignFlag;
                this.bbsignUrl = bblgSignUrl;
                this.bbsignMsg = bblgSignMsg;
                this.bbsignTime = bblgSignTime;
                savePartnerInfo();
            } else {
                dismissLoading();
                showFailedToast("签约失败");
            }
        } else {
            dismissLoading();
            if (!TextUtils.isEmpty(bbSignatureResponse.getBblgSignMsg())) {
                showFailedToast(bbSignatureResponse.getBblgSignMsg());
            } else {
                showFailedToast("签约失败");
            }
        }
    }

    /**
     * Second phase: resends the form with the save flag true plus the stored sign URL, time and
     * flag, turning empty values into null or 0. It reuses the SMS code in the field and
     * glzCaptcha's key, so both must still be present.
     */
    private void savePartnerInfo() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String code = etCaptcha.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
        String address = etAddress.getText().toString();
        String partnerArea = etPartnerArea.getText().toString();
        String bblgSignUrl = null;
        if (!TextUtils.isEmpty(bbsignUrl)) {
            bblgSignUrl = bbsignUrl;
        }
        String bblgSignTime = null;
        if (!TextUtils.isEmpty(bbsignTime)) {
            bblgSignTime = bbsignTime;
        }
        int bblgSignFlag = 0;
        if (bbSignFlag != 0) {
            bblgSignFlag = bbSignFlag;
        }
        verifyRequest = new VerifyRequest(phone, code, glzCaptcha.getCaptchaKey(), idNumber, name, bankNumber, true, bblgSignUrl, bblgSignTime, partnerArea, address, bblgSignFlag);
        getPresenter().verifyInformation(verifyRequest);
    }

    /**
     * On a failed contract, the message is cut out of a JSON-like text. Otherwise the sign results
     * are copied onto the existing verifyRequest, which is sent again with the save flag true.
     */
    @Override
    public void contract(boolean success, ContractResponse contractResponse) {
        if (success) {
            if (contractResponse.isFailed()) {
                dismissLoading();
                Pattern pattern = Pattern.compile("\"message\":\"([^\"]+)\"");
                // Appending "" turns a null message into the text "null" rather than failing
                // inside the matcher.
                Matcher matcher = pattern.matcher(contractResponse.getMessage() + "");
                if (matcher.find()) {
                    // strip the leading "message":" and the closing quote
                    String message = matcher.group().substring(11, matcher.group().length() - 1);
                    showFailedToast(message);
                } else {
                    showFailedToast(contractResponse.getMessage() + "");
                }
                return;
            }
            verifyRequest.setSaveFlag(true);
            verifyRequest.setYgmSignFlag(contractResponse.getYgmSignFlag());//合同签约状态
            verifyRequest.setYgmSignTime(contractResponse.getYgmSignTime());
            verifyRequest.setYgmSignPic(contractResponse.getYgmSignPic());
            getPresenter().verifyInformation(verifyRequest);
        } else {
            dismissLoading();
            showFailedToast("签约失败");
        }
    }

    /**
     * After an upload, the button is enabled only when the form fields and the two ID images plus
     * the sign picture are all present, which is a stricter set than checkMessageComplete.
     */
    @Override
    public void uploadIdCardImage(boolean success, IdCardUpdateInfo idCardUpdateInfo) {
        if (success) {
            switch (selectedTag) {
                case 3:
                    ygmSignPic = idCardUpdateInfo.getMediaUrl();
                    partnerInfo.setYgmSignPic(ygmSignPic);
                    break;
            }

            String name = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String picCode = etPicCode.getText().toString();
            String code = etCaptcha.getText().toString();
            String idNumber = etIdNumber.getText().toString();
            String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
            if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(picCode)
                    || TextUtils.isEmpty(code) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(idCardFront)
                    || TextUtils.isEmpty(idCardBack) || TextUtils.isEmpty(ygmSignPic) || TextUtils.isEmpty(bankNumber))) {
                changeVerifyBtnStatus(true);
            } else {
                changeVerifyBtnStatus(false);
            }
        } else {
            showGeneralToast("图片上传失败！");
        }
        dismissLoading();
    }

    /**
     * The cancel button only closes the dialog so the user can keep editing; the other button
     * continues to saving.
     */
    private void showSaveDialog() {
        new CommonTipDialog.Builder()
                .setContentTip("请确认信息填写无误，所填信息用于提现打款时验证身份")
                .setContentTipGravity(Gravity.START)
                .setCancelText("继续完善")
                .setOkText("下一步")
                .setTitleMarginTop(Utils.getDimen(R.dimen.dp_35))
                .setContentMarginBottom(Utils.getDimen(R.dimen.dp_33))
                .setCanceledOnTouchOutside(false)
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        dialog.dismiss();
                        // Sign flag 2 skips the signing request and saves at once with no sign
                        // data; clearing bbsignUrl makes the save result close the screen instead
                        // of opening a signing page.
                        if (partnerInfo.getBblgSignFlag() == 2) {
                            bbsignUrl = "";
                            String name = etName.getText().toString();
                            String phone = etPhone.getText().toString();
                            String code = etCaptcha.getText().toString();
                            String idNumber = etIdNumber.getText().toString();
                            String bankNumber = etBankNumber.getText().toString().replace(" ", "").trim();
                            String address = etAddress.getText().toString();
                            String partnerArea = etPartnerArea.getText().toString();
                            verifyRequest = new VerifyRequest(phone, code, glzCaptcha.getCaptchaKey(), idNumber, name, bankNumber, true, null, null, partnerArea, address, 0);
                            getPresenter().verifyInformation(verifyRequest);
                        } else {
                            String name = etName.getText().toString();
                            String phone = etPhone.getText().toString();
                            String idNumber = etIdNumber.getText().toString();
                            String address = etAddress.getText().toString();
                            String partnerArea = etPartnerArea.getText().toString();
                            // Any other flag first requests a signing link; the answer arrives in
                            // bbSignature, which then calls savePartnerInfo.
                            BBSignatureRequest bbSignatureRequest = new BBSignatureRequest(phone, idNumber, name, partnerArea, address);
                            getPresenter().bbSignature(bbSignatureRequest);
                        }
                    }
                }).build(this).show();
    }

    /**
     * Its cancel listener closes the screen, while its ok listener keeps it open and resets the
     * captcha flow.
     */
    private void showTipDialog() {
        new PartnerVerifyDialog.Builder().setOnCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        })
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cleanAllCaptcha();
                    }
                })
                .build(this).show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The file is converted to Base64 first, and photoTag picks the OCR request; any other tag
     * sends nothing and shows no loading view.
     */
    @Override
    protected void onGetImagePath(String imagePath) {
        String resultBase64 = GlzUtils.imageFileToBase64(imagePath);
        if (photoTag == 1) {
            Log.d("id card", "ocr request");
            showLoading();
            GlzPartnerImageOcrRequest glzPartnerImageOcrRequest = new GlzPartnerImageOcrRequest();
            glzPartnerImageOcrRequest.setIdCard(resultBase64);
            getPresenter().getPartnerIdCardOcr(glzPartnerImageOcrRequest);
        } else if (photoTag == 2) {
            Log.d("bank card", "ocr request");
            showLoading();
            GlzPartnerBankImageOcrRequest glzPartnerBankImageOcrRequest = new GlzPartnerBankImageOcrRequest();
            glzPartnerBankImageOcrRequest.setBankCard(resultBase64);
            getPresenter().getPartnerBankCardOcr(glzPartnerBankImageOcrRequest);
        }
    }

    /**
     * Writing the name and ID number fires the bound text watchers, so clear icons and the submit
     * button update as if typed.
     */
    @Override
    public void getPartnerIdCardOcr(boolean success, String name, String idNumber, String birthday, String gender, String message) {
        dismissLoading();
        if (success) {
            etName.setText(name);
            etIdNumber.setText(idNumber);
            etGender.setText(gender);
            // Only an 8-character value is reformatted, for example 19900102 becomes 1990-01-02;
            // any other length leaves the birthday field unchanged.
            if (birthday.length() == 8) {
                //yyyyMMdd
                String birthdayNew = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
                etBirthday.setText(birthdayNew);
            }
        } else {
            showGeneralToast(message);
        }
    }

    @Override
    public void getPartnerBankCardOcr(boolean success, String cardNumber, String bankName, String message) {
        dismissLoading();
        if (success) {
            // The cache is set before setText so that the watcher compares against the new number
            // and keeps the bank name. The name is also written after setText, since a watcher
            // running during setText could otherwise clear it.
            bankNumCache = cardNumber;
            etBankNumber.setText(cardNumber);
            // The previously chosen branch and its code are cleared because they belonged to the
            // old card.
            etBankOpen.setText("");
            etBankAssociate.setText("");
            tvBankName.setText(bankName);

        } else {
            showGeneralToast(message);
        }
    }

}
