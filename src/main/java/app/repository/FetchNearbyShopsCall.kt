/*
 * Searches shops by optional text and location, retrying without the text when nothing is found;
 * given coordinates, it then fills in missing distances and sorts nearest first, and any exception
 * yields an empty list.
 */
package app.repository

import com.lanrevex.app.data.model.BarberShop
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal suspend fun ShopRepository.fetchNearbyShopsCall(
    query: String?,
    lat: Double?,
    lng: Double?,
    radiusKm: Double?
): List<BarberShop> = try {
    // Blank text is treated as no text, which also skips the retry.
    val effectiveQuery = query?.takeIf { it.isNotBlank() }
    var shops = parseShops(api.searchShops(effectiveQuery, lat, lng, radiusKm, null).body())

    // If the text-filtered search returns nothing, retry with location and radius only.
    if (shops.isEmpty() && effectiveQuery != null) {
        shops = parseShops(api.searchShops(null, lat, lng, radiusKm, null).body())
    }

    if (lat != null && lng != null) {
        // sortedBy is stable, and shops with no distance use MAX_VALUE as their key, so they end
        // up last in server order.
        val withDistance = shops.map { shop ->
            val shopLat = shop.latitude
            val shopLng = shop.longitude
            val dist = if (shopLat != null && shopLng != null) {
                // Mean Earth radius in km; two points 0.01° of latitude apart give 1.1119 km,
                // stored as 1.1.
                val r = 6371.0
                val dLat = Math.toRadians(shopLat - lat)
                val dLon = Math.toRadians(shopLng - lng)
                val a = sin(dLat / 2).pow(2) +
                    cos(Math.toRadians(lat)) * cos(Math.toRadians(shopLat)) *
                    sin(dLon / 2).pow(2)
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                // Haversine distance in km, rounded to one decimal
                (r * c * 10).roundToInt().div(10.0)
            } else null
            // A distance already supplied by the server takes precedence
            shop.copy(distanceKm = shop.distanceKm ?: dist)
        }.sortedBy { it.distanceKm ?: Double.MAX_VALUE }
        shops = withDistance
    }
    shops
} catch (e: Exception) {
    emptyList()
}
