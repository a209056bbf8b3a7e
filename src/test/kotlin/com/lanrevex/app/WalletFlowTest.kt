/*
 * Signs in as the seeded demo owner, whose shop starts at ₹120, opens the wallet dialog from that
 * amount on the desk, and checks each step both on screen and in the backend's stored balance.
 * Credit comes only after the backend's Kotlin-side billing calls, markOrderPaid and
 * recordUpiPayment, which the tests make at chosen points.
 */
package com.lanrevex.app

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet dialog from the desk's credits chip: recharge by payment link, the balance sync and the manual UTR top-up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WalletFlowTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val servers = StubServers()
    /**
     * Set in startBackend from the seeded shop, so tests can read its balance straight from the
     * backend.
     */
    private lateinit var shopId: String

    @Before fun startBackend() { servers.start(); shopId = servers.backend.seedDemo().id }
    @After fun stopBackend() { servers.stop() }

    private fun openWallet() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        // This is the seeded balance, and it shows once the desk has loaded after sign-in.
        compose.waitForText("₹120")
        compose.onNodeWithText("₹120").performClick()
        compose.waitForText("Partner Wallet: ₹120")
    }

    /** Taps the button and waits for the prompt titled so. */
    private fun tapForPrompt(button: String, title: String) {
        compose.onNodeWithText(button).performClick()
        compose.waitForText(title)
    }

    private fun closePrompt() = compose.onNodeWithText("OK").performClick()

    @Test
    fun rechargeOpensThePaymentLinkAndCreditsOnlyOnceTheBankSettles() {
        openWallet()
        // 5 is under the ₹10 minimum and gets the Invalid Amount prompt.
        compose.onNodeWithText("Recharge Amount (₹)").performTextInput("5")
        tapForPrompt("Pay via Razorpay / UPI", "Invalid Amount")
        closePrompt()

        // The ₹250 option takes the place of the typed 5, as the pending text that follows shows.
        compose.onNodeWithText("₹250").performClick()
        compose.onNodeWithText("Pay via Razorpay / UPI").performClick()
        compose.waitForText("Pending Razorpay Top-up: ₹250")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Drains every activity start Robolectric recorded, up to the null that ends the sequence,
        // and keeps the last VIEW intent, which is the opened payment link. last throws if there
        // is none.
        val link = generateSequence { shadowOf(app).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }.data!!
        // The link is the backend's base URL plus pay/ and the order id, so its last path segment
        // is the id.
        assertEquals(servers.backend.baseUrl + "pay/" + link.lastPathSegment, link.toString())
        tapForPrompt("Verify Payment", "Awaiting Bank Confirmation")
        closePrompt()
        // The order is unpaid, so the verify call credits nothing.
        assertEquals(120.0, servers.backend.shopById(shopId)!!.walletBalance)

        servers.backend.markOrderPaid(link.lastPathSegment!!)
        tapForPrompt("Verify Payment", "₹250 Credited to Partner Wallet 🎉")
        // 120 + 250 = 370, credited once the order is marked paid.
        compose.waitForText("Partner Wallet: ₹370")
        compose.assertNoText("Pending Razorpay Top-up: ₹250")
        assertEquals(370.0, servers.backend.shopById(shopId)!!.walletBalance)
    }

    @Test
    fun aRecordedUtrCreditsTheWalletAndAnUnknownOneIsRefused() {
        servers.backend.recordUpiPayment("412345678901", 200.0)
        openWallet()
        compose.onNodeWithContentDescription("Sync wallet").performClick()
        compose.waitForText("Database Synchronized")
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Recharge Amount (₹)").performTextInput("200")
        // No payment was recorded under this reference, so the top-up is refused and the balance
        // stays at 120.
        compose.onNodeWithText("Already paid by UPI? Enter UTR Ref").performTextInput("999999999999")
        tapForPrompt("Verify Manual UTR Credit", "Top-Up Error")
        closePrompt()
        assertEquals(120.0, servers.backend.shopById(shopId)!!.walletBalance)

        // The reference is trimmed before it is checked.
        compose.onNodeWithText("Already paid by UPI? Enter UTR Ref").performTextReplacement(" 412345678901 ")
        // It now matches the reference recorded with ₹200, the amount typed above, so 120 + 200 =
        // 320.
        tapForPrompt("Verify Manual UTR Credit", "Wallet Credited!")
        compose.waitForText("Partner Wallet: ₹320")
        assertEquals(320.0, servers.backend.shopById(shopId)!!.walletBalance)
    }
}
