package W

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose UI core under its renamed names.

/** `Modifier` (the companion, the empty modifier). */
object l_2 {
    @JvmField
    val a: Modifier = Modifier
}

/** `Alignment.Companion` members. */
object b_2 {
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val b: Alignment = Alignment.TopCenter
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val m: Alignment = Alignment.BottomCenter
    @JvmField val o: Alignment.Vertical = Alignment.Top
    @JvmField val p: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
}

typealias n_2 = Modifier.Node

/** `Modifier.then`. */
fun Modifier.e(other: Modifier): Modifier = then(other)
