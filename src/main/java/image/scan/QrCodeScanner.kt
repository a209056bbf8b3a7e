/*
 * Runs a QR-only scan with the Google Play services code scanner and reports the trimmed text as a
 * Result. The scanner module is checked and installed on demand first. Any exception from the
 * scan, or an empty value, ends as a failure instead of propagating.
 */
package image.scan

import android.app.Activity
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.coroutines.tasks.await

object QrCodeScanner {
    suspend fun scan(activity: Activity): Result<String> = try {
        val options = GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val scanner = GmsBarcodeScanning.getClient(activity, options)
        try {
            val moduleInstall = ModuleInstall.getClient(activity)
            // Availability is checked first so the install request is sent only when the module is
            // missing.
            val cov = moduleInstall.areModulesAvailable(scanner).await()
            if (!cov.areModulesAvailable()) {
                moduleInstall.installModules(
                    ModuleInstallRequest.newBuilder().addApi(scanner).build()
                ).await()
            }
        } catch (e: Exception) {
            // The scan is attempted even if the module check or installation fails
        }
        val res = scanner.startScan().await()
        // A missing raw value and whitespace-only text both become an empty string and therefore a
        // failure.
        val result = res.rawValue?.trim()?.toString() ?: ""
        if(result.isNotEmpty()) Result.success(result) else Result.failure(
            IllegalStateException("Empty QR scanned")
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
}
