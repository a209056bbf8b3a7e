/*
 * Searches Nominatim with the trimmed query plus "in" and 5, decoding the JSON array reply into
 * NominatimPlace objects with Gson.
 */
package app.repository

import com.lanrevex.app.data.model.NominatimPlace
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

class SearchLocationsTask(
    private val query: String,
    private val service: ShopRepository,
) {
    suspend fun run(): List<NominatimPlace> {
        // A query such as " ab " trims to two characters and returns empty without a request.
        if (query.trim().length < 3) return emptyList()
        return try {
            val response = service.nominatim.search("json", query.trim(), "in", 5)
            (response.body() as? JsonArray)?.let { body ->
                service.gson.fromJson<List<NominatimPlace>>(body, object : TypeToken<List<NominatimPlace>>() {}.type)
            }.orEmpty()
        } catch (e: Exception) {
            // Network or parse failures give an empty list, as does a non-array body.
            emptyList()
        }
    }
}
