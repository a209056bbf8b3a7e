/*
 * Sends a shop's measured coordinates, plus accuracy when known, to the location-verification
 * endpoint and returns the shop from the reply as a ShopSaveResult. A 2xx status with a shop
 * object under "data" or "shop" means success. Anything else, including thrown exceptions, becomes
 * a failure with the server's text, the default message, or the exception's message.
 */
package app.repository

import com.lanrevex.app.data.model.BarberShop
import com.google.gson.JsonObject

class VerifyLocationJob(
    private val repo: ShopRepository,
    private val shopId: String,
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Int?
) {
    suspend fun run(): ShopSaveResult = try {
        val body = JsonObject().apply {
            addProperty("latitude", latitude)
            addProperty("longitude", longitude)
            accuracy?.let { addProperty("accuracy", it) }
        }
        val resp = repo.api.verifyLocation(shopId, body)
        val obj = resp.body() as? JsonObject
        val shopJson = obj?.get("data") ?: obj?.get("shop")
        val shop = if (shopJson is JsonObject) repo.gson.fromJson(shopJson, BarberShop::class.java) else null
        if (resp.isSuccessful && shop != null) ShopSaveResult(true, shop = shop)
        else ShopSaveResult(false, error = repo.extractErrorMessage(resp, "Location verification failed"))
    } catch (e: Exception) {
        ShopSaveResult(false, error = e.localizedMessage ?: "Network error")
    }
}
