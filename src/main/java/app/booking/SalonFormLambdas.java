/*
 * Builds eight ComposableLambda wrappers when the class initializes, one per static field, around
 * PlaceholderTextLambda indices 4 to 11. Each has its own fixed key and tracked set to false. The
 * fields pair a label with a hint for four form fields, and each wrapper shows whatever text its
 * index selects in PlaceholderTextLambda.invoke.
 */
package app.booking;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances for the labels and hints of the salon form fields.
 */
public abstract class SalonFormLambdas {

    /**
     * The wrapped instance is named fullNameHint, but its index 4 renders the label text "Your
     * Full Name *".
     */
    public static final ComposableLambda fullNameLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(1930804478, false, PlaceholderTextLambda.fullNameHint);

    public static final ComposableLambda fullNameHintLambda =
            ComposableLambdaKt.composableLambdaInstance(1011026525, false, PlaceholderTextLambda.fullNameExampleHint);

    public static final ComposableLambda emailLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(453943413, false, PlaceholderTextLambda.emailHint);

    public static final ComposableLambda emailHintLambda =
            ComposableLambdaKt.composableLambdaInstance(1310593556, false, PlaceholderTextLambda.emailExampleHint);

    public static final ComposableLambda salonNameLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(-676530279, false, PlaceholderTextLambda.salonNameHint);

    public static final ComposableLambda salonNameHintLambda =
            ComposableLambdaKt.composableLambdaInstance(-683910600, false, PlaceholderTextLambda.salonNameExampleHint);

    public static final ComposableLambda salonAddressLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(-361418160, false, PlaceholderTextLambda.salonAddressHint);

    /**
     * Wraps index 11, which PlaceholderTextLambda handles in its default branch.
     */
    public static final ComposableLambda shopAddressHintLambda =
            ComposableLambdaKt.composableLambdaInstance(1136027951, false, PlaceholderTextLambda.shopAddressHint);
}
