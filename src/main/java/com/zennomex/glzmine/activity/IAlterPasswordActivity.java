/*
 * Callbacks for changing a password and for requesting a captcha, each carrying a success flag, a
 * message and a response.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.dto.AlterPasswordResponse;

public interface IAlterPasswordActivity extends IBaseActivity {

    void onAlterPassword(boolean success, String msg, AlterPasswordResponse alterResponse);

    void onGetCaptcha(boolean success, String msg, GenBeanResponse<String> genBeanResponse);

}
