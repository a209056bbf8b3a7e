/*
 * Runs the whole app against StubServers. Each test starts the servers, seeds the demo shop,
 * launches MainActivity, signs in and waits for the desk. The UI is driven through the compose
 * test API, and results are checked on the backend's copy of the shop, not on screen alone.
 */
package com.lanrevex.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.location.SalonData
import backend.StubServers
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The desk's service menu: publishing a service from the add dialog, and switching one off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AddServiceFlowTest {
    /**
     * An empty rule because the activity is launched by ActivityScenario in openDesk, not by the
     * rule.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val servers = StubServers()
    /**
     * Set in openDesk from the seeded demo shop; empty until then.
     */
    private var shopId = ""
    /**
     * Reads the backend fresh on each access; the !! fails the test if the shop is gone.
     */
    private val services get() = servers.backend.shopById(shopId)!!.services

    @Before fun openDesk() {
        // Started before seeding and before launch, so the app finds the backend at its first
        // request.
        servers.start()
        shopId = servers.backend.seedDemo().id
        ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        compose.waitForText("LIVE PARTNER DESK")
    }

    @After fun stopBackend() { servers.stop() }

    @Test
    fun anEmptyNameOrAZeroPriceIsRefusedAndHeadMassagePublishesWithAPresetPhoto() {
        compose.onNodeWithText("+ Add New").performClick()
        compose.waitForText("ADD NEW SERVICE")
        val publish = compose.onNodeWithText("Publish Service Live")
        publish.performScrollTo().performClick()
        // The first publish has no name, so the name error must show before anything else is
        // filled in.
        compose.waitForText("Please enter a valid service name.")
        compose.onNodeWithText("Service Name *").performTextInput("Head Massage")
        // Cleared before typing because text input inserts into the field's existing content
        // instead of replacing it.
        compose.onNodeWithText("Price (₹) *").performTextClearance()
        compose.onNodeWithText("Price (₹) *").performTextInput("0")
        publish.performScrollTo().performClick()
        compose.waitForText("Please enter a valid service price in ₹.")
        compose.onNodeWithText("Price (₹) *").performTextClearance()
        compose.onNodeWithText("Price (₹) *").performTextInput("200")
        compose.onNodeWithText("Hair Spa & Keratin").performScrollTo().performClick()
        compose.waitForText("1 photo(s) added")
        publish.performScrollTo().performClick()

        // Publishing reaches the backend from another thread, so the test polls for up to 10 s.
        compose.waitUntil(10_000) { services.any { it.name == "Head Massage" } }
        val added = services.single { it.name == "Head Massage" }
        // A 30-minute duration is expected though the test never enters a duration.
        check(added.price == 200.0 && added.durationMinutes == 30) { "$added" }
        // One photo is padded to three from the gallery; a blank description gets the standard one.
        check(added.images.size == 3 && added.description == "Precision salon grooming service by master stylists.") { "$added" }
        check(SalonData.portfolioItems.first { it.name == "Hair Spa & Keratin" }.uri in added.images) { "${added.images}" }
        compose.waitForTextGone("ADD NEW SERVICE")
        // The desk's menu shows it once the desk reloads the shop (its refresh icon).
        compose.onNodeWithContentDescription("Refresh").performClick()
        compose.scrollToText("Head Massage")
    }

    @Test
    fun theDeleteIconSwitchesTheServiceOffOnTheBackend() {
        // Expects the demo shop's Skin Fade row, and takes the first delete icon to belong to
        // svc-demo-1.
        compose.scrollToText("Skin Fade")
        // Its own click: near the list's foot the floating refresh button sits over the row.
        compose.onAllNodesWithContentDescription("Delete service")[0].performSemanticsAction(SemanticsActions.OnClick)
        // Deleting is expected to mark the service inactive on the backend, not to remove it.
        compose.waitUntil(10_000) { !services.first { it.id == "svc-demo-1" }.isActive }
    }
}
