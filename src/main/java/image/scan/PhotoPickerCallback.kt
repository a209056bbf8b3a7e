package image.scan

import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi

/**
 * Decodes picked photos into software memory: the loader scales and re-encodes the bitmap, which a
 * hardware bitmap can't go through.
 */
@RequiresApi(28)
class PhotoPickerCallback : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
