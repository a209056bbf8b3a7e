/*
 * Wraps a call to BarberScreens.ShopDashboardScreen as a two-argument composable lambda. All ten
 * captured values go to it in constructor order, followed by the Composer from the first argument
 * and flags derived from changedFlags. The second argument is not read. Every value is fixed at
 * construction, so showing the screen with different inputs needs a new instance.
 */
package app.ui.salon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.barber.screens.BarberScreens;
import app.repository.ShopRepository;
import com.lanrevex.app.data.model.User;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class UserSaveAction implements Function2 {
    public final User user;
    public final PartnerUiState userRepository;
    public final ShopRepository scope;
    public final Function0 onSuccess;
    public final Function0 onError;
    public final Function4 onCancel;
    public final Function10 onLoading;
    public final Function1 onNavigate;
    public final Function2 saveAction;
    public final Function0 onDismiss;
    public final int changedFlags;

    public UserSaveAction(User user, PartnerUiState userRepository, ShopRepository scope,
                   Function0 onSuccess, Function0 onError,
                   Function4 onCancel, Function10 onLoading, Function1 onNavigate,
                   Function2 saveAction, Function0 onDismiss, int changedFlags) {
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
        Composer composer = (Composer) obj;
        // Bit 0 is always set on the captured flags before they go through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 focusListenerEntry = onDismiss;
        // This order must match the screen's parameter list. The fields userRepository and scope
        // hold a PartnerUiState and a ShopRepository and are placed by position, not by name.
        BarberScreens.ShopDashboardScreen(user, userRepository, scope, onSuccess, onError, onCancel, onLoading,
                onNavigate, saveAction, focusListenerEntry, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
