package app.ui.salon;

import K.d0_2;
import K.i0_2;
import R3.o_2;
import e4.a_2;
import e4.i_2;
import m4.f_2;
import m4.l_2;

import java.util.List;

public final class AddServiceAction implements a_2 {
    public final i_2 serviceAdder;
    public final d0_2 priceText;
    public final d0_2 nameState;
    public final d0_2 errorState;
    public final d0_2 descriptionState;
    public final i0_2 durationProvider;
    public final d0_2 categoryState;
    public final d0_2 selectedServicesState;

    public AddServiceAction(i_2 serviceAdder, d0_2 priceText, d0_2 nameState,
                     d0_2 errorState, d0_2 descriptionState, i0_2 durationProvider,
                     d0_2 categoryState, d0_2 selectedServicesState) {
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
        // A null result is treated as an invalid price below.
        Double priceValue = l_2.o((String) this.priceText.getValue());
        // The length test runs on the f_2.U result, so at least 2 characters must remain.
        boolean invalidName = f_2.U((String) this.nameState.getValue()).toString().length() < 2;
        d0_2 errorState = this.errorState;
        // Checks run in order and stop at the first failure, so only one message is set and the
        // price is checked only once the name passes.
        if (invalidName) {
            errorState.setValue("Please enter a valid service name.");
        } else if (priceValue == null || priceValue <= 0.0) {
            errorState.setValue("Please enter a valid service price in ₹.");
        } else {
            // The name and description are read from state again here, not reused from the check
            // above.
            String name = f_2.U((String) this.nameState.getValue()).toString();
            String desc = f_2.U((String) this.descriptionState.getValue()).toString();
            Integer duration = this.durationProvider.g();
            String category = (String) this.categoryState.getValue();
            List selected = (List) this.selectedServicesState.getValue();
            // The positional order must match d's parameters: name, description, price, duration,
            // category, selected.
            this.serviceAdder.d(name, desc, priceValue, duration, category, selected);
        }
        return o_2.a;
    }
}
