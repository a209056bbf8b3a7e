package app.ui.salon;

import S.d_2;

/**
 * Static holders built once at class load. Every int key is distinct, and the third argument is
 * always false.
 */
public abstract class TextComposables {
    /**
     * Lambdas from SalonScreenLambdas and ButtonLambdas are interleaved, so the slot number does
     * not follow either class's order.
     */
    public static final d_2 composableSlot01 = new d_2(-1205888440, SalonScreenLambdas.refreshIconLambda, false);
    public static final d_2 composableSlot02 = new d_2(1793277014, ButtonLambdas.retrySyncButton, false);
    public static final d_2 composableSlot03 = new d_2(-1276561841, ButtonLambdas.spacerItem4, false);
    public static final d_2 composableSlot04 = new d_2(-764669583, ButtonLambdas.reopenEarlyButton, false);
    public static final d_2 composableSlot05 = new d_2(759889704, ButtonLambdas.rechargeButton, false);
    public static final d_2 composableSlot06 = new d_2(2037004775, ButtonLambdas.backAtChairButton, false);
    public static final d_2 composableSlot07 = new d_2(189255386, ButtonLambdas.walkInBlockerButton, false);
    public static final d_2 composableSlot08 = new d_2(-487658020, ButtonLambdas.addServiceButton, false);
    public static final d_2 composableSlot09 = new d_2(-2069526389, ButtonLambdas.completeServiceButton, false);
    public static final d_2 composableSlot10 = new d_2(-303263489, SalonScreenLambdas.noBookingsText, false);
    public static final d_2 composableSlot11 = new d_2(-1451338460, ButtonLambdas.iconItem, false);
    public static final d_2 composableSlot12 = new d_2(-795216166, ButtonLambdas.verifyStartButton, false);
    public static final d_2 composableSlot13 = new d_2(-748456803, ButtonLambdas.callButton, false);
    public static final d_2 composableSlot14 = new d_2(-12760168, ButtonLambdas.cancelButton, false);
    public static final d_2 composableSlot15 = new d_2(649074176, SalonScreenLambdas.addServiceHint, false);
    public static final d_2 composableSlot16 = new d_2(-499000795, ButtonLambdas.smallIconItem, false);
    public static final d_2 composableSlot17 = new d_2(-2079465161, SalonScreenLambdas.deleteIconLambda, false);
    public static final d_2 composableSlot18 = new d_2(1314714505, ButtonLambdas.spacerItem24, false);
    public static final d_2 composableSlot19 = new d_2(-1829477878, SalonScreenLambdas.pinLabel, false);
    public static final d_2 composableSlot20 = new d_2(-602803287, SalonScreenLambdas.pinHint, false);
    public static final d_2 composableSlot21 = new d_2(-1947730362, ButtonLambdas.cancelOutlinedButton, false);
    public static final d_2 composableSlot22 = new d_2(838428996, ButtonLambdas.verifyStartFilledButton, false);
    public static final d_2 composableSlot23 = new d_2(-1552221374, ButtonLambdas.seatQuickWalkInButton, false);
    public static final d_2 composableSlot24 = new d_2(-137706429, ButtonLambdas.keepOriginalTimeButton, false);
    public static final d_2 composableSlot25 = new d_2(463230329, SalonScreenLambdas.closeButtonLambdaTwo, false);
    public static final d_2 composableSlot26 = new d_2(-768479534, SalonScreenLambdas.walkInNameLabel, false);
    public static final d_2 composableSlot27 = new d_2(1244763313, SalonScreenLambdas.counterNameHint, false);
    public static final d_2 composableSlot28 = new d_2(1823700568, SalonScreenLambdas.closeButtonLambdaThree, false);
    public static final d_2 composableSlot29 = new d_2(-1174338175, ButtonLambdas.cancelDialogButton, false);
    public static final d_2 composableSlot30 = new d_2(591990705, SalonScreenLambdas.rechargeAmountLabel, false);
    public static final d_2 composableSlot31 = new d_2(-236745920, SalonScreenLambdas.rupeePrefixTwo, false);
    public static final d_2 composableSlot32 = new d_2(-906743033, ButtonLambdas.payRazorpayButton, false);
    public static final d_2 composableSlot33 = new d_2(1043890088, SalonScreenLambdas.utrRefLabel, false);
    public static final d_2 composableSlot34 = new d_2(-2048480933, ButtonLambdas.verifyManualUtrButton, false);
    public static final d_2 composableSlot35 = new d_2(-1110796489, SalonScreenLambdas.closeButtonLambdaFour, false);
}
