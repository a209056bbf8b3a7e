// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (part of the code scanner, which needs
// Google Play services on a device): only the format constants and the raw value QrCodeScanner reads.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?, val format: Int) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_QR_CODE = 256
    }
}
