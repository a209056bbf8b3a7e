package app.ui.salon;

import S.d_2;

/**
 * Static holders built once at class load and shared by every caller. Each int is a fixed per-slot
 * key, and no two slots here share one.
 */
public abstract class ButtonComposables {
    public static final d_2 composableSlot1 = new d_2(642308851, SalonScreenLambdas.closeButtonLambda, false);
    public static final d_2 composableSlot2 = new d_2(74713471, ButtonLambdas.cameraButton, false);
    public static final d_2 composableSlot3 = new d_2(-1591501770, ButtonLambdas.galleryButton, false);
    public static final d_2 composableSlot4 = new d_2(1308145036, SalonScreenLambdas.serviceNameLabel, false);
    public static final d_2 composableSlot5 = new d_2(258773035, SalonScreenLambdas.serviceDescriptionHint, false);
    public static final d_2 composableSlot6 = new d_2(-781047741, SalonScreenLambdas.priceLabel, false);
    public static final d_2 composableSlot7 = new d_2(-2055766830, SalonScreenLambdas.rupeePrefix, false);
    public static final d_2 composableSlot8 = new d_2(1278874756, SalonScreenLambdas.descriptionLabel, false);
    public static final d_2 composableSlot9 = new d_2(-2145270941, SalonScreenLambdas.hotTowelNote, false);
}
