/*
 * Callbacks for invoice headers covering fuzzy search results, adding, editing and deleting, each
 * with a success flag and a message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.dto.InvoiceHeadResponse;

import java.util.List;

public interface IInvoiceHeaderActivity extends IBaseActivity {

    void fuzzySearch(boolean success, String msg, List<InvoiceHeadInfo> invoiceHeadInfos);

    void addInvoiceHead(boolean success, String msg, InvoiceHeadResponse invoiceHeadResponse);

    void editInvoiceHead(boolean success, String msg, InvoiceHeadInfo invoiceHead);

    /**
     * Delete returns no payload, only the outcome.
     */
    void deleteInvoiceHead(boolean success, String msg);
}
