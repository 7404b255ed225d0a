/*
 * Tracks the device's network type and publishes it as an observable of WIFI, MOBILE or
 * NO_INTERNET. The constructor reads the active network straight away, so an initial value exists
 * before any broadcast arrives. Each received broadcast ignores its intent and queries the active
 * network again. The result only reaches subscribers when it differs from the last published
 * value.
 */
package com.dralanor.scratch.core.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

@SuppressWarnings("deprecation")
public class ConnectivityServiceImpl extends BroadcastReceiver implements SCRATCHConnectivityService {
    private static final String TAG = ConnectivityServiceImpl.class.getName();

    private SCRATCHObservableImpl<ConnectionType> connectionTypeObservable;
    private final ConnectivityManager connectivityManager;

    public ConnectivityServiceImpl(Context context) {
        this.connectionTypeObservable = new SCRATCHObservableImpl<ConnectionType>(true);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        handleNetworkInfo(networkInfo);
    }

    @Override
    public SCRATCHObservable<ConnectionType> getConnectionTypeObservable() {
        return connectionTypeObservable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        handleNetworkInfo(networkInfo);
    }

    private void handleNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    setConnectionType(ConnectionType.WIFI);
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    setConnectionType(ConnectionType.MOBILE);
                    break;
                // A connected network of another type, such as ethernet, is logged and the last
                // published type is kept.
                default:
                    Log.w(TAG, "Unsupported connection type = " + networkInfo.getTypeName());
                    break;
            }
        } else {
            setConnectionType(ConnectionType.NO_INTERNET);
        }
    }

    private void setConnectionType(ConnectionType newConnectionType) {
        // Repeated broadcasts that report the same type emit nothing.
        if (connectionTypeObservable.getLastResult() != newConnectionType) {
            Log.d(TAG, "New connection type = " + newConnectionType);
            connectionTypeObservable.notifyEvent(newConnectionType);
        }
    }
}
