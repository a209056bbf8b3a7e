package components

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import app.ui.theme.formFieldColors

/** Outlined text field colours in the palette (the same as app.ui.theme.formFieldColors). */
@Composable
fun outlinedFieldColors(): TextFieldColors = formFieldColors()
