/*
 * Something that can be stopped with cancel, such as a subscription.
 */
package com.dralanor.scratch.core.event;

public interface SCRATCHCancelable {
    void cancel();
}
