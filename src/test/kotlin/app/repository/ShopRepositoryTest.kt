/*
 * Tests the shop side of the repository: saving and editing a salon, emergency closure, GPS checks
 * against the salon pin, services, and shop search. Each test seeds a salon on the stub backend
 * with seedShop, signs its owner in, and calls the repository. It then asserts on the repository's
 * return values and also on a fresh fetchShop, so each change is shown to have reached the server.
 * The order in each test matters, because later calls read what earlier calls stored.
 */
package app.repository

import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopRepositoryTest : StubServerTest() {
    @Test
    fun shopEditsAndEmergencyClosureAreSavedButTheWalletIsNotWritable() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        // saveShop replaces the whole profile, images included, and its result carries the stored
        // shop. updateShop then changes only the named field, tagline here.
        val saved = repo.saveShop(shop.id, "Classic Cuts & Spa", "14 Station Road", "+919876543210", "", null,
            "Fades and spa", listOf("09:00", "21:00"), 20.29, 85.84, listOf("data:image/jpeg;base64,AAAA"))
        repo.updateShop(shop.id, tagline = "Walk in, look sharp")
        val closed = repo.setEmergencyClosure(shop, true, "Power cut today")
        // Calls the raw API directly, without going through the repository, to try to write the
        // wallet balance. The later fetch still shows the seeded ₹50, so the server does not take
        // walletBalance from a shop update.
        repo.api.updateShop(shop.id, JsonObject().apply { addProperty("walletBalance", 9999) })

        assertEquals("Classic Cuts & Spa", saved.shop?.name)
        assertEquals(listOf("data:image/jpeg;base64,AAAA"), saved.shop?.images)
        assertTrue(closed.shop!!.effectiveEmergencyClosed())
        val fetched = repo.fetchShop(shop.id)!!
        assertEquals("Walk in, look sharp", fetched.tagline)
        assertEquals("Power cut today", fetched.effectiveEmergencyNotice())
        assertEquals(50.0, fetched.walletBalance!!, 0.001)
        // Reopening works from the fetched copy, with an empty notice, and the result no longer
        // reports the shop as closed.
        assertFalse(repo.setEmergencyClosure(fetched, false, "").shop!!.effectiveEmergencyClosed())
    }

    @Test
    fun unknownShopGivesErrorsAndNulls() = runBlocking {
        signIn()

        assertNull(repo.fetchShop("shop-missing"))
        // Writes fail with a message that names the missing id. Reads return null, and the credit
        // sync returns a failed Result instead of throwing.
        assertEquals("Shop shop-missing not found", repo.updateShop("shop-missing", name = "X").error)
        assertNull(repo.fetchWallet("shop-missing"))
        assertTrue(repo.syncShopCredits("shop-missing").isFailure)
    }

    @Test
    fun onSiteGpsVerifiesNearThePinOnly() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        // The pin is at 20.2890, 85.8446. The far fix is about 0.065° of latitude and 0.025° of
        // longitude away, roughly 7.6 km, so it is refused. The near fix is 0.0001° off on each
        // axis, about 15 m, so it passes and its 12 m accuracy is stored.
        val far = repo.verifyLocation(shop.id, 20.3536, 85.8193, 10)
        val near = repo.verifyLocation(shop.id, 20.2891, 85.8447, 12)

        assertFalse(far.success)
        assertTrue(far.error!!.contains("from the salon pin"))
        assertEquals(true, near.shop?.locationVerified)
        assertEquals(12.0, near.shop?.locationAccuracy!!, 0.001)
    }

    @Test
    fun servicesArePublishedAndToggled() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        val added = repo.addServiceWithResult(shop.id, "Beard Trim", "Shape and line-up", 80.0, 20, "Men", listOf("https://img/1"))
        val toggled = repo.toggleService(shop.id, added.service!!.id)
        // A one-letter name with no description and no images is refused with the name message,
        // not with a network error.
        val invalid = repo.addServiceWithResult(shop.id, "B", "", 80.0, 20, "Men", emptyList())

        assertTrue(toggled.success)
        assertFalse(toggled.service!!.isActive)
        // The service toggled inactive above is still listed, so fetchShop returns inactive
        // services too, in the order they were added.
        assertEquals(listOf("Skin Fade", "Beard Trim"), repo.fetchShop(shop.id)!!.services.map { it.name })
        assertEquals("Please enter a valid service name.", invalid.error)
        assertFalse(repo.toggleService(shop.id, "svc-missing").success)
    }

    @Test
    fun shopSearchesFilterByIdNameAndDistance() = runBlocking {
        val near = seedShop()
        // The copy gets a blank id and new coordinates in Puri. The test uses the id that seedShop
        // returns.
        val far = backend.seedShop(near.copy(id = "", name = "Puri Grooming", city = "Puri", latitude = 19.8135, longitude = 85.8312))

        assertEquals(listOf(far.id), repo.searchShops(id = far.id).map { it.id })
        assertEquals(listOf(far.id), repo.searchShops("Puri").map { it.id })
        val nearby = repo.fetchNearbyShops(null, 20.30, 85.84, 100.0)
        // From 20.30, 85.84 the seeded salon is about 1.3 km away and the Puri salon about 54 km.
        // Both fall inside the 100 km radius, and they come back nearest first.
        assertEquals(listOf(near.id, far.id), nearby.map { it.id })
        assertTrue(nearby.first().distanceKm!! < 2.0)
        // No shop matches the text, so the search is retried with the location only.
        assertEquals(2, repo.fetchNearbyShops("zzz", 20.30, 85.84, 100.0).size)
    }
}
