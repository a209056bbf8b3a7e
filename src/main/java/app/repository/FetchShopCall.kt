/*
 * Fetches one shop by id from "data" or else "shop"; the HTTP status is not checked, so any
 * parsable body object is used, and exceptions give null.
 */
package app.repository

import com.lanrevex.app.data.model.BarberShop
import com.google.gson.JsonObject

internal suspend fun ShopRepository.fetchShopCall(shopId: String): BarberShop? = try {
    val response = api.getShop(shopId)
    val body = response.body()
    if (body != null) {
        val shopEl = body.get("data") ?: body.get("shop")
        if (shopEl != null && shopEl is JsonObject) gson.fromJson(shopEl, BarberShop::class.java) else null
    } else null
} catch (e: Exception) {
    null
}
