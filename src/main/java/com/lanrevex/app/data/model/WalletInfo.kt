/*
 * Holds a shop's wallet balance, fee totals and transactions, and each field defaults to empty or
 * zero.
 */
package com.lanrevex.app.data.model

data class WalletInfo(
    val shopId: String = "",
    val shopName: String = "",
    val walletBalance: Double = 0.0,
    val totalPlatformFeesPaid: Double = 0.0,
    val totalBookings: Int = 0,
    val transactions: List<PlatformTransaction> = emptyList()
)
