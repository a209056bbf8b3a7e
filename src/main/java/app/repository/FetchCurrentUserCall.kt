/*
 * Sends the token as a Bearer header and parses the "user" object; a failure status, a missing or
 * non-object user, or any exception gives null.
 */
package app.repository

import com.lanrevex.app.data.model.User
import com.google.gson.JsonObject

internal suspend fun ShopRepository.fetchCurrentUserCall(token: String): User? = try {
    val response = api.getCurrentUser("Bearer $token")
    val body = response.body()
    if (body != null) {
        val userEl = body.get("user")
        if (userEl != null && response.isSuccessful && userEl is JsonObject) gson.fromJson(userEl, User::class.java) else null
    } else null
} catch (e: Exception) {
    null
}
