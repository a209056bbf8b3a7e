package app.ui.salon;

import R3.o_2;
import app.util.callbacks.i_2;
import app.activityresult.j_2;
import e4.a_2;
import n0.c_2;

public final class PickerLaunchAction implements a_2 {
    public final int mode;
    public final i_2 launcher;

    public PickerLaunchAction(i_2 launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Both modes are identical, and c_2.f() is called again on every invoke.
        switch (this.mode) {
            case 0:
                j_2 item = c_2.f();
                launcher.Q(item);
                return o_2.a;
            default:
                j_2 item1 = c_2.f();
                launcher.Q(item1);
                return o_2.a;
        }
    }
}
