package app.repository

import com.lanrevex.app.data.model.BarberShop

/** Outcome of registering, updating or verifying a shop. */
data class ShopSaveResult(
    val success: Boolean,
    val shop: BarberShop? = null,
    val error: String? = null
)
