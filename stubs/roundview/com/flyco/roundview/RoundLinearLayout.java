// Stand-in for FlycoRoundView's RoundLinearLayout (com.flyco.roundview, not served by the registry): a plain LinearLayout;
// the rounded-corner background drawing of the library is not reproduced.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
