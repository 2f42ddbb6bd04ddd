/*
 * Checks that Robolectric runs the manifest's application: its package name matches
 * BuildConfig.APPLICATION_ID, and app_name resolves through the com.miterio.mall R class.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildFrameTest {
    @Test
    public void manifestApplicationLoadsResourcesThroughR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());
        assertEquals("Miterio Mall", app.getString(com.miterio.mall.R.string.app_name));
    }
}
