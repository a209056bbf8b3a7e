/*
 * Mirrors a Nominatim search result; Gson maps the snake_case keys, and coordinates arrive as
 * strings defaulting to zero.
 */
package com.lanrevex.app.data.model

import com.google.gson.annotations.SerializedName

data class NominatimPlace(
    @SerializedName("place_id") val placeId: String? = null,
    @SerializedName("display_name") val displayName: String = "",
    val lat: String = "0",
    val lon: String = "0",
    val address: Map<String, String>? = null
)
