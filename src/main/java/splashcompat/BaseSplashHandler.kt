package splashcompat

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import splashstate.ContentState

/**
 * Base of the splash-screen handler, as core-splashscreen's SplashScreen.Impl: holds the activity
 * and the keep-on-screen condition, and switches the activity to its post-splash theme.
 */
open class BaseSplashHandler(val activity: Activity) {

    /** Keeps the splash on screen while it returns true; by default it never does. */
    // The setter's JVM name would clash with setContentState below.
    @set:JvmName("storeContentState")
    var contentState: ContentState = ContentState { false }

    /** Stores the keep-on-screen condition. */
    open fun setContentState(contentState: ContentState) {
        this.contentState = contentState
    }

    /** Installs the splash screen on the activity: applies the post-splash theme. */
    open fun onInstall() {
        applyTheme(activity.theme, TypedValue())
    }

    /** Sets the activity's theme to the postSplashScreenTheme of theme, when it names one. */
    fun applyTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(androidx.core.splashscreen.R.attr.postSplashScreenTheme, typedValue, true)) {
            val finalThemeId = typedValue.resourceId
            if (finalThemeId != 0) {
                activity.setTheme(finalThemeId)
            }
        }
    }
}
