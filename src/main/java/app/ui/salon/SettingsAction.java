package app.ui.salon;

import K.p_2;
import R3.o_2;
import app.ui.dialogs.UiHelpersKt;
import com.lanrevex.app.data.model.User;
import e4.a_2;
import e4.f_2;
import e4.i_2;

/**
 * Modes 0 and 1 both show PublishDialog. Any other mode calls S2.a_2.e with user cast to User.
 */
public final class SettingsAction implements f_2 {
    public final int mode;
    public final Object user;
    public final boolean enabled;
    public final boolean checked;
    public final i_2 onChange;
    public final int changedFlags;

    /**
     * This constructor always sets mode 2, so user holds a User.
     */
    public SettingsAction(User user, boolean enabled, boolean checked,
                   i_2 onChange, int changedFlags) {
        this.mode = 2;
        this.user = user;
        this.enabled = enabled;
        this.checked = checked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Pass mode 0 or 1 here. Any other mode casts the a_2 to User and throws ClassCastException.
     */
    public SettingsAction(boolean enabled, boolean checked,
                   a_2 user,
                   i_2 onChange, int changedFlags, int mode) {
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
                p_2 composer = (p_2) obj;
                // Every branch sets bit 0 of the captured flags before they go through K.d_2.T.
                int updateChangedFlags = K.d_2.T(changedFlags | 1);
                Object user = this.user;
                final a_2 focusListenerEntry = (a_2) user;
                // The local is reused to hold onChange, so the cast below must come after this
                // reassignment.
                user = this.onChange;
                final i_2 sixArgAction = (i_2) user;
                UiHelpersKt.PublishDialog(enabled, checked, focusListenerEntry, sixArgAction, composer, updateChangedFlags);
                return o_2.a;
            case 1:
                p_2 composer2 = (p_2) obj;
                int updateChangedFlags2 = K.d_2.T(changedFlags | 1);
                Object user2 = this.user;
                final a_2 focusListenerEntry2 = (a_2) user2;
                user2 = this.onChange;
                final i_2 sixArgAction2 = (i_2) user2;
                UiHelpersKt.PublishDialog(enabled, checked, focusListenerEntry2, sixArgAction2, composer2, updateChangedFlags2);
                return o_2.a;
            default:
                p_2 composer3 = (p_2) obj;
                int updateChangedFlags3 = K.d_2.T(changedFlags | 1);
                Object user3 = this.user;
                final User user4 = (User) user3;
                final boolean isEnabled = enabled;
                final boolean isChecked = checked;
                user3 = this.onChange;
                final i_2 sixArgAction3 = (i_2) user3;
                S2.a_2.e(user4, isEnabled, isChecked, sixArgAction3, composer3, updateChangedFlags3);
                return o_2.a;
        }
    }
}
