/*
 * Presenter for the profile screen that edits the user's details and uploads a new avatar through
 * ApiService. Work runs on the io scheduler and results are delivered on the main thread to
 * IMineActivity. Success is judged from the response's own isFailed flag, while a thrown error
 * yields false with null.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.glzmine.activity.IMineActivity;
import com.zennomex.glzmine.bean.AvatarUpdateInfo;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class GlzMineActPresenter extends BasePresenter<IMineActivity> {

    private final ApiService apiService;

    public GlzMineActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void updateUserInfo(String displayName, String gender, String phone, String email) {
        apiService.updateUserInfo(displayName, gender, phone, email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateUserInfoAccept, this::onUpdateUserInfoError);
    }

    private void onUpdateUserInfoAccept(GlzUserInfo response) {
        // Even when the server marks the update failed, the response object still reaches the view
        // alongside the false flag.
        getView().onUpdateUserInfo(!response.isFailed(), response);
    }

    private void onUpdateUserInfoError(Throwable e) {
        getView().onUpdateUserInfo(false, null);
    }

    public void updateImage(String clipPath) {
        // The multipart part is built synchronously on the calling thread, before subscribeOn
        // takes effect, so any file work inside it is not moved to io.
        MultipartBody.Part url = FileUtils.makeMultipartBody(clipPath);
        apiService.updateAvatar(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateImageAccept, this::onUpdateImageError);
    }

    private void onUpdateImageAccept(AvatarUpdateInfo response) {
        // As with user info, the failure state is read from the returned AvatarUpdateInfo itself,
        // and the object is passed along either way.
        getView().onUpdateAvatar(!response.isFailed(), response);
    }

    private void onUpdateImageError(Throwable e) {
        getView().onUpdateAvatar(false, null);
    }
}
