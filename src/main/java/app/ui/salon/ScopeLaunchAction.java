/*
 * Runs one of two location actions, chosen by which constructor built the instance. The first
 * constructor sets mode 0 and keeps a CoroutineScope in target and a four-argument callback in
 * stateL. Invoking that instance launches a coroutine that runs a SaveLocationAction over four
 * states. The second constructor sets mode 1 and keeps a one-argument callback in target and a
 * fifth state in stateL. Invoking that instance hands a new LocationResultHandler to the callback.
 */
package app.ui.salon;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ScopeLaunchAction implements Function0 {
    public final int mode;
    public final Object target;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final Object stateL;

    public ScopeLaunchAction(CoroutineScope scope, Function4 onFixLocationCallback, MutableState context,
                              MutableState country, MutableState state, MutableState postalCode) {
        // mode is set only here and in the other constructor, which keeps the casts in invoke
        // consistent with what target and stateL hold.
        this.mode = 0;
        this.target = scope;
        this.stateL = onFixLocationCallback;
        this.stateB = context;
        this.stateC = country;
        this.stateD = state;
        this.stateE = postalCode;
    }

    public ScopeLaunchAction(Function1 onLocationSelectedCallback, MutableState context,
                              MutableState country, MutableState state, MutableState postalCode, MutableState extra) {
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
                MutableState stateD = this.stateD;
                MutableState stateE = this.stateE;
                Function4 onFixLocationCallback = (Function4) this.stateL;
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                // The state holders are passed, not their current values. The launched coroutine
                // runs the action's suspend invoke.
                SaveLocationAction saveLocation = new SaveLocationAction(onFixLocationCallback, stateB, stateC, stateD, stateE);
                // launch returns at once, and the save runs later on the scope's dispatcher.
                // Cancelling the scope also cancels the save.
                BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> saveLocation.invoke(continuation));
                return Unit.INSTANCE;
            default:
                MutableState stateE2 = this.stateE;
                MutableState stateL = (MutableState) this.stateL;
                MutableState stateB2 = this.stateB;
                MutableState stateC2 = this.stateC;
                MutableState stateD2 = this.stateD;
                // The handler receives stateB, stateC, stateD, stateE and stateL in that order,
                // plus the literal 1.
                LocationResultHandler invoke = new LocationResultHandler(stateB2, stateC2, stateD2, stateE2, stateL, 1);
                ((Function1) this.target).invoke(invoke);
                return Unit.INSTANCE;
        }
    }
}
