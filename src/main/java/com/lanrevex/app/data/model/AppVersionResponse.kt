package com.lanrevex.app.data.model

/** The latest published build, as the backend reports it for the update prompt. */
data class AppVersionResponse(
    val version: String? = null,
    val buildNumber: Int? = null,
    val downloadUrl: String? = null,
    val forceUpdate: Boolean? = null,
    val releaseNotes: String? = null
)
