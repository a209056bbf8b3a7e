package media

import android.content.Context
import android.net.Uri
import image.scan.UriToBase64Loader

/** A picked photo as an inline `data:image/jpeg;base64,…` string, or null when it can't be read. */
fun uriToBase64(context: Context, uri: Uri): String? = UriToBase64Loader(context, uri).load()

/** Blank addresses and the stock unsplash.com photos don't count as the salon's own image. */
fun isUnusableImageUrl(url: String?): Boolean = url.isNullOrBlank() || url.contains("unsplash.com", ignoreCase = true)
