package app.ui.salon;

import K.p_2;
import R3.o_2;
import app.barber.screens.BarberScreens;
import app.repository.ShopRepository;
import com.lanrevex.app.data.model.User;
import e4.a_2;
import e4.b_2;
import e4.d_2;
import e4.f_2;
import e4.h_2;

/**
 * Two-argument action that calls ShopDashboardScreen again with the captured arguments and the
 * given composer.
 */
public final class UserSaveAction implements f_2 {
    public final User user;
    public final PartnerUiState userRepository;
    public final ShopRepository scope;
    public final a_2 onSuccess;
    public final a_2 onError;
    public final h_2 onCancel;
    public final b_2 onLoading;
    public final d_2 onNavigate;
    public final f_2 saveAction;
    public final a_2 onDismiss;
    public final int changedFlags;

    public UserSaveAction(User user, PartnerUiState userRepository, ShopRepository scope,
                   a_2 onSuccess, a_2 onError,
                   h_2 onCancel, b_2 onLoading, d_2 onNavigate,
                   f_2 saveAction, a_2 onDismiss, int changedFlags) {
        this.user = user;
        this.userRepository = userRepository;
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onCancel = onCancel;
        this.onLoading = onLoading;
        this.onNavigate = onNavigate;
        this.saveAction = saveAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Bit 0 is always set on the captured flags before they go through K.d_2.T.
        int updateChangedFlags = K.d_2.T(changedFlags | 1);
        a_2 focusListenerEntry = onDismiss;
        // onDismiss fills the slot after saveAction. The positional order must match the screen's
        // parameters.
        BarberScreens.ShopDashboardScreen(user, userRepository, scope, onSuccess, onError, onCancel, onLoading,
                onNavigate, saveAction, focusListenerEntry, composer, updateChangedFlags);
        return o_2.a;
    }
}
