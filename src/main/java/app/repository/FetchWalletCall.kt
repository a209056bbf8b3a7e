/*
 * Fetches a user's wallet, parsing the "data" object only when the response is successful; a
 * missing body, non-object data or an exception gives null.
 */
package app.repository

import com.lanrevex.app.data.model.WalletInfo
import com.google.gson.JsonObject

internal suspend fun ShopRepository.fetchWalletCall(userId: String): WalletInfo? = try {
    val response = api.getWallet(userId)
    val body = response.body()
    if (body != null) {
        val dataEl = body.get("data")
        if (dataEl != null && response.isSuccessful && dataEl is JsonObject) gson.fromJson(dataEl, WalletInfo::class.java) else null
    } else null
} catch (e: Exception) {
    null
}
