// Stand-in for FlycoRoundView's RoundTextView (com.flyco.roundview, not served by the registry): a plain TextView;
// the rounded-corner background drawing of the library is not reproduced.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
