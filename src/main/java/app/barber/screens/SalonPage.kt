package app.barber.screens

import android.location.Location
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.booking.AuthUiState
import app.booking.actions.BookingActionsHandler
import app.booking.actions.SessionResetAction
import app.prompt.DoorstepMapScreen
import app.prompt.EmergencyClosureContent
import app.repository.ShopRepository
import app.ui.salon.ActionButtonContent
import app.ui.salon.ApologyScreenContent
import app.ui.salon.BusinessHoursScreen
import app.ui.salon.ImageUriLoader
import app.ui.salon.ImageUrisLoader
import app.ui.salon.LabelComposables
import app.ui.salon.PartnerDashboardViewModel
import app.ui.salon.PartnerUiState
import app.ui.salon.PartnerViewModelFactory
import app.ui.salon.SalonDetailsScreen
import app.ui.salon.SalonScreenLambdas
import app.ui.salon.ScopeLaunchAction
import app.ui.salon.ShopEditorState
import app.ui.salon.ShopSaveAction
import app.ui.salon.SupportContactContent
import app.ui.salon.shopLocationEditor
import app.ui.salon.shopPhotosEditor
import app.ui.theme.AccentColor
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.OnAccentColor
import app.ui.theme.ScreenBackground
import com.lanrevex.app.data.model.MapLocationResult
import com.lanrevex.app.data.model.NominatimPlace
import com.lanrevex.app.data.model.User
import com.lanrevex.app.data.model.WorkingHours
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** PartnerUiState.selectedTab switches between today's desk (tab 0, [desk]) and the salon page. */
@Composable
internal fun DeskTabs(
    user: User?, state: PartnerUiState, repository: ShopRepository,
    onSaveShop: (String, String, String, String, String, String, List<String>, Double?, Double?, List<String>?) -> Unit,
    onEmergencyToggle: (Boolean, String) -> Unit, desk: @Composable () -> Unit,
) {
    val vm = viewModel<PartnerDashboardViewModel>(factory = remember(repository) { PartnerViewModelFactory(repository) })
    Column(Modifier.fillMaxSize().background(ScreenBackground).safeDrawingPadding()) {
        Box(Modifier.weight(1f)) {
            if (state.selectedTab == 0) desk() else SalonPage(user, state, vm, onSaveShop, onEmergencyToggle)
        }
        TabRow(state.selectedTab, containerColor = CardSurface, contentColor = AccentColor) {
            listOf("Today's Desk", "My Salon").forEachIndexed { tab, label ->
                val select = { vm.uiState.update { it.copy(selectedTab = tab) } }
                Tab(state.selectedTab == tab, onClick = select, text = { Text(label) })
            }
        }
    }
}

/**
 * The salon page: details, hours, photos, location pin and on-site check with their save, today's
 * closure, how partner billing works, and support. The form holds the loaded shop's values until it
 * is saved.
 */
