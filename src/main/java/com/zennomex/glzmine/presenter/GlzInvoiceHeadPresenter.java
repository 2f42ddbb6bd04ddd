/*
 * Manages invoice headers for the IInvoiceHeaderActivity view: adding, fuzzy searching, deleting
 * and editing them. Each request runs on the io scheduler and reports on the main thread. Add and
 * edit share the same rules for failures in the body. The two duplicate-header codes become one
 * fixed message, and any other failure shows the server's message.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IInvoiceHeaderActivity;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.dto.InvoiceHeadRequest;
import com.zennomex.glzmine.dto.InvoiceHeadResponse;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzInvoiceHeadPresenter extends BasePresenter<IInvoiceHeaderActivity> {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void addInvoiceHead(InvoiceHeadRequest request) {
        // The request is sent as built by the caller. The returned response goes to
        // onAddInvoiceHeadAccept.
        apiService.addInvoiceHead(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAddInvoiceHeadAccept(response),throwable -> onAddInvoiceHeadError(throwable));


    }

    private void onAddInvoiceHeadAccept(InvoiceHeadResponse response) {
        // On failure the response object is still handed to the view along with the message.
        if (response.isFailed()){
            String code = response.getCode();
            // The message for other codes is made by appending to "", so a null server message
            // shows as the text "null".
            if (!"glzomc.invoice.title.and.taxCode.duplicate".equals(code) &&!"glzomc.invoice.title.name.duplicate".equals(code)){
                getView().addInvoiceHead(false,""+response.getMessage(),response);
            }else{
                // Both duplicate codes get one fixed message saying the invoice header already
                // exists.
                getView().addInvoiceHead(false,"发票抬头已经存在",response);
            }
        }else{
            getView().addInvoiceHead(true,"success",response);
        }

    }

    private void onAddInvoiceHeadError(Throwable throwable) {
        getView().addInvoiceHead(false,Utils.getError(throwable)[1],null);
    }

    public void fuzzySearch(String name) {
        // The name is sent as typed. Matching headers come back as a list.
        apiService.fuzzySearch(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onSearchAccept(list), throwable -> onSearchError(throwable));
    }

    private void onSearchAccept(List<InvoiceHeadInfo> list) {
        getView().fuzzySearch(true,"success",list);
    }

    private void onSearchError(Throwable throwable) {
        getView().fuzzySearch(false,Utils.getError(throwable)[1],null);
    }

    public void deleteInvoiceHead(InvoiceHeadInfo headInfo) {
        apiService.deleteInvoiceHead(headInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onDeleteInvoiceHeadAccept(aBoolean),throwable -> onDeleteInvoiceHeadError(throwable));

    }

    private void onDeleteInvoiceHeadAccept(Boolean aBoolean) {
        // The server's Boolean becomes the flag, while the message stays "success" even when the
        // flag is false.
        getView().deleteInvoiceHead(aBoolean,"success");

    }

    private void onDeleteInvoiceHeadError(Throwable throwable) {
        getView().deleteInvoiceHead(false,Utils.getError(throwable)[1]);

    }

    public void editInvoiceHead(InvoiceHeadInfo invoiceHeadInfo) {
        apiService.editInvoiceHead(invoiceHeadInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invoiceHeadInfo1 -> onEditInvoiceHeadAccept(invoiceHeadInfo1), throwable -> onEditInvoiceHeadError(throwable));
    }

    private void onEditInvoiceHeadAccept(InvoiceHeadInfo invoiceHeadInfo) {
        // Follows the same rules as onAddInvoiceHeadAccept, with the edited header as the data in
        // every case.
        if (invoiceHeadInfo.isFailed()){
            String code = invoiceHeadInfo.getCode();
            if (!"glzomc.invoice.title.and.taxCode.duplicate".equals(code) &&!"glzomc.invoice.title.name.duplicate".equals(code)){
                getView().editInvoiceHead(false,""+invoiceHeadInfo.getMessage(),invoiceHeadInfo);
            }else{
                getView().editInvoiceHead(false,"发票抬头已经存在",invoiceHeadInfo);
            }
        }else{
            getView().editInvoiceHead(true,"success",invoiceHeadInfo);
        }

    }

    private void onEditInvoiceHeadError(Throwable throwable) {
        // Here the data is null, unlike body failures, which pass the header back to the view.
        getView().editInvoiceHead(false,Utils.getError(throwable)[1],null);
    }
}
