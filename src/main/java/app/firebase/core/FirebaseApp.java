package app.firebase.core;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * The state of com.google.firebase.FirebaseApp that the copies of its background-state and
 * user-unlock listeners (AppBackgroundStateNotifier, AppShutdownReceiver) read; the real class
 * keeps these members private.
 */
public final class FirebaseApp {
    /** Guards INSTANCES. */
    static final Object LOCK = new Object();
    /** The registered apps by name. */
    static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    final AtomicBoolean automaticResourceManagementEnabled = new AtomicBoolean(false);
    final List<HeartBeatListener> backgroundStateChangeListeners = new CopyOnWriteArrayList<>();
    final Supplier<DefaultHeartBeatController> defaultHeartBeatController;
    private final Runnable eagerComponentsInitializer;

    /**
     * An app whose heartbeats go to heartBeatController and whose eager components start with
     * eagerComponentsInitializer. It listens for background changes through its heartbeat listener.
     * Creating it registers it in INSTANCES under name.
     */
    FirebaseApp(String name, Supplier<DefaultHeartBeatController> heartBeatController, Runnable eagerComponentsInitializer) {
        this.defaultHeartBeatController = heartBeatController;
        this.eagerComponentsInitializer = eagerComponentsInitializer;
        backgroundStateChangeListeners.add(new HeartBeatListener(this));
        synchronized (LOCK) { INSTANCES.put(name, this); }
    }

    /** Starts the app's eager components. */
    void initializeAllApis() {
        eagerComponentsInitializer.run();
    }
}
