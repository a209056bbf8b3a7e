/*
 * Stand-in for the public geocoding service (Nominatim, https://nominatim.openstreetmap.org/,
 * app.network.GeocodingApi), which can't be reached here. Answers "search" and "reverse" in
 * Nominatim's JSON shape from a small table of places it holds.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class GeocodingStub : StubHttpServer() {
    class Place(
        val id: Long, val lat: Double, val lon: Double, val suburb: String, val road: String,
        val city: String, val state: String, val postcode: String,
    ) {
        val displayName get() = "$road, $suburb, $city, $state, $postcode, India"
    }

    /** The places known here; tests may add more. */
    val places = mutableListOf(
        Place(1001, 20.2890, 85.8446, "Saheed Nagar", "Janpath", "Bhubaneswar", "Odisha", "751007"),
        Place(1002, 20.3536, 85.8193, "Patia", "KIIT Road", "Bhubaneswar", "Odisha", "751024"),
        Place(1003, 20.4686, 85.8792, "Buxi Bazar", "Cantonment Road", "Cuttack", "Odisha", "753001"),
        Place(1004, 19.8135, 85.8312, "Swargadwar", "Marine Drive", "Puri", "Odisha", "752001"),
        Place(1005, 19.7370, 85.2140, "Station Bazar", "NH 16", "Balugaon", "Odisha", "752030"),
        Place(1006, 19.0596, 72.8295, "Bandra West", "Hill Road", "Mumbai", "Maharashtra", "400050"),
        Place(1007, 28.6315, 77.2167, "Connaught Place", "Janpath", "New Delhi", "Delhi", "110001"),
        Place(1008, 12.9719, 77.6412, "Indiranagar", "100 Feet Road", "Bengaluru", "Karnataka", "560038"),
        Place(1009, 17.4126, 78.4482, "Banjara Hills", "Road No. 1", "Hyderabad", "Telangana", "500034"),
        Place(1010, 18.5362, 73.8940, "Koregaon Park", "North Main Road", "Pune", "Maharashtra", "411001"),
    )

    /** The User-Agent of the last request (Nominatim's policy wants an identifying one). */
    @Volatile
    var lastUserAgent: String? = null

    init {
        route("GET", "search") { req ->
            lastUserAgent = req.header("User-Agent")
            val words = req.query["q"].orEmpty().lowercase().split(Regex("[\\s,]+")).filter { it.isNotBlank() }
            val limit = req.query["limit"]?.toIntOrNull() ?: 10
            // A place matches only when every query word is a substring of its lower-cased display
            // name, unlike Nominatim's ranked search; an empty query finds nothing.
            val found = places.filter { p -> words.isNotEmpty() && words.all { p.displayName.lowercase().contains(it) } }.take(limit)
            // Search always adds the address block here; Nominatim adds it only for
            // addressdetails=1.
            StubResponse(200, gson.toJson(JsonArray().apply { found.forEach { add(place(it, true)) } }))
        }
        route("GET", "reverse") { req ->
            lastUserAgent = req.header("User-Agent")
            val lat = req.query["lat"]?.toDoubleOrNull() ?: throw StubError(400, "lat is required")
            val lon = req.query["lon"]?.toDoubleOrNull() ?: throw StubError(400, "lon is required")
            // Like Nominatim: the nearest known place, or {"error": ...} when nothing is close.
            val nearest = places.minByOrNull { BackendStub.distanceKm(lat, lon, it.lat, it.lon) }
                ?.takeIf { BackendStub.distanceKm(lat, lon, it.lat, it.lon) <= 10.0 }
            // Reverse gives the address block only for addressdetails=1 here, while Nominatim's
            // reverse includes it by default.
            val body = if (nearest != null) place(nearest, req.query["addressdetails"] == "1")
            else JsonObject().apply { addProperty("error", "Unable to geocode") }
            StubResponse(200, gson.toJson(body))
        }
    }

    private fun place(p: Place, details: Boolean) = JsonObject().apply {
        addProperty("place_id", p.id)
        addProperty("lat", p.lat.toString())
        addProperty("lon", p.lon.toString())
        addProperty("display_name", p.displayName)
        if (details) add("address", JsonObject().apply {
            addProperty("road", p.road)
            addProperty("suburb", p.suburb)
            addProperty("city", p.city)
            addProperty("state", p.state)
            addProperty("postcode", p.postcode)
            addProperty("country", "India")
            addProperty("country_code", "in")
        })
    }
}
