/*
 * Sends a new status for one booking, parses any returned booking and, on success, records the
 * status in the session cache. Error replies and exceptions both come back as an unsuccessful
 * BookingUpdateResult instead of propagating.
 */
package app.repository

import com.lanrevex.app.data.model.Booking
import com.google.gson.JsonObject

suspend fun ShopRepository.updateBookingStatus(bookingId: String, status: String): BookingUpdateResult {
    return try {
        val response = api.updateBookingStatus(
            bookingId,
            JsonObject().apply { addProperty("status", status) },
        )
        val body = response.body()
        // The booking is read from data or, when that is absent, from booking; a value that is not
        // an object leaves it null.
        val dataElement = body?.get("data") ?: body?.get("booking")
        val booking = when (dataElement) {
            is JsonObject -> gson.fromJson(dataElement, Booking::class.java)
            else -> null
        }
        if (response.raw().isSuccessful) {
            // The cache is updated only on a 2xx reply and stores the requested status, not a
            // field of the parsed booking.
            session.cacheBookingStatus(bookingId, status)
            BookingUpdateResult(
                success = true,
                booking = booking,
                message = body?.firstString("message"),
            )
        } else {
            BookingUpdateResult(success = false, error = response.extractErrorMessage("Failed to update booking"))
        }
    } catch (exception: Exception) {
        BookingUpdateResult(success = false, error = exception.localizedMessage ?: "Network error")
    }
}
