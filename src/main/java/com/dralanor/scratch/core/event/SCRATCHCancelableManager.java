/*
 * Collects cancelables through add and cancels them all in one cancelAll call, which leaves the
 * list empty.
 */
package com.dralanor.scratch.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps subscriptions and operations so that they can all be cancelled at once.
 */
public class SCRATCHCancelableManager {
    private final List<SCRATCHCancelable> cancelables = new ArrayList<>();

    public synchronized <T extends SCRATCHCancelable> T add(T cancelable) {
        // A null is ignored and returned, so a call's result can be passed straight through.
        if (cancelable != null) {
            cancelables.add(cancelable);
        }
        return cancelable;
    }

    public void cancelAll() {
        List<SCRATCHCancelable> toCancel;
        synchronized (this) {
            // The list is copied and cleared under the lock and then cancelled outside it. That
            // way a cancel() that calls add never changes the list being walked.
            toCancel = new ArrayList<>(cancelables);
            cancelables.clear();
        }
        for (SCRATCHCancelable cancelable : toCancel) {
            cancelable.cancel();
        }
    }

    public static void safeCancel(SCRATCHCancelable cancelable) {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
