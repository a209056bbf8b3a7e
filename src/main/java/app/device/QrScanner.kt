package app.device

/** The check-in's name for the camera QR scanner. */
typealias QrScanner = image.scan.QrCodeScanner
