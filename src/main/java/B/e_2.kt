package B

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** Outlined helpers: a spaced row's measure policy (r) and two string concatenations (i, g). */
object e_2 {
    @JvmStatic
    fun r(spacing: Float, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        s.K_2.a(Arrangement.spacedBy(spacing.dp), alignment, composer, changed)

    @JvmStatic
    fun i(first: String, second: String): String = first + second

    @JvmStatic
    fun g(number: Int, prefix: String): String = prefix + number
}
