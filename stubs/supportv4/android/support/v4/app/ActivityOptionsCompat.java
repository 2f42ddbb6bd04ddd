// Stand-in for the support library's ActivityOptionsCompat, a type in ARouter 1.5.2's Postcard; the app passes none.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
