/*
 * Holds nine ComposableLambda instances as static fields, each built once when the class loads by
 * wrapping a block taken from SalonScreenLambdas or ButtonLambdas under its own integer key, with
 * tracked set to false. Initializing this class reads those source fields, so their classes are
 * initialized first if they have not been already.
 */
package app.ui.salon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonComposables {
    public static final ComposableLambda composableSlot1 = ComposableLambdaKt.composableLambdaInstance(642308851, false, SalonScreenLambdas.closeButtonLambda);
    /**
     * Slots 2 and 3 take their blocks from ButtonLambdas, and the other seven come from
     * SalonScreenLambdas.
     */
    public static final ComposableLambda composableSlot2 = ComposableLambdaKt.composableLambdaInstance(74713471, false, ButtonLambdas.cameraButton);
    public static final ComposableLambda composableSlot3 = ComposableLambdaKt.composableLambdaInstance(-1591501770, false, ButtonLambdas.galleryButton);
    public static final ComposableLambda composableSlot4 = ComposableLambdaKt.composableLambdaInstance(1308145036, false, SalonScreenLambdas.serviceNameLabel);
    public static final ComposableLambda composableSlot5 = ComposableLambdaKt.composableLambdaInstance(258773035, false, SalonScreenLambdas.serviceDescriptionHint);
    public static final ComposableLambda composableSlot6 = ComposableLambdaKt.composableLambdaInstance(-781047741, false, SalonScreenLambdas.priceLabel);
    public static final ComposableLambda composableSlot7 = ComposableLambdaKt.composableLambdaInstance(-2055766830, false, SalonScreenLambdas.rupeePrefix);
    public static final ComposableLambda composableSlot8 = ComposableLambdaKt.composableLambdaInstance(1278874756, false, SalonScreenLambdas.descriptionLabel);
    public static final ComposableLambda composableSlot9 = ComposableLambdaKt.composableLambdaInstance(-2145270941, false, SalonScreenLambdas.hotTowelNote);
}
