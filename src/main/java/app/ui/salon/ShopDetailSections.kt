/*
 * Builds two composable section bodies for a shop editor screen, each returned as a lambda for the
 * caller to place. The photo section reads and writes caller-owned MutableState holders. Tapping a
 * gallery thumbnail writes its URL into selectedImage, which drives the hero preview. Removing a
 * thumbnail drops it from galleryImages and clears the selection if it matched. File picking only
 * launches the caller's activity-result launchers, and isUploading disables both pick buttons
 * while true. The location section shows the held coordinates, sets showMapPicker for a map pick,
 * and hands the current coordinate and address values to onLockLocation.
 */
package app.ui.salon

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.BarberShop
import media.ShopImage
import media.isUnusableImageUrl
import theme.AppColors
import java.util.Locale

/**
 * Last-resort hero image, used when there is no shop or the shop has no non-blank cover, shop
 * image or service image.
 */
private const val FALLBACK_COVER_URL =
    "https://images.unsplash.com/photo-1585747860715-2ba37e788b70?auto=format&fit=crop&w=800&q=80"

internal fun shopPhotosEditor(
    selectedImage: MutableState<String>,
    shop: BarberShop?,
    pendingCoverUri: MutableState<String?>,
    context: Context,
    coverPicker: ManagedActivityResultLauncher<String, *>,
    galleryPicker: ManagedActivityResultLauncher<String, *>,
    isUploading: State<Boolean>,
    photoMessage: MutableState<String?>,
    galleryImages: MutableState<List<String>>,
): @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                "REAL SALON COVER & GALLERY PHOTOS",
                color = AppColors.Accent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
            // Hero falls back from the selection to the cover, then to the first usable shop or service image.
            var heroUrl = selectedImage.value
            // Only a blank selection triggers the fallback chain; a non-blank selected URL is
            // shown as it stands, even if isUnusableImageUrl would reject it.
            if (heroUrl.isBlank()) {
                heroUrl =
                    if (shop != null) {
                        // trim plus orEmpty turns a null or whitespace-only cover into "", so
                        // cover.isNotEmpty() means the cover is non-blank.
                        val cover = shop.coverImage?.trim().orEmpty()
                        if (cover.isNotEmpty() && !isUnusableImageUrl(cover)) {
                            cover
                        } else {
                            val usableImage =
                                shop.images.orEmpty().firstOrNull { !it.isBlank() && !isUnusableImageUrl(it) }
                            if (usableImage != null && !usableImage.isBlank()) {
                                usableImage
                            } else {
                                // Service images are flattened in service order, then image order
                                // within each service, so the earliest listed service with a
                                // usable image wins.
                                val usableServiceImage =
                                    shop.services.orEmpty()
                                        .flatMap { it.images.orEmpty() }
                                        .firstOrNull { !it.isBlank() && !isUnusableImageUrl(it) }
                                if (usableServiceImage != null && !usableServiceImage.isBlank()) {
                                    usableServiceImage
                                } else if (cover.isNotEmpty()) {
                                    // Second pass, reached only when nothing passes
                                    // isUnusableImageUrl: a non-empty cover is preferred even
                                    // though it was rejected, then any non-blank shop image, then
                                    // any non-blank service image. For example, a shop whose cover
                                    // and images are all rejected shows its rejected cover rather
                                    // than FALLBACK_COVER_URL.
                                    cover
                                } else {
                                    val anyImage = shop.images.orEmpty().firstOrNull { !it.isBlank() }
                                    if (anyImage != null && !anyImage.isBlank()) {
                                        anyImage
                                    } else {
                                        val anyServiceImage =
                                            shop.services.orEmpty()
                                                .flatMap { it.images.orEmpty() }
                                                .firstOrNull { !it.isBlank() }
                                        if (anyServiceImage != null && !anyServiceImage.isBlank()) {
                                            anyServiceImage
                                        } else {
                                            FALLBACK_COVER_URL
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A null shop skips every tier and goes straight to the fixed fallback.
                        FALLBACK_COVER_URL
                    }
            }
            // The hero receives pendingCoverUri.value as its second argument, while the gallery
            // thumbnails below pass null there.
            ShopImage(
                heroUrl,
                pendingCoverUri.value,
                Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(14.dp)),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Clears any earlier photo message before opening the picker; the gallery button
                // does not clear it. runCatching keeps a failed launch, such as no activity able
                // to handle the request, from crashing, and shows the exception message in a short
                // toast, empty if the exception has none.
                OutlinedButton(
                    onClick = {
                        photoMessage.value = null
                        runCatching { coverPicker.launch("image/*") }
                            .onFailure {
                                Toast.makeText(context, it.message.orEmpty(), Toast.LENGTH_SHORT).show()
                            }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isUploading.value,
                    border = BorderStroke(1.dp, AppColors.Accent),
                ) {
                    Text("Upload cover")
                }
                // Same launch-and-toast pattern with the gallery launcher. Both buttons stay
                // disabled while isUploading holds true, so a new pick cannot start during an
                // upload.
                OutlinedButton(
                    onClick = {
                        runCatching { galleryPicker.launch("image/*") }
                            .onFailure { Toast.makeText(context, it.message.orEmpty(), Toast.LENGTH_SHORT).show() }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isUploading.value,
                    border = BorderStroke(1.dp, AppColors.ButtonBorder),
                ) {
                    Text("Add to gallery")
                }
            }
            // The thumbnail row is omitted entirely when the gallery is empty. Horizontal
            // scrolling lets any number of 66dp thumbnails fit in one row.
            if (galleryImages.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (url in galleryImages.value) {
                        // Selection is matched by string equality, so duplicate URLs in the list
                        // would all show the selected border.
                        val isSelected = url == selectedImage.value
                        Box(modifier = Modifier.size(66.dp)) {
                            // Tapping a thumbnail makes it the hero, because a non-blank
                            // selectedImage bypasses the fallback chain above.
                            ShopImage(
                                url,
                                null,
                                Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(10.dp))
                                    .border(
                                        if (isSelected) 2.dp else 1.dp,
                                        if (isSelected) AppColors.Accent else AppColors.ThumbnailBorder,
                                        RoundedCornerShape(10.dp),
                                    ).clickable { selectedImage.value = url },
                            )
                            // Remove badge drawn over the thumbnail's top-right corner. Its own
                            // clickable sits above the thumbnail, so taps on it remove the image
                            // rather than select it.
                            Box(
                                modifier =
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .size(18.dp)
                                        .clip(CircleShape)
                                        .background(AppColors.BadgeBackground)
                                        .clickable {
                                            // Assigning a new list, rather than mutating the old
                                            // one, is what notifies observers of the state. List
                                            // minus removes only the first element equal to url.
                                            // Clearing a matching selection to "" sends the hero
                                            // back through the fallback chain.
                                            galleryImages.value = galleryImages.value - url
                                            if (selectedImage.value == url) {
                                                selectedImage.value = ""
                                            }
                                        },
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    Icons.Default.Close,
                                    "Remove",
                                    Modifier.size(11.dp),
                                    tint = Color.White,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * Unlike the photo section, shop is non-null here. This lambda never writes latitude, longitude or
 * the address fields; it only reads them. onLockLocation receives them in the order latitude,
 * longitude, address line, city, region.
 */
internal fun shopLocationEditor(
    shop: BarberShop,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    editorState: ShopEditorState,
    onLockLocation: (Double?, Double?, String, String, String) -> Unit,
    addressLine: MutableState<String>,
    city: MutableState<String>,
    region: MutableState<String>,
    showMapPicker: MutableState<Boolean>,
): @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    if (latitude.value != null && longitude.value != null) {
                        String.format(
                            Locale.US,
                            "\ud83d\udccd %.4f\u00b0N, %.4f\u00b0E",
                            latitude.value,
                            longitude.value,
                        )
                    } else {
                        "\ud83d\udccd Coordinates not locked"
                    },
                    color = AppColors.SecondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Comparing with true treats a null locationVerified the same as false, so no
                // badge is shown.
                if (shop.locationVerified == true) {
                    Text(
                        "\u2713 Verified",
                        color = AppColors.Accent,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only sets the flag to true; nothing in this section sets it back to false.
                OutlinedButton(
                    onClick = { showMapPicker.value = true },
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, AppColors.ButtonBorder),
                ) {
                    Text("Pick on map")
                }
                // Passes the current values unchanged, including null coordinates when none are
                // held. The button is disabled and relabelled while editorState.isSaving is true,
                // so a second lock cannot start during a save.
                OutlinedButton(
                    onClick = {
                        onLockLocation(
                            latitude.value,
                            longitude.value,
                            addressLine.value,
                            city.value,
                            region.value,
                        )
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !editorState.isSaving,
                    border = BorderStroke(1.dp, AppColors.Accent),
                ) {
                    Text(if (editorState.isSaving) "Locking\u2026" else "Lock location")
                }
            }
        }
    }
