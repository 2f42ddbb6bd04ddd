/*
 * Activity whose content comes from a new GlzUnbindPhoneFragment returned to BaseRootActivity by
 * getRootFragment; startActivity launches it from any Context with no extras.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;

import com.zennomex.glzbaselibrary.activity.BaseRootActivity;
import com.zennomex.glzmine.fragment.GlzUnbindPhoneFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class GlzChangePhoneActivity extends BaseRootActivity {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, GlzChangePhoneActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected ISupportFragment getRootFragment() {
    return GlzUnbindPhoneFragment.newInstance();
  }
}
