// Stand-in for the ML Kit code scanner (com.google.android.gms:play-services-code-scanner), which needs Google
// Play services on a device. Only the members image/scan/QrCodeScanner.kt calls. The scanner "reads" the payload
// the run hands it: set GmsBarcodeScanning.nextScanResult (a test or the launcher) before a scan; with none set the
// scan fails as a cancelled scan does. The tasks are real play-services-tasks Tasks.
package com.google.mlkit.vision.codescanner

import android.content.Context
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode

class GmsBarcodeScannerOptions private constructor(val barcodeFormats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder =
            apply { formats = moreFormats.fold(format) { acc, f -> acc or f } }
        fun build(): GmsBarcodeScannerOptions = GmsBarcodeScannerOptions(formats)
    }
}

class GmsBarcodeScanner internal constructor(val options: GmsBarcodeScannerOptions) : OptionalModuleApi {
    /** Hands out the pending payload once, as one presented code is read once. */
    fun startScan(): Task<Barcode> {
        val payload = GmsBarcodeScanning.nextScanResult
        GmsBarcodeScanning.nextScanResult = null
        return if (payload != null) Tasks.forResult(Barcode(payload, Barcode.FORMAT_QR_CODE))
        else Tasks.forException(IllegalStateException("Scan cancelled: no code was presented"))
    }
}

object GmsBarcodeScanning {
    /** The payload the next scan reads; null makes the next scan fail as cancelled. */
    @JvmStatic
    @Volatile
    var nextScanResult: String? = null

    @JvmStatic
    fun getClient(context: Context, options: GmsBarcodeScannerOptions): GmsBarcodeScanner = GmsBarcodeScanner(options)
}
