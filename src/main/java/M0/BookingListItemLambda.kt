package M0

import G.x0

import J0.a
import J0.b
import J0.q_2
import J0.s_2

import K.*
import K.V0_2
import K.p_2

import android.graphics.Typeface

import com.lanrevex.app.data.model.Booking

import app.ui.salon.BookingCardContent2

import i2.ColorTokens

import i3.BorderStrokeFactory

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * kind picks the body, and target must match it: a d_2 for 0, a List of Booking for 1, an S.d_2
 * otherwise.
 */
class BookingListItemLambda(val target: Any, val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		return when (this.kind) {
			0 -> {
				val value = p1 as q_2?
				val value2 = p2 as androidx.compose.ui.text.font.FontWeight
				val fontStyleAsInt: Int = (p3 as J0.i_2).a
				val fontSynthesis = p4 as J0.j_2
				val environment = this.target as d_2
				val typefaceLoaderSync = (environment.e as J0.e_2).b(value, value2, fontStyleAsInt, fontSynthesis.a)
				val typeface: Typeface
				if (typefaceLoaderSync !is s_2) {
					// Results that are not immutable are chained onto the environment's tracked list
					val trackedResult = V0_2(typefaceLoaderSync, environment.o)
					environment.o = trackedResult
					typeface = trackedResult.b as Typeface
				} else {
					typeface = typefaceLoaderSync.a as Typeface
				}
				typeface
			}
			1 -> {
				val itemScope = p1 as t.c_2
				val index: Int = (p2 as Number).toInt()
				val composer = p3 as p_2
				val changed: Int = (p4 as Number).toInt()
				var dirty = changed
				// Bits 0-1 hold itemScope's state; when both are zero it is unknown, so it is
				// compared: 4 if changed, 2 if same.
				if ((changed and 6) == 0) {
					dirty = (if (composer.g(itemScope)) 4 else 2) or changed
				}
				// Bits 4-5 do the same for index: 32 if changed, 16 if same.
				if ((changed and 0x30) == 0) {
					dirty = dirty or (if (composer.e(index)) 32 else 16)
				}
				// Skip recomposition when nothing relevant changed
				if ((dirty and 0x93) == 146 && composer.C()) {
					composer.Q()
				} else {
					// index must lie within the list, or get throws.
					val booking: Booking = (this.target as List<*>).get(index) as Booking
					composer.V(-801102440)
					val shape = x.e_2.a(12)
					val surfaceColor = ColorTokens.surface
					val border = BorderStrokeFactory.create(1, ColorTokens.outline)
					x0.a(androidx.compose.foundation.layout.c_2.a, shape, surfaceColor, 0.0f, border,
						S.i_2.b(-1739193932, BookingCardContent2(booking, 0), composer), composer, 12582918, 56)
					// Closes the group opened by V above, so the two calls must stay paired.
					composer.q(false)
				}
				Unit
			}

			else -> {
				val itemScope = p1 as t.c_2
				(p2 as Number).toInt()
				val composer = p3 as p_2
				var dirty: Int = (p4 as Number).toInt()
				if ((dirty and 6) == 0) {
					dirty = dirty or (if (composer.g(itemScope)) 4 else 2)
				}
				if ((dirty and 0x83) == 130 && composer.C()) {
					composer.Q()
				} else {
					(this.target as S.d_2).g(itemScope, composer, dirty and 0xe)
				}
				Unit
			}
		}
	}
}
