/*
 * Reads an observable's current value by subscribing on the synchronous queue, recording any event
 * delivered during the subscribe call, then cancelling at once.
 */
package com.dralanor.scratch.core.event;

import com.dralanor.scratch.core.operation.SCRATCHCapture;
import com.dralanor.scratch.core.operation.SCRATCHSynchronousQueue;

public class SCRATCHObservableUtil {
    public static <T> SCRATCHCapture<T> capture(SCRATCHObservable<T> scratchObservable) {

        // Wrapping the value in its own capture lets a caller tell an emitted null apart from no
        // event, which captureInnerValueOrNull relies on when it checks the outer result for null.
        final SCRATCHCapture<SCRATCHCapture<T>> capturedValue = new SCRATCHCapture<>();
        SCRATCHObservable.Token token = scratchObservable.subscribe(new SCRATCHObservable.Callback<T>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, T value) {
                capturedValue.set(new SCRATCHCapture<>(value));
            }
        }, SCRATCHSynchronousQueue.getInstance());
        // Cancelling right away means only events delivered before this point are kept; later
        // emissions are not recorded.
        token.cancel();
        return capturedValue.get();
    }

    public static <T> T captureInnerValueOrNull(SCRATCHObservable<T> scratchObservable) {
        SCRATCHCapture<T> capturedValue = capture(scratchObservable);
        return capturedValue == null ? null : capturedValue.get();
    }
}
