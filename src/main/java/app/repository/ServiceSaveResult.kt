/*
 * Holds the outcome of saving a service: success, the saved Service, or error text.
 */
package app.repository

import com.lanrevex.app.data.model.Service

data class ServiceSaveResult(
    val success: Boolean,
    val service: Service? = null,
    val error: String? = null
)
