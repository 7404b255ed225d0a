/*
 * Stand-in for Play services: the Play services app needs an update.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
