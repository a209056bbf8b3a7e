package app.ui.salon;

import K.p_2;
import R3.o_2;
import app.barber.screens.BarberScreens;
import e4.d_2;
import e4.f_2;

import java.util.List;

/**
 * Two-argument action that calls BarberScreens.FilterChipRow again with the captured arguments and
 * the given composer.
 */
public final class ServiceSaveAction implements f_2 {
    public final String serviceName;
    public final String serviceDescription;
    public final List serviceList;
    public final d_2 onSaved;

    public ServiceSaveAction(String serviceName, String serviceDescription, List serviceList, d_2 onSaved, int changed) {
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
        this.serviceList = serviceList;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read, because the flags are fixed below.
        p_2 composer = (p_2) obj;
        // Fixed change flags for this call site.
        int updateChangedFlags = K.d_2.T(391);
        // The argument order must match FilterChipRow's parameters: name, description, list,
        // callback, composer, flags.
        BarberScreens.FilterChipRow(this.serviceName, this.serviceDescription, this.serviceList, this.onSaved, composer, updateChangedFlags);
        return o_2.a;
    }
}
