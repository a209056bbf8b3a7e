/*
 * All fields have defaults, so a no-argument instance is an active Stylist at chair 1, rated 4.8
 * from zero ratings.
 */
package com.lanrevex.app.data.model

data class Staff(
    val id: String = "",
    val shopId: String = "",
    val name: String = "",
    val avatar: String? = null,
    val role: String = "Stylist",
    val chairNumber: Int = 1,
    val rating: Double = 4.8,
    val totalRatings: Int = 0,
    val specialties: List<String> = emptyList(),
    val isActive: Boolean = true,
)
