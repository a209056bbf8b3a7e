package app.ui.salon

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.uriToBase64

class ImageUrisLoader(
    private val uris: List<Uri>,
    private val label: MutableState<Boolean>,
    private val appContext: Context,
    private val primaryUrl: MutableState<String>,
    private val imageUrls: MutableState<List<String?>>
) {
    public suspend fun load() {
        label.value = true
        val collected = ArrayList<String>()
        for (uri in uris) {
            val result = withContext(Dispatchers.IO) { uriToBase64(appContext, uri) }
            // Only null results are skipped; blank strings stay, in URI order.
            if (result != null) {
                collected.add(result)
            }
        }
        // When no URI loaded, the primary image and list stay as they were.
        if (!collected.isEmpty()) {
            // An empty or unsplash.com primary image is replaced by the first new one
            if (primaryUrl.value.isBlank() || primaryUrl.value.contains("unsplash.com", ignoreCase = true)) {
                primaryUrl.value = collected.first()
            }
            val kept = imageUrls.value.filterNot { it != null && it.contains("unsplash.com", ignoreCase = true) }
            // With new [B, C] and [A, an unsplash.com URL], the list becomes [B, C, A].
            imageUrls.value = (collected + kept).distinct()
        }
        label.value = false
    }
}

/**
 * The gallery result of ImagePickerCallback: the picked photos are appended to [items] (at most
 * six), [isLoading] raised meanwhile; the camera photo's uri state plays no part here.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
suspend fun ImageUrisLoader(uris: List<*>, cameraUri: MutableState<*>, context: Context, isLoading: MutableState<*>, items: MutableState<*>) =
    collectUriText(context, uris.filterIsInstance<Uri>(), isLoading as MutableState<Boolean>, items as MutableState<List<String>>)
