/*
 * Subclass of ByteArrayOutputStream whose getData hands out the internal buf array itself, so
 * callers should read only the first size() bytes.
 */
package app.imagecache

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getData(): ByteArray = this.buf
}
