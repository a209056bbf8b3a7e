/*
 * Merges the given fields into the session user, saves the result locally, then sends its
 * non-blank fields to the server and reconciles the reply. A null argument keeps the current
 * value, so callers pass only what changed. Saving locally first keeps the edit even when the
 * network call fails. Returns null only when no user is in session.
 */
package app.repository

import com.lanrevex.app.data.model.User
import com.google.gson.JsonObject

suspend fun ShopRepository.saveProfile(
    name: String?,
    email: String?,
    salonName: String?,
    salonAddress: String?,
    city: String?,
    genderPreference: String?,
    totalChairs: Int?,
    shopId: String?,
): User? {
    val current = session.currentUser() ?: return null
    val user = current.copy(
        name = name ?: current.name,
        email = email ?: current.email,
        phone = current.phone,
        salonName = salonName ?: current.salonName,
        salonAddress = salonAddress ?: current.salonAddress,
        city = city ?: current.city,
        genderPreference = genderPreference ?: current.genderPreference,
        totalChairs = totalChairs ?: current.totalChairs,
        shopId = shopId ?: current.shopId,
    )
    session.saveUser(user)

    // Nulls and blank strings are left out rather than sent, so this payload cannot clear a field
    // remotely; totalChairs is sent whenever it is non-null, including 0.
    val payload = JsonObject().apply {
        user.name?.nonBlank()?.let { addProperty("name", it) }
        user.email?.nonBlank()?.let { addProperty("email", it) }
        user.phone?.nonBlank()?.let { addProperty("phone", it) }
        user.city?.nonBlank()?.let { addProperty("city", it) }
        user.salonName?.nonBlank()?.let { addProperty("salonName", it) }
        user.salonAddress?.nonBlank()?.let { addProperty("salonAddress", it) }
        user.genderPreference?.nonBlank()?.let { addProperty("genderPreference", it) }
        user.totalChairs?.let { addProperty("totalChairs", it) }
        user.shopId?.nonBlank()?.let { addProperty("shopId", it) }
    }

    return try {
        val response = api.updateProfile(payload)
        val body = response.body()
        // A non-2xx status or an empty body falls back to syncProfile with the same payload; its
        // result is not read, and the locally merged user is returned.
        if (!response.raw().isSuccessful || body == null) {
            api.syncProfile(payload)
            user
        } else {
            // A token in the reply replaces the stored one, so the auth interceptor sends it on
            // later requests.
            body.firstString("token")?.let(session::saveToken)
            val remoteUser = (body["user"] as? JsonObject)?.let { gson.fromJson(it, User::class.java) }
            if (remoteUser != null) {
                // Remote id and name win unless blank, and phone and email unless null, but a
                // local shopId is kept over the remote one; every other field stays local.
                val updatedUser = user.copy(
                    id = remoteUser.id.ifBlank { user.id },
                    name = remoteUser.name.ifBlank { user.name },
                    phone = remoteUser.phone ?: user.phone,
                    email = remoteUser.email ?: user.email,
                    shopId = user.shopId ?: remoteUser.shopId,
                )
                session.saveUser(updatedUser)
                updatedUser
            } else {
                user
            }
        }
    } catch (_: Exception) {
        // Any exception, including one from syncProfile, returns the locally saved user, the same
        // result as a fallback.
        user
    }
}
