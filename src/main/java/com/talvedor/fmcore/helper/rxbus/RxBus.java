/*
 * Routes events through one serialized PublishSubject to annotated receiver methods. Each receiver
 * is filtered by exact tag and by the event's runtime type. register walks the subscriber's class
 * hierarchy by reflection and keeps one Subscription per annotated method, in a map keyed by the
 * subscriber; unregister empties that entry. The subject has no replay, so an object never sees
 * events posted before it registered. A registered object stays referenced by the bus until
 * unregister is called.
 */
package com.talvedor.fmcore.helper.rxbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A tagged event bus. register(object) subscribes every @RxBusReact method of the object;
 * post(event, tag) delivers the event on the main thread to each method whose tag matches and
 * whose clazz accepts the event. unregister(object) ends the object's subscriptions.
 */
public class RxBus {

    private static final String TAG = "RxBus";

    /**
     * volatile makes the double-checked locking in getDefault hand other threads a fully built
     * bus.
     */
    private static volatile RxBus sDefault;

    /**
     * SerializedSubject lets post be called from several threads at once without breaking the
     * subject's serial onNext contract.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    /**
     * A HashMap keys on the subscriber's own equals and hashCode, so two equal objects count as
     * one registration.
     */
    private final Map<Object, List<Subscription>> mSubscriptions = new HashMap<>();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event, String tag) {
        // A null event or null tag is accepted here, but no receiver gets it: the filter drops
        // null events, and tag.equals(null) is false.
        mBus.onNext(new TaggedEvent(event, tag));
    }

    /**
     * Registering an object twice keeps one set of subscriptions.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscriptions.containsKey(subscriber)) {
            return;
        }
        List<Subscription> subscriptions = new ArrayList<>();
        // Walks from the runtime class up through its superclasses, so annotated methods declared
        // in parent classes are found too. getDeclaredMethods includes private methods, which
        // subscribe then opens with setAccessible.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            // Stops at the first class whose name starts with android., so that class and
            // everything above it are not scanned.
            if (type.getName().startsWith("android.")) {
                break;
            }
            for (Method method : type.getDeclaredMethods()) {
                RxBusReact react = method.getAnnotation(RxBusReact.class);
                if (react != null) {
                    subscriptions.add(subscribe(subscriber, method, react));
                }
            }
        }
        // The list is stored even when empty, so a later register of the same object returns
        // early.
        mSubscriptions.put(subscriber, subscriptions);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> subscriptions = mSubscriptions.remove(subscriber);
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    private Subscription subscribe(final Object subscriber, final Method method, final RxBusReact react) {
        method.setAccessible(true);
        final Class<?> clazz = react.clazz();
        final String tag = react.tag();
        // The filter runs on the posting thread. onBackpressureBuffer queues a burst of posts
        // ahead of observeOn instead of failing with a backpressure error.
        return mBus.ofType(TaggedEvent.class)
                .filter(e -> tag.equals(e.tag) && e.event != null && clazz.isInstance(e.event))
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> invoke(subscriber, method, e),
                        throwable -> Log.e(TAG, "event delivery failed", throwable));
    }

    private void invoke(Object subscriber, Method method, TaggedEvent e) {
        try {
            // The receiver must take exactly the event and the tag, in that order. Any other
            // signature makes Method.invoke throw IllegalArgumentException, which is not caught
            // here; it reaches the error handler and ends that receiver's subscription.
            method.invoke(subscriber, e.event, e.tag);
        } catch (IllegalAccessException ex) {
            Log.e(TAG, "cannot call " + method.getName(), ex);
        } catch (InvocationTargetException ex) {
            // An exception thrown by the receiver stays with that receiver; the bus goes on.
            Log.e(TAG, method.getName() + " failed", ex.getCause());
        }
    }

    /**
     * Pairs each event with its tag so a single subject can carry both to every filter.
     */
    private static class TaggedEvent {
        final Object event;
        final String tag;

        TaggedEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
