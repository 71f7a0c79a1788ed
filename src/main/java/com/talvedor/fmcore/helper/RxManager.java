/*
 * Gathers Subscriptions in one CompositeSubscription so that a single clear() ends them all. add
 * replaces the composite after a clear, so the manager can be reused.
 */
package com.talvedor.fmcore.helper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen or presenter so they can all be ended together.
 */
public class RxManager {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        // A null subscription is ignored silently.
        if (subscription == null) {
            return;
        }
        // A cleared manager takes new subscriptions again.
        if (mCompositeSubscription.isUnsubscribed()) {
            // A CompositeSubscription that is already unsubscribed would unsubscribe anything
            // added to it at once, so a new one replaces it.
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes everything added so far.
     */
    public void clear() {
        // The composite stays unsubscribed until the next add replaces it.
        mCompositeSubscription.unsubscribe();
    }
}
