/*
 * Gathers thirty-five ComposableLambda holders as static final fields, so the same wrapper objects
 * are reused wherever they are read. Fourteen slots wrap a block from SalonScreenLambdas and
 * twenty-one wrap a block from ButtonLambdas. Initializing this class triggers initialization of
 * those two classes if it has not happened yet. Nothing here changes after loading, and callers
 * only read the fields.
 */
package app.ui.salon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static holders built once at class load. Every int key is distinct, and the second argument is
 * always false.
 */
public abstract class TextComposables {
    /**
     * The integer is the group key Compose uses when the wrapped lambda runs. Changing it makes
     * Compose treat the content as a different group, so state remembered inside it is not carried
     * over.
     */
    public static final ComposableLambda composableSlot01 = ComposableLambdaKt.composableLambdaInstance(-1205888440, false, SalonScreenLambdas.refreshIconLambda);
    /**
     * With tracked set to false, the wrapper does not record which scopes invoke it and so never
     * invalidates them. That suits blocks that stay fixed for the life of a static final field.
     */
    public static final ComposableLambda composableSlot02 = ComposableLambdaKt.composableLambdaInstance(1793277014, false, ButtonLambdas.retrySyncButton);
    public static final ComposableLambda composableSlot03 = ComposableLambdaKt.composableLambdaInstance(-1276561841, false, ButtonLambdas.spacerItem4);
    public static final ComposableLambda composableSlot04 = ComposableLambdaKt.composableLambdaInstance(-764669583, false, ButtonLambdas.reopenEarlyButton);
    public static final ComposableLambda composableSlot05 = ComposableLambdaKt.composableLambdaInstance(759889704, false, ButtonLambdas.rechargeButton);
    public static final ComposableLambda composableSlot06 = ComposableLambdaKt.composableLambdaInstance(2037004775, false, ButtonLambdas.backAtChairButton);
    public static final ComposableLambda composableSlot07 = ComposableLambdaKt.composableLambdaInstance(189255386, false, ButtonLambdas.walkInBlockerButton);
    public static final ComposableLambda composableSlot08 = ComposableLambdaKt.composableLambdaInstance(-487658020, false, ButtonLambdas.addServiceButton);
    public static final ComposableLambda composableSlot09 = ComposableLambdaKt.composableLambdaInstance(-2069526389, false, ButtonLambdas.completeServiceButton);
    /**
     * Slot 10 is the first after slot 01 to come from SalonScreenLambdas; the others from that
     * class are 15, 17, 19, 20, 25 to 28, 30, 31, 33 and 35.
     */
    public static final ComposableLambda composableSlot10 = ComposableLambdaKt.composableLambdaInstance(-303263489, false, SalonScreenLambdas.noBookingsText);
    public static final ComposableLambda composableSlot11 = ComposableLambdaKt.composableLambdaInstance(-1451338460, false, ButtonLambdas.iconItem);
    public static final ComposableLambda composableSlot12 = ComposableLambdaKt.composableLambdaInstance(-795216166, false, ButtonLambdas.verifyStartButton);
    public static final ComposableLambda composableSlot13 = ComposableLambdaKt.composableLambdaInstance(-748456803, false, ButtonLambdas.callButton);
    public static final ComposableLambda composableSlot14 = ComposableLambdaKt.composableLambdaInstance(-12760168, false, ButtonLambdas.cancelButton);
    public static final ComposableLambda composableSlot15 = ComposableLambdaKt.composableLambdaInstance(649074176, false, SalonScreenLambdas.addServiceHint);
    public static final ComposableLambda composableSlot16 = ComposableLambdaKt.composableLambdaInstance(-499000795, false, ButtonLambdas.smallIconItem);
    public static final ComposableLambda composableSlot17 = ComposableLambdaKt.composableLambdaInstance(-2079465161, false, SalonScreenLambdas.deleteIconLambda);
    public static final ComposableLambda composableSlot18 = ComposableLambdaKt.composableLambdaInstance(1314714505, false, ButtonLambdas.spacerItem24);
    /**
     * Readers use these holders by field name. Swapping the third arguments of two slots swaps
     * what those readers show, while each key stays with its field.
     */
    public static final ComposableLambda composableSlot19 = ComposableLambdaKt.composableLambdaInstance(-1829477878, false, SalonScreenLambdas.pinLabel);
    public static final ComposableLambda composableSlot20 = ComposableLambdaKt.composableLambdaInstance(-602803287, false, SalonScreenLambdas.pinHint);
    public static final ComposableLambda composableSlot21 = ComposableLambdaKt.composableLambdaInstance(-1947730362, false, ButtonLambdas.cancelOutlinedButton);
    public static final ComposableLambda composableSlot22 = ComposableLambdaKt.composableLambdaInstance(838428996, false, ButtonLambdas.verifyStartFilledButton);
    public static final ComposableLambda composableSlot23 = ComposableLambdaKt.composableLambdaInstance(-1552221374, false, ButtonLambdas.seatQuickWalkInButton);
    public static final ComposableLambda composableSlot24 = ComposableLambdaKt.composableLambdaInstance(-137706429, false, ButtonLambdas.keepOriginalTimeButton);
    /**
     * Slots 25, 28 and 35 wrap three separate SalonScreenLambdas fields, closeButtonLambdaTwo,
     * closeButtonLambdaThree and closeButtonLambdaFour, so each gets its own wrapper and key.
     */
    public static final ComposableLambda composableSlot25 = ComposableLambdaKt.composableLambdaInstance(463230329, false, SalonScreenLambdas.closeButtonLambdaTwo);
    public static final ComposableLambda composableSlot26 = ComposableLambdaKt.composableLambdaInstance(-768479534, false, SalonScreenLambdas.walkInNameLabel);
    public static final ComposableLambda composableSlot27 = ComposableLambdaKt.composableLambdaInstance(1244763313, false, SalonScreenLambdas.counterNameHint);
    public static final ComposableLambda composableSlot28 = ComposableLambdaKt.composableLambdaInstance(1823700568, false, SalonScreenLambdas.closeButtonLambdaThree);
    public static final ComposableLambda composableSlot29 = ComposableLambdaKt.composableLambdaInstance(-1174338175, false, ButtonLambdas.cancelDialogButton);
    public static final ComposableLambda composableSlot30 = ComposableLambdaKt.composableLambdaInstance(591990705, false, SalonScreenLambdas.rechargeAmountLabel);
    public static final ComposableLambda composableSlot31 = ComposableLambdaKt.composableLambdaInstance(-236745920, false, SalonScreenLambdas.rupeePrefixTwo);
    public static final ComposableLambda composableSlot32 = ComposableLambdaKt.composableLambdaInstance(-906743033, false, ButtonLambdas.payRazorpayButton);
    public static final ComposableLambda composableSlot33 = ComposableLambdaKt.composableLambdaInstance(1043890088, false, SalonScreenLambdas.utrRefLabel);
    public static final ComposableLambda composableSlot34 = ComposableLambdaKt.composableLambdaInstance(-2048480933, false, ButtonLambdas.verifyManualUtrButton);
    public static final ComposableLambda composableSlot35 = ComposableLambdaKt.composableLambdaInstance(-1110796489, false, SalonScreenLambdas.closeButtonLambdaFour);
}
