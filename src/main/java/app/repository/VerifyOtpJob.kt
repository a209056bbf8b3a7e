/*
 * Completes phone sign-in by posting the phone number with any non-blank token, name, role and
 * shop id. On success it stores the returned user and auth token in the session through the
 * repository. Every failure is returned as a LoginResult carrying an error instead of being
 * thrown.
 */
package app.repository

import com.lanrevex.app.data.model.User
import com.google.gson.JsonObject

class VerifyOtpJob(
    private val repo: ShopRepository,
    private val phone: String,
    private val idToken: String?,
    private val name: String?,
    private val role: String,
    private val shopId: String?
) {
    suspend fun run(): LoginResult = try {
        val body = JsonObject().apply {
            addProperty("phone", phone)
            // Blank optional values are left out of the request rather than sent as empty strings.
            if (!idToken.isNullOrBlank()) addProperty("idToken", idToken)
            if (!name.isNullOrBlank()) addProperty("name", name)
            if (role.isNotBlank()) addProperty("role", role)
            if (!shopId.isNullOrBlank()) addProperty("shopId", shopId)
        }
        val resp = repo.api.verifyOtp(body)
        val json = resp.body() as? JsonObject
        // A 2xx reply with "success": false still fails, while a missing flag counts as success.
        // The message then comes from the error body, which a 2xx reply lacks, so the default text
        // is used.
        if (!resp.isSuccessful || json == null || repo.firstBoolean(json, "success") == false) {
            LoginResult(false, error = repo.extractErrorMessage(resp, "OTP verification failed"))
        } else {
            val user = json.get("user")?.let { if (it is JsonObject) repo.gson.fromJson(it, User::class.java) else null }
            val token = repo.firstString(json, "token")
            // The user and the token are saved independently: a reply without a user still stores
            // the token, and a blank token leaves any stored one unchanged.
            user?.let { repo.session.saveUser(it) }
            if (!token.isNullOrBlank()) repo.session.prefs.edit().putString(repo.session.KEY_TOKEN, token).apply()
            // Success is reported even when user or token is null, so callers must check both.
            LoginResult(true, user = user, token = token)
        }
    } catch (e: Exception) {
        LoginResult(false, error = e.localizedMessage ?: "Network error verifying OTP")
    }

}
