/*
 * Renders one service from a list by index, wrapping ServiceCardContent in a rounded, bordered
 * surface and passing the selection callback straight through.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrevex.app.data.model.Service

// Service list item: bordered card whose content handles the selection
internal class ServiceItemContent(
    private val services: List<Service>,
    private val onServiceSelected: (Service) -> Unit
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // index must be valid for services; an out-of-range value throws
        // IndexOutOfBoundsException.
        val service = services[index]
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            color = LanreVexColors.Surface,
            border = BorderStroke(1.dp, LanreVexColors.Border)
        ) {
            ServiceCardContent(service = service, onClick = onServiceSelected)
        }
    }
}
