package Q0

import androidx.compose.ui.unit.Dp

typealias e_2 = Dp

/** The Dp's value. */
val Dp.a: Float get() = value
