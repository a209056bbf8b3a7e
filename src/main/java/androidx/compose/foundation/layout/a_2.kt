@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** `BoxScopeInstance` (the field a); its a(alignment) is `Modifier.align(alignment)` on the empty modifier. */
class a_2 private constructor() {
    fun a(alignment: Alignment): Modifier = with(BoxScopeInstance) { Modifier.align(alignment) }

    companion object {
        @JvmField
        val a = a_2()
    }
}
