/*
 * Posts a top-up of amount for shopId with its upiRef and turns the reply into a
 * PartnerTopupResult, catching errors instead of throwing.
 */
package app.repository

import com.google.gson.JsonObject

suspend fun ShopRepository.topUp(shopId: String, amount: Double, upiRef: String): PartnerTopupResult {
    return try {
        val payload = JsonObject().apply {
            addProperty("shopId", shopId)
            addProperty("amount", amount)
            addProperty("upiRef", upiRef)
        }
        val response = api.topUp(payload)
        val body = response.body()
        // If data is present but is not an object, this cast throws and the catch reports a
        // failure.
        val data = body?.get("data") as JsonObject?
        if (response.raw().isSuccessful) {
            // A 2xx reply counts as success even without data or newBalance; the balance is then
            // null.
            PartnerTopupResult(
                success = true,
                newBalance = data?.firstDouble("newBalance"),
            )
        } else {
            PartnerTopupResult(success = false, error = response.extractErrorMessage("Top-up failed"))
        }
    } catch (exception: Exception) {
        PartnerTopupResult(success = false, error = exception.localizedMessage ?: "Network error")
    }
}
