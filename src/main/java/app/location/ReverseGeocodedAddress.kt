package app.location

/** What the device geocoder found at a point: the city, the area inside it and a short address line. */
data class ReverseGeocodedAddress(
    val city: String,
    val area: String,
    val addressLine: String,
)
