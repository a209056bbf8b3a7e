/*
 * Splash handler that, on install, applies the activity theme and registers its hierarchy listener
 * on the decor view. Each new keep-on-screen condition is stored and replaces the content view's
 * pre-draw listener with a fresh PreDrawCallback.
 */
package app.splash

import splashcompat.BaseSplashHandler
import androidx.core.splashscreen.SplashScreen

import android.util.TypedValue
import android.view.ViewGroup
import android.view.View

import com.lanrevex.app.MainActivity

class SplashScreenHandler(activity: MainActivity) : BaseSplashHandler(activity) {

    val hierarchyListener: SplashHierarchyListener = SplashHierarchyListener(this, activity)
    /**
     * Keeps the last registered callback so the next setContentState call can unregister it.
     */
    var preDrawListener: PreDrawCallback? = null

    override fun setContentState(contentState: SplashScreen.KeepOnScreenCondition) {
        this.contentState = contentState
        
        // Throws if the activity has no content view yet.
        val contentView = activity.findViewById<View>(android.R.id.content)!!
        val viewTreeObserver = contentView.getViewTreeObserver()

        // Removing the old callback keeps at most one registered. The isAlive check is needed
        // because ViewTreeObserver throws IllegalStateException when used after it dies.
        if (preDrawListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }

        val listener = PreDrawCallback(this, contentView, 1)
        preDrawListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun onInstall() {
        applyTheme(activity.getTheme(), TypedValue())
        (activity.getWindow().getDecorView() as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }
}
