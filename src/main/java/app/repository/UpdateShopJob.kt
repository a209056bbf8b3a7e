/*
 * Builds a partial shop update from whichever fields are non-null, sends it through the
 * repository's API and turns the reply into a ShopSaveResult. The constructor captures every
 * field, and run performs one request using the repository's api and gson and its
 * extractErrorMessage for failed replies. Success needs a 2xx status and a shop object under
 * "data", or under "shop" when "data" is absent. Any other outcome, including a thrown exception,
 * is returned as a failure with a message.
 */
package app.repository

import com.lanrevex.app.data.model.BarberShop
import com.google.gson.JsonObject

class UpdateShopJob(
    private val repo: ShopRepository,
    private val shopId: String,
    private val name: String?,
    private val tagline: String?,
    private val address: String?,
    private val neighborhood: String?,
    private val city: String?,
    private val coverImage: String?,
    private val images: List<String>?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val workingHours: List<Any>?,
    private val isEmergencyClosed: Boolean?,
    private val emergencyNotice: String?,
    private val emergencyClosedDate: String?
) {
    suspend fun run(): ShopSaveResult = try {
        // Only non-null fields are added, so null means unchanged while an empty string or list is
        // still sent; setEmergencyClosure sends "" when reopening to clear the notice and date.
        val body = JsonObject().apply {
            name?.let { addProperty("name", it) }
            tagline?.let { addProperty("tagline", it) }
            address?.let { addProperty("address", it) }
            neighborhood?.let { addProperty("neighborhood", it) }
            city?.let { addProperty("city", it) }
            coverImage?.let { addProperty("coverImage", it) }
            // Lists are turned into JSON arrays with the repository's Gson; workingHours holds
            // Any, so each element is serialized by its runtime type.
            images?.let { add("images", repo.gson.toJsonTree(it)) }
            latitude?.let { addProperty("latitude", it) }
            longitude?.let { addProperty("longitude", it) }
            workingHours?.let { add("workingHours", repo.gson.toJsonTree(it)) }
            isEmergencyClosed?.let { addProperty("isEmergencyClosed", it) }
            emergencyNotice?.let { addProperty("emergencyNotice", it) }
            emergencyClosedDate?.let { addProperty("emergencyClosedDate", it) }
        }
        val resp = repo.api.updateShop(shopId, body)
        val obj = resp.body() as? JsonObject
        val shopJson = obj?.get("data") ?: obj?.get("shop")
        val shop = if (shopJson is JsonObject) repo.gson.fromJson(shopJson, BarberShop::class.java) else null
        // A 2xx reply without a shop object still fails, and since such a reply has no error body,
        // the message falls back to the default text.
        if (resp.isSuccessful && shop != null) ShopSaveResult(true, shop = shop)
        else ShopSaveResult(false, error = repo.extractErrorMessage(resp, "Failed to update salon"))
    } catch (e: Exception) {
        ShopSaveResult(false, error = e.localizedMessage ?: "Network error")
    }
}
