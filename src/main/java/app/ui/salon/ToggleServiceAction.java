package app.ui.salon;

import androidx.compose.runtime.MutableState;
import R3.o_2;
import S3.l_2;
import app.location.ServicePhotoPreset;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ToggleServiceAction implements Function0 {
    public final boolean enabled;
    public final ServicePhotoPreset service;
    public final MutableState servicesState;

    public ToggleServiceAction(boolean enabled, ServicePhotoPreset service, MutableState servicesState) {
        this.enabled = enabled;
        this.service = service;
        this.servicesState = servicesState;
    }

    @Override
    public final Object invoke() {
        ServicePhotoPreset preset = service;
        boolean checked = enabled;
        String uri = preset.uri;
        MutableState state2 = servicesState;
        // Enabled goes through l_2.k0. Disabled goes through l_2.m0, then l_2.o0 with 6. Both
        // branches read the current list and replace it in one step.
        state2.setValue(checked ? l_2.k0((List) state2.getValue(), uri) : l_2.o0(6, l_2.m0((List) state2.getValue(), uri)));
        return o_2.a;
    }
}
