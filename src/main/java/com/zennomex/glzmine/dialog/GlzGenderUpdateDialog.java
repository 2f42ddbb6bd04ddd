/*
 * Subclass of GlzPartnerGenderDialog that adds only a factory, which gives the dialog an empty
 * argument Bundle.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;

/**
 * 修改资料页的性别选择，与合伙人认证的性别选择同一个弹窗（男 1，女 0）
 */
public class GlzGenderUpdateDialog extends GlzPartnerGenderDialog {

    public static GlzGenderUpdateDialog newInstance() {
        GlzGenderUpdateDialog fragment = new GlzGenderUpdateDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
