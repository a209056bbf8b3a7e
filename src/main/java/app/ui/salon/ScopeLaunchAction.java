package app.ui.salon;

import K.d0_2;
import R3.o_2;
import e4.a_2;
import e4.d_2;
import e4.h_2;
import n4.C_2;
import n4.E;

/**
 * Which constructor was used sets mode, and mode decides the types of target and stateL. Each
 * branch casts them, so a mismatch throws ClassCastException.
 */
public final class ScopeLaunchAction implements a_2 {
    public final int mode;
    public final Object target;
    public final d0_2 stateB;
    public final d0_2 stateC;
    public final d0_2 stateD;
    public final d0_2 stateE;
    public final Object stateL;

    /**
     * Mode 0: target is the scope and stateL holds the h_2 callback.
     */
    public ScopeLaunchAction(C_2 scope, h_2 onFixLocationCallback, d0_2 context,
                              d0_2 country, d0_2 state, d0_2 postalCode) {
        this.mode = 0;
        this.target = scope;
        this.stateL = onFixLocationCallback;
        this.stateB = context;
        this.stateC = country;
        this.stateD = state;
        this.stateE = postalCode;
    }

    /**
     * Mode 1: target is the d_2 callback and stateL holds the extra state.
     */
    public ScopeLaunchAction(d_2 onLocationSelectedCallback, d0_2 context,
                              d0_2 country, d0_2 state, d0_2 postalCode, d0_2 extra) {
        this.mode = 1;
        this.target = onLocationSelectedCallback;
        this.stateB = context;
        this.stateC = country;
        this.stateD = state;
        this.stateE = postalCode;
        this.stateL = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                d0_2 stateD = this.stateD;
                d0_2 stateE = this.stateE;
                h_2 onFixLocationCallback = (h_2) this.stateL;
                d0_2 stateB = this.stateB;
                d0_2 stateC = this.stateC;
                // The state holders are passed, not their current values. The final null is passed
                // unchanged.
                SaveLocationAction saveLocation = new SaveLocationAction(onFixLocationCallback, stateB, stateC, stateD, stateE, null);
                E.u((C_2) this.target, null, saveLocation, 3);
                return o_2.a;
            default:
                d0_2 stateE2 = this.stateE;
                d0_2 stateL = (d0_2) this.stateL;
                d0_2 stateB2 = this.stateB;
                d0_2 stateC2 = this.stateC;
                d0_2 stateD2 = this.stateD;
                // The holders go in field order B, C, D, E, then the extra one from stateL, with 1
                // last.
                LocationResultHandler invoke = new LocationResultHandler(stateB2, stateC2, stateD2, stateE2, stateL, 1);
                ((d_2) this.target).invoke(invoke);
                return o_2.a;
        }
    }
}
