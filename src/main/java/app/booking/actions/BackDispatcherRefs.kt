package app.booking.actions

import androidx.activity.OnBackPressedDispatcher

/**
 * The dispatcher's "update enabled callbacks" step (ViewModelActionRef 11 and 12 reference it):
 * recomputes whether any back callback is enabled. The library keeps the method private, so it is
 * reached by reflection.
 */
internal fun OnBackPressedDispatcher.e() {
    OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks").apply { isAccessible = true }.invoke(this)
}
