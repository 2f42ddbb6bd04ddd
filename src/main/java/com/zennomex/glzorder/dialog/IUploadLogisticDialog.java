/*
 * Callback through which a dialog receives the loaded list of logistic carriers.
 */
package com.zennomex.glzorder.dialog;

import com.zennomex.glzorder.bean.LogisticCarrier;

import java.util.List;

public interface IUploadLogisticDialog {
    /**
     * 获取物流公司列表成功
     */
    void onGetLogisticCarriersSuccess(List<LogisticCarrier> lcs);
}
