/*
 * Presenter for the set-password registration step, reporting to IBasePasswordSetFragment. A
 * registration reply reaches the view through onRegisterSuccess unless isFailed is set; in that
 * case its message goes to onError with code 0. Thrown errors go to onError with the code parsed
 * from getError. The constructor builds a LoginPresenter with this object as its listener and
 * fetches the ApiService client once.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.register.IBasePasswordSetFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

public class BasePasswordSetPresenter extends BasePresenter<IBasePasswordSetFragment> implements
        ILoginPresenter {

    private LoginPresenter loginPresenter;
    private ApiService apiService;

    public BasePasswordSetPresenter() {
        loginPresenter = new LoginPresenter(this);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void register(String account, RegisterInfo registerInfo) {

    }

    public void startLogin(String account, String password) {

    }

    /**
     * On success the whole RegisterResponse is forwarded, not just a flag.
     */
    private void onRegisterSuccess(RegisterResponse registerResponse) {
        if (registerResponse.isFailed()) {
            getView().onError(0,registerResponse.getMessage());
        } else {
            getView().onRegisterSuccess(registerResponse);
        }
    }

    private void onError(Throwable throwable){
        String[] strings = getError(throwable);
        // strings[0] must be numeric text because Integer.valueOf parses it into the error code.
        getView().onError(Integer.valueOf(strings[0]),strings[1]);
    }

    @Override
    public void onLogin(boolean success, String code, String message, GlzUserInfo glzUserInfo) {

    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String message) {

    }

    @Override
    public void onGetMobilePhone(boolean success,String phoneNumber,String countryCode){

    }
}
