/*
 * Sends an INVITE action with a minutes-early value for one booking through the repository's API
 * and wraps the reply in a BookingUpdateResult. On success the result carries the parsed booking
 * and message, on an HTTP failure an extracted error text, and any thrown exception becomes a
 * failed result.
 */
package app.repository

import com.lanrevex.app.data.model.Booking
import com.google.gson.JsonObject

class InviteBookingTask(
    private val service: ShopRepository,
    private val bookingId: String,
    private val minutesEarly: Int,
) {
    suspend fun run(): BookingUpdateResult = try {
        val resp = service.api.inviteBooking(
            bookingId,
            JsonObject().apply {
                addProperty("action", "INVITE")
                addProperty("minutesEarly", minutesEarly)
            },
        )
        val body = resp.body()
        // A null or non-object "data" yields a null booking; a Gson parse error here lands in the
        // catch below.
        val data = body?.get("data")?.takeIf { element -> element is JsonObject }
            ?.let { element -> service.gson.fromJson(element, Booking::class.java) }
        if (resp.isSuccessful) {
            BookingUpdateResult(success = true, booking = data, message = body?.firstString("message"))
        } else {
            BookingUpdateResult(success = false, error = service.extractErrorMessage(resp, "Invitation failed"))
        }
    } catch (e: Exception) {
        // An exception without a localized message falls back to "Network error".
        BookingUpdateResult(success = false, error = e.localizedMessage ?: "Network error")
    }
}
