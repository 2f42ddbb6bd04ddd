/*
 * Process-wide event bus built on one serialized PublishSubject. post and postSticky push to it,
 * and register or registerSticky filter it by class and deliver on the given scheduler. Sticky
 * events are kept in a map keyed by exact class.
 */
package com.zennomex.baselibrary.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: post() reaches current subscribers; postSticky() also keeps the last event of its
 * class, which a later registerSticky() receives first.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets several threads call onNext without interleaving the events seen by
     * subscribers.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Keys are exact classes. A sticky subclass event is not found by registerSticky for its
     * superclass, and a newer sticky of the same class replaces the older one.
     */
    private final Map<Class<?>, Object> mStickyEvents = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        mStickyEvents.put(event.getClass(), event);
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters by instanceof, so subscribers to a supertype also receive subclass
        // events.
        return mBus.ofType(eventType);
    }

    public <T> Disposable register(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext) {
        // An exception thrown from onNext ends that subscription through the error consumer. Later
        // events no longer reach it.
        return toObservable(eventType).observeOn(scheduler).subscribe(onNext, Throwable::printStackTrace);
    }

    public <T> Disposable registerSticky(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext) {
        Observable<T> observable = toObservable(eventType);
        Object sticky = mStickyEvents.get(eventType);
        if (sticky != null) {
            // The sticky value is looked up once, when registerSticky is called, and emitted
            // before any live event.
            observable = observable.startWith(eventType.cast(sticky));
        }
        return observable.observeOn(scheduler).subscribe(onNext, Throwable::printStackTrace);
    }
}
