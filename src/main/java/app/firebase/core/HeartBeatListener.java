package app.firebase.core;

/**
 * FirebaseApp's background-state listener that registers a heartbeat when the app comes to the
 * foreground (AppBackgroundStateNotifier runs it for app).
 */
final class HeartBeatListener {
    final FirebaseApp app;

    HeartBeatListener(FirebaseApp app) {
        this.app = app;
    }
}
