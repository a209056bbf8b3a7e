package unit

/** Compose's layout direction, as graphics.draw2.PaintDrawScope imports it. */
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
