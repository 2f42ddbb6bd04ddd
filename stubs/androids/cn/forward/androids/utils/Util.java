// Stand-in for cn.forward.androids.utils.Util (Androids utils, not served): dp to pixel conversion.
package cn.forward.androids.utils;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
