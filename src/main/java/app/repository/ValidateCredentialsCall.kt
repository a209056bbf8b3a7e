/*
 * Checks credentials by HTTP status alone; any exception counts as invalid.
 */
package app.repository

internal suspend fun ShopRepository.validateCredentialsCall(username: String, password: String): Boolean = try {
    api.validateCredentials(username, password).isSuccessful
} catch (e: Exception) {
    false
}
