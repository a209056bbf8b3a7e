package com.lanrevex.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.PhoneAuthProvider
import org.robolectric.shadows.ShadowLog

/** Helpers for the sign-in tests and the launcher: the SMS code from the log, waiting on texts. */
object SignIn {
    /** A text the partner desk shows once a signed-in owner is past setup. */
    const val DESK_TEXT = "PARTNER DESK"

    /** The last code the phone-auth stand-in "sent", read where the SMS is logged. */
    fun loggedCode(): String = ShadowLog.getLogsForTag(PhoneAuthProvider.TAG)
        .last().msg.substringAfterLast(": ").trim()
}

fun ComposeTestRule.hasText(text: String): Boolean =
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Waits (the backend answers on other threads) until a node shows the text. */
fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) =
    waitUntil(timeoutMs) { hasText(text) }

fun ComposeTestRule.waitForTextGone(text: String, timeoutMs: Long = 10_000) =
    waitUntil(timeoutMs) { !hasText(text) }

/** Scrolls the desk's list to the node showing the text, waiting until the list has one. */
fun ComposeTestRule.scrollToText(text: String) = waitUntil(10_000) {
    runCatching { onNode(hasScrollToNodeAction()).performScrollToNode(androidx.compose.ui.test.hasText(text)) }.isSuccess
}

fun ComposeTestRule.assertNoText(text: String) =
    check(!hasText(text)) { "\"$text\" is on screen" }

/** Signs in from the phone-entry screen with the number and the code the stand-in logs. */
fun ComposeTestRule.signInWith(phone: String) {
    waitForText("Enter Mobile Number")
    onNodeWithText("Mobile number").performTextInput(phone)
    onNodeWithText("Send OTP").performClick()
    waitForText("Verify 6-Digit Code")
    onNodeWithText("OTP").performTextInput(SignIn.loggedCode())
    onNodeWithText("Verify").performClick()
    waitForTextGone("Verify 6-Digit Code")
}
