/*
 * Runs a numbered action against an untyped receiver. Each branch casts the receiver to the type
 * it needs, so a mismatched pair of actionId and receiver throws ClassCastException. The
 * file-level suppression turns off visibility errors for the whole file, and the AndroidViewHolder
 * references below depend on it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.salon

import android.os.Build
import android.view.View

private class ReceiverActionFunction(private val actionId: Int, private val receiver: Any) {
    operator fun invoke(): Any? = when (actionId) {
        // Ids 0 through 9 all do the same thing and return the result of dismissPrompt.
        0 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        1 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        2 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        3 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        4 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        5 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        6 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        7 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        8 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        9 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        10 -> {
            val view = receiver as View
            // Importance is set only from API 30. The session lookup needs API 29, so on API 29
            // the session is wrapped without setting the importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val session = view.contentCaptureSession
                // Returns the compat wrapper, or null when the view has no capture session.
                if (session != null) androidx.core.view.contentcapture.ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view) else null
            } else {
                null
            }
        }
        11 -> {
            val self = receiver as androidx.compose.ui.viewinterop.AndroidViewHolder
            if (self.isFocused || self.hasFocus()) {
                self.clearFocus()
            }
            // The branch yields Unit whether or not focus was cleared.
            Unit
        }
        else -> (receiver as androidx.compose.ui.viewinterop.AndroidViewHolder).onRelease()
    }
}
