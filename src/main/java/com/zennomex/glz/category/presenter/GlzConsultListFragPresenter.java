package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glz.category.fragment.IConsultListFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Loads a product's consult list for the IConsultListFragment view and, for a logged-in user,
 * whether that user has bought the product. Both requests run on the IO scheduler with a 300 ms
 * delay and are merged into one stream, so each emission lands in onGetConsultsAccept and the view
 * is told once, from onGetConsultsComplete, after the stream finishes or fails. The consult
 * response and the bought flag are kept in fields between those callbacks.
 */
public class GlzConsultListFragPresenter extends BaseGoodsDetailPresenter {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    private GenNumResponse<Consult> consultGenNumResponse;

    /**
     * Set only when a Boolean arrives, so if the buy-flag request is skipped or fails, it keeps
     * its last value, which starts as false.
     */
    private boolean isBuy = false;

    @Override
    public IConsultListFragment getView() {
        return (IConsultListFragment) super.getView();
    }

    public void getConsults(int page, int size, String productCode, String tenantId, String onlineShopCode) {
        String userId = SPConfig.getString("sp_userid", "");
        Observable<Object> buyFlagObservable = null;
        // The buy-flag request is made only for a logged-in user; otherwise just the consult list
        // is requested.
        if (GlzUtils.isLogin()) {
            buyFlagObservable = apiService.getBuySpuFlag(userId, productCode, onlineShopCode).delay(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        Observable<GenNumResponse<Consult>> consultsObservable = apiService.getConsultList(page, size, productCode, tenantId).delay(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        if (buyFlagObservable != null) {
            // merge completes only after both sources complete, but an error from either ends the
            // stream early, so the other result may never arrive.
            Observable.merge(buyFlagObservable,consultsObservable)
                    .subscribe((Consumer<Object>) o -> onGetConsultsAccept(o), e -> onGetConsultsError(e), () -> onGetConsultsComplete());
        } else {
            consultsObservable.subscribe((Consumer<GenNumResponse<Consult>>) o -> onGetConsultsAccept(o), e -> onGetConsultsError(e), () -> onGetConsultsComplete());
        }
    }

    /**
     * Emissions are told apart by runtime type because the merged stream is typed as Object; any
     * other type is ignored.
     */
    private void onGetConsultsAccept(Object o) {
        if (o instanceof Boolean) {
            isBuy = (boolean) o;
        } else if (o instanceof GenNumResponse) {
            consultGenNumResponse = (GenNumResponse<Consult>) o;
        }

    }

    /**
     * Routing errors to the completion path means the view is notified even on failure; e.g. if
     * the buy flag arrives as true and the list call then fails, the view gets false, null, true
     * and a null message when no consult response was stored.
     */
    private void onGetConsultsError(Throwable e) {
        onGetConsultsComplete();
    }

    private void onGetConsultsComplete() {
        // A stored response that reports failure falls into the else branch, and its message is
        // passed on.
        if (consultGenNumResponse != null && !consultGenNumResponse.isFailed()) {
            getView().onGetConsults(true, consultGenNumResponse, isBuy, null);
        } else {
            getView().onGetConsults(false, null, isBuy, consultGenNumResponse == null ? null : consultGenNumResponse.getMessage());
        }
    }
}
