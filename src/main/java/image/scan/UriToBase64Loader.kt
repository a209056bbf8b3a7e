/*
 * Turns an image at a content Uri into a JPEG data URI string. load decodes the image and shrinks
 * it so the longer side is at most 960 pixels. It then compresses it at JPEG quality 70 and
 * Base64-encodes the bytes without line breaks behind a data:image/jpeg;base64, prefix. A decoding
 * error, a null bitmap or an encoding error ends in null, and the decoded bitmap is recycled after
 * compression.
 */
package image.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.graphics.scale
import java.io.ByteArrayOutputStream
import kotlin.math.max

class UriToBase64Loader(
    private val context: Context, private val uri: Uri
) {
    /**
     * Die Methode load stellt eine Bitmap her, verkleinert sie bei Bedarf und wandelt sie in einen Base64-String um.
     *
     * @return Ein String, der das Bild enthält, oder null, wenn kein Bild gelesen werden konnte oder ein Fehler aufgetreten ist.
     */
    fun load(): String? {
        var original: Bitmap? = null
        try {
            // On API 28 and above ImageDecoder decodes the Uri; older versions fall back to
            // BitmapFactory on a stream from the content resolver, and a null stream leaves
            // original null.
            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    original = ImageDecoder.createSource(context.contentResolver, uri).let { source ->
                        ImageDecoder.decodeBitmap(source, PhotoPickerCallback())
                    }; true
                } else false
            ) {
            } else {
                original = context.contentResolver.openInputStream(uri)?.use { `is` ->
                    BitmapFactory.decodeStream(`is`)
                }
            }
        } catch (e: Exception) {
            return null
        }
        return try {
            original?.let {
                var bitmap = it
                val w = bitmap.width
                val h = bitmap.height
                val out0 = ByteArrayOutputStream()
                if (max(w, h) > 960) {
                    // Worked example: 1920x1080 gives scale 0.5 and 960x540; the minimum of 1
                    // keeps a very thin image from collapsing to a width or height of 0.
                    val scale = 960f / max(bitmap.width, bitmap.height)
                    val nw = (bitmap.width * scale).toInt().coerceAtLeast(1)
                    val nh = (bitmap.height * scale).toInt().coerceAtLeast(1)
                    val sb = bitmap.scale(nw, nh)
                    sb.compress(Bitmap.CompressFormat.JPEG, 70, out0)
                    if (sb !==bitmap) { // wichtig: nicht gleich dem Original
                        sb.recycle()
                    }
                    // The original is recycled only after the scaled copy has been compressed.
                    bitmap.recycle()
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out0)
                    bitmap.recycle()
                }
                "data:image/jpeg;base64," + Base64.encodeToString(
                    out0.toByteArray(),
                    Base64.NO_WRAP
                )
            }
        } catch (e: Exception) {
            null
        }
    }
}
