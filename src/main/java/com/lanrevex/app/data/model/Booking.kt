/*
 * Holds one booking record: its ids, slot, customer details, payment and status strings, review
 * fields and optional nested shop, staff and service objects.
 */
package com.lanrevex.app.data.model

/**
 * Every parameter has a default, so Booking() builds an empty record with status CONFIRMED,
 * paymentMethod PAY_AT_SHOP and paymentStatus PENDING. The nullable flags isWalkIn and isRapidBook
 * can be null as well as true or false. Generated equals compares every field, nested objects
 * included.
 */
data class Booking(
    val id: String = "",
    val bookingCode: String = "",
    val shopId: String = "",
    val staffId: String = "",
    val serviceId: String = "",
    val date: String = "",
    val time: String = "",
    val displayTime: String = "",
    val customerName: String = "",
    val customerPhone: String = "",
    val customerEmail: String? = null,
    val status: String = "CONFIRMED",
    val paymentMethod: String = "PAY_AT_SHOP",
    val totalPrice: Double = 0.0,
    val platformFee: Double? = null,
    val isWalkIn: Boolean? = null,
    val isRapidBook: Boolean? = null,
    val notes: String? = null,
    val earlyInviteStatus: String? = null,
    val earlyInviteMinutes: Int? = null,
    val earlyInvitedAt: String? = null,
    val rating: Double? = null,
    val reviewComment: String? = null,
    // Nested relations
    val shop: BarberShop? = null,
    val staff: Staff? = null,
    val service: Service? = null,
    val shopName: String? = null,
    val shopAddress: String? = null,
    val createdAt: String = "",
    // PAID, PARTIAL or anything else for not yet paid (the bookings list badge).
    val paymentStatus: String = "PENDING",
)
