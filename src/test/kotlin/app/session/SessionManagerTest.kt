/*
 * Tests SessionManager's local storage, running on Robolectric so that real SharedPreferences are
 * used. A saved profile is kept under its phone number in a store separate from the current user
 * and token. Clearing those two keys, as sign-out does, therefore leaves the profile available to
 * load. Booking status updates edit the cached list entry with the matching id.
 */
package app.session

import android.app.Application
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    /**
     * Built from the Robolectric application, so each test instance starts with fresh preferences.
     */
    private val session = SessionManager(RuntimeEnvironment.getApplication())

    @Test
    fun saveKeepsTheProfileOfItsPhoneAcrossSignOut() {
        val user = User(id = "u-1", name = "Ravi Kumar", phone = "+91 98765-43210", shopId = "shop-1")
        session.save(user)
        session.saveToken("tok")
        // Removes the token and current-user keys directly, which clears the signed-in state
        // without going through a sign-out method.
        session.prefs.edit().remove(session.tokenKey).remove(session.userKey).apply()

        assertNull(session.currentUser())
        assertNull(session.getToken())
        // The profile was saved with spaces and a dash in its phone. Loading by the plain digits
        // still finds it, so the phone is normalised on both save and load. A different phone
        // finds nothing.
        assertEquals(user, session.load("+919876543210"))
        assertNull(session.load("+919999999999"))
    }

    @Test
    fun cachedBookingStatusIsPatchedInPlace() {
        session.cacheBookings(listOf(Booking(id = "a"), Booking(id = "b")))

        session.cacheBookingStatus("b", "CANCELLED")

        // Both bookings are cached as CONFIRMED. Only "b" changes, and the list keeps its order.
        assertEquals(listOf("CONFIRMED", "CANCELLED"), session.cachedBookings().map { it.status })
    }
}
