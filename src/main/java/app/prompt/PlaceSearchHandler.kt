/*
 * Builds callbacks that start suspend work in the given coroutine scope. The first reruns the
 * place search as the query changes and keeps only the newest job in searchJobState. The second
 * forwards a captured photo's Uri.
 */
package app.prompt

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Cancels the running search; queries shorter than 3 characters clear the results instead of searching
fun <T> placeQueryChangeHandler(
    scope: CoroutineScope,
    queryState: MutableState<String>,
    searchJobState: MutableState<Job?>,
    resultsState: MutableState<List<T>>,
    search: suspend (String) -> Unit
): (String) -> Unit = { txt ->
    queryState.value = txt
    searchJobState.value?.cancel()
    if (txt.trim().length < 3) {
        // Length is checked after trimming, so "  ab " clears the results, but a longer query
        // reaches search untrimmed.
        resultsState.value = emptyList()
    } else {
        searchJobState.value = scope.launch { search(txt) }
    }
}

fun capturedPhotoHandler(
    scope: CoroutineScope,
    photoUriState: MutableState<Uri?>,
    onPhotoCaptured: suspend (Uri) -> Unit
): (Boolean) -> Unit = { success ->
    val uri = photoUriState.value
    if (success && uri != null) {
        scope.launch { onPhotoCaptured(uri) }
    }
}
