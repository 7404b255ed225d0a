/*
 * Exposes the device's current connection kind as an observable with three states: none, mobile or
 * Wi-Fi.
 */
package com.dralanor.scratch.core.connectivity;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface SCRATCHConnectivityService {
    SCRATCHObservable<ConnectionType> getConnectionTypeObservable();

    enum ConnectionType {
        NO_INTERNET,
        MOBILE,
        WIFI
    }
}
