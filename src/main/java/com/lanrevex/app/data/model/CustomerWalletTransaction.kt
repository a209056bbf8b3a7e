/*
 * One wallet entry; type and status are plain strings defaulting to CREDIT and SUCCESS.
 */
package com.lanrevex.app.data.model

data class CustomerWalletTransaction(
    val id: String = "",
    val amount: Double = 0.0,
    val type: String = "CREDIT",
    val description: String = "",
    val status: String = "SUCCESS",
    val createdAt: String = ""
)
