package media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dialogs.ImageWithFallback

/** A shop photo; a picked image that is still pending is shown in place of [url]. */
@Composable
fun ShopImage(url: String?, pendingUri: String?, modifier: Modifier) {
    ImageWithFallback(pendingUri?.takeIf { it.isNotBlank() } ?: url, null, modifier)
}
