/*
 * Sends place searches and reverse look-ups. Every call passes the reply format explicitly.
 */
package app.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Place search and reverse look-up (Nominatim's public JSON API). */
interface GeocodingApi {
    /**
     * The reply is a JsonElement because the search result can be a JSON array, not an object.
     */
    @GET("search")
    suspend fun search(
        @Query("format") format: String,
        @Query("q") query: String,
        @Query("countrycodes") countryCodes: String,
        @Query("limit") limit: Int,
    ): Response<JsonElement>

    /**
     * zoom and addressdetails are passed as plain integers.
     */
    @GET("reverse")
    suspend fun reverse(
        @Query("format") format: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("zoom") zoom: Int,
        @Query("addressdetails") addressDetails: Int,
    ): Response<JsonObject>
}
