/*
 * Acts as a four-argument function whose body is chosen by kind: kind 0 resolves a Typeface, kind
 * 1 draws one Booking row of a lazy list, and any other kind forwards a lazy item to a wrapped
 * composable. Kind 0 reassigns the environment's o field, so each result that is not immutable is
 * chained in front of the previous one. The other kinds read Compose's changed bitmask and either
 * skip the group or emit content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package M0

import components.SurfaceComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.dp


import android.graphics.Typeface

import com.lanrevex.app.data.model.Booking

import app.ui.salon.BookingCardContent2

import lambdas.LambdaFactory

import i2.ColorTokens

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * kind picks the body, and target must match it: a TypefaceEnvironment for 0, a List of Booking for 1, a ComposableLambda
 * otherwise.
 */
class BookingListItemLambda(val target: Any, val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		return when (this.kind) {
			0 -> {
				val value = p1 as FontFamily?
				val value2 = p2 as androidx.compose.ui.text.font.FontWeight
				val fontStyleAsInt: Int = (p3 as FontStyle).value
				val fontSynthesis = p4 as FontSynthesis
				val environment = this.target as TypefaceEnvironment
				val typefaceLoaderSync = environment.e.resolve(value, value2, FontStyle(fontStyleAsInt), fontSynthesis)
				val typeface: Typeface
				if (typefaceLoaderSync !is TypefaceResult.Immutable) {
					// Results that are not immutable are chained onto the environment's tracked list
					val trackedResult = TypefaceDirtyTracker(typefaceLoaderSync, environment.o)
					environment.o = trackedResult
					typeface = trackedResult.b as Typeface
				} else {
					typeface = typefaceLoaderSync.value as Typeface
				}
				typeface
			}
			1 -> {
				val itemScope = p1 as LazyItemScope
				val index: Int = (p2 as Number).toInt()
				val composer = p3 as Composer
				val changed: Int = (p4 as Number).toInt()
				var dirty = changed
				// When the caller left the 6 mask bits at 0, the composer decides: 4 if the item
				// scope changed, 2 if not.
				if ((changed and 6) == 0) {
					dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
				}
				// Likewise for the index under mask 0x30: 32 if it changed, 16 if not.
				if ((changed and 0x30) == 0) {
					dirty = dirty or (if (composer.changed(index)) 32 else 16)
				}
				// Skip recomposition when nothing relevant changed
				if ((dirty and 0x93) == 146 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// List.get throws IndexOutOfBoundsException for an index outside the list, and
					// the cast fails for an element that is not a Booking.
					val booking: Booking = (this.target as List<*>).get(index) as Booking
					composer.startReplaceGroup(-801102440)
					val shape = RoundedCornerShape(12.dp)
					val surfaceColor = ColorTokens.surface
					val border = BorderStroke(1.dp, Color(ColorTokens.outline.toULong()))
					// Draws a full-width surface with 12dp rounded corners and a 1dp
					// outline-coloured border, filled by BookingCardContent2 for this booking.
					SurfaceComponent.surface(Modifier.fillMaxWidth(), shape, surfaceColor, 0.0f, border,
						LambdaFactory.create(-1739193932, BookingCardContent2(booking, 0), composer), composer, 12582918, 56)
					// Closes the group opened by startReplaceGroup above, so the two calls must stay paired.
					composer.endReplaceGroup()
				}
				Unit
			}

			else -> {
				val itemScope = p1 as LazyItemScope
				(p2 as Number).toInt()
				val composer = p3 as Composer
				var dirty: Int = (p4 as Number).toInt()
				if ((dirty and 6) == 0) {
					dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
				}
				// Worked case: dirty 130 (0x82) passes, so a skipping composer skips the item;
				// dirty 132 (scope changed, 4 instead of 2) masks to 0x80 and recomposes.
				if ((dirty and 0x83) == 130 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					(this.target as ComposableLambda).invoke(itemScope, composer, dirty and 0xe)
				}
				Unit
			}
		}
	}
}
