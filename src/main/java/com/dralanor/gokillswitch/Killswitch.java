/*
 * A process-wide singleton that requests kill-switch info from a KillswitchApi and reacts inside a
 * Runnable handed to Util.runOnUiThread. It first notifies every registered callback of the
 * received action. It then reports ok, or, when the info is not ok, shows a KillswitchDialog whose
 * dismiss and kill outcomes are relayed as alert and kill notifications. A failed request becomes
 * an error notification. Callbacks sit in one shared list, locked on the list itself, and stay
 * there across engage calls until removed. Every engage overload ends in the one taking a Provider
 * and a KillswitchApi.
 */
package com.dralanor.gokillswitch;

import android.app.Dialog;
import android.content.Context;

import com.dralanor.gokillswitch.internal.FinalContextProvider;
import com.dralanor.gokillswitch.internal.KillswitchDialog;
import com.dralanor.gokillswitch.internal.KillswitchInfo;
import com.dralanor.gokillswitch.internal.Provider;
import com.dralanor.gokillswitch.internal.Util;
import com.dralanor.gokillswitch.internal.dralanor.DralanorKillswitchApi;

import java.util.ArrayList;
import java.util.List;

public class Killswitch {

    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach it.
     */
    private static final Killswitch INSTANCE = new Killswitch();

    /**
     * Holds no duplicates by equals, and every read or change happens while synchronized on this
     * list.
     */
    private final List<KillswitchCallback> callbacks = new ArrayList<KillswitchCallback>();

    private Killswitch() {

    }

    public static Killswitch getInstance() {
        return INSTANCE;
    }

    public void engage(final Context context, final String productSubdivisionId, final int theme) {
        engage(new FinalContextProvider(context), productSubdivisionId, theme, null);
    }

    public void engage(final Context context, final String productSubdivisionId, final int theme, final KillswitchCallback callback) {
        engage(new FinalContextProvider(context), productSubdivisionId, theme, callback);
    }

    public void engage(final Context context, final KillswitchApi killswitchApi, final int theme, final KillswitchCallback callback) {
        engage(new FinalContextProvider(context), killswitchApi, theme, callback);
    }

    /**
     * If the provider returns null, nothing happens at all: no request is made, the callback is
     * not registered and no notification is sent.
     */
    public void engage(final Provider<Context> contextProvider, final String productSubdivisionId, final int theme, final KillswitchCallback callback) {
        Context context = contextProvider.get();
        if (context != null) {
            engage(contextProvider, new DralanorKillswitchApi(context, productSubdivisionId), theme, callback);
        }
    }

    /**
     * The callback is registered before the request starts and stays registered afterwards, so it
     * also hears the results of later engage calls until removeCallback is called. Callbacks added
     * by earlier calls receive this request's results too.
     */
    public void engage(final Provider<Context> contextProvider, final KillswitchApi killswitchApi, final int theme, final KillswitchCallback callback) {
        if (callback != null) {
            addCallback(callback);
        }

        killswitchApi.startKillSwitchRequest(new KillswitchApi.KillSwitchCallback() {

            @Override
            public void onKillSwitchInfoReceived(final KillswitchInfo killswitchInfo) {
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The action always goes out first, so callbacks see onActionReceived
                        // before onOk or onDialogShow, and before any later onAlert or onKill.
                        notifyAction(killswitchInfo.getAction());

                        if (!killswitchInfo.isOk()) {
                            // The context is fetched again when the answer arrives. If it is null
                            // by then, no dialog is built and no further notification follows for
                            // this response.
                            Context context = contextProvider.get(); 
                            if (context != null) {
                                Dialog dialog = new KillswitchDialog(context, killswitchInfo, theme).callback(new KillswitchDialog.KillswitchCallback() {

                                    @Override
                                    public void onDismiss() {
                                        notifyAlert();
                                    }

                                    @Override
                                    public void onKill() {
                                        notifyKill();
                                    }
                                }).show();
    
                                // show() returns null when the context is not a non-finishing
                                // Activity. In that case the dialog is never shown, onDialogShow
                                // is skipped, and no alert or kill notification can follow.
                                if (dialog != null) {
                                    notifyDialogShow(dialog);
                                }
                            }
                        } else {
                            notifyOk();
                        }
                    }
                });
            }

            @Override
            public void onKillSwitchInfoFailed() {
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyError();
                    }
                });
            }

        });
    }

    /**
     * Each notify method loops over the live list while holding its lock. A callback must
     * therefore not add or remove callbacks from inside a notification, because changing an
     * ArrayList during a for-each throws ConcurrentModificationException.
     */
    private void notifyKill() {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onKill();
            }
        }
    }

    private void notifyAlert() {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onAlert();
            }
        }
    }

    private void notifyOk() {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onOk();
            }
        }
    }

    private void notifyError() {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onError();
            }
        }
    }

    private void notifyAction(final KillswitchAction action) {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onActionReceived(action);
            }
        }
    }

    private void notifyDialogShow(final Dialog dialog) {
        synchronized (callbacks) {
            for (KillswitchCallback c : callbacks) {
                c.onDialogShow(dialog);
            }
        }
    }

    /**
     * contains compares with equals, so registering the same callback twice keeps one entry and it
     * is notified once.
     */
    public void addCallback(final KillswitchCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Removing a callback that is not registered changes nothing.
     */
    public void removeCallback(final KillswitchCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * onOk, onDialogShow, onAlert and onKill follow onActionReceived for a successful request;
     * onError alone is sent when the request fails.
     */
    public interface KillswitchCallback {
        void onOk();

        void onAlert();

        void onKill();

        void onError();

        void onActionReceived(final KillswitchAction action);

        void onDialogShow(final Dialog dialog);
    }

    /**
     * Subclasses override only the events they need; the rest are ignored.
     */
    public static abstract class KillswitchCallbackAdapter implements KillswitchCallback {

        @Override
        public void onOk() { /* Do nothing */ }

        @Override
        public void onAlert() { /* Do nothing */ }

        @Override
        public void onKill() { /* Do nothing */ }

        @Override
        public void onError() { /* Do nothing */ }

        @Override
        public void onActionReceived(final KillswitchAction action) { /* Do nothing */ }

        @Override
        public void onDialogShow(final Dialog dialog) { /* Do nothing */}

    }
}
