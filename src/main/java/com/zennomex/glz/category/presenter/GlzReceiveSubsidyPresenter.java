/*
 * Runs three subsidy-qualification network calls for a receive-subsidy dialog: query a
 * qualification by subsidy number, receive one for a product and cart, and unbind one from a cart
 * item. Each public method builds its request and runs the ApiService call on the RxJava io
 * scheduler. The result comes back on the Android main thread to a matching private handler, which
 * forwards it to the dialog given at construction. Failures reach the dialog through the same
 * callback as successes, with null in place of the response.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.bean.ReceuveSubsidyResponse;
import com.zennomex.glz.category.dto.ReceiveQualificationRequest;
import com.zennomex.glz.category.dto.UnbindQualificationRequest;
import com.zennomex.glz.category.fragment.IReceiveSubsidyDialog;
import com.zennomex.glz.category.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzReceiveSubsidyPresenter extends BasePresenter<IReceiveSubsidyDialog> {

    /**
     * Dialog that receives every result; only the success handlers for receive and unbind check it
     * for null before calling it.
     */
    private IReceiveSubsidyDialog iReceiveSubsidyDialog;

    private final ApiService apiService;

    public GlzReceiveSubsidyPresenter(IReceiveSubsidyDialog iReceiveSubsidyDialog) {
        // The service comes from the shared RetrofitClient instance, built once per presenter.
        apiService =  RetrofitClient.getInstance().getService(ApiService.class);
        this.iReceiveSubsidyDialog = iReceiveSubsidyDialog;
    }

    /**
     * Returns at once; the answer arrives later on the main thread through
     * onQualificationQuerySuccess.
     */
    public void qualificationQuery(String subsidyNo){
        apiService.qualificationQuery(subsidyNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQualificationQueryAccept, this::onQualificationQueryError);
    }

    private void onQualificationQueryAccept(QualificationQueryResponse qualificationQueryResponse){
        // On success the message is an empty string and the parsed response is passed through.
        iReceiveSubsidyDialog.onQualificationQuerySuccess(true, "",qualificationQueryResponse);
    }

    private void onQualificationQueryError(Throwable e){
        // On failure the throwable's message is passed with a null response, so the dialog must
        // check the response before reading it.
        iReceiveSubsidyDialog.onQualificationQuerySuccess(true, e.getMessage(), null);
    }

    public void receiveQualification(String subsidiNo, String productId, String cartId){
        // The three ids go into the request in this order, so swapping arguments at a call site
        // sends them under the wrong fields.
        ReceiveQualificationRequest receiveQualificationRequest = new ReceiveQualificationRequest(subsidiNo, productId, cartId);
        apiService.receiveQualification(receiveQualificationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveQualificationAccept, this::onReceiveQualificationError);
    }

    private void onReceiveQualificationAccept(ReceuveSubsidyResponse receuveSubsidyResponse){
        if (iReceiveSubsidyDialog != null){
            iReceiveSubsidyDialog.onReceiveQualificationSuccess(receuveSubsidyResponse);
        }
    }

    private void onReceiveQualificationError(Throwable e){
        // A null response is the only failure signal here, so onReceiveQualificationSuccess must
        // treat null as an error.
        iReceiveSubsidyDialog.onReceiveQualificationSuccess(null);
    }

    public void unbindQualification(String cartItemId){
        UnbindQualificationRequest unbindQualificationRequest = new UnbindQualificationRequest(cartItemId);
        apiService.unbindQualification(unbindQualificationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnbindQualificationRequestAccept, this::onUnbindQualificationError);
    }

    private void onUnbindQualificationRequestAccept(ReceuveSubsidyResponse receuveSubsidyResponse){
        if (iReceiveSubsidyDialog != null){
            iReceiveSubsidyDialog.onUnbindQualificationSuccess(receuveSubsidyResponse);
        }
    }

    private void onUnbindQualificationError(Throwable e){
        // As with receive, failure is reported as a null response to onUnbindQualificationSuccess.
        iReceiveSubsidyDialog.onUnbindQualificationSuccess(null);
    }
}
