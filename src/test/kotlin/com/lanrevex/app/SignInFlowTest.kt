/*
 * Drives MainActivity under Robolectric on a fixed 360×740 dp screen, through its Compose UI,
 * against StubServers that each test starts first and stops last. Each test except the validation
 * one enters a ten-digit number, then types the code SignIn.loggedCode reads from the log. Every
 * outcome is checked by waiting on screen texts.
 */
package com.lanrevex.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.StubServers
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Start, phone OTP sign-in, salon setup and session restore, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SignInFlowTest {
    /**
     * ActivityScenario launches the activity in each test, and this rule only reads and drives the
     * Compose content on screen.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new test instance for each method, so each test gets its own servers and no
     * backend state carries over between tests.
     */
    private val servers = StubServers()

    @Before fun startBackend() { servers.start() }
    @After fun stopBackend() { servers.stop() }

    @Test
    fun newOwnerSignsInWithTheLoggedCodeSetsUpTheSalonAndARelaunchSkipsLogin() {
        val first = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Enter Mobile Number")
        // The field keeps digits only, at most ten.
        compose.onNodeWithText("Mobile number").performTextInput("91234-56780-5")
        // The eleven digits of 91234-56780-5 lose their hyphens and the final 5, leaving
        // 9123456780.
        compose.onNodeWithText("9123456780").assertIsDisplayed()
        compose.onNodeWithText("Send OTP").performClick()
        compose.waitForText("Verify 6-Digit Code")
        // The code is read only after the code screen shows, so the log already holds the code
        // sent for this number.
        compose.onNodeWithText("OTP").performTextInput(SignIn.loggedCode())
        compose.onNodeWithText("Verify").performClick()

        // A new number has no salon yet, so verification leads to the setup form rather than the
        // desk.
        compose.waitForText("Your Full Name *")
        compose.onNodeWithText("Your Full Name *").performTextInput("Meera Nayak")
        compose.onNodeWithText("Salon Business Name *").performTextInput("Meera's Hair Lounge")
        compose.onNodeWithText("Full Salon Street Address *").performTextInput("7 Temple Road")
        compose.onNodeWithText("Puri").performScrollTo().performClick()
        compose.onNodeWithText("Launch Partner Desk").performScrollTo().performClick()
        compose.waitForTextGone("Launch Partner Desk")
        compose.waitForText(SignIn.DESK_TEXT)
        // Closing ends this activity, and the relaunch below reaches the desk with no sign-in,
        // which shows the session was kept.
        first.close()

        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText(SignIn.DESK_TEXT)
        compose.assertNoText("Enter Mobile Number")
    }

    @Test
    fun aSalonTheBackendRefusesKeepsTheSetupFormAndShowsWhy() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9123456780")
        compose.waitForText("Your Full Name *")
        compose.onNodeWithText("Your Full Name *").performTextInput("Meera Nayak")
        // The name is one character, and the backend trims it and refuses any name under two
        // characters with this message.
        compose.onNodeWithText("Salon Business Name *").performTextInput("M")
        compose.onNodeWithText("Full Salon Street Address *").performTextInput("7 Temple Road")
        compose.onNodeWithText("Launch Partner Desk").performScrollTo().performClick()
        compose.waitForText("Salon name is required")
        compose.onNodeWithText("Launch Partner Desk").assertIsDisplayed()
        compose.assertNoText(SignIn.DESK_TEXT)
    }

    @Test
    fun signingOutFromTheDeskReturnsToPhoneEntry() {
        // Seeding makes +919876543210 an owner with a shop, so signing in with its last ten digits
        // goes straight to the desk.
        servers.backend.seedDemo()
        ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        compose.waitForText(SignIn.DESK_TEXT)
        compose.onNodeWithText("R").performClick()
        compose.onNodeWithContentDescription("Sign out").performClick()
        compose.waitForText("Sign Out of ShearDesk")
        compose.onNodeWithText("Sign Out of ShearDesk").performClick()
        compose.waitForText("Enter Mobile Number")
        compose.assertNoText(SignIn.DESK_TEXT)
    }

    @Test
    fun aNineDigitNumberShowsTheValidationMessage() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Enter Mobile Number")
        compose.onNodeWithText("Mobile number").performTextInput("912345678")
        // The IME action submits in place of Send OTP. With nine digits the message appears and
        // the code screen never does.
        compose.onNodeWithText("Mobile number").performImeAction()
        compose.waitForText("Please enter a valid 10-digit Indian mobile number.")
        compose.assertNoText("Verify 6-Digit Code")
    }

    @Test
    fun aWrongCodeIsRejectedAndTheCodeScreenStays() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Enter Mobile Number")
        compose.onNodeWithText("Mobile number").performTextInput("9123456780")
        compose.onNodeWithText("Send OTP").performClick()
        compose.waitForText("Verify 6-Digit Code")
        // Each digit moves up by one and 9 wraps to 0, so every position differs: 123459 would
        // become 234560.
        val wrong = SignIn.loggedCode().map { if (it == '9') '0' else it + 1 }.joinToString("")
        compose.onNodeWithText("OTP").performTextInput(wrong)
        compose.onNodeWithText("Verify").performClick()
        compose.waitForText("Incorrect verification code. Please check the SMS and re-enter.")
        compose.assertNoText("Your Full Name *")
    }
}
