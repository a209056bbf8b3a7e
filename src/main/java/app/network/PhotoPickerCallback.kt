package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The geocoding client's interceptor (the name is NetworkModule's). Nominatim's usage policy asks
 * every caller to identify itself with its own User-Agent.
 */
class PhotoPickerCallback : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", USER_AGENT)
                .build(),
        )

    companion object {
        const val USER_AGENT = "OneCutPartner/1.0.6 (Android salon partner app)"
    }
}
