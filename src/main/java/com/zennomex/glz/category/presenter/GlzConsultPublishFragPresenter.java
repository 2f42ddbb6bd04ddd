package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.bean.ConsultResponse;
import com.zennomex.glz.category.dto.ConsultRequest;
import com.zennomex.glz.category.fragment.IConsultPublishFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishes a consult (a question, or a reply when a parent id is given) for a product and reports
 * the outcome to the IConsultPublishFragment view. The request is built from the base presenter's
 * siteInfo and the user info read from Hippius, sent on the IO scheduler, and its result is
 * handled on the main thread.
 */
public class GlzConsultPublishFragPresenter extends BaseGoodsDetailPresenter {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * Read once when the presenter is constructed, so it reflects the config at that moment.
     */
    private final GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");

    @Override
    public IConsultPublishFragment getView() {
        return (IConsultPublishFragment) super.getView();
    }

    public void publishConsult(String commentContent, String productCode, String tenantId) {
        // Passes a null parentId, which the other overload copies into the request as is.
        publishConsult(commentContent, productCode, null, tenantId);
    }

    public void publishConsult(String commentContent, String productCode, String parentId, String tenantId) {
        // Both the catalog version and the nickname come from these objects, so without either no
        // request is sent and the view gets a failure with no message.
        if (siteInfo == null || userInfo == null) {
            getView().onPublishConsult(false, null);
            return;
        }
        ConsultRequest consultRequest = new ConsultRequest();
        consultRequest.setCatalogVersion(siteInfo.getCatalogVersionCode());
        consultRequest.setCommentContent(commentContent);
        consultRequest.setNickName(userInfo.getNickName());
        consultRequest.setParentId(parentId);
        consultRequest.setPlatformProductCode(productCode);
        consultRequest.setTenantId(tenantId);
        apiService.publishConsult(consultRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPublishConsultAccept, this::onPublishConsultError);
    }

    private void onPublishConsultAccept(ConsultResponse consultResponse) {
        // Success needs both a non-failed response and a type of exactly "success"; any other type
        // is reported as a failure with the server message.
        if (!consultResponse.isFailed() && "success".equals(consultResponse.getType())) {
            getView().onPublishConsult(true, null);
        } else {
            getView().onPublishConsult(false, consultResponse.getMessage());
        }
    }


    private void onPublishConsultError(Throwable e) {
        // The second element of the array from Utils.getError is what the view shows as the
        // message.
        getView().onPublishConsult(false, Utils.getError(e)[1]);
    }

}
