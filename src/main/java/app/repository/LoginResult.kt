package app.repository

import com.lanrevex.app.data.model.User

/** Outcome of the backend OTP login; user and token may each be null on success. */
data class LoginResult(
    val success: Boolean,
    val user: User? = null,
    val token: String? = null,
    val error: String? = null
)
