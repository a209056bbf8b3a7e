/*
 * Builds the File for the fixed child "image_cache" under a parent directory, following
 * java.io.File-style child resolution. It first measures the child's root prefix, and a rooted
 * child is returned unchanged. Otherwise parent and child are joined with exactly one separator
 * between them.
 */
package app.imagecache

import java.io.File

fun resolveCacheFile(parent: File): File {
    val child: File = File("image_cache")

    val s = File.separatorChar
    val path: String = child.path

    // Length of the child's root prefix; a rooted child is returned unchanged
    val i = run {
        var prefixLength = path.indexOf(s)

        if (prefixLength == 0) {
            if (path.length > 1 && path[1] == s) {
                val idx = path.indexOf(s, 2)
                prefixLength = if (idx < 0) 1 else {
                    val secondIdx = path.indexOf(s, idx + 1)
                    if (secondIdx < 0) path.length else secondIdx + 1
                }
            } else {
                prefixLength = 1
            }
        } else if (prefixLength > 0 && path[prefixLength - 1] == ':') {
            prefixLength += 1
        } else if (prefixLength == -1 && path.endsWith(':')) {
            // A separator-free name ending in ':' counts as entirely prefix; "image_cache" has no
            // separator or colon, so this run yields 0.
            prefixLength = path.length
        } else {
            prefixLength = 0
        }
        prefixLength
    }
    if (i > 0) return child

    val p: String = parent.toString()

    // An empty parent gives the bare child, and a parent such as "/data/" gives
    // "/data/image_cache" without a doubled separator.
    if (p.isEmpty() || p.endsWith(s)) {
        return File("${p}${child}")
    } else {
        return File("${p}${s}${child}")
    }
}
