/*
 * Renders one fixed text string as composable content, choosing the string by the int given at
 * construction. The twelve shared instances, indices 0 to 11, are wrapped as ComposableLambda
 * objects: indices 0 to 3 for the phone and verification fields and 4 to 11 for the name, email
 * and salon fields. Compose calls invoke with a Composer in p1 and the changed flags in p2. Each
 * branch either skips its group or emits one TextComponent.text call, and returns Unit.
 */
package app.booking;

import components.TextComponent;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable text content for the labels and hints of the phone and salon form fields,
 * selected by index.
 */
public final class PlaceholderTextLambda implements Function2<Object, Object, Object> {
    /**
     * PhoneFormLambdas wraps indices 0 to 3. An instance holds no state apart from its index, so
     * one shared object serves every use.
     */
    public static final PlaceholderTextLambda tenDigitHint = new PlaceholderTextLambda(0);
    public static final PlaceholderTextLambda phoneHint = new PlaceholderTextLambda(1);
    public static final PlaceholderTextLambda otpHint = new PlaceholderTextLambda(2);
    public static final PlaceholderTextLambda pinHint = new PlaceholderTextLambda(3);

    /**
     * SalonFormLambdas wraps indices 4 to 11. Index 11 has no case of its own and is reached
     * through the default branch of invoke.
     */
    public static final PlaceholderTextLambda fullNameHint = new PlaceholderTextLambda(4);
    public static final PlaceholderTextLambda fullNameExampleHint = new PlaceholderTextLambda(5);
    public static final PlaceholderTextLambda emailHint = new PlaceholderTextLambda(6);
    public static final PlaceholderTextLambda emailExampleHint = new PlaceholderTextLambda(7);
    public static final PlaceholderTextLambda salonNameHint = new PlaceholderTextLambda(8);
    public static final PlaceholderTextLambda salonNameExampleHint = new PlaceholderTextLambda(9);
    public static final PlaceholderTextLambda salonAddressHint = new PlaceholderTextLambda(10);
    public static final PlaceholderTextLambda shopAddressHint = new PlaceholderTextLambda(11);

    /**
     * Selects the branch in invoke; it is final and never changes after construction.
     */
    public final int index;

    /**
     * Any int is accepted, and a value outside 0 to 10 renders the shop address text: new
     * PlaceholderTextLambda(42) shows the same text as index 11.
     */
    public PlaceholderTextLambda(int i) {
        this.index = i;
    }

    /**
     * p1 must be a Composer and p2 a Number, otherwise a cast throws ClassCastException before any
     * text is emitted.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new index needs its own case placed before default, otherwise it silently renders the
        // shop address text.
        switch (index) {
            case 0:
                Composer $composer = (Composer) p1;
                // Under the Compose calling convention, low two bits equal to 2 mean no input
                // changed, and together with getSkipping this lets the previous output be reused.
                // For example, p2 = 2 gives 2 & 3 = 2, so a skipping composer skips, while p2 = 3
                // gives 3 and the text is emitted.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    // skipToGroupEnd must be called when skipping so the composer moves past the
                    // group this call would otherwise have written.
                    $composer.skipToGroupEnd();
                } else {
                    // Only the string literal changes between branches. Every other argument to
                    // TextComponent.text is the same in each case, so a shared change must be made in all
                    // twelve calls.
                    TextComponent.text("10-Digit Mobile Number", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                }
                // Function2 needs an Object result; Unit.INSTANCE carries no meaning beyond
                // completion.
                return Unit.INSTANCE;
            case 1:
                Composer c1 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c1.getSkipping()) {
                    c1.skipToGroupEnd();
                } else {
                    TextComponent.text("9876543210", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c1, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer c2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c2.getSkipping()) {
                    c2.skipToGroupEnd();
                } else {
                    TextComponent.text("6-Digit Verification Code", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer c3 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c3.getSkipping()) {
                    c3.skipToGroupEnd();
                } else {
                    TextComponent.text("123456", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer c4 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c4.getSkipping()) {
                    c4.skipToGroupEnd();
                } else {
                    TextComponent.text("Your Full Name *", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Composer c5 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c5.getSkipping()) {
                    c5.skipToGroupEnd();
                } else {
                    TextComponent.text("e.g. Rahul Sharma", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c5, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer c6 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c6.getSkipping()) {
                    c6.skipToGroupEnd();
                } else {
                    TextComponent.text("Email Address (Optional)", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c6, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer c7 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c7.getSkipping()) {
                    c7.skipToGroupEnd();
                } else {
                    TextComponent.text("name@example.com", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c7, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Composer c8 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c8.getSkipping()) {
                    c8.skipToGroupEnd();
                } else {
                    TextComponent.text("Salon Business Name *", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c8, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 9:
                Composer c9 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c9.getSkipping()) {
                    c9.skipToGroupEnd();
                } else {
                    TextComponent.text("e.g. Royal Cuts Salon", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c9, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 10:
                Composer c10 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c10.getSkipping()) {
                    c10.skipToGroupEnd();
                } else {
                    TextComponent.text("Full Salon Street Address *", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c10, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Covers index 11 and every value not listed above, negatives included.
            default:
                Composer c11 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && c11.getSkipping()) {
                    c11.skipToGroupEnd();
                } else {
                    TextComponent.text("Shop No. 4, Market Square...", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c11, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
