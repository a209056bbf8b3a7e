/*
 * Adds a JSON Accept header to each outgoing request and, from the session, a bearer token plus
 * caller phone and shop id headers, then passes it on.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val networkModule: NetworkModule,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .header("Accept", "application/json")

        val token = networkModule.sessionManager.getToken()
        // A request that already carries an Authorization header keeps it; the session token is
        // added only when it is non-blank and no such header exists.
        if (!token.isNullOrBlank() && request.header("Authorization") == null) {
            builder.header("Authorization", "Bearer $token")
        }

        val user = networkModule.sessionManager.currentUser()
        // A missing or blank value leaves the header off entirely.
        if (!user?.phone.isNullOrBlank()) {
            builder.header("x-caller-phone", user?.phone.orEmpty())
        }
        if (!user?.shopId.isNullOrBlank()) {
            builder.header("x-shop-id", user?.shopId.orEmpty())
        }

        return chain.proceed(builder.build())
    }
}
