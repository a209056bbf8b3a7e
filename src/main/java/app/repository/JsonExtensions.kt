package app.repository

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

// Receiver forms of ShopRepository.firstString/firstDouble, with the same rules: the first key
// holding a primitive decides the result.

fun JsonObject.firstString(vararg keys: String): String? {
    for (key in keys) {
        val el = get(key)
        if (el != null && el !is JsonNull && el is JsonPrimitive) return el.asString
    }
    return null
}

fun JsonObject.firstDouble(vararg keys: String): Double? {
    for (key in keys) {
        val el = get(key)
        if (el != null && el !is JsonNull && el is JsonPrimitive) return runCatching { el.asDouble }.getOrNull()
    }
    return null
}

/** The string itself, or null when it is blank. */
fun String.nonBlank(): String? = takeIf { it.isNotBlank() }
