// Stand-in for the support library's Fragment, which ARouter 1.5.2 tests route targets against; the app's fragments
// are androidx ones, so no instance of this class is ever made.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
