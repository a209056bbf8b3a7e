/*
 * Fetches slots for a shop, service, barber and date, and normalizes each so that availability and
 * a display label are always filled in; any failure gives an empty list.
 */
package app.repository

import app.location.TimeUtils
import com.lanrevex.app.data.model.SlotAvailability

internal suspend fun ShopRepository.fetchSlotAvailabilityCall(
    shopId: String,
    serviceId: String,
    barberId: String,
    date: String,
    durationMinutes: Int?
): List<SlotAvailability> = try {
    val response = api.getAvailableSlots(shopId, serviceId, barberId, date, durationMinutes)
    val body = response.body() ?: return emptyList()
    val dataObj = body.getAsJsonObject("data")
    // "slots" is read from the "data" object first, then from the top level.
    val slotsEl = dataObj?.get("slots") ?: body.get("slots") ?: return emptyList()
    if (!slotsEl.isJsonArray) emptyList()
    else {
        val type = object : com.google.gson.reflect.TypeToken<List<SlotAvailability>>() {}.type
        val parsed: List<SlotAvailability> = gson.fromJson(slotsEl, type) ?: emptyList()
        parsed.map { slot ->
            val avail = slot.isAvailable ?: slot.available ?: false
            val displayText = slot.displayTime.takeIf { it.isNotBlank() } ?: TimeUtils.to12Hour(slot.time)
            slot.copy(isAvailable = avail, displayTime = displayText)
        }
    }
} catch (e: Exception) {
    emptyList()
}
