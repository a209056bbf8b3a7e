/*
 * Creates a fresh camera URI from the context, records it in uriState and launches the
 * activity-result launcher with it. Code that reads uriState after the launch therefore sees the
 * same URI the launcher was given. Every invoke makes a new URI and replaces the previous one in
 * uriState.
 */
package app.ui.salon;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import android.content.Context;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function0;

public final class ImagePickAction implements Function0 {
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final MutableState uriState;
    public final int mode;

    public ImagePickAction(Context context, ActivityResultLauncher launcher, MutableState uriState, int mode) {
        this.mode = mode;
        this.context = context;
        this.launcher = launcher;
        this.uriState = uriState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Uri uri = CameraUris.create(context);
                // The new URI is stored in uriState before launcher.launch runs, so the state already
                // holds it when the launch starts.
                uriState.setValue(uri);
                launcher.launch(uri);
                return Unit.INSTANCE;
            // Any mode other than 0 follows the same three steps as mode 0.
            default:
                Uri uri2 = CameraUris.create(context);
                uriState.setValue(uri2);
                launcher.launch(uri2);
                return Unit.INSTANCE;
        }
    }
}
