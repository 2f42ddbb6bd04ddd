/*
 * Profile screen that shows the GlzUserInfo passed in the intent and lets the user edit the
 * nickname, avatar, gender and birth date through dialogs. Each edit goes to the presenter, whose
 * onUpdateUserInfo reply copies the changed field into userInfo, redraws the views, posts a
 * GlzUserInfoEvent and stores the user in Hippius. An avatar change takes two steps: the base
 * class supplies an image path, updateImage uploads it, and onUpdateAvatar sends the returned URL
 * as a normal user-info update. The offline row fetches a QR code image URL once and caches it in
 * qrcodeImgPath for later taps.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseCameraActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.GlzUserInfoEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.activity.OfflineShareActivity;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.AvatarUpdateInfo;
import com.zennomex.glzmine.dialog.GlzAvatarUpdateDialog;
import com.zennomex.glzmine.dialog.GlzDateUpdateDialog;
import com.zennomex.glzmine.dialog.GlzGenderUpdateDialog;
import com.zennomex.glzmine.dialog.GlzNicknameUpdateDialog;
import com.zennomex.glzmine.dto.OfflineCodeInfoResponse;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.glzmine.presenter.GlzMineActPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registered with ARouter under this path, so it can also be opened by route name.
 */
@Route(path = "/glzMineAct/GlzMineActivity")
public class GlzMineActivity extends BaseCameraActivity<GlzMineActPresenter, IMineActivity> implements IMineActivity {


    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R2.id.rlt_offline)
    RelativeLayout rltOffline;

    /**
     * Taken from the intent extra; when it is null, updateView leaves the views unchanged.
     */
    private GlzUserInfo userInfo;
    private GlzDateUpdateDialog dateDialog;
    private GlzGenderUpdateDialog genderDialog;
    private GlzAvatarUpdateDialog avatarDialog;

    /**
     * Stays null until the first QR code fetch returns a media URL; after that, taps open the
     * share screen without a network call.
     */
    private String qrcodeImgPath;

    public static void startActivity(Context context, GlzUserInfo userInfo) {
        Intent intent = new Intent(context, GlzMineActivity.class);
        intent.putExtra("UserInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        userInfo = (GlzUserInfo) getIntent().getSerializableExtra("UserInfo");
        updateView();
    }

    private void updateView() {
        if (userInfo == null) {
            return;
        }
        GlzUtils.loadImageContainGif(ivAvatar, GlzUtils.formatUrl(userInfo.getUserMediaUrl()), R.mipmap.glz_icon_mine_default_avatar);
        tvNickName.setText(userInfo.getNickName());
        tvPhone.setText(userInfo.getMobilePhoneMask());
        String genderCode = userInfo.getGenderCode();
        String gender = "";
        // Codes "1" and "0" map to the two gender labels, and "2" or an empty code maps to the
        // undisclosed label; any other code leaves the field blank.
        if ("1".equals(genderCode)) {
            gender = "男";
        } else if ("0".equals(genderCode)) {
            gender = "女";
        } else if ("2".equals(genderCode) || TextUtils.isEmpty(genderCode)) {
            gender = "保密";
        }
        tvGender.setText(gender);
        tvBirthday.setText(GlzUtils.formatString(userInfo.getBirthDate()));

        // The offline row is shown only when the flag equals exactly 10.
        if(userInfo.getSmallBusinessFlag() == 10){
            rltOffline.setVisibility(View.VISIBLE);
        }else {
            rltOffline.setVisibility(View.GONE);
        }
    }


    @OnClick(R2.id.rlt_nick_name)
    void onNickNameClick() {
        // Unlike the other dialogs, this one is built anew on every tap and prefilled with the
        // nickname currently on screen.
        GlzNicknameUpdateDialog nicknameDialog = GlzNicknameUpdateDialog.newInstance();
        nicknameDialog.setOnConfirmClickListener(new GlzNicknameUpdateDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String nickname) {
                nicknameDialog.dismiss();
                // Only the nickname is non-null, so the request changes just that field.
                updateUserInfo(nickname, null, null, null);
            }
        });
        nicknameDialog.setNickname(tvNickName.getText().toString());
        nicknameDialog.show(getSupportFragmentManager(), "nicknameDialog");
    }

    @OnClick({R2.id.rlt_avatar})
    void onAvatarClick() {
        // Created on the first tap and reused afterwards, together with its listener.
        if (avatarDialog == null) {
            avatarDialog = GlzAvatarUpdateDialog.newInstance();
            avatarDialog.setOnAvatarClickListener(onAvatarClickListener);
        }
        avatarDialog.show(getSupportFragmentManager(), "avatarDialog");
    }

    @OnClick({R2.id.rlt_gender})
    void onGenderClick() {
        if (genderDialog == null) {
            genderDialog = GlzGenderUpdateDialog.newInstance();
            genderDialog.setOnGenderSelectListener(new GlzGenderUpdateDialog.OnGenderSelectListener() {
                @Override
                public void select(int gender) {
                    genderDialog.dismiss();
                    // The int picked in the dialog is sent as its string form, the same code that
                    // updateView maps to a label.
                    updateUserInfo(null, null, String.valueOf(gender), null);
                }
            });
        }
        genderDialog.show(getSupportFragmentManager(), "genderDialog");
    }

    @OnClick({R2.id.rlt_birthday})
    void onBirthDayClick() {
        if (dateDialog == null) {
            // The picker's range runs from 1930-01-01 to 2130-01-01, and the selected date is sent
            // as the only changed field.
            dateDialog = GlzDateUpdateDialog.newInstance("1930-01-01", "2130-01-01");
            dateDialog.setOnDateSelectListener(new GlzDateUpdateDialog.OnDateSelectListener() {
                @Override
                public void select(String birthDate) {
                    updateUserInfo(null, null, null, birthDate);
                }
            });
        }
        dateDialog.show(getSupportFragmentManager(), "dateDialog");
    }

    @OnClick(R2.id.rlt_offline)
    void onOfflineClick(){
        if(qrcodeImgPath == null){
            showLoading();

            // The customer code comes from the user stored in Hippius, not from the intent's
            // userInfo; this local variable shadows the field.
            GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
            RetrofitClient.getInstance().getService(ApiService.class)
                    .getOfflineQrCode("prod",userInfo.getCustomerCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onUserInfoAccept(response),
                            this::onUserInfoError);
        }else {
            OfflineShareActivity.startActivity(this, qrcodeImgPath);
        }
    }

    private void onUserInfoAccept(OfflineCodeInfoResponse response) {
        dismissLoading();
        // A null media URL only clears the loading indicator; the cache stays null, so the next
        // tap fetches again.
        if(response.getMediaUrl() != null){
            qrcodeImgPath = response.getMediaUrl();
            OfflineShareActivity.startActivity(this, qrcodeImgPath);
        }
    }

    private void onUserInfoError(Throwable e){
        dismissLoading();
        // Only the second element of the array returned by Utils.getError is shown to the user.
        String[] arr = Utils.getError(e);
        showGeneralToast(arr[1]);
    }

    private final GlzAvatarUpdateDialog.OnAvatarClickListener onAvatarClickListener = new GlzAvatarUpdateDialog.OnAvatarClickListener() {
        @Override
        public void onTakePicture() {
            takePicture(true);
        }

        @Override
        public void onTakeAlbum() {
            takeAlbum(true);
        }
    };

    private void updateUserInfo(String nickName, String userMediaUrl, String genderCode, String birthDate) {
        showLoading();
        getPresenter().updateUserInfo(nickName, userMediaUrl, genderCode, birthDate);
    }


    @Override
    protected void onGetImagePath(String imagePath) {
        // The loading indicator shown here stays up through the upload and the follow-up profile
        // update, until onUpdateUserInfo dismisses it.
        showLoading();
        getPresenter().updateImage(imagePath);
    }

    @Override
    public void onUpdateUserInfo(boolean success, GlzUserInfo response) {
        dismissLoading();
        if (!success) {
            showGeneralToast(Utils.getString(R.string.glz_modify_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.glz_modify_success));
        updateUserData(response);
    }

    @Override
    public void onUpdateAvatar(boolean success, AvatarUpdateInfo response) {
        if (success) {
            // Calls the presenter directly rather than updateUserInfo, so the indicator from
            // onGetImagePath is not shown a second time.
            getPresenter().updateUserInfo(null, response.getUrl(), null, null);
        } else {
            dismissLoading();
            showGeneralToast(Utils.getString(R.string.glz_modify_failed));
        }
    }

    private void updateUserData(GlzUserInfo userData) {
        // Only the first non-empty field, checked in the order nickname, avatar URL, gender, birth
        // date, is copied. A reply carrying both a nickname and a gender updates just the
        // nickname.
        if (!StringUtils.isEmpty(userData.getNickName())) {
            this.userInfo.setNickName(userData.getNickName());
        } else if (!StringUtils.isEmpty(userData.getUserMediaUrl())) {
            this.userInfo.setUserMediaUrl(userData.getUserMediaUrl());
        } else if (!StringUtils.isEmpty(userData.getGenderCode())) {
            this.userInfo.setGenderCode(userData.getGenderCode());
        } else if (!StringUtils.isEmpty(userData.getBirthDate())) {
            this.userInfo.setBirthDate(userData.getBirthDate());
        }
        updateView();
        // After the merge, the updated user is broadcast on RxBus and saved under the same
        // "glz_userinfo" key that onOfflineClick reads.
        RxBus.get().post(new GlzUserInfoEvent(this.userInfo));
        Hippius.putConfig("glz_userinfo", this.userInfo);
    }

    @Override
    protected GlzMineActPresenter createPresenter() {
        return new GlzMineActPresenter();
    }

    @Override
    protected IMineActivity createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_mine;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }


}
