// Stand-in for FlycoRoundView's RoundRelativeLayout (com.flyco.roundview, not served by the registry): a plain RelativeLayout;
// the rounded-corner background drawing of the library is not reproduced.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
