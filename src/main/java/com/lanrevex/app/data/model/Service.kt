/*
 * All fields have defaults, so a no-argument instance is valid: 30 minutes, category Haircuts,
 * active, price zero.
 */
package com.lanrevex.app.data.model

data class Service(
    val id: String = "",
    val shopId: String = "",
    val name: String = "",
    val description: String = "",
    val price: Double = 0.0,
    val durationMinutes: Int = 30,
    val category: String = "Haircuts",
    val images: List<String> = emptyList(),
    val isActive: Boolean = true,
)
