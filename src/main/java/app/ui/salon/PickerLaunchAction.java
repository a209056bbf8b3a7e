/*
 * Launches the system visual media picker, limited to images, through the supplied
 * ActivityResultLauncher. The callback registered with that launcher receives the chosen item. The
 * class holds only the launcher and a mode.
 */
package app.ui.salon;

import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import kotlin.jvm.functions.Function0;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PickerLaunchAction implements Function0 {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public PickerLaunchAction(ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Both modes are identical, and a new request is built again on every invoke.
        switch (this.mode) {
            case 0:
                // The request is built with the Kotlin helper function, and
                // PickVisualMedia.ImageOnly keeps the picker to images.
                PickVisualMediaRequest item = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(item);
                return Unit.INSTANCE;
            default:
                PickVisualMediaRequest item1 = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(item1);
                return Unit.INSTANCE;
        }
    }
}
