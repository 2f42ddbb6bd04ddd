/*
 * Dialog for entering a return or exchange tracking number. Each edit of the number asks the
 * presenter for matching carriers; the first match becomes the selected carrier and its name is
 * shown, while no match clears the selection. Submit checks that both a number and a carrier are
 * present, writes the number into the carrier and passes it to the submit listener, without
 * dismissing. Views are bound in the constructor, so Builder and the setters work before show.
 */
package com.zennomex.glzorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.LogisticCarrier;
import com.zennomex.glzorder.presenter.GlzUploadLogisticPresenter;

import java.util.List;

public class GlzUploadLogisticDialog extends Dialog implements IUploadLogisticDialog {

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_logistic_num)
    EditText etLogisticNum;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_express_company)
    TextView tvExpressCompany;
    private GlzUploadLogisticPresenter presenter;
    private LogisticCarrier selectedLogisticCarrier;
    private AfterSales.AfterSalesData afterSalesData;

    public GlzUploadLogisticDialog(Context context) {
        // Theme id 0 lets Dialog use the context's default dialog theme.
        this(context,0);
    }

    public GlzUploadLogisticDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.glz_dialog_upload_logistic);

        ButterKnife.bind(this);
        presenter = new GlzUploadLogisticPresenter(this);
    }

    @OnTextChanged(value = R2.id.et_logistic_num,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onLogisticNumChanged(Editable editable){
        // INVISIBLE rather than GONE keeps the carrier line's space, so the layout does not jump
        // as the number is typed or cleared.
        tvExpressCompany.setVisibility(TextUtils.isEmpty(editable)?View.INVISIBLE:View.VISIBLE);
        // A lookup is sent for every non-empty change; clearing the text keeps the old selection,
        // but submit rejects an empty number before it checks the carrier.
        if(!TextUtils.isEmpty(editable)){
            presenter.getLogisticsCarriers(editable.toString());
        }

    }

    @Override
    public void onGetLogisticCarriersSuccess(List<LogisticCarrier> logisticCarrierList) {

        // Only the first carrier is used. An empty result shows the no-match text and clears any
        // earlier selection.
        if(Utils.isArrayEmpty(logisticCarrierList)){
            selectedLogisticCarrier = null;
            setLogisticCompany(Utils.getString(R.string.glz_order_no_logistics_carriers_matched_tip));
        } else {
            selectedLogisticCarrier = logisticCarrierList.get(0);
            setLogisticCompany(selectedLogisticCarrier.getCarrierName());
        }
    }

    public void setTvTitle(String title){
        tvTitle.setText(title);
    }

    public void setLogisticCompany(String company) {
        tvExpressCompany.setText(String.format(Utils.getString(R.string.glz_order_ogistics_carrier), company));
    }

    /**
     * Private; set through Builder.setAfterSalesData and read only to choose the empty-number
     * prompt.
     */
    private void setAfterSalesData(AfterSales.AfterSalesData afterSalesData) {
        this.afterSalesData = afterSalesData;
    }

    public void setOnCancelClickListener(DialogInterface.OnClickListener onCancel){
        // Reports the negative button together with this dialog; dismissing is left to the
        // listener.
        tvCancel.setOnClickListener(v -> onCancel.onClick(this,DialogInterface.BUTTON_NEGATIVE));
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener){
        tvSubmit.setOnClickListener(v -> submit(onSubmitClickListener));
    }

    private void submit(OnSubmitClickListener onSubmitClickListener) {
        if(TextUtils.isEmpty(etLogisticNum.getText())){

            // The prompt depends on the after-sales type: refund type code EXCHANGE gets the
            // exchange text, and any other code or missing data gets the refund text.
            CommonToast.showGeneral(afterSalesData != null && "EXCHANGE".equals(afterSalesData.getRefundTypeCode()) ?
                    Utils.getString(R.string.glz_order_upload_exchange_logistic_tip) :
                    Utils.getString(R.string.glz_order_upload_refund_logistic_tip));
            return;
        }
        if(selectedLogisticCarrier == null){

            CommonToast.showGeneral(Utils.getString(R.string.glz_order_upload_logistic_error_tip));
            return;
        }
        // The number is written into the carrier object from the last lookup, so the listener
        // receives the carrier and the number together.
        selectedLogisticCarrier.setExpressNum(etLogisticNum.getText().toString());
        onSubmitClickListener.onClick(this,DialogInterface.BUTTON_POSITIVE,selectedLogisticCarrier);

    }

    public void setPositiveText(String text){
        tvSubmit.setText(text);
    }

    public void setNegativeText(String text){
        tvCancel.setText(text);
    }

    public interface OnSubmitClickListener{

        void onClick(Dialog dialog, int which, LogisticCarrier carrier);
    }

    public static class Builder{

        private final GlzUploadLogisticDialog dialog;

        public Builder(Context context){
            this.dialog = new GlzUploadLogisticDialog(context);
        }

        public Builder setTitle(String title){
            // This calls Dialog.setTitle, which sets the window title; the title text view inside
            // the layout is set by setTvTitle.
            dialog.setTitle(title);
            return this;
        }

        public Builder setPositiveText(String text){
            dialog.setPositiveText(text);
            return this;
        }

        public Builder setNegativeText(String text){
            dialog.setNegativeText(text);
            return this;
        }

        public Builder setOnNegativeClickListener(OnClickListener cancelListener){
            dialog.setOnCancelClickListener(cancelListener);
            return this;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener){
            dialog.setOnSubmitClickListener(onSubmitClickListener);
            return this;
        }

        public Builder setAfterSalesData(AfterSales.AfterSalesData afterSalesData){
            dialog.setAfterSalesData(afterSalesData);
            return this;
        }

        /**
         * Returns the same already configured dialog on every call; the caller shows it.
         */
        public GlzUploadLogisticDialog build(){

            return dialog;
        }
    }
}
