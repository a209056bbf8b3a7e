package app.ui.salon;

import K.d0_2;
import R3.o_2;
import android.content.Context;
import android.net.Uri;
import app.util.callbacks.i_2;
import e4.a_2;

public final class ImagePickAction implements a_2 {
    public final Context context;
    public final i_2 launcher;
    public final d0_2 uriState;
    public final int mode;

    public ImagePickAction(Context context, i_2 launcher, d0_2 uriState, int mode) {
        this.mode = mode;
        this.context = context;
        this.launcher = launcher;
        this.uriState = uriState;
    }

    @Override
    public final Object invoke() {
        // Both modes are identical.
        switch (this.mode) {
            case 0:
                Uri uri = S2.a_2.z(context);
                // The new URI is stored in uriState before launcher.Q runs, so the state already
                // holds it when the launch starts.
                uriState.setValue(uri);
                launcher.Q(uri);
                return o_2.a;
            default:
                Uri uri2 = S2.a_2.z(context);
                uriState.setValue(uri2);
                launcher.Q(uri2);
                return o_2.a;
        }
    }
}
