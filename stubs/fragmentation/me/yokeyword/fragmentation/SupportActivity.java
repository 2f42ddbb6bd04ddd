// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation, not served by the registry):
// an AppCompatActivity that keeps a fragment stack on its FragmentManager (see SupportHelper) and sends
// back presses to the shown top fragment first; unhandled, they pop the stack or close the activity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.top(getSupportFragmentManager());
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressed() {
        SupportFragment active = SupportHelper.active(getSupportFragmentManager());
        if (active != null && SupportHelper.dispatchBack(active)) return;
        onBackPressedSupport();
    }

    /** Back press no fragment handled: pops the top fragment, or closes the activity at the last one. */
    public void onBackPressedSupport() {
        if (!SupportHelper.pop(getSupportFragmentManager())) {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