@Composable
private fun SalonPage(
    user: User?, state: PartnerUiState, vm: PartnerDashboardViewModel,
    onSaveShop: (String, String, String, String, String, String, List<String>, Double?, Double?, List<String>?) -> Unit,
    onEmergencyToggle: (Boolean, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val shop = state.shop
    // LabelComposables' field names don't follow its variants: variant 0 is the no-profile text, 2 "Tagline".
    if (shop == null) {
        LabelComposables.salonDisplayNameLabel.invoke(currentComposer, 0)
        return
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val hours = shop.workingHours.firstOrNull() ?: WorkingHours()
        val name = remember(shop.id) { mutableStateOf(shop.name) }
        val tagline = remember(shop.id) { mutableStateOf(shop.tagline.orEmpty()) }
        val address = remember(shop.id) { mutableStateOf(shop.address) }
        val city = remember(shop.id) { mutableStateOf(shop.city) }
        val area = remember(shop.id) { mutableStateOf(shop.neighborhood) }
        val phone = remember(shop.id) { mutableStateOf(shop.phone) }
        val open = remember(shop.id) { mutableStateOf(hours.open) }
        val close = remember(shop.id) { mutableStateOf(hours.close) }
        val lunch = remember(shop.id) { mutableStateOf(hours.hasLunchBreak == true) }
        val lunchStart = remember(shop.id) { mutableStateOf(hours.lunchStart.orEmpty()) }
        val lunchEnd = remember(shop.id) { mutableStateOf(hours.lunchEnd.orEmpty()) }
        val cover = remember(shop.id) { mutableStateOf(shop.coverImage) }
        val images = remember(shop.id) { mutableStateOf(shop.images) }
        val latitude = remember(shop.id) { mutableStateOf(shop.latitude) }
        val longitude = remember(shop.id) { mutableStateOf(shop.longitude) }
        val showMapPicker = remember { mutableStateOf(false) }
        val locking = remember { mutableStateOf(false) }
        val uploading = remember { mutableStateOf(false) }
        val showApology = remember { mutableStateOf(false) }
        val apology = remember { mutableStateOf("") }
        val authState = remember(user) { mutableStateOf(AuthUiState(isRestoring = false, user = user)) }
        @Suppress("UNCHECKED_CAST")
        val imageList = images as MutableState<List<String?>>
        val coverPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) scope.launch { ImageUriLoader(context, uri, uploading, cover, imageList).load() }
        }
        val galleryPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            scope.launch { ImageUrisLoader(uris, uploading, context, cover, imageList).load() }
        }
        // ShopSaveAction's field names are off; by position it takes the hours (open, close, lunch on,
        // lunch start, lunch end), then name, tagline, address, city, area, cover, gallery and the pin.
        val save = ShopSaveAction(
            shop, onSaveShop, open, close, lunch, lunchStart, lunchEnd, name, tagline, address, city, area, cover, images,
            latitude, longitude,
        )
        // "Lock location" saves the form with the pin and the place the map picked.
        val lock: suspend (String, String, String?) -> Unit = { _, _, _ -> save.invoke() }

        SalonCard {
            SalonDetailsScreen(name, shop, address, phone, open, close, showMapPicker, locking, state, {}, cover)
            // The area and city under the address; a map pick fills them too.
            listOf(area to SalonScreenLambdas.areaLocalityLabel, city to SalonScreenLambdas.cityLabel).forEach { (field, label) ->
                OutlinedTextField(
                    field.value, { field.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    label = { label.invoke(currentComposer, 0) }, singleLine = true, colors = getDefaultTextStyle(),
                )
            }
            OutlinedTextField(
                tagline.value, { tagline.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                label = { LabelComposables.noProfileLabel.invoke(currentComposer, 0) }, singleLine = true,
                colors = getDefaultTextStyle(),
            )
            BusinessHoursScreen(open, close, lunchStart, lunchEnd, lunch)
        }
        SalonCard {
            shopPhotosEditor(
                cover, shop, remember { mutableStateOf<String?>(null) }, context, coverPicker, galleryPicker, uploading,
                remember { mutableStateOf<String?>(null) }, images,
            )()
        }
        SalonCard {
            @Suppress("UNCHECKED_CAST")
            shopLocationEditor(shop, latitude, longitude, ShopEditorState(state.isSavingShop), { _, _, _, _, _ ->
                ScopeLaunchAction(scope, lock as Function4<Any?, Any?, Any?, Any?, Any?>, locking, address, city, area).invoke()
            }, address, city, area, showMapPicker)()
            val onFix = { fix: Location? -> fix?.let { latitude.value = it.latitude; longitude.value = it.longitude } }
            OutlinedButton(
                onClick = { BookingActionsHandler(vm, context, authState, 1).invoke(onFix) },
                modifier = Modifier.padding(horizontal = 12.dp), border = BorderStroke(1.dp, AccentColor),
            ) { ActionButtonContent(state, 2).invoke(this) }
        }
        Button(
            onClick = { save.invoke() }, modifier = Modifier.fillMaxWidth(), enabled = !state.isSavingShop,
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor),
        ) { ActionButtonContent(state, 3).invoke(this) }
        // Close Today opens the apology card (SessionResetAction 3), Reopen reopens at once; the card's
        // confirm closes the salon with its text (SessionResetAction 4).
        SalonCard {
            val closing = remember { mutableStateOf(false) }
            EmergencyClosureContent(shop, { s, _ -> SessionResetAction(s, onEmergencyToggle, showApology, 3).invoke() }, closing)
        }
        if (showApology.value) {
            val confirm = { _: Any?, _: Any? -> SessionResetAction(onEmergencyToggle, showApology, apology, 4).invoke() }
            ApologyScreenContent(apology, confirm, showApology, 1)()
        }
        SalonCard { SalonScreenLambdas.collectionInfoText.invoke(currentComposer, 0) }
        SalonCard { SupportContactContent(1, context)() }

        if (showMapPicker.value) {
            val noFrame = DialogProperties(usePlatformDefaultWidth = false)
            Dialog(onDismissRequest = { showMapPicker.value = false }, properties = noFrame) {
                val mapScope = rememberCoroutineScope()
                val map = remember {
                    // Without a pin the map starts at Balugaon, the town the reverse look-up falls back to.
                    val lat = latitude.value ?: 19.737
                    val lng = longitude.value ?: 85.214
                    DoorstepMapScreen(
                        mutableDoubleStateOf(lat), mutableDoubleStateOf(lng), mapScope, context, mutableStateOf(city.value),
                        mutableStateOf(area.value), mutableStateOf(address.value), vm.repository, doorstepMapPage(lat, lng),
                        mutableStateOf(false), mutableStateOf<WebView?>(null), mutableStateOf(false), mutableStateOf<Job?>(null),
                        mutableStateOf(0.dp), { showMapPicker.value = false }, mutableStateOf(""), mutableStateOf<Job?>(null),
                        mutableStateOf(emptyList<NominatimPlace>()), mutableStateOf(false), mutableStateOf(false),
                        { picked: MapLocationResult ->
                            val applyPicked = { apply: (MapLocationResult) -> Unit -> apply(picked) }
                            ScopeLaunchAction(applyPicked, latitude, longitude, address, city, area).invoke()
                        },
                    )
                }
                map(currentComposer, 0)
            }
        }
    }
}

@Composable
private fun SalonCard(content: @Composable () -> Unit) {
    Surface(
        Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = CardSurface,
        border = BorderStroke(1.dp, BorderColor),
    ) {
        Column { content() }
    }
}

/**
 * The map page the doorstep map loads: a Leaflet map centred on the pin that tells AndroidBridge
 * when it starts and stops moving, with the window.flyToLocation the locate and search actions call.
 */
private fun doorstepMapPage(lat: Double, lng: Double) = """
<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
<link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css"/>
<script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js"></script>
<style>html, body, #map { height: 100%; margin: 0; }</style></head><body><div id="map"></div><script>
var map = L.map('map', { zoomControl: false }).setView([$lat, $lng], 17);
L.tileLayer('https://tile.openstreetmap.org/{z}/{x}/{y}.png', { maxZoom: 19, attribution: '&copy; OpenStreetMap' }).addTo(map);
function post(type) { var c = map.getCenter(); AndroidBridge.postMessage(JSON.stringify({ type: type, lat: c.lat, lng: c.lng })); }
map.on('movestart', function () { post('MOVE_START'); });
map.on('moveend', function () { post('MOVE_END'); });
window.flyToLocation = function (lat, lng, zoom) { map.flyTo([lat, lng], zoom); };
</script></body></html>
"""
