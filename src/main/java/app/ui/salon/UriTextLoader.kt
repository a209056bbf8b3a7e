package app.ui.salon

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import image.scan.UriToBase64Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads [uri] off the main thread and puts the result in front of [items], keeping at most six entries.
 */
suspend fun loadUriText(
    context: Context,
    uri: Uri,
    isLoading: MutableState<Boolean>,
    items: MutableState<List<String>>
) {
    isLoading.value = true
    val encoded = withContext(Dispatchers.IO) { UriToBase64Loader(context, uri).load() }
    // Null or blank results leave items untouched.
    if (!encoded.isNullOrBlank()) {
        // Newest goes first; when six are already present, the oldest is dropped.
        items.value = (listOf(encoded) + items.value).take(6)
    }
    isLoading.value = false
}

/** The camera result's name for [loadUriText]: the taken photo goes in front of [items]. */
@Suppress("UNCHECKED_CAST", "FunctionName")
suspend fun UriTextLoader(context: Context, uri: Uri, isLoading: MutableState<*>, items: MutableState<*>) =
    loadUriText(context, uri, isLoading as MutableState<Boolean>, items as MutableState<List<String>>)
