/*
 * Runs one QR scan for a booking and turns the result into dashboard state. It raises isScanningQr
 * around the suspending scan, then either checks the booking in or stores a verificationError
 * message. It writes viewModel._uiState directly, so the scanning flag and the error share that
 * state with the rest of the dashboard.
 */
package app.ui.salon

import android.app.Activity
import app.device.QrScanner
import app.pass.deriveBookingCode
import app.pass.matchesBooking
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.flow.update

private class QrScanCoroutine(
    private val viewModel: PartnerDashboardViewModel,
    private val activity: Activity,
    private val booking: Booking,
    private val user: User?
) {
    suspend operator fun invoke() {
        // The previous error is cleared first, so a stale message is not shown during a new scan.
        viewModel._uiState.update { it.copy(isScanningQr = true, verificationError = null) }
        val scanResult = QrScanner.scan(activity)
        // The flag is lowered before the result is examined, for both success and failure results.
        viewModel._uiState.update { it.copy(isScanningQr = false) }
        scanResult.onSuccess { scannedRef ->
            when {
                matchesBooking(scannedRef, booking) -> {
                    // Booking ref matched — check in straight away
                    viewModel.clearVerificationError()
                    viewModel.checkInBooking(activity, user, booking)
                }
                else -> {
                    // The mismatch message names the code derived from the booking being checked
                    // in, not the scanned one.
                    val expectedCode = deriveBookingCode(booking)
                    viewModel._uiState.update {
                        it.copy(
                            verificationError = "QR belongs to a different booking! Expected Pass #$expectedCode."
                        )
                    }
                }
            }
        }
        scanResult.exceptionOrNull()?.let { e ->
            viewModel._uiState.update {
                it.copy(
                    verificationError = e.localizedMessage ?: "QR scan cancelled or failed."
                )
            }
        }
    }
}

/** ScanActionHandler's entry: scans the client's pass and checks the booking in when it matches. */
internal suspend fun scanQrCode(viewModel: PartnerDashboardViewModel, activity: Activity, booking: Booking, user: User?) =
    QrScanCoroutine(viewModel, activity, booking, user)()
