/*
 * Reacts to a background state change by walking every registered app under the shared registry
 * lock. Each app with automatic resource management on logs once and visits its listeners. Only a
 * move to the foreground does work: each listener's app registers a heartbeat with its default
 * controller.
 */
package app.firebase.core;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class AppBackgroundStateNotifier implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference backgroundListenerRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (FirebaseApp.LOCK) {
            List<FirebaseApp> arrayList = new ArrayList<>(FirebaseApp.INSTANCES.values());
            for (FirebaseApp it2 : arrayList) {
                if (it2.automaticResourceManagementEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it3 = it2.backgroundStateChangeListeners.iterator();
                    while (it3.hasNext()) {
                        // Every listener in the collection must be a HeartBeatListener, or the
                        // cast throws. The heartbeat goes to that listener's own app.
                        FirebaseApp it4 = ((HeartBeatListener) it3.next()).app;
                        if (!background) {
                            it4.defaultHeartBeatController.get().registerHeartBeat();
                        }
                    }
                }
            }
        }
    }
}
