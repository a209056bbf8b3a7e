/*
 * Returns factory lambdas for Compose. The first creates the map WebView, wires it to
 * MapMessageBridge and stores it in webViewState before returning it, so other code can reach the
 * same view. The second emits lazy-list items from the observed search results.
 */
package app.prompt

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Builds the map WebView; the page reports map moves through the "AndroidBridge" JS interface
fun mapWebViewFactory(
    html: String,
    webViewState: MutableState<WebView?>,
    onMoveStart: () -> Unit,
    onMoveEnd: (Double, Double) -> Unit
): (Context) -> WebView = { ctx ->
    val view = WebView(ctx)
    view.settings.javaScriptEnabled = true
    view.settings.domStorageEnabled = true
    view.webChromeClient = WebChromeClient()
    view.webViewClient = WebViewClient()
    view.addJavascriptInterface(MapMessageBridge(onMoveStart, onMoveEnd), "AndroidBridge")
    view.loadDataWithBaseURL("https://unpkg.com", html, "text/html", "UTF-8", null)
    webViewState.value = view
    view
}

/**
 * Reading resultsState.value inside the returned block makes the list rebuild whenever the results
 * change, with each element drawn by itemContent.
 */
fun <T> resultListContent(
    resultsState: State<List<T>>,
    itemContent: @Composable LazyItemScope.(T) -> Unit
): LazyListScope.() -> Unit = {
    items(resultsState.value, itemContent = itemContent)
}
