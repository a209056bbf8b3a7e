/*
 * Bundles non-null city, neighborhood and address strings into one immutable value.
 */
package com.lanrevex.app.data.model

data class ReverseGeocodedResult(val city: String, val neighborhood: String, val address: String)
