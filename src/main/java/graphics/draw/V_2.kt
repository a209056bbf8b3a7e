package graphics.draw

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** `SolidColor(color)`. */
fun V_2(color: Color): SolidColor = SolidColor(color)
