/*
 * Holds five ComposableLambda wrappers, each built once when the class initializes. Four wrap
 * PlaceholderTextLambda instances 0 to 3, whose invoke emits the mobile number and verification
 * code texts. The fifth wraps ChangeNumberButtonContent.INSTANCE. Each wrapper has its own fixed
 * key and tracked set to false, so every caller receives the same object.
 */
package app.booking;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances used by the phone form.
 */
public abstract class PhoneFormLambdas {

    public static final ComposableLambda tenDigitHintLambda =
            ComposableLambdaKt.composableLambdaInstance(243782753, false, PlaceholderTextLambda.tenDigitHint);

    public static final ComposableLambda phoneHintLambda =
            ComposableLambdaKt.composableLambdaInstance(465694434, false, PlaceholderTextLambda.phoneHint);

    public static final ComposableLambda otpHintLambda =
            ComposableLambdaKt.composableLambdaInstance(-1416904392, false, PlaceholderTextLambda.otpHint);

    public static final ComposableLambda pinHintLambda =
            ComposableLambdaKt.composableLambdaInstance(165447673, false, PlaceholderTextLambda.pinHint);

    public static final ComposableLambda changeNumberButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(1018634449, false, ChangeNumberButtonContent.INSTANCE);
}
