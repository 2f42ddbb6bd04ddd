// Stand-in for the UnionPay payment SDK (billing service): there is no payment app here, so no payment is started
// or made; startPay answers that the payment could not be made.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** startPay's answer: the payment plugin is not there, nothing was paid. */
    public static final int PAY_NOT_MADE = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PAY_NOT_MADE;
    }
}
