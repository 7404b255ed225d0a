/*
 * Checked exception whose message is the given text prefixed with state=.
 */
package com.dralanor.coffeeshop.picture;

public class MediaNotMountedException extends Exception {

    public MediaNotMountedException(String externalState) {
        super("state=" + externalState);
    }

}
