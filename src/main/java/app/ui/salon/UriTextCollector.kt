package app.ui.salon

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import image.scan.UriToBase64Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads each of [uris] off the main thread and appends the results to [items],
 * without duplicates and capped at six entries.
 */
suspend fun collectUriText(
    context: Context,
    uris: List<Uri>,
    isLoading: MutableState<Boolean>,
    items: MutableState<List<String>>
) {
    isLoading.value = true
    val encoded = buildList {
        uris.forEach { uri ->
            val value = withContext(Dispatchers.IO) { UriToBase64Loader(context, uri).load() }
            // Only null is skipped; blank results are kept, unlike loadUriText.
            if (value != null) add(value)
        }
    }
    if (encoded.isNotEmpty()) {
        // Existing entries come first, so once six distinct entries exist, newly read values are
        // discarded.
        items.value = (items.value + encoded).distinct().take(6)
    }
    isLoading.value = false
}

/** The gallery result's name for [collectUriText] (LifecycleEffect's picker callback). */
@Suppress("UNCHECKED_CAST")
suspend fun collectUris(uris: List<Uri>, isLoading: MutableState<*>, context: Context, items: MutableState<*>) =
    collectUriText(context, uris, isLoading as MutableState<Boolean>, items as MutableState<List<String>>)
