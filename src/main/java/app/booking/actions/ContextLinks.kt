package app.booking.actions

import android.content.Context

/** Opens a link (tel:, https:, …) the way the app opens every link. */
internal fun Context.openUrl(url: String) = app.ui.dialogs.openUrl(this, url)
