package app.ui.salon;

import R3.o_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import kotlin.jvm.functions.Function0;
import n0.c_2;

public final class PickerLaunchAction implements Function0 {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public PickerLaunchAction(ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Both modes are identical, and c_2.f() is called again on every invoke.
        switch (this.mode) {
            case 0:
                PickVisualMediaRequest item = c_2.f();
                launcher.launch(item);
                return o_2.a;
            default:
                PickVisualMediaRequest item1 = c_2.f();
                launcher.launch(item1);
                return o_2.a;
        }
    }
}
