/*
 * Supplies a fixed set of UI content blocks, such as icon-and-label rows, plain labels, spacers
 * and bordered empty-state surfaces, as instances of one function class. Each instance stores an
 * index, and invoke branches on it. Every branch takes the composer from its second argument and
 * change flags from its third, then either skips to the group end or emits its items through
 * IconComponent, SpacerComponent, TextComponent or SurfaceComponent. Three branches build their
 * vector icon on first use and store it in a nullable static field on another object, so every
 * other reader of that field shares that state. The companion object creates one named instance
 * per block for callers to pass as content.
 */
package app.ui.salon

import androidx.compose.foundation.layout.c_2
import app.barber.screens.BarberScreens
import app.ui.dialogs.checkCircleIcon
import app.ui.dialogs.shieldIcon
import graphics.draw.ColorValues
import graphics.draw.SolidColor
import paths.PathBuilder
import theme.ColorTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import vectors.ImageVectorBuilder
import vectors.VectorDefaults
import fonts.FontFamilies
import util.KeyEventUtils
import androidx.compose.material.icons.automirrored.filled.DirectionsWalk
import androidx.compose.material.icons.filled.Call
import icons.Icons
import androidx.compose.material.icons.Icons as MaterialIcons
import modifier.ModifierCompanion
import components.SurfaceComponent
import components.IconComponent
import components.TextComponent
import spacing.SpacerComponent
import androidx.compose.foundation.shape.RoundedCornerShape
import runtime.UiComposer
import runtime.isSkipping
import androidx.compose.ui.unit.dp

