package com.zennomex.baselibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * Opens an agreement page: type 2 is the user agreement, type 3 the privacy policy. The page is
 * the H5 agreement page that the login screens also link to; this screen only routes there.
 */
public class ProtocolActivity extends Activity {
    private static final String EXTRA_TYPE = "type";

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 2);
        if (type == 3) {
            GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"privacy\"}", "隐私政策");
        } else {
            GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"user\"}", "用户协议");
        }
        finish();
    }
}
