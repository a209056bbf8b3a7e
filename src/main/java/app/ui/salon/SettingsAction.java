/*
 * Acts as a two-argument composable lambda that draws one of two dialogs from state captured at
 * construction. It forwards the Composer from the first argument and a flags value derived from
 * changedFlags. The user field is typed Object because it holds either a Function0 or a User, and
 * mode decides which cast invoke applies.
 */
package app.ui.salon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.ui.dialogs.UiHelpersKt;
import com.lanrevex.app.data.model.User;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

/**
 * Modes 0 and 1 both show PublishDialog. Any other mode calls AddServiceDialog.show with user cast to User.
 */
public final class SettingsAction implements Function2 {
    public final int mode;
    public final Object user;
    public final boolean enabled;
    public final boolean checked;
    public final Function6 onChange;
    public final int changedFlags;

    /**
     * Always sets mode 2, so invoke takes the default branch and casts user back to User.
     */
    public SettingsAction(User user, boolean enabled, boolean checked,
                   Function6 onChange, int changedFlags) {
        this.mode = 2;
        this.user = user;
        this.enabled = enabled;
        this.checked = checked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Callers must pass mode 0 or 1 here. Any other mode reaches the default branch, which would
     * cast the stored Function0 to User and throw ClassCastException.
     */
    public SettingsAction(boolean enabled, boolean checked,
                   Function0 user,
                   Function6 onChange, int changedFlags, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.checked = checked;
        this.user = user;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Every branch sets bit 0 of the captured flags before they go through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Object user = this.user;
                final Function0 focusListenerEntry = (Function0) user;
                user = this.onChange;
                final Function6 sixArgAction = (Function6) user;
                // enabled, checked, the Function0 and onChange go to PublishDialog in that order.
                UiHelpersKt.PublishDialog(enabled, checked, focusListenerEntry, sixArgAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Same steps and same call as mode 0.
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Object user2 = this.user;
                final Function0 focusListenerEntry2 = (Function0) user2;
                user2 = this.onChange;
                final Function6 sixArgAction2 = (Function6) user2;
                UiHelpersKt.PublishDialog(enabled, checked, focusListenerEntry2, sixArgAction2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Object user3 = this.user;
                final User user4 = (User) user3;
                final boolean isEnabled = enabled;
                final boolean isChecked = checked;
                user3 = this.onChange;
                final Function6 sixArgAction3 = (Function6) user3;
                // AddServiceDialog.show receives the User first, then the two flags and onChange.
                AddServiceDialog.show(user4, isEnabled, isChecked, sixArgAction3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
