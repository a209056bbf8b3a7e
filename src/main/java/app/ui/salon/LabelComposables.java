/*
 * Draws one fixed text label as a two-argument composable lambda that takes a Composer and an int
 * of change flags, with variant choosing the text. Variant 0 draws the no-connected-profile
 * message in ColorTokens.primaryText with padding 18. Variant 1 draws "Salon Display Name", and
 * any other variant draws "Tagline". The shared instances salonDisplayNameLabel, taglineLabel and
 * noProfileLabel hold variants 0, 1 and 2, so each one draws the text of that variant.
 */
package app.ui.salon;

import components.TextComponent;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.ui.theme.ColorTokens;
import kotlin.jvm.functions.Function2;

public final class LabelComposables implements Function2<Object, Object, Object> {
    public static final LabelComposables salonDisplayNameLabel = new LabelComposables(0);
    public static final LabelComposables taglineLabel = new LabelComposables(1);
    public static final LabelComposables noProfileLabel = new LabelComposables(2);
    public final int variant;

    public LabelComposables(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                Number num = (Number) obj2;
                // When bits 0–1 of the flags equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd() runs
                // instead of drawing the text.
                if ((num.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long text2 = ColorTokens.primaryText;
                    TextComponent.text("No connected salon profile loaded.", layout.Paddings.padding(Modifier.Companion, 18), text2, 0, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 54, 0, 131064);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                Number num2 = (Number) obj2;
                // Worked through: flags 6 give 6 & 3 = 2, so the group is skipped whenever the
                // composer is skipping. Flags 3 give 3, so the text is always drawn.
                if ((num2.intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextComponent.text("Salon Display Name", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                Number num3 = (Number) obj2;
                if ((num3.intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextComponent.text("Tagline", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
