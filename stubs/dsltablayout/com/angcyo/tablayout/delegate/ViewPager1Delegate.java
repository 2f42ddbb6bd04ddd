// Stand-in for com.angcyo.tablayout.delegate.ViewPager1Delegate (DslTabLayout library, not served):
// links a DslTabLayout and a ViewPager both ways (tab tap -> page, page change -> tab).
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager1Delegate {

    public static final Companion Companion = new Companion();

    private ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout) {
        tabLayout.addOnTabSelectListener(index -> {
            if (viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index);
            }
        });
        // This stub passes only page selection to the tabs; the library's delegate also forwards
        // scroll offsets and scroll state.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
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

        public ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout) {
            return new ViewPager1Delegate(viewPager, tabLayout);
        }
    }
}
