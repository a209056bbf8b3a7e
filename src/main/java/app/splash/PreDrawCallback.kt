package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * The pre-draw listener SplashScreenHandler puts on the content view (kind 1): it holds back
 * drawing while the handler's keep-on-screen condition is true, then removes itself.
 */
class PreDrawCallback(
    val handler: SplashScreenHandler,
    val contentView: View,
    val kind: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (handler.contentState.shouldKeepOnScreen()) {
            return false
        }
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
