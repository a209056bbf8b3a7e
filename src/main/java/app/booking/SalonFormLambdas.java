package app.booking;

/**
 * Shared composable lambda instances for the labels and hints of the salon form fields.
 */
public abstract class SalonFormLambdas {

    /**
     * Label fields wrap the even indices 4, 6, 8 and 10. The hint fields below wrap the odd
     * indices 5, 7, 9 and 11. Keep that pairing if indices change.
     */
    public static final S.d_2 fullNameLabelLambda =
            new S.d_2(1930804478, PlaceholderTextLambda.fullNameHint, false);

    public static final S.d_2 fullNameHintLambda =
            new S.d_2(1011026525, PlaceholderTextLambda.fullNameExampleHint, false);

    public static final S.d_2 emailLabelLambda =
            new S.d_2(453943413, PlaceholderTextLambda.emailHint, false);

    public static final S.d_2 emailHintLambda =
            new S.d_2(1310593556, PlaceholderTextLambda.emailExampleHint, false);

    public static final S.d_2 salonNameLabelLambda =
            new S.d_2(-676530279, PlaceholderTextLambda.salonNameHint, false);

    public static final S.d_2 salonNameHintLambda =
            new S.d_2(-683910600, PlaceholderTextLambda.salonNameExampleHint, false);

    public static final S.d_2 salonAddressLabelLambda =
            new S.d_2(-361418160, PlaceholderTextLambda.salonAddressHint, false);

    public static final S.d_2 shopAddressHintLambda =
            new S.d_2(1136027951, PlaceholderTextLambda.shopAddressHint, false);
}
