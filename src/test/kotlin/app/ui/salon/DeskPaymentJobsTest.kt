/*
 * Tests the app-update prompt's action. When the prompt is optional, the action opens the store
 * page and clears the pending version. When the update is forced, the version stays, so the prompt
 * keeps showing. The started intent is read from Robolectric's application shadow.
 */
package app.ui.salon

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.booking.actions.OneShotAction
import com.lanrevex.app.data.model.AppVersionResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update prompt's action, through OneShotAction. */
@RunWith(RobolectricTestRunner::class)
class DeskPaymentJobsTest {
    private val rig = DeskRig()

    @After
    fun tearDown() = rig.stop()

    @Test
    fun updateOpensTheStoreAndOnlyAForcedPromptStays() {
        val optional = mutableStateOf<AppVersionResponse?>(AppVersionResponse(version = "1.0.7", buildNumber = 8))
        // The optional version has no download URL, yet the store page still opens, so the store
        // address comes from the action itself.
        OneShotAction(1, rig.context, optional).invoke()
        // nextStartedActivity returns the intent started most recently, and consumes it.
        val opened = shadowOf(rig.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.salonapp", opened.data.toString())
        assertNull(optional.value)
        val forced = mutableStateOf<AppVersionResponse?>(AppVersionResponse(version = "2.0", buildNumber = 9, forceUpdate = true))
        OneShotAction(1, rig.context, forced).invoke()
        // A forced version stays in the state after the action, so the prompt can't be dismissed.
        assertNotNull(forced.value)
    }
}
