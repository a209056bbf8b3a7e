/*
 * Turns a latitude/longitude pair into a ReverseGeocodedResult through the repository's Nominatim
 * reverse lookup, with zoom 18 and address details requested. City and area come from firstString
 * over the listed keys, with fixed fallbacks. A missing body or any exception gives null.
 */
package app.repository

import com.lanrevex.app.data.model.ReverseGeocodedResult
import com.google.gson.JsonObject

class ReverseGeocodeTask(
    private val service: ShopRepository,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun run(): ReverseGeocodedResult? = try {
        val response = service.nominatim.reverse("json", latitude, longitude, zoom = 18, addressDetails = 1)
        response.body()?.let { body ->
            val address = (body["address"] as JsonObject?)
            val city = address?.firstString("city", "town", "village", "county") ?: "Balugaon"
            val area = address?.firstString("suburb", "neighbourhood", "road") ?: ""
            // Keeps the first three comma-separated parts, so "A, B, C, D" becomes "A, B, C".
            val fullAddress = body.firstString("display_name")
                ?.split(",")?.map { it.trim() }
                ?.take(3)
                ?.joinToString(", ")
                ?.trim()
                ?: "$city, Odisha"

            ReverseGeocodedResult(city = city, neighborhood = area, address = fullAddress)
        }
    } catch (e: Exception) {
        null
    }
}
