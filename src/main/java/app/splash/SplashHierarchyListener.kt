/*
 * Listens for children added to the activity's decor view and reacts only to a SplashScreenView.
 * It computes that view's system window insets against an unbounded rect, then removes itself from
 * the decor view.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

import com.lanrevex.app.MainActivity

class SplashHierarchyListener(
    val splashHost: SplashScreenHandler,
    val activity: MainActivity
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Other children are ignored and leave the listener in place.
        if (child is SplashScreenView) {
            val view = child
            val windowInsets = WindowInsets.Builder().build()
            // The rect spans the full Int range on every side.
            val rect = Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE)
            // The results of these checks are not used.
            if (windowInsets === view.getRootView().computeSystemWindowInsets(windowInsets, rect)) {
                rect.isEmpty()
            }
            (activity.getWindow().getDecorView() as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }

}
