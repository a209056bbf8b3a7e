package app.repository

import app.network.BarberApi
import app.network.GeocodingApi
import app.session.SessionManager
import com.lanrevex.app.data.model.BarberShop
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Repository over the API and session storage.
 * Returns simple result holders instead of throwing.
 */
class ShopRepository(
    val api: BarberApi,
    val nominatim: GeocodingApi,
    val session: SessionManager,
    val gson: Gson
) {
    // ── Generic helpers ─────────────────────────────────────────────────────
    fun firstBoolean(json: JsonObject, vararg keys: String): Boolean? {
        // Keys whose value is missing, null, an object or an array are skipped. The first
        // primitive found decides the result, and later keys are not tried.
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                return runCatching { el.asBoolean }.getOrNull()
            }
        }
        return null
    }

    fun firstDouble(json: JsonObject, vararg keys: String): Double? {
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                // A string that does not parse as a number yields null without trying later keys.
                return runCatching { el.asDouble }.getOrNull()
            }
        }
        return null
    }

    fun firstString(json: JsonObject, vararg keys: String): String? {
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                // Numbers and booleans come back as their text, e.g. 5 gives "5".
                return el.asString
            }
        }
        return null
    }

    fun extractErrorMessage(resp: Response<*>, defaultMsg: String): String {
        return try {
            // Reading the error body consumes it.
            val raw = resp.errorBody()?.string()
            if (raw.isNullOrBlank()) defaultMsg
            else {
                val json = gson.fromJson(raw, JsonObject::class.java)
                // "error" wins over "message". A body that is not a JSON object, or an "error"
                // value that is an object or array, lands in the catch and yields defaultMsg.
                json?.get("error")?.asString
                    ?: json?.get("message")?.asString
                    ?: defaultMsg
            }
        } catch (e: Exception) { defaultMsg }
    }

    fun parseShops(body: JsonObject?): List<BarberShop> {
        // The list may be under "data" or "shops". If "data" exists but is not an array, "shops"
        // is not tried and the result is empty.
        val arrEl = body?.get("data") ?: body?.get("shops") ?: return emptyList()
        if (!arrEl.isJsonArray) return emptyList()
        return gson.fromJson(arrEl, object : TypeToken<List<BarberShop>>() {}.type) ?: emptyList()
    }
    // ── Salon / Shops ──────────────────────────────────────────────────────
    suspend fun searchShops(query: String? = null, city: String? = null): List<BarberShop> =
        withContext(Dispatchers.IO) {
            try {
                // A non-2xx reply has no body and gives an empty list, as do thrown errors.
                // Callers cannot tell a failure from no matches.
                val resp = api.getShops(query, city)
                parseShops(resp.body() as? JsonObject)
            } catch (e: Exception) {
                emptyList()
            }
        }

    suspend fun updateShop(
        shopId: String,
        name: String? = null, tagline: String? = null, address: String? = null,
        neighborhood: String? = null, city: String? = null, coverImage: String? = null,
        images: List<String>? = null, latitude: Double? = null, longitude: Double? = null,
        workingHours: List<Any>? = null, isEmergencyClosed: Boolean? = null,
        emergencyNotice: String? = null, emergencyClosedDate: String? = null
    ): ShopSaveResult = withContext(Dispatchers.IO) {
        // The whole request and parse run on the IO dispatcher.
        UpdateShopJob(
            this@ShopRepository, shopId, name, tagline, address, neighborhood, city, coverImage,
            images, latitude, longitude, workingHours, isEmergencyClosed, emergencyNotice, emergencyClosedDate
        ).run()
    }
}
