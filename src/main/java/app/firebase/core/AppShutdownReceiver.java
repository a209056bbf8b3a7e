/*
 * Broadcast handler that walks the shared app registry under its lock and calls initializeAllApis
 * on each entry. It then unregisters itself from the context it was built with.
 */
package app.firebase.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Initializes the APIs of every registered app when the broadcast arrives, then unregisters itself.
 */
public final class AppShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference instanceRef = new AtomicReference();
    public final Context appContext;

    public AppShutdownReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.LOCK) {
            Iterator iterator = FirebaseApp.INSTANCES.values().iterator();
            while (iterator.hasNext()) {
                FirebaseApp it = (FirebaseApp) iterator.next();
                it.initializeAllApis();
            }
        }
        // Uses the stored context rather than the one passed in; if the receiver was not
        // registered through it, unregisterReceiver throws IllegalArgumentException.
        appContext.unregisterReceiver(this);
    }
}
