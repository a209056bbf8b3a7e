/*
 * Supplies the bodies of several composable content slots from one callable class. The constructor
 * fixes which body runs (index) and the data it reads (arg), and each call passes in the slot's
 * scope, the composer and the change flags. Indices 0 and 3 switch between a progress indicator
 * and an icon-and-label row, depending on a flag in arg. Indices 1 and 2 fill lazy list items: a
 * header with a count and a bordered card around booking content. Index 4, index 5 and the
 * fallback draw row labels for calling a customer, saving an account and toggling a shop's
 * emergency closure. Two vector icons are built on first use and cached in shared FilledIcons
 * fields. Every body first checks the change flags so the composer can skip it.
 */
package app.booking

import components.IconComponent
import components.ProgressComponent
import components.SurfaceComponent
import components.TextComponent
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.Composer
import runtime.isSkipping
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.width
import lambdas.LambdaFactory
import vectoricons.FilledIcons
import androidx.compose.material.icons.Icons
import modifier.ModifierCompanion
import androidx.compose.ui.Modifier
import app.prompt.FocusListenerLambda
import app.ui.salon.FinishedEarlyPrompt
import androidx.compose.foundation.layout.c_2
import strings.TextFormatter
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Save
import graphics.draw.ColorValues
import androidx.compose.ui.graphics.SolidColor
import theme.ColorTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import vector.VectorBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import layout.SpacerComponent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.ArrayList

/**
 * Composable content lambdas selected by [index]: button contents and list item content,
 * each reading its state from [arg].
 */
