/*
 * Drives the doorstep map screen end to end against StubServers, using the real session, network
 * module and shop repository. The pin starts at one point. The test types a place name, waits for
 * and clicks a suggestion, then waits until the area has been named and the look-up has finished.
 * At that point the pin's latitude, the displayed coordinates and the area name must all reflect
 * the chosen place. JUnit builds a new test instance per test, so each test gets its own servers,
 * started before it and stopped after.
 */
package app.prompt

import android.app.Application
import android.webkit.WebView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import app.network.NetworkModule
import app.repository.ShopRepository
import app.session.SessionManager
import backend.StubServers
import com.lanrevex.app.data.model.MapLocationResult
import com.lanrevex.app.data.model.NominatimPlace
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoorstepMapScreenTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * Started in startStubs and stopped in stopStubs, so the repository's calls have something to
     * answer them during the test.
     */
    private val servers = StubServers()

    @Before
    fun startStubs() {
        servers.start()
    }

    @After
    fun stopStubs() = servers.stop()

    @Test
    fun pickedSuggestionMovesThePinAndNamesTheAddressThere() {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionManager(context)
        val network = NetworkModule(session)
        val repository = ShopRepository(network.barberApi, network.geocodingApi, session, network.gson)
        // The start point is far from the suggestion's coordinates, so the later latitude check
        // shows the pin really moved.
        val latitude = mutableDoubleStateOf(19.737)
        val longitude = mutableDoubleStateOf(85.214)
        val place = mutableStateOf("")
        val resolving = mutableStateOf(false)
        rule.setContent {
            val scope = rememberCoroutineScope()
            // remember keeps one screen object for the whole composition; without it, the inline
            // mutableStateOf arguments would be recreated on every recomposition and lose their
            // values.
            val screen = remember {
                DoorstepMapScreen(
                    latitude, longitude, scope, context, mutableStateOf("Balugaon"), place, mutableStateOf(""),
                    repository, "<html></html>", mutableStateOf(false), mutableStateOf<WebView?>(null), resolving,
                    mutableStateOf<Job?>(null), mutableStateOf(0.dp), {}, mutableStateOf(""), mutableStateOf<Job?>(null),
                    mutableStateOf(emptyList<NominatimPlace>()), mutableStateOf(false), mutableStateOf(false),
                    { _: MapLocationResult -> },
                )
            }
            // Invoked with the current composer and changed bits of 0.
            screen(currentComposer, 0)
        }

        rule.onNodeWithText("Your salon's doorstep").assertExists()
        // onNode requires exactly one match, so the screen must have a single editable field;
        // typing into it starts the place search.
        rule.onNode(hasSetTextAction()).performTextInput("Saheed Nagar")
        // Suggestions arrive asynchronously from the network, so the test polls for up to ten
        // seconds for a row containing the street name.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Janpath", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Janpath", substring = true).performClick()
        // Both conditions must hold: the area has been written and resolving has dropped, so the
        // reverse look-up is over before anything is asserted.
        rule.waitUntil(10_000) { place.value == "Saheed Nagar" && !resolving.value }

        // The pin takes the suggestion's latitude, 20.289, to within 1e-9.
        assertEquals(20.289, latitude.doubleValue, 1e-9)
        // Coordinates are shown to four decimals with hemisphere letters: 20.289 becomes
        // 20.2890°N.
        rule.onNodeWithText("20.2890°N, 85.8446°E").assertExists()
        rule.onNodeWithText("Saheed Nagar").assertExists()
    }
}
