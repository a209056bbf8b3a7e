/*
 * Shared Compose helpers for dialogs, back handling, branding, images and links. StatusDialog,
 * UpdateDialog and PublishDialog compose nothing until their input says to show, and hand layout
 * to separate content composables. BackHandler finds a back-press dispatcher through the
 * composition local or by walking the Context wrapper chain with unwrapOwner, then registers one
 * callback tied to the current lifecycle. ImageWithFallback decodes base64 data URIs inline, loads
 * other non-blank URLs through Coil and otherwise draws a scissors icon. shopGalleryImages builds
 * the de-duplicated URL list such images are fed from, and openUrl tries a Custom Tab or
 * ACTION_VIEW before retrying once with ACTION_VIEW.
 */
@file:JvmName("UiHelpersKt")

package app.ui.dialogs

import app.activityresult.photoContract
import components.FieldColorsComponent
import androidx.compose.material3.TextFieldColors
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.data.ServiceCategories
import app.prompt.PromptState
import app.prompt.UpdateDialogContent
import app.ui.components.PromptType
import app.ui.theme.AccentColor
import app.ui.theme.BrandSurfaceColor
import app.ui.theme.ErrorColor
import app.ui.theme.ImagePlaceholderColor
import app.ui.theme.LockedColor
import app.ui.theme.MutedColor
import app.ui.theme.SecondaryAccentColor
import app.ui.theme.SuccessColor
import app.ui.theme.WarningColor
import coil.compose.AsyncImage
import com.lanrevex.app.R
import com.lanrevex.app.data.model.AppVersionResponse
import com.lanrevex.app.data.model.BarberShop
import kotlinx.coroutines.launch

// ─── Status dialog ─────────────────────────────────────────────────────────

/**
 * Status dialog showing a colored icon that depends on the prompt type.
 */
@Composable
fun StatusDialog(state: PromptState?, onDismiss: () -> Unit) {
    // A null state or one with visible false returns before composing anything, so the dialog
    // closes simply by recomposing with such a state.
    if (state == null || !state.visible) return
    // The when is used as an expression with no else branch, so it must cover every PromptType;
    // for example Failure yields ErrorColor with the ErrorOutline icon.
    val (color, icon) = when (state.type) {
        PromptType.Success -> SuccessColor to Icons.Filled.CheckCircle
        PromptType.Info    -> AccentColor to Icons.Filled.Info
        PromptType.Failure -> ErrorColor to Icons.Filled.ErrorOutline
        PromptType.Locked  -> LockedColor to Icons.Filled.Lock
        PromptType.Primary -> AccentColor to Icons.Filled.AccountBalanceWallet
        PromptType.Warning -> WarningColor to Icons.Filled.Warning
    }
    // usePlatformDefaultWidth = false drops the platform's fixed dialog width, so PromptContent
    // sizes itself.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        PromptContent(color, state, onDismiss, icon)
    }
}

// ─── Update dialog ──────────────────────────────────────────────────────────

@Composable
fun UpdateDialog(
    info: AppVersionResponse?,
    downloading: Boolean,
    progress: Float,
    onUpdateNow: () -> Unit,
    onDismiss: () -> Unit
) {
    // A null info means no update is offered, so nothing is composed.
    if (info == null) return
    // Comparing with true makes a missing forceUpdate count as an optional update.
    val isForced = info.forceUpdate == true
    // canDismiss only sets the back-press and outside-tap properties; the onDismissRequest lambda
    // also ignores requests while downloading is true, so an optional update cannot be closed that
    // way mid-download.
    val canDismiss = !isForced
    // A forced update cannot be dismissed by back press or outside taps
    Dialog(
        onDismissRequest = { if (canDismiss && !downloading) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = canDismiss, dismissOnClickOutside = canDismiss)
    ) {
        UpdateDialogContent(info, isForced, downloading, progress, onUpdateNow, onDismiss)
    }
}

/**
 * Routes system back presses to onBack while enabled is true, by keeping one OnBackPressedCallback
 * registered for as long as this composable stays in composition.
 */
@Composable
fun BackHandler(
    enabled: Boolean = true,
    onBack: () -> Unit,
) {
    val localDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // When no owner is provided through the composition local, the Context wrapper chain is
    // searched; if that also fails, error throws an IllegalStateException.
    val dispatcherOwner = localDispatcherOwner ?: LocalContext.current.unwrapOwner()
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

    // rememberUpdatedState lets the callback, created once, always call the newest onBack lambda
    // without being registered again.
    val currentOnBack by rememberUpdatedState(onBack)
    // remember with no keys keeps the same callback instance across recompositions, so the
    // DisposableEffect below adds it only once.
    val backCallback = remember {
        // Hold on to callback to handle back
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // SideEffect runs after every successful composition, copying the latest enabled value onto
    // the callback without re-registering it.
    SideEffect {
        backCallback.isEnabled = enabled
    }

    val backDispatcher = dispatcherOwner.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and dispatcher: if either changes, onDispose removes the
    // callback and it is added again. The lifecycle-aware addCallback only lets it receive back
    // presses while that lifecycle is at least STARTED.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)

        onDispose {
            // Without remove the dispatcher would keep calling a callback whose composable has
            // left composition.
            backCallback.remove()
        }
    }
}

