/*
 * Counts the application's started activities to tell when it comes to the foreground and when it
 * leaves. get creates the one shared detector and registers it with the application. From then on
 * the system calls onActivityStarted and onActivityStopped, which move the counter: listeners hear
 * onBecameForeground when the count rises from 0 and onBecameBackground when it falls back to 0.
 */
package com.dralanor.coffeeshop.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app's first activity starts and when its last started one stops.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily under the class lock in get; later calls return it and do not register with
     * the application they pass.
     */
    private static ForegroundDetector instance;

    /**
     * Copy-on-write, so a listener can add or remove listeners while it is being notified without
     * breaking the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Example: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to
     * 0, background).
     */
    private int startedActivities;

    /**
     * The one detector of the application, registered for its activities' lifecycle on first use.
     */
    public static synchronized ForegroundDetector get(Application application) {
        if (instance == null) {
            instance = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check keeps the count from going below 0 when a stop arrives for an activity started
        // before registration, and no background event is sent then.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
