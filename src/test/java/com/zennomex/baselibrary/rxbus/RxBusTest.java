/*
 * Checks RxBus delivery on its singleton: postSticky keeps the latest event of a class for later
 * registerSticky subscribers, post reaches only current subscribers, and dispose stops delivery.
 * Schedulers.trampoline runs each handler on the posting thread, so the lists can be asserted
 * right after each call.
 */
package com.zennomex.baselibrary.rxbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The bus's delivery rules that the screens rest on (cart counts, user info, network back). */
public class RxBusTest {

    /**
     * Event classes private to this test, so sticky events left on the shared bus by other tests
     * cannot reach these subscribers.
     */
    private static final class Sticky {
        final int n;

        Sticky(int n) {
            this.n = n;
        }
    }

    private static final class Plain {
    }

    @Test
    public void stickyEventsReachLaterSubscribersLatestFirstPlainOnesOnlyCurrentOnes() {
        RxBus bus = RxBus.get();
        bus.postSticky(new Sticky(1));
        bus.postSticky(new Sticky(2));
        bus.post(new Plain());

        List<Integer> sticky = new ArrayList<>();
        List<Object> plain = new ArrayList<>();
        Disposable a = bus.registerSticky(Sticky.class, Schedulers.trampoline(), e -> sticky.add(e.n));
        Disposable b = bus.registerSticky(Plain.class, Schedulers.trampoline(), plain::add);
        // c uses plain register, so it does not get the kept Sticky(2), only later posts.
        Disposable c = bus.register(Sticky.class, Schedulers.trampoline(), e -> sticky.add(-e.n));
        assertEquals("only the last sticky event, to the sticky subscriber", List.of(2), sticky);
        assertEquals("a plain post is not kept", 0, plain.size());

        bus.post(new Sticky(3));
        bus.post(new Plain());
        // Sticky(3) goes to both Sticky subscribers in registration order: 3 from a, then -3 from
        // c.
        assertEquals(List.of(2, 3, -3), sticky);
        assertEquals(1, plain.size());

        a.dispose();
        b.dispose();
        c.dispose();
        bus.post(new Sticky(4));
        assertEquals(List.of(2, 3, -3), sticky);
    }
}
