package app.ui.salon

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The composable lambdas of the partner header (PartnerDeskContent) that capture nothing. */
object PartnerComposableSingletons {
    /** The header's action button: partner support. */
    @JvmField
    val actionIconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.SupportAgent, "Partner support", Modifier.size(20.dp), Color(AppColors.accent.toULong()))
    }
}
