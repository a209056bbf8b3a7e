/*
 * Serves as one callback for two kinds of picker result, chosen by mode. Each result starts a
 * coroutine in the given scope that loads content and reports through the shared error and loading
 * states. Mode 0 expects a Boolean flag and uses the uri already held in uriState. Any other mode
 * expects a list of uris.
 */
package app.ui.salon

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImagePickerCallback(
    val scope: CoroutineScope,
    val uriState: MutableState<Uri?>,
    val context: Context,
    val errorState: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val mode: Int
) : (Any?) -> Unit {

    // Mode 0 receives a boolean result for the uri held in uriState; any other mode receives the picked uris
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if value is null or is not a Boolean.
                val saved = value as Boolean
                val uri = uriState.value
                if (saved && uri != null) {
                    // The work starts only when the flag is true and a uri is stored. launch does
                    // not wait, so invoke returns before loading finishes.
                    scope.launch { UriTextLoader(context, uri, errorState, loadingState) }
                }
            }
            else -> {
                val uris = value as List<*>
                // An empty list starts no coroutine.
                if (uris.isNotEmpty()) {
                    scope.launch { ImageUrisLoader(uris, uriState, context, errorState, loadingState) }
                }
            }
        }
    }
}
