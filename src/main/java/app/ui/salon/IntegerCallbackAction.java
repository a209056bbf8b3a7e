/*
 * Passes the stored int, boxed as an Integer, to the one-argument callback when invoked. The mode
 * field only picks a switch branch, and both branches make the same call, so the result does not
 * depend on it.
 */
package app.ui.salon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    public final int value;
    public final int mode;
    public final Function1 callback;

    public IntegerCallbackAction(int value, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
