package com.dralanor.gokillswitch.internal;

import android.content.Context;

/**
 * Always gives the context it was made with.
 */
public class FinalContextProvider implements Provider<Context> {
    private final Context context;

    public FinalContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