// ─── Brand logo ──────────────────────────────────────────────────────────────

@Composable
fun CutPartnerLogo(darkMode: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the outer rounded box, while the logo keeps a fixed 44 by 22
    // dp size in both modes.
    if (darkMode) {
        // ── Partner mode: logo tinted white on the success color ────────────
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(SuccessColor)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // ColorFilter.tint paints the whole drawable white so it stands out on the
            // SuccessColor background.
            Image(
                painter = painterResource(R.drawable.ic_partner_logo),
                contentDescription = "Trimly Partner",
                modifier = Modifier.width(44.dp).height(22.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    } else {
        // ── Customer mode: logo on a white background ───────────────────────
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = "Trimly",
                modifier = Modifier.width(44.dp).height(22.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Picks one of three renderings for a URL: an inline-decoded data URI, a remote image loaded
 * through Coil, or a placeholder icon.
 */
@Composable
fun ImageWithFallback(
    url: String?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    // ── Data URI branch: decode base64 → Bitmap ──────────────
    val isDataUri = url != null &&
        url.isNotBlank() &&
        url.startsWith("data:image", ignoreCase = true)
    // Keyed on url so the base64 decode runs only when the URL changes, not on every
    // recomposition.
    val contentUri = remember(url, isDataUri) {
        if (!isDataUri || url == null) return@remember null
        try {
            val commaIndex = url.indexOf(',')
            // The payload is everything after the first comma; the media type and encoding label
            // before it are not read.
            if (commaIndex == -1) return@remember null
            val data = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not an image, and Base64.decode
            // throws on malformed input, which the catch turns into null. Either way a broken data
            // URI falls through to the icon, because the Coil branch excludes data URIs.
            BitmapFactory.decodeByteArray(data, 0, data.size)?.asImageBitmap()
        } catch (e: Exception) { null }
    }

    when {
        // ── Data URI image — decoded inline ──────────────────
        contentUri != null -> Image(
            bitmap = contentUri,
            contentDescription = contentDescription,
            modifier = modifier.background(ImagePlaceholderColor),
            contentScale = contentScale
        )
        // ── HTTP URL image — load via Coil ───────────────────
        url != null && url.isNotBlank() && !isDataUri -> AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier.background(ImagePlaceholderColor),
            contentScale = contentScale
        )
        // ── No usable URL — show fallback icon ────────────────
        else -> Box(
            modifier = modifier.background(ImagePlaceholderColor),
            contentAlignment = Alignment.Center
        ) {
            // The icon reuses contentDescription and is drawn in AccentColor at 45% opacity.
            Icon(
                imageVector = Icons.Filled.ContentCut,
                contentDescription = contentDescription,
                modifier = Modifier.size(32.dp),
                tint = AccentColor.copy(alpha = 0.45f)
            )
        }
    }
}

/**
 * Case-insensitive substring test, so the text matches anywhere in the URL, including its path or
 * query.
 */
private fun isUnsplashUrl(url: String?): Boolean {
    return !url.isNullOrBlank() && url.contains("unsplash.com", true)
}

// ─── Shop images ─────────────────────────────────────────────────────────────

/**
 * Collects the cover, gallery and service images of a shop without duplicates.
 * Stock (Unsplash) images are only returned when the shop has no own photos.
 */
fun shopGalleryImages(shop: BarberShop?): List<String> {
    // A null shop yields an empty list rather than the stock fallback image.
    if (shop == null) return emptyList()
    val urls = ArrayList<String>()
    // Blank entries are skipped and kept ones are trimmed, so the same URL with trailing spaces
    // collapses into one entry when de-duplicated.
    shop.coverImage?.takeIf { !it.isBlank() }?.let { urls.add(it.trim()) }
    (shop.images ?: emptyList()).filter { !it.isBlank() }.forEach { urls.add(it.trim()) }
    (shop.services ?: emptyList())
        .flatMap { it.images ?: emptyList() }
        .filter { !it.isBlank() }
        .forEach { urls.add(it.trim()) }
    // LinkedHashSet drops duplicates but keeps first-seen order: cover first, then shop images,
    // then service images.
    val unique = LinkedHashSet(urls).toList()
    val ownImages = unique.filter { !isUnsplashUrl(it) }
    // Example: [stock X, own A] returns [A]; [stock X] alone returns [X]; no URLs at all returns
    // the single fixed stock URL below.
    if (ownImages.isEmpty()) {
        return if (unique.isEmpty()) {
            listOf("https://images.unsplash.com/photo-1585747860715-2ba37e788b70?auto=format&fit=crop&w=800&q=80")
        } else {
            unique
        }
    }
    return ownImages
}

// ─── Links ───────────────────────────────────────────────────────────────────

/**
 * Opens web links in a Custom Tab and other links with ACTION_VIEW;
 * falls back to ACTION_VIEW when that fails.
 */
fun openUrl(context: Context, url: String) {
    // runCatching captures any exception from starting the activity, for example when no app
    // handles the link.
    runCatching {
        // The scheme check is case-sensitive, so a link such as tel:123, or one starting with an
        // upper-case HTTPS, goes through the plain ACTION_VIEW branch.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a Context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }.onFailure {
        // A second failure is swallowed, so the call then ends silently with nothing opened.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}

// ─── Brand colors ────────────────────────────────────────────────────────────

@Composable
fun brandColors(): TextFieldColors = FieldColorsComponent.colors(
    BrandSurfaceColor,
    BrandSurfaceColor,
    Color.Transparent,
    Color.Transparent,
    SuccessColor,
    SecondaryAccentColor,
    SuccessColor,
    MutedColor
)

// ─── Publish dialog ──────────────────────────────────────────────────────────

@Composable
fun PublishDialog(
    showDialog: Boolean,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onPublish: (name: String, description: String, price: Double, duration: Int, category: String, images: List<String>) -> Unit
) {
    // The state below exists only while showDialog is true; once it becomes false these remembered
    // values leave composition, so reopening starts again from an empty name, price "120", 30
    // minutes and the first category.
    if (showDialog) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        val shopName = remember { mutableStateOf("") }
        val price = remember { mutableStateOf("120") }
        val duration = remember { mutableIntStateOf(30) }
        // Takes the first element of the first entry in ServiceCategories.ALL, so that list must
        // not be empty or first() throws.
        val category = remember { mutableStateOf(ServiceCategories.ALL.first().first) }
        val shopAddress = remember { mutableStateOf("") }
        val images = remember { mutableStateOf(emptyList<String>()) }
        val isUploading = remember { mutableStateOf(false) }
        val uploadError = remember { mutableStateOf<String?>(null) }
        val formError = remember { mutableStateOf<String?>(null) }

        // Picker for several photos at once
        val galleryLauncher = rememberLauncherForActivityResult(photoContract(4, false)) { uris: List<Uri> ->
            if (uris.isNotEmpty()) {
                // Picked URIs are appended as strings after earlier picks instead of replacing
                // them, and any previous upload error is cleared.
                coroutineScope.launch {
                    isUploading.value = true
                    uploadError.value = null
                    images.value = images.value + uris.map { it.toString() }
                    isUploading.value = false
                }
            }
        }

        // The camera: ImagePickAction keeps the uri it makes in cameraUri, where the photo is saved
        val cameraUri = remember { mutableStateOf<Uri?>(null) }
        // The result only says whether a photo was saved; the location comes from cameraUri, which
        // must hold a value before this launcher is started.
        val photoLauncher = rememberLauncherForActivityResult(photoContract(0, false)) { saved: Boolean ->
            val uri = cameraUri.value
            // A cancelled capture or an unset cameraUri leaves the image list unchanged.
            if (saved && uri != null) {
                coroutineScope.launch {
                    isUploading.value = true
                    images.value = images.value + uri.toString()
                    isUploading.value = false
                }
            }
        }

        // Dismiss requests are ignored while isLoading is true, so a publish in progress cannot be
        // closed by back press or an outside tap.
        Dialog(
            onDismissRequest = { if (!isLoading) onDismiss() },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The MutableState holders are passed in as they are, so PublishDialogContent reads
            // and writes the form state that this function owns.
            PublishDialogContent(
                isLoading, onPublish, onDismiss, context, galleryLauncher, photoLauncher, cameraUri,
                isUploading, uploadError, images, shopName, formError, price, duration, category, shopAddress
            )
        }
    }
}

/**
 * Follows baseContext links through ContextWrapper layers and returns the first one that is an
 * OnBackPressedDispatcherOwner. An Activity is itself a ContextWrapper, so it is checked before
 * being unwrapped; reaching a non-wrapper Context yields null.
 */
private fun Context.unwrapOwner(): OnBackPressedDispatcherOwner? {
    var context = this
    while (context is ContextWrapper) {
        if (context is OnBackPressedDispatcherOwner) return context
        context = context.baseContext
    }
    return null
}

/** A one-element list (the shop form's single working-hours row). */
fun <T> singletonListOf(item: T): List<T> = listOf(item)
