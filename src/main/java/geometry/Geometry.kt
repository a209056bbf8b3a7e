package geometry

// The geometry types that the graphics.draw copies (AndroidCanvas, ShaderBrush) import from this
// package: Compose's own.

typealias Offset = androidx.compose.ui.geometry.Offset
typealias Size = androidx.compose.ui.geometry.Size
typealias Rect = androidx.compose.ui.geometry.Rect
