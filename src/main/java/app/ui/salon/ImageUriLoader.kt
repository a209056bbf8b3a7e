/*
 * Converts one picked image uri to a Base64 string on the IO dispatcher and, if the string is
 * non-blank, makes it the selected image and the head of the list, with loading true meanwhile.
 */
package app.ui.salon

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.uriToBase64

class ImageUriLoader(
    private val context: Context,
    private val uri: Uri,
    private val loading: MutableState<Boolean>,
    private val selectedUrl: MutableState<String>,
    private val imageUrls: MutableState<List<String?>>
) {
    public suspend fun load() {
        loading.value = true
        val base64 = withContext(Dispatchers.IO) { uriToBase64(context, uri) }
        if (base64 != null && !base64.isBlank()) {
            selectedUrl.value = base64
            // The new image goes first; unsplash.com images are dropped from the list
            val kept = imageUrls.value.filterNot { it != null && it.contains("unsplash.com", ignoreCase = true) }
            // distinct keeps first occurrences, so an already listed string moves to the front:
            // [a, s] becomes [s, a].
            imageUrls.value = (listOf(base64) + kept).distinct()
        }
        loading.value = false
    }
}
