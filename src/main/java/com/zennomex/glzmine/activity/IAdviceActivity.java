/*
 * Single callback that reports the outcome of an advice submission along with the server response.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.dto.AdviceResponse;

public interface IAdviceActivity extends IBaseActivity {

    void submitAdvice(boolean success, String msg, AdviceResponse adviceResponse);

}
