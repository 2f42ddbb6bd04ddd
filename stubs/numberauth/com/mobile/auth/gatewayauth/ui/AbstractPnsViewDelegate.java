// Stand-in for the one-click login SDK's delegate of a custom auth-page layout. No auth page is shown here, so
// the layout is never inflated and there is no view to look in.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
