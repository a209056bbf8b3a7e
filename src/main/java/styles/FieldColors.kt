package styles

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.fieldColors

/** Outlined text field colours in the palette, focused in the given accent colour. */
@Composable
fun accentFieldColors(accent: Color): TextFieldColors = fieldColors(accent)
