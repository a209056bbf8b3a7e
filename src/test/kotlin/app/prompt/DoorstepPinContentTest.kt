/*
 * Composes the pin confirmation card alone, with fixed coordinates and names, and checks what it
 * shows. The heading, the rounded coordinates, the area and the city fallback for a blank address
 * line must all appear. Clicking confirm must produce exactly one result carrying the unrounded
 * coordinates and the given names, and must also call the close lambda.
 */
package app.prompt

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanrevex.app.data.model.MapLocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoorstepPinContentTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun pinCardShowsThePinAndItsAddressAndConfirmsIt() {
        val confirmed = mutableListOf<MapLocationResult>()
        var closed = false
        // Arguments in order: the confirm callback, latitude, longitude, address, city, area, the
        // close lambda, and a Boolean state.
        val card = DoorstepPinContent(
            { result: MapLocationResult -> confirmed += result }, mutableDoubleStateOf(20.296123),
            mutableDoubleStateOf(85.824512), mutableStateOf(""), mutableStateOf("Bhubaneswar"),
            mutableStateOf("Saheed Nagar"), { closed = true }, mutableStateOf(false),
        )
        rule.setContent { card(currentComposer, 0) }

        rule.onNodeWithText("DELIVERY-PRECISION DOORSTEP PIN").assertExists()
        // The display rounds to four places: 20.296123 shows as 20.2961 and 85.824512 as 85.8245.
        rule.onNodeWithText("20.2961°N, 85.8245°E").assertExists()
        rule.onNodeWithText("Saheed Nagar").assertExists()
        // A blank address line falls back to the city with the state.
        rule.onNodeWithText("Bhubaneswar, Odisha").assertExists()
        // A single click must both confirm and close.
        rule.onNodeWithText("Confirm & Lock Salon Pin").performClick()
        // single() also fails if the card confirmed more than once; the result keeps full
        // precision and the blank address.
        assertEquals(MapLocationResult(20.296123, 85.824512, "", "Bhubaneswar", "Saheed Nagar"), confirmed.single())
        assertTrue(closed)
    }
}