/**
 * Content lambdas for buttons and list items; [index] selects which one [invoke] renders.
 */
    class ButtonLambdas(val index: Int) : (Any?, Any?, Any?) -> Any? {

        /**
         * Every branch ignores p1, casts p2 to UiComposer and p3 to Number, and returns Unit. A p2
         * that is not a UiComposer, or a p3 that is null or not a Number, throws at the cast
         * before anything is emitted. Callers get only Unit back; the visible output comes from
         * the component calls that receive the composer.
         */
        override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            // The index is fixed at construction, so one instance always takes the same branch.
            // Only 0 through 27 have their own case. Any other value, including the 28 used by
            // uploadPhotosButton, falls into else.
            return when (index) {
                0 -> {
                    val composer = p2 as UiComposer
                    // Masking with 0x11 keeps only bits 0 and 4, and the skip test needs the
                    // result to be exactly 16, meaning bit 4 is set and bit 0 is clear. For
                    // example, changed = 16 gives 16 and may skip, changed = 17 gives 17 and
                    // renders, and changed = 0 gives 0 and renders.
                    val changed = (p3 as Number).toInt()
                    // Skip when nothing changed and the composer allows skipping.
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        // Both conditions must hold to reach this call. A composer whose
                        // isSkipping returns false still renders even when the flags give 16.
                        composer.skipToGroupEnd()
                    } else {
                        // The accent color is read once and passed to both the icon and the label,
                        // so the two always use the same value within one pass.
                        val accent = ColorTokens.accentColor
                        // The arguments are the camera icon, null, a modifier from c_2.i with 16,
                        // the color, the composer, 432 and 0. Icons tinted with a token end in 0,
                        // while the ones given 0L as color end in 8.
                        IconComponent.render(
                            KeyEventUtils.cameraIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            accent,
                            composer,
                            432,
                            0,
                        )
                        // The gap between icon and label comes from c_2.l(6). Other rows pass 5 or
                        // 8 to the same call.
                        SpacerComponent.render(composer, c_2.l(6))
                        // TextComponent calls in this class differ only in text, color, size, font
                        // family and the trailing integers. This row passes a color, 12 sp and the
                        // standard font, ending with 199686, 0, 131026. Text-only calls that also
                        // pass a color but no size or font, as in branch 9, end with 6, 0, 131066
                        // instead.
                        TextComponent.render(
                            "Camera", null, accent, KeyEventUtils.sp(12), FontFamilies.standard, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 199686, 0, 131026,
                        )
                    }
                    // Unit is the value of every branch, so the when expression, and with it
                    // invoke, always yields Unit.
                    Unit
                }

                // Branch 1 has the same layout as branch 0, using the gallery icon and iconColor
                // instead of the camera icon and accentColor. The else branch repeats it with
                // different label text.
                1 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        val iconColor = ColorTokens.iconColor
                        IconComponent.render(
                            KeyEventUtils.galleryIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            iconColor,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Gallery (Up to 5)", null, iconColor, KeyEventUtils.sp(12), FontFamilies.standard, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026,
                        )
                    }
                    Unit
                }

                // Branch 2 draws nothing itself. It passes SalonEmptyStates.emptyCardContent as
                // the content argument of a surface, so what appears inside depends entirely on
                // that value.
                2 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // The arguments are c_2.a, a 16 dp rounded shape, the card color, 0.0f,
                        // and a 1 dp border whose color is borderColor converted to ULong and
                        // wrapped in Color. These are followed by the content, the composer,
                        // 12582918 and 56.
                        SurfaceComponent.surface(
                            c_2.a,
                            RoundedCornerShape(16.dp),
                            ColorTokens.cardColor,
                            0.0f,
                            BorderStroke(1.dp, Color(ColorTokens.borderColor.toULong())),
                            SalonEmptyStates.emptyCardContent,
                            composer,
                            12582918,
                            56,
                        )
                    }
                    Unit
                }

                // Branches 3 and 10 both show Verify & Start. Branch 3 adds the QR scanner icon
                // from BarberScreens and a spacer of 5, while branch 10 is text only. Both pass 0L
                // where other branches pass a color token.
                3 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // This icon has color 0L and a trailing 8, as in branches 15, 20 and 22,
                        // unlike the token-tinted icons, which end in 0.
                        IconComponent.render(
                            BarberScreens.getQrCodeScannerIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            0L,
                            composer,
                            432,
                            8,
                        )
                        SpacerComponent.render(composer, c_2.l(5))
                        // This label is emphasized at 12 sp with 0L color, which ends with 131030.
                        // Branches 17, 18 and 20 share this pattern.
                        TextComponent.render(
                            "Verify & Start", null, 0L, KeyEventUtils.sp(12), FontFamilies.emphasized, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030,
                        )
                    }
                    Unit
                }

                // Branch 4 is the only one that gives the icon a non-null second argument, the
                // string Call. It draws no label and no spacer.
                4 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        IconComponent.render(
                            MaterialIcons.Filled.Call,
                            "Call",
                            c_2.i(ModifierCompanion, 16),
                            ColorTokens.iconColor,
                            composer,
                            432,
                            0,
                        )
                    }
                    Unit
                }

                // Branch 5 is one of four Cancel labels. It alone uses dangerColor at 12 sp in the
                // standard font, while branches 9, 13 and 25 use mutedColor.
                5 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Cancel", null, ColorTokens.dangerColor, KeyEventUtils.sp(12), FontFamilies.standard,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026,
                        )
                    }
                    Unit
                }

                // Only the 14 dp corner radius and SalonEmptyStates.compactEmptyCardContent
                // separate this surface from branch 2. The border, color and trailing 12582918 and
                // 56 are identical.
                6 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        SurfaceComponent.surface(
                            c_2.a,
                            RoundedCornerShape(14.dp),
                            ColorTokens.cardColor,
                            0.0f,
                            BorderStroke(1.dp, Color(ColorTokens.borderColor.toULong())),
                            SalonEmptyStates.compactEmptyCardContent,
                            composer,
                            12582918,
                            56,
                        )
                    }
                    Unit
                }

                // Branches 7 and 14 draw only a spacer, built from c_2.d with ModifierCompanion
                // and 24 or 4. The icon-row spacers instead use c_2.l with a single number.
                7 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        SpacerComponent.render(composer, c_2.d(ModifierCompanion, 24))
                    }
                    Unit
                }

                // This branch is text only, with 0L for both color and size and the emphasized
                // font. Branches 10, 15, 22 and 26 use the same pattern, ending 196614, 0, 131038.
                8 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Retry Sync", null, 0L, 0L, FontFamilies.emphasized, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 196614, 0, 131038,
                        )
                    }
                    Unit
                }

                // Branch 9 passes only text and mutedColor, with no size or font, and ends 6, 0,
                // 131066. Branch 25 passes exactly the same arguments, so the two instances render
                // identical labels.
                9 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Cancel", null, ColorTokens.mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131066,
                        )
                    }
                    Unit
                }

                10 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Verify & Start", null, 0L, 0L, FontFamilies.emphasized, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 196614, 0, 131038,
                        )
                    }
                    Unit
                }

                // Branch 11 has the same icon, spacer and label layout as branch 0, but uses the
                // walking icon. Its label size is 0L, which moves the trailing value from 131026
                // to 131034.
                11 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        val accent = ColorTokens.accentColor
                        IconComponent.render(
                            MaterialIcons.AutoMirrored.Filled.DirectionsWalk,
                            null,
                            c_2.i(ModifierCompanion, 16),
                            accent,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Seat a Quick Walk-In", null, accent, 0L, FontFamilies.standard, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 196614, 0, 131034,
                        )
                    }
                    Unit
                }

                // Keep Original Time uses the muted, no-size, no-font pattern of the Cancel in
                // branch 9, differing only in wording.
                12 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Keep Original Time", null, ColorTokens.mutedColor, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131066,
                        )
                    }
                    Unit
                }

                // This Cancel sets 12 sp and mutedColor but no font family. Its trailing integers,
                // 3078 and 131058, appear in no other branch.
                13 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Cancel", null, ColorTokens.mutedColor, KeyEventUtils.sp(12), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 3078, 0, 131058,
                        )
                    }
                    Unit
                }

                14 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        SpacerComponent.render(composer, c_2.d(ModifierCompanion, 4))
                    }
                    Unit
                }

                // Branch 15 draws a shield icon with 0L color and a trailing 8, then an emphasized
                // label. The branch only draws; it starts nothing itself.
                15 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        IconComponent.render(
                            shieldIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            0L,
                            composer,
                            432,
                            8,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Pay via Razorpay / UPI", null, 0L, 0L, FontFamilies.emphasized, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 196614, 0, 131038,
                        )
                    }
                    Unit
                }

                // This is a text-only label in linkColor with the standard font and no size. It
                // shares the trailing 131034 with the labels of branches 11 and 24.
                16 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Verify Manual UTR Credit", null, ColorTokens.linkColor, 0L, FontFamilies.standard, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131034,
                        )
                    }
                    Unit
                }

                // Branches 17 and 18 are both emphasized text with 0L color. They differ only in
                // text and size, 11 sp against 12 sp.
                17 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Reopen Early", null, 0L, KeyEventUtils.sp(11), FontFamilies.emphasized, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 199686, 0, 131030,
                        )
                    }
                    Unit
                }

                18 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Recharge", null, 0L, KeyEventUtils.sp(12), FontFamilies.emphasized, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 199686, 0, 131030,
                        )
                    }
                    Unit
                }

                // statusColor is used only in this branch. The label is 11 sp in the standard
                // font.
                19 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Back at Chair", null, ColorTokens.statusColor, KeyEventUtils.sp(11),
                            FontFamilies.standard, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                            131026,
                        )
                    }
                    Unit
                }

                // Here the walking icon is size 18 with 0L color and a trailing 8. Branch 11 draws
                // the same icon at 16, tinted with accentColor, with a trailing 0.
                20 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        IconComponent.render(
                            MaterialIcons.AutoMirrored.Filled.DirectionsWalk,
                            null,
                            c_2.i(ModifierCompanion, 18),
                            0L,
                            composer,
                            432,
                            8,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Walk-In Blocker", null, 0L, KeyEventUtils.sp(13), FontFamilies.emphasized, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030,
                        )
                    }
                    Unit
                }

                21 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // Build the icon once and cache it.
                        val addIcon = BarberScreens.cachedAddIcon ?: run {
                            // cachedAddIcon is a nullable field on BarberScreens. On the first
                            // render it is null, so the run block builds the vector, stores it and
                            // yields it. Every later render of this branch, from any instance,
                            // reuses the stored value. Any other code that assigns that field
                            // changes what this row shows.
                            val iconBuilder = ImageVectorBuilder(
                                "Filled.Add",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96,
                            )
                            val fillType = VectorDefaults.defaultFillType
                            val fill = SolidColor(ColorValues.black)
                            val pathBuilder = PathBuilder()
                            // The path traces a plus sign with arms 2 units thick. It starts at
                            // (19,13), goes left to (13,13), down to (13,19), left to (11,19) and
                            // up to (11,13). It then goes left to x=5, up to (5,11), right to
                            // (11,11), up to (11,5), right to (13,5), down to (13,11), right to
                            // (19,11) and down to (19,13). The cross spans 5 to 19 on both axes.
                            pathBuilder.moveTo(19.0f, 13.0f)
                            pathBuilder.horizontalLineToRelative(-6.0f)
                            pathBuilder.verticalLineToRelative(6.0f)
                            pathBuilder.horizontalLineToRelative(-2.0f)
                            pathBuilder.verticalLineToRelative(-6.0f)
                            pathBuilder.horizontalLineTo(5.0f)
                            pathBuilder.verticalLineToRelative(-2.0f)
                            pathBuilder.horizontalLineToRelative(6.0f)
                            pathBuilder.verticalLineTo(5.0f)
                            pathBuilder.horizontalLineToRelative(2.0f)
                            pathBuilder.verticalLineToRelative(6.0f)
                            pathBuilder.horizontalLineToRelative(6.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.close()
                            // addPath receives the nodes collected so far plus the fill, and build
                            // runs right after. Any further subpath must be added to pathBuilder
                            // before this point to appear in the icon.
                            ImageVectorBuilder.addPath(iconBuilder, pathBuilder.nodes, fill)
                            val imageVector = iconBuilder.build()
                            // The field is assigned before the value is returned, so later renders
                            // find it set and skip the whole builder block.
                            BarberScreens.cachedAddIcon = imageVector
                            imageVector
                        }
                        // The icon is tinted with iconColor at size 18, while the label uses
                        // linkColor at 13 sp with the emphasized font.
                        val iconColor = ColorTokens.iconColor
                        IconComponent.render(
                            addIcon,
                            null,
                            c_2.i(ModifierCompanion, 18),
                            iconColor,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Add Service", null, ColorTokens.linkColor, KeyEventUtils.sp(13),
                            FontFamilies.emphasized, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                            131026,
                        )
                    }
                    Unit
                }

                // checkCircleIcon from app.ui.dialogs is called on every render that is not
                // skipped. Any reuse of its result is up to that function.
                22 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        IconComponent.render(
                            checkCircleIcon(),
                            null,
                            c_2.i(ModifierCompanion, 18),
                            0L,
                            composer,
                            432,
                            8,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Complete Service & Free Chair", null, 0L, 0L, FontFamilies.emphasized, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 196614, 0, 131038,
                        )
                    }
                    Unit
                }

                23 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // Build the icon once and cache it.
                        val mapIcon = KeyEventUtils.cachedMapIcon ?: run {
                            // This cache lives on KeyEventUtils rather than BarberScreens. It
                            // follows the same rule: it is built only while cachedMapIcon is null,
                            // then reused by every later render.
                            val iconBuilder = ImageVectorBuilder(
                                "Filled.Map",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96,
                            )
                            val fillType = VectorDefaults.defaultFillType
                            val fill = SolidColor(ColorValues.black)
                            val pathBuilder = PathBuilder()
                            // The first subpath outlines a folded map about 18 units wide. It runs
                            // from (20.5,3) down the left edge near x=3 to about y=21, then along
                            // the bottom to the right edge, which ends back at y=3.5. Small
                            // relative curves of 0.21 to 0.5 units round the corners.
                            pathBuilder.moveTo(20.5f, 3.0f)
                            pathBuilder.lineToRelative(-0.16f, 0.03f)
                            pathBuilder.lineTo(15.0f, 5.1f)
                            pathBuilder.lineTo(9.0f, 3.0f)
                            pathBuilder.lineTo(3.36f, 4.9f)
                            pathBuilder.curveToRelative(-0.21f, 0.07f, -0.36f, 0.25f, -0.36f, 0.48f)
                            pathBuilder.verticalLineTo(20.5f)
                            pathBuilder.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                            pathBuilder.lineToRelative(0.16f, -0.03f)
                            pathBuilder.lineTo(9.0f, 18.9f)
                            pathBuilder.lineToRelative(6.0f, 2.1f)
                            pathBuilder.lineToRelative(5.64f, -1.9f)
                            pathBuilder.curveToRelative(0.21f, -0.07f, 0.36f, -0.25f, 0.36f, -0.48f)
                            pathBuilder.verticalLineTo(3.5f)
                            pathBuilder.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                            pathBuilder.close()
                            // The second subpath is the middle panel. From (15,19) it goes to
                            // (9,16.89), up to (9,5), across to (15,7.11) and back down to
                            // (15,19).
                            pathBuilder.moveTo(15.0f, 19.0f)
                            pathBuilder.lineToRelative(-6.0f, -2.11f)
                            pathBuilder.verticalLineTo(5.0f)
                            pathBuilder.lineToRelative(6.0f, 2.11f)
                            pathBuilder.verticalLineTo(19.0f)
                            pathBuilder.close()
                            ImageVectorBuilder.addPath(iconBuilder, pathBuilder.nodes, fill)
                            val imageVector = iconBuilder.build()
                            KeyEventUtils.cachedMapIcon = imageVector
                            imageVector
                        }
                        // The map icon is drawn at 15, the smallest here, followed by a 5 spacer
                        // and an 11 sp link-colored label.
                        val iconColor = ColorTokens.iconColor
                        IconComponent.render(
                            mapIcon,
                            null,
                            c_2.i(ModifierCompanion, 15),
                            iconColor,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(5))
                        TextComponent.render(
                            "Adjust Pin on Map", null, ColorTokens.linkColor, KeyEventUtils.sp(11),
                            FontFamilies.standard, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                            131026,
                        )
                    }
                    Unit
                }

                24 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // Build the icon once and cache it.
                        val logoutIcon = Icons.cachedLogoutIcon ?: run {
                            // This builder matches the add and map builders except that its
                            // boolean argument is true where theirs is false, and the name passed
                            // is the auto-mirrored logout name.
                            val iconBuilder = ImageVectorBuilder(
                                "AutoMirrored.Filled.Logout",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                true,
                                96,
                            )
                            val fillType = VectorDefaults.defaultFillType
                            val fill = SolidColor(ColorValues.black)
                            val pathBuilder = PathBuilder()
                            // The first subpath is a right-pointing arrow. From (17,7) it steps to
                            // (15.59,8.41) and (18.17,11), runs left to x=8 and down to y=13, then
                            // right to (18.17,13). It then goes back out to (15.59,15.58) and
                            // (17,17), and reaches the tip at (22,12) before closing.
                            pathBuilder.moveTo(17.0f, 7.0f)
                            pathBuilder.lineToRelative(-1.41f, 1.41f)
                            pathBuilder.lineTo(18.17f, 11.0f)
                            pathBuilder.horizontalLineTo(8.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.horizontalLineToRelative(10.17f)
                            pathBuilder.lineToRelative(-2.58f, 2.58f)
                            pathBuilder.lineTo(17.0f, 17.0f)
                            pathBuilder.lineToRelative(5.0f, -5.0f)
                            pathBuilder.close()
                            // The second subpath is a bracket open to the right. It runs from
                            // (4,5) right to (12,5), up to (12,3) and left to (4,3), curves to
                            // (2,5), goes down to (2,19) and curves to (4,21). It then goes right
                            // to (12,21), up to (12,19), left to x=4 and back up to y=5.
                            pathBuilder.moveTo(4.0f, 5.0f)
                            pathBuilder.horizontalLineToRelative(8.0f)
                            pathBuilder.verticalLineTo(3.0f)
                            pathBuilder.horizontalLineTo(4.0f)
                            pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            pathBuilder.verticalLineToRelative(14.0f)
                            pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            pathBuilder.horizontalLineToRelative(8.0f)
                            pathBuilder.verticalLineToRelative(-2.0f)
                            pathBuilder.horizontalLineTo(4.0f)
                            pathBuilder.verticalLineTo(5.0f)
                            pathBuilder.close()
                            ImageVectorBuilder.addPath(iconBuilder, pathBuilder.nodes, fill)
                            val imageVector = iconBuilder.build()
                            // This cache is the field on Icons. It is filled once and shared with
                            // every other reader of Icons.cachedLogoutIcon.
                            Icons.cachedLogoutIcon = imageVector
                            imageVector
                        }
                        // dangerColor tints both icon and label, and the spacer of 8 is the widest
                        // gap in the class.
                        val dangerColor = ColorTokens.dangerColor
                        IconComponent.render(
                            logoutIcon,
                            null,
                            c_2.i(ModifierCompanion, 18),
                            dangerColor,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(8))
                        TextComponent.render(
                            "Sign Out of ShearDesk", null, dangerColor, 0L, FontFamilies.emphasized, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 196614, 0, 131034,
                        )
                    }
                    Unit
                }

                // Every argument matches branch 9, so this instance and the one built with 9 look
                // the same.
                25 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Cancel", null, ColorTokens.mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131066,
                        )
                    }
                    Unit
                }

                // This text-only confirmation label uses the shared emphasized pattern ending
                // 131038.
                26 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        TextComponent.render(
                            "Confirm Off Today", null, 0L, 0L, FontFamilies.emphasized, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 196614, 0, 131038,
                        )
                    }
                    Unit
                }

                // Branch 27 is identical to branch 0 apart from the label text.
                27 -> {
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        val accent = ColorTokens.accentColor
                        IconComponent.render(
                            KeyEventUtils.cameraIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            accent,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Take Photo", null, accent, KeyEventUtils.sp(12), FontFamilies.standard, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 199686, 0, 131026,
                        )
                    }
                    Unit
                }

                else -> {
                    // else handles every index without its own case. In the companion, only
                    // uploadPhotosButton, built with 28, lands here. The output matches branch 1
                    // apart from the label text.
                    val composer = p2 as UiComposer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        val iconColor = ColorTokens.iconColor
                        IconComponent.render(
                            KeyEventUtils.galleryIcon(),
                            null,
                            c_2.i(ModifierCompanion, 16),
                            iconColor,
                            composer,
                            432,
                            0,
                        )
                        SpacerComponent.render(composer, c_2.l(6))
                        TextComponent.render(
                            "Upload Photos", null, iconColor, KeyEventUtils.sp(12), FontFamilies.standard, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026,
                        )
                    }
                    Unit
                }
            }
        }

        /**
         * Each field holds one instance that is reused wherever the field is referenced. The
         * instance holds nothing but its index, so reuse carries no per-call state. Go by the
         * index, not the field name: iconItem and smallIconItem draw bordered surfaces around
         * empty-state content.
         */
        companion object {
            @JvmField
            val cameraButton             = ButtonLambdas(0)
            @JvmField
            val galleryButton            = ButtonLambdas(1)
            /**
             * 28 has no case of its own and reaches else, which draws the Upload Photos row.
             */
            val uploadPhotosButton       = ButtonLambdas(28)
            @JvmField
            val iconItem                 = ButtonLambdas(2)
            @JvmField
            val verifyStartButton        = ButtonLambdas(3)
            /**
             * Index 10 is the text-only Verify & Start. verifyStartButton, index 3, adds the
             * scanner icon.
             */
            @JvmField
            val verifyStartFilledButton  = ButtonLambdas(10)
            @JvmField
            val callButton               = ButtonLambdas(4)
            val takePhotoButton          = ButtonLambdas(27)
            @JvmField
            val completeServiceButton    = ButtonLambdas(22)
            @JvmField
            val addServiceButton         = ButtonLambdas(21)
            @JvmField
            val reopenEarlyButton        = ButtonLambdas(17)
            @JvmField
            val backAtChairButton        = ButtonLambdas(19)
            @JvmField
            val walkInBlockerButton      = ButtonLambdas(20)
            @JvmField
            val seatQuickWalkInButton    = ButtonLambdas(11)
            @JvmField
            val rechargeButton           = ButtonLambdas(18)
            @JvmField
            val retrySyncButton          = ButtonLambdas(8)
            val adjustPinOnMapButton     = ButtonLambdas(23)
            val signOutButton            = ButtonLambdas(24)
            @JvmField
            val payRazorpayButton        = ButtonLambdas(15)
            @JvmField
            val verifyManualUtrButton    = ButtonLambdas(16)
            @JvmField
            val cancelButton             = ButtonLambdas(5)
            @JvmField
            val cancelDialogButton       = ButtonLambdas(13)
            val cancelSecondaryButton    = ButtonLambdas(25)
            /**
             * Four Cancel fields point at four branches. cancelOutlinedButton (9) and
             * cancelSecondaryButton (25) render identically, while cancelButton (5) uses
             * dangerColor and cancelDialogButton (13) adds a 12 sp size.
             */
            @JvmField
            val cancelOutlinedButton     = ButtonLambdas(9)
            @JvmField
            val keepOriginalTimeButton   = ButtonLambdas(12)
            val confirmOffTodayButton    = ButtonLambdas(26)
            @JvmField
            val smallIconItem            = ButtonLambdas(6)
            /**
             * spacerItem24 and spacerItem4 emit only a spacer, made from c_2.d with 24 and 4
             * respectively.
             */
            @JvmField
            val spacerItem24             = ButtonLambdas(7)
            @JvmField
            val spacerItem4              = ButtonLambdas(14)
        }
    }
