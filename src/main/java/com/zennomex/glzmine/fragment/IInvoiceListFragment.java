package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.bean.InvoiceInfo;

import java.util.List;

/**
 * onGetInvoiceList carries no message, unlike the two invoice head callbacks.
 */
public interface IInvoiceListFragment extends IBaseFragment {

    /**
     * 获取历史发票
     */
    void onGetInvoiceList(boolean result, List<InvoiceInfo> invoiceInfos);


    /**
     * 获取抬头列表
     * @param result
     * @param msg
     * @param invoiceHeadInfos
     */
    void getInvoiceHeadInfo(boolean result, String msg, List<InvoiceHeadInfo> invoiceHeadInfos);

    /**
     * 删除抬头
     * @param result
     * @param msg
     */
    void deleteInvoiceHead(boolean result,String msg);
}
