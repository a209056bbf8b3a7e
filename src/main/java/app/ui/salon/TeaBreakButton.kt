/*
 * Draws a cafe icon, a 6dp gap and a label naming the break length, all tinted BreakColor. It is
 * RowScope content, so it must be placed inside a Row, such as a button's content slot.
 */
package app.ui.salon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalCafe
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.BreakColor

@Composable
fun RowScope.TeaBreakButton(minutes: Int)
{
	Icon(Icons.Filled.LocalCafe, contentDescription = null, modifier = Modifier.size(16.dp), tint = BreakColor)
	Spacer(modifier = Modifier.width(6.dp))
	// minutes is inserted as given, so 15 produces "Take 15-Min Tea Break".
	Text("Take $minutes-Min Tea Break", color = BreakColor, fontWeight = FontWeight.SemiBold)
}
