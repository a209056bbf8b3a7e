/*
 * Fetches bookings filtered by phone and status, reading the array under "data" or else
 * "bookings"; if the call throws, cached bookings matching the normalized phone are returned
 * instead.
 */
package app.repository

import app.location.SalonData
import com.lanrevex.app.data.model.Booking

internal suspend fun ShopRepository.fetchBookingsCall(
    phone: String?,
    status: String?
): List<Booking> = try {
    val body = api.getBookings(phone, status).body()
    if (body != null) {
        // Missing both keys, or a value below that is not an array, yields an empty list.
        val listJson = body.get("data") ?: body.get("bookings") ?: return emptyList()
        val parsed: List<Booking>? = if (listJson.isJsonArray) {
            val type = object : com.google.gson.reflect.TypeToken<List<Booking>>() {}.type
            gson.fromJson(listJson, type)
        } else null
        parsed ?: emptyList()
    } else emptyList()
} catch (e: Exception) {
    // Offline fallback: locally cached bookings for the same phone number
    if (phone != null && phone.isNotBlank()) {
        // Each cached phone goes through the same normalization before the comparison.
        val normalized = SalonData.normalizePhone(phone)
        session.cachedBookings()
            .filter { SalonData.normalizePhone(it.customerPhone) == normalized }
    } else emptyList()
}
