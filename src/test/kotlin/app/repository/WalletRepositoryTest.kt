/*
 * Tests partner credit top-ups through the repository against the stub backend. There are two
 * paths. A payment-link order stays unpaid until the test settles it with markOrderPaid. A manual
 * top-up by UTR works only after recordUpiPayment has logged a matching bank credit. Every test
 * starts from the seeded ₹50 balance, so the expected balances are ₹50 plus the amount credited.
 */
package app.repository

import com.lanrevex.app.data.model.AppVersionResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletRepositoryTest : StubServerTest() {
    @Test
    fun rechargeOrderStaysUnpaidUntilTheBankSettlesItAndCreditsOnce() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        // The order id in the link is the key that every status check below uses.
        val link = repo.createPaymentLink(shop.id, 250.0)
        val unpaid = repo.checkShopOrderStatus(shop.id, link.orderId!!)
        backend.markOrderPaid(link.orderId!!)
        val paid = repo.checkShopOrderStatus(shop.id, link.orderId!!)
        // The third check finds the order already credited, and the balance stays at 50 + 250 =
        // 300 instead of rising to 550.
        val again = repo.checkShopOrderStatus(shop.id, link.orderId!!)

        assertTrue(link.paymentUrl!!.endsWith("pay/${link.orderId}"))
        assertFalse(unpaid.isPaid)
        assertEquals("Payment not received yet", unpaid.message)
        assertTrue(paid.isPaid)
        assertEquals(300.0, paid.newBalance!!, 0.001)
        assertTrue(again.alreadyCredited)
        assertEquals(300.0, repo.fetchWallet(shop.id)!!.walletBalance, 0.001)
    }

    @Test
    fun orderErrors() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        // ₹5 is below the ₹10 minimum. The link call reports this as a failed result, and
        // createShopOrder returns it as a failed Result carrying the message. ₹100 passes and
        // echoes its amount back.
        assertFalse(repo.createPaymentLink(shop.id, 5.0).success)
        assertEquals("Minimum partner credit recharge is ₹10.", repo.createShopOrder(5, shop.id).exceptionOrNull()?.message)
        assertEquals(100.0, repo.createShopOrder(100, shop.id).getOrThrow()!!.amount, 0.001)
        assertFalse(repo.checkShopOrderStatus(shop.id, "order-missing").isPaid)
    }

    @Test
    fun manualUtrTopUpNeedsARecordedBankCredit() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)

        // Before the bank credit is recorded, the UTR is refused. Once it is recorded, the UTR
        // credits 50 + 100 = 150. Using the same UTR a second time is refused, so each UTR credits
        // once.
        val refused = repo.topUp(shop.id, 100.0, "UTR123456")
        backend.recordUpiPayment("UTR123456", 100.0)
        val credited = repo.topUp(shop.id, 100.0, "UTR123456")
        val reused = repo.topUp(shop.id, 100.0, "UTR123456")

        assertFalse(refused.success)
        assertEquals("No bank credit found for UTR UTR123456 yet", refused.error)
        assertEquals(150.0, credited.newBalance!!, 0.001)
        assertFalse(reused.success)
    }

    @Test
    fun appVersionComesFromTheServer() = runBlocking {
        // Sets the version the backend reports, so the test can check that the repository passes
        // buildNumber and forceUpdate through unchanged.
        backend.appVersion = AppVersionResponse(version = "1.1.0", buildNumber = 9, downloadUrl = "market://details?id=x", forceUpdate = true)

        val version = repo.fetchAppVersion()!!

        assertEquals(9, version.buildNumber)
        assertEquals(true, version.forceUpdate)
    }
}
