/*
 * Checks NetworkManager's two outputs for a posted connection type. One is the application's
 * net-available flag together with an RxBus NetStateChangeEvent on the change from offline to
 * online. The other is calls to registered observers' @Network methods, filtered by the
 * annotation's netType. The test posts NONE, MOBILE and WIFI in that order, then unregisters both
 * listeners in finally so the singleton manager and bus carry nothing into other tests.
 */
package com.zennomex.baselibrary.network_monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.rxbus.NetStateChangeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Connection changes reach the @Network methods they ask for; the app tells the screens when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    public static class WifiWatcher {
        final List<NetType> seen = new ArrayList<>();

        @Network(netType = NetType.WIFI)
        public void onWifi(NetType type) {
            seen.add(type);
        }
    }

    @Test
    public void networkBackIsAnnouncedOnceAndTypedObserversSeeOnlyTheirType() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        WifiWatcher watcher = new WifiWatcher();
        NetworkManager manager = NetworkManager.getInstance();
        manager.registerObserver(watcher);
        List<NetStateChangeEvent> back = new ArrayList<>();
        // Trampoline delivers on the posting thread, so the list is filled before post returns and
        // can be asserted at once.
        Disposable d = RxBus.get().register(NetStateChangeEvent.class, Schedulers.trampoline(), back::add);
        try {
            // Going offline clears the flag and sends no event.
            manager.post(NetType.NONE);
            assertFalse(app.getNetAvailable());
            assertTrue(back.isEmpty());
            // NONE to MOBILE is the change back online, the one case that is announced.
            manager.post(NetType.MOBILE);
            assertTrue(app.getNetAvailable());
            assertFalse("the screens are told the network is back", back.isEmpty());
            // Cleared so the next check sees only what the WIFI post sends.
            back.clear();
            manager.post(NetType.WIFI); // still online: nothing to reload
            assertTrue(back.isEmpty());
            assertEquals(List.of(NetType.WIFI), watcher.seen);
        } finally {
            d.dispose();
            manager.unRegisterObserver(watcher);
        }
    }
}
