/*
 * Shows a quantity editor for one cart entry and reports what the OK button finds to an
 * OnCountEditDoneListener. Each constructor stores the entry and starting count, then initView
 * works out the allowed range. The range starts from a default upper limit, which the sku_limit
 * config may raise. A minimum of 2 or more sets it to 9999, and for a started MIAOSHA activity it
 * becomes the remaining activity allowance. OK reads the typed text, clamps it into that range and
 * calls at most one listener method; only Cancel dismisses the dialog.
 */
package com.zennomex.glzshoppingcart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CountView;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.bean.ActivityInfo;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;

public class CountEditDialog extends Dialog {

    private CountView countView;
    private TextView tvCancle, tvOk;
    private CartEntryInfo cartEntryInfo;

    /**
     * Lower bound for the typed count; only the constructor that takes minNumber changes it from
     * 1.
     */
    private int minNumber = 1;
    /**
     * Upper bound, starting at 200; initView may overwrite it up to three times, and the last rule
     * that applies wins.
     */
    private int maxNumber = 200;

    /**
     * Count the dialog opened with; editDone reports the typed value minus this, and it is never
     * reassigned after construction.
     */
    private int count;

    private OnCountEditDoneListener onCountEditDoneListener;

    public CountEditDialog(Context context, int themeResId, CartEntryInfo cartEntryInfo, int count) {
        super(context, themeResId);
        this.cartEntryInfo = cartEntryInfo;
        this.count = count;
        // initView calls getCartEntryLabel on the entry, so cartEntryInfo must be non-null here.
        initView();
    }

    public CountEditDialog(Context context, CartEntryInfo cartEntryInfo, int count, int minNumber) {
        super(context);
        this.cartEntryInfo = cartEntryInfo;
        this.count = count;
        // minNumber has to be set before initView runs, because initView reads it to fix the upper
        // bound and to configure the CountView.
        this.minNumber = minNumber;
        initView();
    }

