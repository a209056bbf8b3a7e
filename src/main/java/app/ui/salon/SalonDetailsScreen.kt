/*
 * Shows editable fields for a salon's name, address, phone and opening and closing times, followed
 * by a bordered map pin preview. Every field is bound to a MutableState owned by the caller. Each
 * field writes every keystroke straight into its state, with no trimming or checking here. The
 * shop object is read for the border colour, where a null locationVerified counts as unverified
 * and gets the plain border. The shop is also handed to MapPinPreview together with the location,
 * pin, phone, time and image states. As a result, edits typed above reach the preview on the next
 * recomposition, while launcher and onPinClick pass through unchanged.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barber.screens.getDefaultTextStyle
import com.lanrevex.app.data.model.BarberShop
import theme.AppColors

@Composable
fun SalonDetailsScreen(
    nameState: MutableState<String>, shop: BarberShop,
    addressState: MutableState<String>, phoneState: MutableState<String>,
    openTimeState: MutableState<String>, closeTimeState: MutableState<String>,
    locationState: MutableState<Boolean>, pinState: MutableState<Boolean>,
    launcher: BookingScreenState,
    onPinClick: (Any?) -> Unit,
    imageUriState: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            "SALON DETAILS & EXACT LOCATION PIN",
            color = AppColors.Accent,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Salon Name") },
            singleLine = true,
            colors = getDefaultTextStyle()
        )
        OutlinedTextField(
            value = addressState.value,
            onValueChange = { addressState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Address") },
            singleLine = true,
            colors = getDefaultTextStyle()
        )
        // Unlike the other fields, the phone field does not set singleLine. It therefore keeps
        // OutlinedTextField's default and can accept line breaks.
        OutlinedTextField(
            value = phoneState.value,
            onValueChange = { phoneState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Phone") },
            colors = getDefaultTextStyle()
        )
        // Both time fields use weight(1f), so they split the row width equally after the 8 dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Times here are free text rather than fixed choices, so any typed string, including
            // an empty one, is stored as is.
            OutlinedTextField(
                value = openTimeState.value,
                onValueChange = { openTimeState.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Open Time") },
                singleLine = true,
                colors = getDefaultTextStyle()
            )
            OutlinedTextField(
                value = closeTimeState.value,
                onValueChange = { closeTimeState.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Close Time") },
                singleLine = true,
                colors = getDefaultTextStyle()
            )
        }
        // The border is highlighted once the shop's location has been verified
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = AppColors.Background,
            border = BorderStroke(
                1.dp,
                if (shop.locationVerified == true) AppColors.Accent.copy(alpha = 0.5f) else AppColors.Border
            )
        ) {
            // The arguments are positional, so this order (phone, close time, open time, image)
            // must match MapPinPreview's parameter list. Swapping two states of the same type
            // would still compile but would bind the wrong fields.
            MapPinPreview(
                shop,
                locationState,
                pinState,
                launcher,
                onPinClick,
                phoneState,
                closeTimeState,
                openTimeState,
                imageUriState
            )
        }
    }
}
