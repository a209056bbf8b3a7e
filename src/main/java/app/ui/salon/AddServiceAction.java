/*
 * Validates a new service entered through Compose state and either reports a problem or hands the
 * collected values to serviceAdder. The name is checked before the price, so only the first
 * failing check writes its message to errorState. When both checks pass, errorState is left as it
 * was and serviceAdder receives six values. Each call reads the states afresh, so the action uses
 * whatever the fields hold when it runs.
 */
package app.ui.salon;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;

import java.util.List;

public final class AddServiceAction implements Function0 {
    public final Function6 serviceAdder;
    public final MutableState priceText;
    public final MutableState nameState;
    public final MutableState errorState;
    public final MutableState descriptionState;
    public final MutableIntState durationProvider;
    public final MutableState categoryState;
    public final MutableState selectedServicesState;

    public AddServiceAction(Function6 serviceAdder, MutableState priceText, MutableState nameState,
                     MutableState errorState, MutableState descriptionState, MutableIntState durationProvider,
                     MutableState categoryState, MutableState selectedServicesState) {
        this.serviceAdder = serviceAdder;
        this.priceText = priceText;
        this.nameState = nameState;
        this.errorState = errorState;
        this.descriptionState = descriptionState;
        this.durationProvider = durationProvider;
        this.categoryState = categoryState;
        this.selectedServicesState = selectedServicesState;
    }

    @Override
    public final Object invoke() {
        Double priceValue = StringsKt.toDoubleOrNull((String) this.priceText.getValue());
        // The length test runs on the trim result, so at least 2 characters must remain.
        boolean invalidName = StringsKt.trim((String) this.nameState.getValue()).toString().length() < 2;
        MutableState errorState = this.errorState;
        if (invalidName) {
            errorState.setValue("Please enter a valid service name.");
        } else if (priceValue == null || priceValue <= 0.0) {
            errorState.setValue("Please enter a valid service price in ₹.");
        } else {
            // Name and description are trimmed again for the values sent on, while category and
            // the selected list are passed exactly as held. The int duration is boxed to an
            // Integer for the six-argument call.
            String name = StringsKt.trim((String) this.nameState.getValue()).toString();
            String desc = StringsKt.trim((String) this.descriptionState.getValue()).toString();
            Integer duration = this.durationProvider.getIntValue();
            String category = (String) this.categoryState.getValue();
            List selected = (List) this.selectedServicesState.getValue();
            this.serviceAdder.invoke(name, desc, priceValue, duration, category, selected);
        }
        return Unit.INSTANCE;
    }
}
