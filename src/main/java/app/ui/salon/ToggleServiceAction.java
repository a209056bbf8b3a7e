package app.ui.salon;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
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
        // Enabled goes through plus. Disabled goes through minus, then take with 6. Both
        // branches read the current list and replace it in one step.
        state2.setValue(checked ? CollectionsKt.plus((List) state2.getValue(), uri) : CollectionsKt.take(CollectionsKt.minus((List) state2.getValue(), uri), 6));
        return Unit.INSTANCE;
    }
}
