/*
 * Registers a new salon by posting its details as JSON and wraps the outcome in a ShopSaveResult:
 * success carries the parsed shop, and failure carries a message.
 */
package app.repository

import com.lanrevex.app.data.model.BarberShop
import com.google.gson.JsonObject

internal suspend fun ShopRepository.registerSalonCall(
    name: String,
    address: String,
    city: String,
    phone: String,
    totalChairs: Int,
    ownerName: String?
): ShopSaveResult = try {
    val body = JsonObject().apply {
        addProperty("name", name)
        addProperty("address", address)
        addProperty("city", city)
        addProperty("phone", phone)
        addProperty("totalChairs", totalChairs)
        // When ownerName is null, the property is left out of the body entirely.
        if (ownerName != null) addProperty("ownerName", ownerName)
    }
    val response = api.registerShop(body)
    val data = response.body()?.let { json ->
        val element = json.get("data") ?: json.get("shop")
        if (element != null && element is JsonObject) gson.fromJson(element, BarberShop::class.java) else null
    }
    // A successful status with no parsable shop object still counts as a failure.
    if (response.isSuccessful && data != null) {
        ShopSaveResult(success = true, shop = data)
    } else {
        ShopSaveResult(success = false, error = extractErrorMessage(response, "Failed to register salon"))
    }
} catch (e: Exception) {
    ShopSaveResult(success = false, error = e.localizedMessage ?: "Network error")
}
