@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package J0

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/** The FontWeight constants: l for headings, f for secondary emphasis, e for error text. */
class k_2 private constructor() {
    companion object {
        @JvmField val l: FontWeight = FontWeight.Bold
        @JvmField val f: FontWeight = FontWeight.SemiBold
        @JvmField val e: FontWeight = FontWeight.Medium
    }
}

typealias q_2 = FontFamily
typealias i_2 = FontStyle
typealias j_2 = FontSynthesis
typealias e_2 = FontFamily.Resolver
internal typealias s_2 = androidx.compose.ui.text.font.TypefaceResult.Immutable

val FontStyle.a: Int get() = value
val FontSynthesis.a: FontSynthesis get() = this
internal val s_2.a: Any get() = value

/** `FontFamily.Resolver.resolve` with the style as its Int value. */
fun FontFamily.Resolver.b(family: FontFamily?, weight: FontWeight, style: Int, synthesis: FontSynthesis): State<Any> =
    resolve(family, weight, FontStyle(style), synthesis)
