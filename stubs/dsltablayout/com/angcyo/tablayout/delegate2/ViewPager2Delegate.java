// Stand-in for com.angcyo.tablayout.delegate2.ViewPager2Delegate (DslTabLayout library, not served):
// links a DslTabLayout and a ViewPager2 both ways (tab tap -> page, page change -> tab).
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate {

    public static final Companion Companion = new Companion();

    private ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout tabLayout) {
        tabLayout.addOnTabSelectListener(index -> {
            if (viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index);
            }
        });
        // This stub passes only page selection to the tabs; the library's delegate also forwards
        // scroll offsets and scroll state.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(position, false);
            }
        });
        tabLayout.selectTab(viewPager.getCurrentItem(), false);
    }

    public static final class Companion {
        private Companion() {
        }

        public ViewPager2Delegate install(ViewPager2 viewPager, DslTabLayout tabLayout) {
            return new ViewPager2Delegate(viewPager, tabLayout);
        }
    }
}
