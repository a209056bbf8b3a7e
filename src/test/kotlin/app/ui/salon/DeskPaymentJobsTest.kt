package app.ui.salon

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.booking.actions.CheckInAction
import app.booking.actions.OneShotAction
import com.lanrevex.app.data.model.AppVersionResponse
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Recharge by payment link and the update prompt's action, through OneShotAction and CheckInAction. */
@RunWith(RobolectricTestRunner::class)
class DeskPaymentJobsTest {
    private val rig = DeskRig()
    private val vm get() = rig.viewModel
    private val state get() = vm.uiState.value

    @After
    fun tearDown() = rig.stop()

    @Test
    fun rechargeLinkLeavesAnUnpaidOrderUntilTheBankSettlesIt() {
        vm.uiState.update { it.copy(rechargeAmountText = "250") }
        OneShotAction(2, vm, rig.context).invoke()
        rig.await { state.pendingRechargeOrder != null }
        val order = state.pendingRechargeOrder!!
        assertEquals(250.0, order.amount, 0.0)
        assertEquals(order.qrData, shadowOf(rig.context as Application).nextStartedActivity.data.toString())
        CheckInAction(vm, rig.context, rig.auth, 3).invoke()
        rig.await { state.prompt != null && !state.isCheckingBank }
        assertEquals("Awaiting Bank Confirmation", state.prompt?.title)
        assertEquals(100.0, rig.serverShop().walletBalance)
        rig.backend.markOrderPaid(order.orderId)
        CheckInAction(vm, rig.context, rig.auth, 3).invoke()
        rig.await { state.pendingRechargeOrder == null }
        assertEquals(350.0, rig.serverShop().walletBalance)
    }

    @Test
    fun rechargeBelowTenRupeesIsRefused() {
        vm.uiState.update { it.copy(rechargeAmountText = "9") }
        OneShotAction(2, vm, rig.context).invoke()
        assertEquals("Invalid Amount", state.prompt?.title)
        assertNull(state.pendingRechargeOrder)
    }

    @Test
    fun updateOpensTheStoreAndOnlyAForcedPromptStays() {
        val optional = mutableStateOf<AppVersionResponse?>(AppVersionResponse(version = "1.0.7", buildNumber = 8))
        OneShotAction(1, rig.context, optional).invoke()
        val opened = shadowOf(rig.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.salonapp", opened.data.toString())
        assertNull(optional.value)
        val forced = mutableStateOf<AppVersionResponse?>(AppVersionResponse(version = "2.0", buildNumber = 9, forceUpdate = true))
        OneShotAction(1, rig.context, forced).invoke()
        assertNotNull(forced.value)
    }
}
