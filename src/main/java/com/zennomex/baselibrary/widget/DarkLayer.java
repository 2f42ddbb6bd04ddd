/*
 * A plain View that checks the night-mode bits of the configuration once, in the constructor, and
 * if they are set paints a black fill with alpha 0x66 (about 40% opaque).
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

/**
 * Translucent black layer laid over a page while dark mode is on.
 */
public class DarkLayer extends View {
    public DarkLayer(Context context) {
        this(context, null);
    }

    public DarkLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            setBackgroundColor(0x66000000);
        }
        // Not clickable or focusable, so touches and focus fall through to the views beneath the
        // layer.
        setClickable(false);
        setFocusable(false);
    }
}
