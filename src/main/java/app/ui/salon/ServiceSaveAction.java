/*
 * Wraps a call to BarberScreens.FilterChipRow as a two-argument composable lambda. It passes the
 * captured name, description, list and onSaved callback, together with the Composer taken from the
 * first argument. The second argument is not read, so the flags passed down come only from the
 * fixed value.
 */
package app.ui.salon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.barber.screens.BarberScreens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ServiceSaveAction implements Function2 {
    public final String serviceName;
    public final String serviceDescription;
    public final List serviceList;
    public final Function1 onSaved;

    public ServiceSaveAction(String serviceName, String serviceDescription, List serviceList, Function1 onSaved, int changed) {
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
        this.serviceList = serviceList;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast assumes the first argument is always the Composer.
        Composer composer = (Composer) obj;
        // Fixed change flags for this call site.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(391);
        BarberScreens.FilterChipRow(this.serviceName, this.serviceDescription, this.serviceList, this.onSaved, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
