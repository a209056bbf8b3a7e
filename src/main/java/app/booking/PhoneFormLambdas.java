package app.booking;

/**
 * Shared composable lambda instances used by the phone form.
 */
public abstract class PhoneFormLambdas {

    /**
     * Static finals, so each wrapper is built once and shared by every use. Each one wraps the
     * PlaceholderTextLambda of matching name.
     */
    public static final S.d_2 tenDigitHintLambda =
            new S.d_2(243782753, PlaceholderTextLambda.tenDigitHint, false);

    public static final S.d_2 phoneHintLambda =
            new S.d_2(465694434, PlaceholderTextLambda.phoneHint, false);

    public static final S.d_2 otpHintLambda =
            new S.d_2(-1416904392, PlaceholderTextLambda.otpHint, false);

    public static final S.d_2 pinHintLambda =
            new S.d_2(165447673, PlaceholderTextLambda.pinHint, false);

    public static final S.d_2 changeNumberButtonLambda =
            new S.d_2(1018634449, ChangeNumberButtonContent.INSTANCE, false);
}
