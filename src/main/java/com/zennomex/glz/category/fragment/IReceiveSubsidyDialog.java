/*
 * Subsidy dialog callbacks: a qualification query result with success flag and error, decrypted
 * customer info as an untyped Object, and the ReceuveSubsidyResponse from receiving or unbinding a
 * qualification.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.bean.ReceuveSubsidyResponse;

public interface IReceiveSubsidyDialog extends IBaseFragment {
    void onQualificationQuerySuccess(boolean success, String error, QualificationQueryResponse response);

    void onGetDecryptCustomerInfoSuccess(Object o);

    void onReceiveQualificationSuccess(ReceuveSubsidyResponse response);

    void onUnbindQualificationSuccess(ReceuveSubsidyResponse response);
}
