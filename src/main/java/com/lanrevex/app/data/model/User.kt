/*
 * Holds one account's profile, with optional salon fields beside the contact details.
 */
package com.lanrevex.app.data.model

/**
 * Every field has a default, so User() with no arguments gives an empty CUSTOMER.
 */
data class User(
    val id: String = "",
    val name: String = "",
    val phone: String? = null,
    val email: String? = null,
    val avatar: String? = null,
    val role: String = "CUSTOMER",
    val shopId: String? = null,
    val salonName: String? = null,
    val salonAddress: String? = null,
    val city: String? = null,
    val genderPreference: String? = null,
    val totalChairs: Int? = null
)
