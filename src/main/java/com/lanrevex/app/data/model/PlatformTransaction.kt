/*
 * One platform payment for a shop, optionally linked to a booking; type, method and status are
 * defaulted strings.
 */
package com.lanrevex.app.data.model

data class PlatformTransaction(
    val id: String = "",
    val shopId: String = "",
    val bookingCode: String? = null,
    val amount: Double = 0.0,
    val type: String = "DEBIT",
    val paymentMethod: String = "RAZORPAY",
    val status: String = "COMPLETED",
    val notes: String? = null,
    val createdAt: String = ""
)
