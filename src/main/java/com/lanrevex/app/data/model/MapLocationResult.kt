/*
 * A chosen map point with its address, city and neighborhood.
 */
package com.lanrevex.app.data.model

data class MapLocationResult(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val city: String,
    val neighborhood: String
)
