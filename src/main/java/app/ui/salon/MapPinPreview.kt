package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.BarberShop
import theme.AppColors
import java.util.Locale

/**
 * The salon pin inside the details card: its coordinates (or that none are locked), whether the
 * location is verified, and "Adjust Pin on Map", which opens the map picker and tells [onPinClick].
 * The contact and hours states are the form's; the pin doesn't change them.
 */
@Composable
fun MapPinPreview(
    shop: BarberShop,
    showMapPicker: MutableState<Boolean>,
    isLocking: MutableState<Boolean>,
    state: BookingScreenState,
    onPinClick: (Any?) -> Unit,
    phone: MutableState<String>,
    closeTime: MutableState<String>,
    openTime: MutableState<String>,
    coverImage: MutableState<String>,
) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val lat = shop.latitude
        val lng = shop.longitude
        Text(
            if (lat != null && lng != null) String.format(Locale.US, "\ud83d\udccd %.4f\u00b0N, %.4f\u00b0E", lat, lng)
            else "\ud83d\udccd Coordinates not locked",
            color = AppColors.SecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        if (shop.locationVerified == true) {
            Text("\u2713 Verified", color = AppColors.Accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
        OutlinedButton(
            onClick = {
                showMapPicker.value = true
                onPinClick(shop)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLocking.value && !state.isVerifyingGps,
            border = BorderStroke(1.dp, AppColors.Accent),
            content = ButtonLambdas.adjustPinOnMapButton.rowContent(),
        )
    }
}
