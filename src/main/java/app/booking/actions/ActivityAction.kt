/*
 * Defers to the MainActivity: kind 0 returns its view-model factory, and any other kind returns
 * its creation extras.
 */
package app.booking.actions

import com.lanrevex.app.MainActivity

class ActivityAction(
    val ma: MainActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return if (kind != 0) ma.creationExtras()
            else ma.viewModelFactory()
    }
}
