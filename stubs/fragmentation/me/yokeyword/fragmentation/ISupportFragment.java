// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation, not served by the registry):
// the type of a fragment that SupportActivity/SupportFragment keep on their fragment stack.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int RESULT_OK = -1;

    void onSupportVisible();

    boolean onBackPressedSupport();

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
