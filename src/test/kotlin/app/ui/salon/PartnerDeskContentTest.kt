/*
 * Tests two partner desk composables built as factory calls that return a composable function.
 * Each is invoked inside setContent with the current composer. The tests check the rendered text
 * and that the header's chips call the lambdas and state holders passed in.
 */
package app.ui.salon

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanrevex.app.data.model.BarberShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartnerDeskContentTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun ownerHeaderShowsShopBadgeSalonsChipAndCreditsChip() {
        val shops = listOf(BarberShop(id = "s1", name = "Cut Above"), BarberShop(id = "s2", name = "Fade Lab"))
        val listOpen = mutableStateOf(false)
        var creditClicks = 0
        // The header is built for the first shop with no user. The credits value is 42.9, the
        // credits click counts into creditClicks, and the Salons chip toggles listOpen.
        val header = PartnerDeskContent(
            shops[0], null, true, PartnerUiState().copy(allShops = shops), listOpen, 42.9, { creditClicks++ }, {}, {},
        )
        rule.setContent { header(currentComposer, 0) }

        rule.onNodeWithText("Cut Above").assertExists()
        rule.onNodeWithText("👑 Platform Owner").assertExists()
        // The credits chip shows whole rupees; a missing user's avatar falls back to P.
        rule.onNodeWithText("₹42").performClick()
        rule.onNodeWithText("P").assertExists()
        // The count in the chip is the size of allShops, 2 here. Clicking it sets listOpen to
        // true.
        rule.onNodeWithText("Salons (2)").performClick()
        assertEquals(1, creditClicks)
        assertTrue(listOpen.value)
    }

    @Test
    fun shopLineShowsCityPhoneAndWallet() {
        // The wallet amount of 250.75 is expected to show as ₹250.
        val shop = BarberShop(name = "Fade Lab", city = "Puri", phone = "9876543210", walletBalance = 250.75)
        rule.setContent { ShopInfoContent(shop, 1)(currentComposer, 0) }

        rule.onNodeWithText("Fade Lab").assertExists()
        rule.onNodeWithText("Puri · 9876543210 · Wallet ₹250").assertExists()
    }
}
