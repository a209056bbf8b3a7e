package app.session

import android.content.Context
import android.content.SharedPreferences
import app.location.SalonData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User

/**
 * Signed-in session kept in SharedPreferences: the bearer token, the current user as JSON, the
 * profile saved for each phone number, and the last bookings seen (the offline cache).
 */
class SessionManager(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("onecut_session", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = prefs

    val KEY_TOKEN = "auth_token"
    val tokenKey: String get() = KEY_TOKEN
    val userKey = "current_user"
    private val bookingsKey = "cached_bookings"
    private val gson = Gson()

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    fun currentUser(): User? = prefs.getString(userKey, null)?.let {
        runCatching { gson.fromJson(it, User::class.java) }.getOrNull()
    }

    fun load(): User? = currentUser()

    /** The profile last saved for this phone number, compared by its last 10 digits. */
    fun load(phone: String): User? = prefs.getString(profileKey(phone), null)?.let {
        runCatching { gson.fromJson(it, User::class.java) }.getOrNull()
    }

    fun saveUser(user: User) {
        prefs.edit().putString(userKey, gson.toJson(user)).apply()
    }

    /** Saves the current user and also keeps it as the saved profile of its phone number. */
    fun save(user: User) {
        val editor = prefs.edit().putString(userKey, gson.toJson(user))
        if (!user.phone.isNullOrBlank()) editor.putString(profileKey(user.phone), gson.toJson(user))
        editor.apply()
    }

    fun cachedBookings(): List<Booking> = prefs.getString(bookingsKey, null)?.let {
        runCatching { gson.fromJson<List<Booking>>(it, object : TypeToken<List<Booking>>() {}.type) }.getOrNull()
    }.orEmpty()

    fun cacheBookings(bookings: List<Booking>) {
        prefs.edit().putString(bookingsKey, gson.toJson(bookings)).apply()
    }

    /** Patches the status of one cached booking; other bookings are left as they are. */
    fun cacheBookingStatus(bookingId: String, status: String) {
        val cached = cachedBookings()
        if (cached.none { it.id == bookingId }) return
        cacheBookings(cached.map { if (it.id == bookingId) it.copy(status = status) else it })
    }

    private fun profileKey(phone: String) = "profile_" + SalonData.normalizePhone(phone)
}
