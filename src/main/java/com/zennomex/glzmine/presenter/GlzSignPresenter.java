/*
 * Fetches a month's check-in record, performs a check-in and registers a check-in reminder through
 * the ApiService, and reports each outcome to the ISignActivity view. Every request runs on the
 * RxJava io scheduler and delivers its result on the Android main thread. There, a success handler
 * passes the response with the message "success". An error handler passes a null body with the
 * second element of Utils.getError for the throwable.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.ISignActivity;
import com.zennomex.glzmine.bean.MonthCheckInfo;
import com.zennomex.glzmine.dto.CheckResponse;
import com.zennomex.glzmine.dto.RemindResponse;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzSignPresenter extends BasePresenter<ISignActivity> {
    /**
     * A single service instance from the shared RetrofitClient is created with the presenter and
     * used by all three requests.
     */
    private final ApiService apiService=RetrofitClient.getInstance().getService(ApiService.class);


    public void getCheckInfo(String month){
        // Drops a leading zero from the two-character month suffix. For a month ending in "03",
        // userMonth is "03" and its last digit "3" is not "0", so the zeros are removed and the
        // suffix becomes "3". One ending in "10" is left alone because its last digit is "0", and
        // one ending in "11" has no zero to remove. The input needs at least two characters or
        // substring throws.
        String userMonth=month.substring(month.length()-2,month.length());
        String lastDigit=userMonth.substring(userMonth.length()-1,userMonth.length());
        String begin="0";
        boolean flag=false;
        if (lastDigit.equals(begin)){
            flag=true;
        }
        if (userMonth.contains("0") && !flag){
            String m =userMonth.replace("0","");
            String monthSign=month.substring(0,month.length()-2).concat(m);
            month=monthSign;
        }
        apiService.getCheckIn(month).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(monthCheckInfo -> onCheckinfoAccept(monthCheckInfo),
                        throwable -> onCheckinfoError(throwable));
    }

    private void onCheckinfoAccept(MonthCheckInfo monthCheckInfo) {
        getView().onGetMonthCheckInfo(true,"success",monthCheckInfo);
    }

    private void onCheckinfoError(Throwable throwable) {
        getView().onGetMonthCheckInfo(false,Utils.getError(throwable)[1],null);
    }


    public void checkin(){
        // Expects the global config to hold a SiteInfo under "site_info"; its terminal type code
        // is the only argument sent with the check-in.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        apiService.checkIn(siteInfo.getTerminalTypeCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkResponse -> onCheckinAccept(checkResponse),
                        throwable -> onCheckinError(throwable));
    }

    private void onCheckinAccept(CheckResponse checkResponse) {
        getView().onCheckin(true,"success",checkResponse);
    }
    private void onCheckinError(Throwable throwable) {
        getView().onCheckin(false,Utils.getError(throwable)[1],null);
    }


    public void remindMe() {
        apiService.remindMe().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(remindResponse -> onRemindAccept(remindResponse),
                        throwable -> onRemindError(throwable));
    }

    private void onRemindAccept(RemindResponse remindResponse) {
        getView().onRemindMe(true,"success",remindResponse);
    }

    private void onRemindError(Throwable throwable) {
        getView().onRemindMe(false,Utils.getError(throwable)[1],null);
    }
}
