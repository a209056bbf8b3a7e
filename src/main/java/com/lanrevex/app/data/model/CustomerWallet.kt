/*
 * Describes one customer's wallet: balance, spending and recharge totals, first-recharge offer
 * flags and transaction history.
 */
package com.lanrevex.app.data.model

data class CustomerWallet(
    val phone: String = "",
    val balance: Double = 0.0,
    val totalSpent: Double = 0.0,
    val totalRecharged: Double = 0.0,
    val firstRechargeBonusClaimed: Boolean? = false,
    val firstRechargeOfferActive: Boolean? = true,
    val transactions: List<CustomerWalletTransaction> = emptyList()
)