    public CountEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, CartEntryInfo cartEntryInfo, int count) {
        super(context, cancelable, cancelListener);
        this.cartEntryInfo = cartEntryInfo;
        this.count = count;
        initView();
    }

    private void initView(){
        setContentView(R.layout.layout_count_edit_dialog);
        countView = (CountView) findViewById(R.id.countview);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // The sku_limit config only takes effect when present and above 1. Example: a value of 50
        // gives a maximum of 50, while a value of 1 leaves 200.
        SkuLimit config = (SkuLimit) Hippius.getConfig("sku_limit");
        if(config != null && config.getDefaultValue()>1){
            maxNumber = config.getDefaultValue();
        }
        countView.setMinNumber(minNumber);
        // A minimum of 2 or more sets the maximum to 9999 whatever the config said; the activity
        // rule below can still override it.
        if(minNumber >= 2){
            maxNumber = 9999;
        }
        if(cartEntryInfo.getCartEntryLabel().getActivityFlag() == 1) {
            ActivityInfo activity = cartEntryInfo.getActivity();
            if(activity != null) {
                switch (activity.getActivityType()) {
                    case "MIAOSHA":
                        if(GlzUtils.isTimeStart(activity.getActivityStartDate())){
                            int activityStock = activity.getActivityStock().intValue();
                            int maxBuyNumber = activity.getEachLimitQuantity().intValue() - activity.getEachBuyQuantity().intValue();
                            // The maximum becomes the smaller of the activity stock and the
                            // per-user remainder (limit minus already bought). Example: stock 5,
                            // limit 10, bought 3 gives a remainder of 7; 5 - 7 < 0, so the maximum
                            // is 5, and with stock 20 it would be 7.
                            maxNumber = activityStock-maxBuyNumber < 0 ? activityStock : maxBuyNumber;
                            // When the stock cannot cover even the minimum order, a toast is shown
                            // and the reduce and add buttons and editing are switched off.
                            if (activityStock < minNumber) {
                                CommonToast.showGeneral("活动库存不足起订量，无法购买");
                                countView.setTvReduceEnable(false);
                                countView.setTvAddEnable(false);
                                countView.setEditEnable(false);
                            }
                        }
                        break;
                }
            }
        }
        countView.setCount(count);
        countView.setMaxNumber(maxNumber);
        countView.setEditEnable(true);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = countView.etCount.getText().toString();
                long countNum;
                // Empty text counts as 1 and still goes through the minimum check, so with a
                // minimum of 5 an empty field reports overMin.
                if(StringUtils.isEmpty(countStr)){
                    countNum = 1L;
                }else{
                    countNum = Long.parseLong(countStr);
                }
                // Out-of-range values are written back to the CountView as the nearest bound
                // before the listener is told, and editDone is reached only for values inside
                // minNumber to maxNumber.
                if(countNum < minNumber){
                    countView.setCount((int) (long) minNumber);
                    if (onCountEditDoneListener != null) {
                        onCountEditDoneListener.overMin("未达到起订量");
                    }
                }else if(countNum > maxNumber){
                    countView.setCount((int) (long) maxNumber);
                    // A started MIAOSHA activity picks among three tips. Any other activity type,
                    // or an unflagged entry, gets the general over-limit tip. A null activity, or
                    // a MIAOSHA activity that has not started, makes no overMax call, though the
                    // count is still clamped.
                    if (cartEntryInfo.getCartEntryLabel().getActivityFlag() == 1) {
                        ActivityInfo activity = cartEntryInfo.getActivity();
                        if (activity != null) {
                            switch (activity.getActivityType()) {
                                case "MIAOSHA":
                                    if (GlzUtils.isTimeStart(activity.getActivityStartDate())) {
                                        int activityStock = activity.getActivityStock().intValue();
                                        String tipsStr = "商品超过最大可购买量";
                                        // The stock-short tip replaces the default when stock is
                                        // no larger than the per-user remainder. Example: stock 5,
                                        // limit 10, bought 3 gives 5 - 7 = -2, so the stock tip is
                                        // used.
                                        if (activityStock - (activity.getEachLimitQuantity() - activity.getEachBuyQuantity()) <= 0) {
                                            tipsStr = "活动库存不足";
                                        }
                                        // Checked last, so stock below the minimum order wins over
                                        // both earlier tips and also switches off the CountView
                                        // controls.
                                        if (activityStock < minNumber) {
                                            countView.setTvReduceEnable(false);
                                            countView.setTvAddEnable(false);
                                            countView.setEditEnable(false);
                                            tipsStr = "活动库存不足起订量，无法购买";
                                        }
                                        if (onCountEditDoneListener != null) {
                                            onCountEditDoneListener.overMax(tipsStr);
                                        }
                                    }
                                    break;
                                default:
                                    if(onCountEditDoneListener != null){
                                        onCountEditDoneListener.overMax("商品超过最大可购买量");
                                    }
                                    break;
                            }
                        }
                    } else if (onCountEditDoneListener != null) {
                        onCountEditDoneListener.overMax("商品超过最大可购买量");
                    }
                }else if(onCountEditDoneListener != null){
                    // Passes the change relative to the starting count, not the new count.
                    // Example: opened at 3 and confirmed at 8 gives 5; confirmed at 2 gives -1.
                    // countNum fits in an int here because it is at most maxNumber.
                    onCountEditDoneListener.editDone((int) countNum- CountEditDialog.this.count);
                }
            }
        });
    }

    public OnCountEditDoneListener getOnCountEditDoneListener() {
        return onCountEditDoneListener;
    }

    /**
     * With no listener set, OK only clamps the count and reports nothing.
     */
    public void setOnCountEditDoneListener(OnCountEditDoneListener onCountEditDoneListener) {
        this.onCountEditDoneListener = onCountEditDoneListener;
    }

    /**
     * Each OK press leads to at most one of these callbacks; overMax and overMin receive a
     * ready-made message for display.
     */
    public interface OnCountEditDoneListener{
        /**
         * 返回与修改数量的差值
         */
        void editDone(int dValue);

        /**
         * 数量超过上限
         */
        void overMax(String tips);

        /**
         * 数量低于下限
         */
        void overMin(String tips);
    }
}
