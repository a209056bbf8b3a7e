/*
 * Picks the body of the shop screen from the loading flag and the loaded shop. While the first
 * load runs it shows a centered spinner. When no shop is present it shows a bordered card offering
 * a retry. Otherwise it shows a scrolling list whose entries ShopLazyContent adds. Every other
 * constructor argument goes unchanged to ShopLazyContent, and onRefresh is used only for the retry
 * action.
 */
package app.ui.salon

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Accent
import app.ui.theme.CardBorder
import app.ui.theme.CardSurface
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Service

/**
 * Implements the composable BoxScope function type, so an instance can stand in for a Box content
 * lambda. messageState is handed on as a State rather than its current value.
 */
class ShopContent(
    private val state: PartnerUiState,
    private val shop: BarberShop?,
    private val onBookClick: () -> Unit,
    private val radius: Double,
    private val onCheckIn: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val items: ArrayList<Service>,
    private val onSelect: (Service) -> Unit,
    private val reviews: ArrayList<Review>,
    private val onNavigate: (String) -> Unit,
    private val context: Context,
    private val onAction: (String) -> Unit,
    private val onPick: (String) -> Unit,
    private val schedules: List<StaffSchedule>,
    private val onRefresh: () -> Unit,
    private val messageState: State<String?>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The spinner shows only while loading with no shop held yet. If a shop is already
        // present, a reload keeps the list on screen instead.
        if (state.isLoading && shop == null) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Accent)
            }
        } else if (shop == null) {
            // Reached when loading has finished and there is still no shop; onRefresh is the only
            // action offered from here.
            Box(
                Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = CardSurface,
                    border = BorderStroke(1.dp, CardBorder)
                ) {
                    ShopUnavailableContent(onRetry = onRefresh)
                }
            }
        } else {
            // The 14 dp horizontal padding and the 12 dp gap apply to every entry ShopLazyContent
            // adds.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // shop is non-null in this branch because both null cases are handled above, and
                // it is a val, so the not-null assertion cannot throw.
                ShopLazyContent(
                    shop = shop!!,
                    radius = radius,
                    state = state,
                    onBookClick = onBookClick,
                    onCheckIn = onCheckIn,
                    onCancel = onCancel,
                    onDismiss = onDismiss,
                    items = items,
                    onSelect = onSelect,
                    reviews = reviews,
                    onNavigate = onNavigate,
                    context = context,
                    onAction = onAction,
                    onPick = onPick,
                    schedules = schedules,
                    messageState = messageState
                )
            }
        }
    }
}
