package app.ui.salon;

import R3.o_2;
import e4.a_2;

public final class UnlessAction implements a_2 {
    public final boolean condition;
    public final a_2 action;

    public UnlessAction(boolean condition, a_2 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // action runs only when condition is false, and its result is dropped.
        if (!condition) {
            action.invoke();
        }
        return o_2.a;
    }
}
