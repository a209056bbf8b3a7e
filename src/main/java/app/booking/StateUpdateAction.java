/*
 * Deferred action that writes a stored int either into a MutableIntState or, after a resetState
 * call, into a PartnerDashboardViewModel. The variant fixed at construction picks the path.
 * Variants 0 and 1 behave identically, and any other variant treats the target as the view model.
 */
package app.booking;

import androidx.compose.runtime.MutableIntState;
import app.ui.salon.PartnerDashboardViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Applies an int value either to an int state or, capped at 30, to the partner dashboard view model.
 */
public final class StateUpdateAction implements Function0 {
    public final int variant; // 0 and 1 = int state, 2 = view model
    public final int value;
    public final Object target; // MutableIntState or PartnerDashboardViewModel

    /**
     * Here the variant must be 0 or 1, since any other value makes invoke cast this
     * MutableIntState to the view model and throw ClassCastException.
     */
    public StateUpdateAction(int value, MutableIntState target, int variant) {
        this.variant = variant;
        this.value = value;
        this.target = target;
    }

    public StateUpdateAction(PartnerDashboardViewModel viewModel, int value) {
        this.variant = 2;
        this.target = viewModel;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((MutableIntState) target).setIntValue(value);
                return Unit.INSTANCE;
            case 1:
                ((MutableIntState) target).setIntValue(value);
                return Unit.INSTANCE;
            case 2:
            default:
                PartnerDashboardViewModel viewModel = (PartnerDashboardViewModel) target;
                viewModel.resetState();
                int mapped = value;
                // Only the upper end is capped: 45 becomes 30, 15 stays 15, and a negative value
                // passes through unchanged.
                if (mapped > 30) {
                    mapped = 30;
                }
                viewModel.setSlotMinutes(mapped);
                return Unit.INSTANCE;
        }
    }
}
