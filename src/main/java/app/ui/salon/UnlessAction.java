/*
 * Invokes the wrapped action only when condition, fixed at construction, is false; when it is
 * true, invoke does nothing and still returns Unit.
 */
package app.ui.salon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnlessAction implements Function0 {
    public final boolean condition;
    public final Function0 action;

    public UnlessAction(boolean condition, Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!condition) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