class PartnerComposables(val arg: Any?, val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Each branch casts p1, p2, p3 and arg to the types it expects. A caller passing any other
     * type makes the cast throw instead of falling back. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The index fixed at construction picks one body. Indices 0 to 5 each have their own case,
        // and any other value, negatives included, falls to the last branch, which expects a
        // RowScope and a BarberShop arg.
        when (index) {
            0 -> {
                val adviceButton = (p1 as RowScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                // Skip check used by every branch. Masking the flags with 17 keeps bits 0 and 4,
                // and only a result of exactly 16 (bit 4 set, bit 0 clear) together with a
                // composer that reports skipping reuses the earlier output. For example, changed =
                // 16 gives 16 and may skip, while changed = 17 gives 17 and always runs the body.
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast of arg to AuthUiState happens only when the body runs. A wrong arg
                    // type therefore surfaces on the first composition that is not skipped, not
                    // when the instance is created.
                    if ((arg as AuthUiState).isLoading) {
                        // Each side of the loading choice sits in its own replace group with a
                        // distinct key. When isLoading flips, the composer replaces the spinner
                        // with the label, or the reverse, instead of matching one against the
                        // other. Each startReplaceGroup on a path is paired with an
                        // endReplaceGroup on that same path.
                        composer.startReplaceGroup(-608497403)
                        ProgressComponent.show(
                            c_2.i(
                                ModifierCompanion,
                                20
                            ),
                            ColorTokens.Primary,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            24
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-608170353)
                        // When not loading, the bold 15 sp label, an 8 dp gap and a trailing arrow
                        // icon are placed one after another in the row scope.
                        TextComponent.text(
                            "Send 6-Digit OTP",
                            null,
                            0L,
                            15.sp,
                            FontWeight.Bold,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            199686,
                            0,
                            131030
                        )
                        SpacerComponent.Spacer(
                            composer,
                            Modifier.width(8.dp)
                        )
                        // The arrow vector is only built while the shared FilledIcons.arrowForward
                        // field is null. Otherwise the stored vector is reused and the path is not
                        // rebuilt.
                        var filledIcon = FilledIcons.arrowForward
                        if (filledIcon == null) {
                            val defaultImageVector = VectorBuilder(
                                "AutoMirrored.Filled.ArrowForward",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                true,
                                96
                            )
                            val cap = DefaultStrokeLineCap
                            val solidColor = SolidColor(Color.Black)
                            // Path commands are collected in a PathBuilder. Its node list is then
                            // handed to VectorBuilder.addPath together with a black solid fill
                            // before the vector is built.
                            val moveTo = PathBuilder()
                            moveTo.moveTo(12.0f, 4.0f)
                            moveTo.lineToRelative(-1.41f, 1.41f)
                            moveTo.lineTo(16.17f, 11.0f)
                            moveTo.horizontalLineTo(4.0f)
                            moveTo.verticalLineToRelative(2.0f)
                            moveTo.horizontalLineToRelative(12.17f)
                            moveTo.lineToRelative(-5.58f, 5.59f)
                            moveTo.lineTo(12.0f, 20.0f)
                            moveTo.lineToRelative(8.0f, -8.0f)
                            moveTo.close()
                            VectorBuilder.addPath(
                                defaultImageVector,
                                moveTo.nodes as ArrayList<*>,
                                solidColor
                            )
                            filledIcon =
                                defaultImageVector.build()
                            // Storing the built vector makes the null check above false on later
                            // calls, unless something else clears the field, so the build cost is
                            // paid once.
                            FilledIcons.arrowForward = filledIcon
                        }
                        IconComponent.icon(
                            filledIcon,
                            null,
                            c_2.i(
                                ModifierCompanion,
                                18
                            ),
                            0L,
                            composer,
                            432,
                            8
                        )
                        // Closes the group opened for the non-loading layout. It must come after
                        // the icon so that the label, spacer and icon all belong to that group.
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }

            1 -> {
                val item = (p1 as LazyItemScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Header item for the completed list: a 6 dp gap above a small, muted, bold
                    // caption.
                    SpacerComponent.Spacer(
                        composer,
                        Modifier.height(6.dp)
                    )
                    // The count comes from the size of arg as a List, so three entries give 3
                    // between the opening text and the closing parenthesis, and an empty list
                    // gives 0. The cast needs arg to be a List but does not check its element
                    // type.
                    TextComponent.text(
                        TextFormatter.concat(
                            "RECENT COMPLETED (",
                            (arg as List<*>).size,
                            ")"
                        ),
                        null,
                        ColorTokens.Muted,
                        11.sp,
                        FontWeight.Bold,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        199680,
                        0,
                        131026
                    )
                }
                return Unit
            }

            // arg must be a Booking. It is passed as-is to FocusListenerLambda with
            // index 2, which supplies the surface content.
            2 -> {
                val item = (p1 as LazyItemScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Card for one booking: full width, 16 dp rounded corners, the surface colour
                    // token, and a 1 dp border in the outline token at 0.6 alpha.
                    val rounded = RoundedCornerShape(16.dp)
                    val purpose = ColorTokens.Surface
                    // The surface receives a content lambda instead of direct child calls.
                    // Whatever that lambda draws is placed inside the rounded, bordered shape.
                    SurfaceComponent.surface(
                        Modifier.fillMaxWidth(),
                        rounded,
                        purpose,
                        0.0f,
                        BorderStroke(
                            1.dp,
                            ColorValues.withAlpha(
                                0.6f,
                                ColorTokens.Outline
                            )
                        ),
                        LambdaFactory.create(
                            1787672901,
                            FocusListenerLambda((arg as Booking), 2),
                            composer
                        ),
                        composer,
                        12582918,
                        56
                    )
                }
                return Unit
            }

            3 -> {
                val eta = (p1 as RowScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val promptState = (arg as FinishedEarlyPrompt)
                    // While inviteSending is true, only a 16 dp spinner shows; otherwise the bolt
                    // icon, a 6 dp gap and the invite label are drawn. As with index 0, each side
                    // has its own replace group key, so the composer swaps them when the flag
                    // changes.
                    if (promptState.inviteSending) {
                        composer.startReplaceGroup(-328576062)
                        ProgressComponent.show(
                            c_2.i(
                                ModifierCompanion,
                                16
                            ),
                            ColorTokens.Primary,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            24
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-328399331)
                        // Same build-once-and-store pattern as the arrow icon, here keyed on the
                        // shared FilledIcons.bolt field.
                        var boltIcon = FilledIcons.bolt
                        if (boltIcon == null) {
                            val defaultImageVector = VectorBuilder(
                                "Filled.Bolt",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96
                            )
                            val cap = DefaultStrokeLineCap
                            val solidColor = SolidColor(Color.Black)
                            val moveTo = PathBuilder()
                            moveTo.moveTo(11.0f, 21.0f)
                            moveTo.horizontalLineToRelative(-1.0f)
                            moveTo.lineToRelative(1.0f, -7.0f)
                            moveTo.horizontalLineTo(7.5f)
                            moveTo.curveToRelative(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f)
                            moveTo.curveToRelative(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
                            moveTo.curveTo(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f)
                            moveTo.horizontalLineToRelative(1.0f)
                            moveTo.lineToRelative(-1.0f, 7.0f)
                            moveTo.horizontalLineToRelative(3.5f)
                            moveTo.curveToRelative(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f)
                            moveTo.lineToRelative(-0.07f, 0.15f)
                            moveTo.curveTo(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f)
                            moveTo.close()
                            VectorBuilder.addPath(
                                defaultImageVector,
                                moveTo.nodes as ArrayList<*>,
                                solidColor
                            )
                            boltIcon =
                                defaultImageVector.build()
                            FilledIcons.bolt = boltIcon
                        }
                        IconComponent.icon(
                            boltIcon,
                            null,
                            c_2.i(
                                ModifierCompanion,
                                16
                            ),
                            0L,
                            composer,
                            432,
                            8
                        )
                        SpacerComponent.Spacer(
                            composer,
                            Modifier.width(6.dp)
                        )
                        // The shown minutes are capped at 45: minutesSaved 60 gives "Invite 45m
                        // Early", while 30 gives "Invite 30m Early". Values of 45 or less, zero
                        // and negatives included, pass through unchanged.
                        val minutesSaved = promptState.minutesSaved
                        TextComponent.text(
                            TextFormatter.concat(
                                "Invite ",
                                if (minutesSaved > 45) 45 else minutesSaved,
                                "m Early"
                            ),
                            null,
                            0L,
                            0L,
                            FontWeight.Bold,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            196608,
                            0,
                            131038
                        )
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }

            4 -> {
                val advice = (p1 as RowScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon and the label use the same accent colour token, so the phone icon
                    // and the call text always match.
                    val phoneIcon = Icons.Filled.Phone
                    val accentColor = ColorTokens.Accent
                    IconComponent.icon(
                        phoneIcon,
                        null,
                        c_2.i(
                            ModifierCompanion,
                            16
                        ),
                        accentColor,
                        composer,
                        432,
                        0
                    )
                    SpacerComponent.Spacer(
                        composer,
                        Modifier.width(6.dp)
                    )
                    // The label joins the fixed prefix with the booking's customerName. Here arg
                    // must be a Booking, the same type index 2 passes on.
                    TextComponent.text(
                        TextFormatter.join(
                            "Call ",
                            (arg as Booking).customerName
                        ), null, accentColor, 0L, null, 0L,
                        null, null, 0L, 0,
                        false, 0, 0, null,
                        composer, 0,
                        0, 131066
                    )
                }
                return Unit
            }

            5 -> {
                val eta = (p1 as RowScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    IconComponent.icon(
                        Icons.Filled.Save,
                        null,
                        c_2.i(
                            ModifierCompanion,
                            16
                        ),
                        0L,
                        composer,
                        432,
                        8
                    )
                    SpacerComponent.Spacer(
                        composer,
                        Modifier.width(6.dp)
                    )
                    // arg must be a MutableState holding a Boolean: true shows "Saving..." and
                    // false shows the save label, while a null value makes the cast throw. Reading
                    // value during composition ties this content to that state, so changing it
                    // recomposes the label.
                    TextComponent.text(
                        if ((arg as MutableState<*>).value as Boolean) "Saving..." else "Save Partner Account",
                        null,
                        0L,
                        0L,
                        FontWeight.Bold,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        196608,
                        0,
                        131038
                    )
                }
                return Unit
            }

            else -> {
                val eta = (p1 as RowScope)
                val composer = (p2 as Composer)
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label names the action opposite to the shop's current state:
                    // effectiveEmergencyClosed() true offers reopening, and false offers turning
                    // off. It is drawn as a bold 12 sp text.
                    val text = if ((arg as BarberShop).effectiveEmergencyClosed()) "Reopen" else "Turn Off"
                    val defaultFontFamily = FontWeight.Bold
                    TextComponent.text(
                        text,
                        null,
                        0L,
                        12.sp,
                        defaultFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        199680,
                        0,
                        131030
                    )
                }
                return Unit
            }
        }
    }

}
