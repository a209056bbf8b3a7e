/*
 * Exercises the salon page of the desk through MainActivity against StubServers, signed in as the
 * demo owner. openSalonPage launches, signs in and opens the page. Each test then edits details,
 * picks a cover, places a map pin, verifies by GPS, closes for the day or taps the support
 * contacts, and checks the backend's shop record afterwards. Robolectric shadows supply the
 * activity result, content stream, location fix and started intents those steps need.
 */
package com.lanrevex.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.location.SalonData
import backend.StubServers
import com.lanrevex.app.data.model.BarberShop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The desk's salon page, signed in as the demo owner through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SalonPageFlowTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val servers = StubServers()
    /**
     * Set from the seeded demo shop in startBackend before any test body runs.
     */
    private lateinit var shopId: String
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Only set by openSalonPage; stopBackend closes it, so every test must open the salon page
     * first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The backend starts before seeding and before any launch.
     */
    @Before fun startBackend() { servers.start(); shopId = servers.backend.seedDemo().id }
    @After fun stopBackend() { scenario.close(); servers.stop() }

    /**
     * Reads the backend fresh on each call, so later assertions see saved changes.
     */
    private fun shop(): BarberShop = servers.backend.shopById(shopId)!!

    private fun openSalonPage() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        compose.waitForText(SignIn.DESK_TEXT)
        compose.onNodeWithText("My Salon").performClick()
        compose.waitForText("SALON DETAILS & EXACT LOCATION PIN")
    }

    /**
     * Scrolls each target into view before clicking, for controls below the visible part of the
     * page.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Saving is confirmed by the SALON UPDATED message before the backend is checked.
     */
    private fun saveModifications() {
        tap("Save Modifications")
        compose.waitForText("SALON UPDATED")
    }

    @Test
    fun editedNameAreaCityAndHoursAreSaved() {
        openSalonPage()
        compose.onNodeWithText("Salon Name").performTextReplacement("Royal Cuts Lounge")
        compose.onNodeWithText("Area / Locality").performTextReplacement("Patia")
        compose.onNodeWithText("City").performTextReplacement("Cuttack")
        // Taps Close and then the 22:00 option, which the test expects to become the first
        // working-hours entry's closing time.
        tap("Close")
        compose.onNodeWithText("22:00").performClick()
        saveModifications()
        assertEquals("Royal Cuts Lounge", shop().name)
        assertEquals("22:00", shop().workingHours.first().close)
        assertEquals("Patia", shop().neighborhood)
        assertEquals("Cuttack", shop().city)
    }

    @Test
    fun aCoverPickedFromTheGalleryIsSavedAsADataUri() {
        openSalonPage()
        val photo = Uri.parse("content://photos.test/cover.png")
        // A 40 by 30 PNG, encoded in memory, serves as the picked photo's bytes.
        val png = ByteArrayOutputStream().apply { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, this) }
        // Clears earlier started activities so the next one read is the picker this tap starts.
        shadowOf(app).clearNextStartedActivities()
        tap("Upload cover")
        scenario.onActivity {
            // The picker must be a GET_CONTENT intent started for a result.
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            // Registers the PNG bytes under the photo URI so the app can read them through its
            // content resolver.
            shadowOf(it.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
            // Delivers the picked URI back as a successful result of that picker intent.
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        }
        // The cover is in place once its Remove control appears; loading it runs off the main
        // thread, hence the wait.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Remove").fetchSemanticsNodes().isNotEmpty() }
        saveModifications()
        // A picked PNG is expected to be stored as a JPEG data URI.
        assertTrue(shop().coverImage.startsWith("data:image/jpeg;base64,"))
    }

    @Test
    fun aPlaceFoundOnTheMapIsConfirmedAndLocked() {
        openSalonPage()
        tap("Pick on map")
        compose.onNodeWithText("Search area, street or landmark").performTextInput("Swargadwar")
        // Search results arrive asynchronously, so the test waits for one containing Marine Drive.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Marine Drive", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Marine Drive", substring = true).performClick()
        // Waits for the address lookup after the pick to finish before confirming.
        compose.waitForTextGone("Detecting exact street address...")
        compose.onNodeWithText("Confirm & Lock Salon Pin").performClick()
        tap("Lock location")
        compose.waitForText("SALON UPDATED")
        // The test expects the chosen result's latitude to be stored, within 1e-9, together with
        // its city, area and street address.
        assertEquals(19.8135, shop().latitude!!, 1e-9)
        assertEquals("Puri", shop().city)
        assertEquals("Swargadwar", shop().neighborhood)
        assertTrue(shop().address.startsWith("Marine Drive"))
    }

    @Test
    fun onSiteGpsWithAFixVerifiesTheSalon() {
        openSalonPage()
        // Permission, an enabled GPS provider and a fresh 12 m fix are set before the tap, so the
        // verification has a location ready.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 20.2891; longitude = 85.8447; accuracy = 12f; time = System.currentTimeMillis()
        })
        tap("Verify On-Site GPS")
        compose.waitForText("LOCATION VERIFIED")
        assertEquals(true, shop().locationVerified)
    }

    @Test
    fun closingForTodayShowsTheBannerOnTheDeskAndReopenClearsIt() {
        openSalonPage()
        tap("Close Today")
        // Picks the second preset closure message, which must become the stored emergency notice.
        tap(SalonData.closureMessages[1])
        tap("Confirm Off Today")
        compose.waitForText("EMERGENCY OFF ACTIVE")
        compose.onNodeWithText("Got It").performClick()
        compose.onNodeWithText("Today's Desk").performClick()
        // The closure banner must show on the desk, not only on the salon page.
        compose.waitForText("Salon Closed Today (Emergency Off)")
        assertEquals(SalonData.closureMessages[1], shop().emergencyNotice)
        compose.onNodeWithText("My Salon").performClick()
        tap("Reopen")
        compose.waitForText("SALON REOPENED")
        assertEquals(false, shop().isEmergencyClosed)
        compose.onNodeWithText("Got It").performClick()
        compose.onNodeWithText("Today's Desk").performClick()
        // Reopening must remove the banner from the desk.
        compose.waitForTextGone("Salon Closed Today (Emergency Off)")
    }

    @Test
    fun theSupportDeskDialsAndEmails() {
        openSalonPage()
        // Clears earlier started activities so each nextStartedActivity below is the one the
        // preceding tap started.
        shadowOf(app).clearNextStartedActivities()
        tap("+91 90000 00000")
        // The dial URI carries the number with its spaces removed.
        assertEquals("tel:+919000000000", shadowOf(app).nextStartedActivity.data.toString())
        tap("support@salonapp.example")
        assertEquals("mailto:support@salonapp.example", shadowOf(app).nextStartedActivity.data.toString())
    }
}
