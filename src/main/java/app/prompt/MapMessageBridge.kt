/*
 * Decodes JSON messages posted by the page's script and passes map-move events, with their
 * coordinates for the end of a move, to the two callbacks.
 */
package app.prompt

import android.webkit.JavascriptInterface
import org.json.JSONObject

// WebView Classes
class MapMessageBridge(
    private val onMoveStart: () -> Unit,
    private val onMoveEnd: (Double, Double) -> Unit
) {
    @JavascriptInterface
    fun postMessage(rawJson: String) {
        runCatching {
            val obj = JSONObject(rawJson)
            // An unknown or missing type does nothing, and malformed JSON is swallowed by
            // runCatching; a missing lat or lng reaches onMoveEnd as NaN through optDouble.
            when (obj.optString("type")) {
                "MOVE_START" -> onMoveStart()
                "MOVE_END" -> onMoveEnd(obj.optDouble("lat"), obj.optDouble("lng"))
            }
        }
    }
}
