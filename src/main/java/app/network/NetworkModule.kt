/*
 * Builds two HTTP clients and the Retrofit services on top of them, all sharing one Gson instance.
 * The main API goes through a client whose interceptor reads the token and user from the session
 * manager on every request. Geocoding uses a separate client that adds no auth headers. Base URLs
 * come from system properties, with built-in defaults when a property is unset.
 */
package app.network

import app.session.SessionManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule(
    val sessionManager: SessionManager,
) {
    val gson = Gson()

    /**
     * The interceptor gets this module while it is still being built; that works because
     * sessionManager is a constructor property, set before this body runs, and is read only at
     * request time.
     */
    private val authClient = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(this))
        .addInterceptor(
            HttpLoggingInterceptor().apply {
                // BASIC logs only the request and response lines, not headers, so the
                // Authorization value is not logged.
                level = HttpLoggingInterceptor.Level.BASIC
            },
        )
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val plainClient = OkHttpClient.Builder()
        .addInterceptor(PhotoPickerCallback())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * The property is read once, when the module is constructed; changing it later does not move
     * an existing instance.
     */
    val barberApi: BarberApi = Retrofit.Builder()
        .baseUrl(System.getProperty(API_BASE_URL_PROPERTY, "https://api.salonbooking.example/"))
        .client(authClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(BarberApi::class.java)

    val geocodingApi: GeocodingApi = Retrofit.Builder()
        .baseUrl(System.getProperty(GEO_BASE_URL_PROPERTY, "https://nominatim.openstreetmap.org/"))
        .client(plainClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(GeocodingApi::class.java)

    companion object {
        /** System properties that point the clients elsewhere (the local stub server). */
        const val API_BASE_URL_PROPERTY = "onecut.api.baseUrl"
        const val GEO_BASE_URL_PROPERTY = "onecut.geo.baseUrl"
    }
}
