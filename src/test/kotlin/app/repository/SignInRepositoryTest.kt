/*
 * Tests the OTP login and first-time setup through the repository against the stub backend.
 * verifyOtp is the entry point: on success it stores the token and user in the session, and the
 * later calls depend on that token. The stub accepts an ID token of the form
 * "stub-idtoken:<phone>" only when the phone inside it matches the phone being verified.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInRepositoryTest : StubServerTest() {
    @Test
    fun otpLoginStoresUserAndTokenAndTheTokenRestoresTheUser() = runBlocking {
        // The display name given at login becomes the user's name. fetchUser with the returned
        // token yields the same user, while an unknown token yields null instead of an error.
        val login = repo.verifyOtp(ownerPhone, "stub-idtoken:$ownerPhone", "Ravi Kumar", "BARBER_OWNER", null)

        assertTrue(login.success)
        assertEquals("Ravi Kumar", login.user?.name)
        assertEquals(login.token, session.getToken())
        assertEquals(ownerPhone, session.currentUser()?.phone)
        assertEquals(login.user?.id, repo.fetchUser(login.token!!)?.id)
        assertNull(repo.fetchUser("not-a-token"))
    }

    @Test
    fun otpLoginWithAnotherPhonesTokenFails() = runBlocking {
        // The token names a different phone, so login fails and nothing is written to the session.
        val login = repo.verifyOtp(ownerPhone, "stub-idtoken:+919999999999", null, "BARBER_OWNER", null)

        assertFalse(login.success)
        assertTrue(login.error!!.contains("does not match"))
        assertNull(session.getToken())
    }

    @Test
    fun profileSetupRegistersTheSalonAndSavesTheProfile() = runBlocking {
        repo.verifyOtp(ownerPhone, "stub-idtoken:$ownerPhone", null, "BARBER_OWNER", null)

        // Asking for three chairs creates three staff entries, and the first one takes the owner
        // name that was passed in. saveProfile then links the new shop id to the user on the
        // server and in the cached session user.
        val shop = repo.registerSalon("Classic Cuts", "12 Station Road", "Puri", ownerPhone, 3, "Ravi Kumar").shop!!
        val saved = repo.saveProfile("Ravi Kumar", "ravi@example.com", "Classic Cuts", "12 Station Road", "Puri", null, 3, shop.id)

        assertEquals(3, shop.staff.size)
        assertEquals("Ravi Kumar", shop.staff.first().name)
        assertEquals(shop.id, saved?.shopId)
        val onServer = backend.userByPhone(ownerPhone)!!
        assertEquals("ravi@example.com", onServer.email)
        assertEquals(shop.id, onServer.shopId)
        assertEquals(saved, session.currentUser())
    }

    @Test
    fun registeringWithoutASessionFails() = runBlocking {
        // No verifyOtp or signIn has run, so the session has no token and registration fails
        // before anything reaches the server.
        val result = repo.registerSalon("Classic Cuts", "12 Station Road", "Puri", ownerPhone, 2, null)

        assertFalse(result.success)
        assertTrue(result.error!!.contains("session token"))
    }
}
