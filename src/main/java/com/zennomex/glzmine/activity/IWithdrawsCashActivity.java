/*
 * Reports the outcome of a withdrawal request; the text is shown as a failure toast.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IWithdrawsCashActivity extends IBaseActivity {

    void withDraws(boolean success, String tips);
}
