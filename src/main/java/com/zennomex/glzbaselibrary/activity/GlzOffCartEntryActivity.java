/*
 * Entry screen for the offline version, opened by its route path, that shows a new
 * GlzOffCartEntryFragment as the root of the BaseRootActivity layout.
 */
package com.zennomex.glzbaselibrary.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.glzbaselibrary.fragment.GlzOffCartEntryFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * <pre>
 *     desc   : 离线版入口页面
 * </pre>
 */
@Route(path = "/glzOffCart/GlzOffCartEntryActivity")
public class GlzOffCartEntryActivity extends BaseRootActivity {


    @Override
    protected ISupportFragment getRootFragment() {
        return GlzOffCartEntryFragment.newInstance();
    }
}
