/*
 * Opens a contact link through UiHelpersKt.openUrl: mode 0 uses the telephone URI, and every other
 * mode uses the mail URI.
 */
package app.ui.salon;

import kotlin.Unit;
import android.content.Context;
import app.ui.dialogs.UiHelpersKt;
import kotlin.jvm.functions.Function0;

public final class ContactLaunchAction implements Function0 {
    public final Context context;
    public final int mode;

    public ContactLaunchAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                UiHelpersKt.openUrl(this.context, "tel:+910000000000");
                return Unit.INSTANCE;
            // Any mode other than 0, including negative values, lands here.
            default:
                UiHelpersKt.openUrl(this.context, "mailto:support@salon.example");
                return Unit.INSTANCE;
        }
    }
}
