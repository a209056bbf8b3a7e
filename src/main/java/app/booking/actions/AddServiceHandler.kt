/*
 * Starts adding a service to the shop currently held in the dashboard view model, handing the form
 * values, image URLs and success callback to AddServiceCoroutine in the view model's scope.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.booking.AuthUiState
import app.ui.salon.AddServiceCoroutine
import app.ui.salon.PartnerDashboardViewModel
import kotlinx.coroutines.launch

/**
 * Lambda implementation of (String, String, Double, Int, String, List<String>, () -> Unit) -> Unit
 * that adds a service to the current shop.
 */
class AddServiceHandler(
    val partnerViewModel: PartnerDashboardViewModel,
    val context: Context,
    val authState: State<AuthUiState>
) : (String, String, Double, Int, String, List<String>, () -> Unit) -> Unit {
    override fun invoke(name: String, desc: String, price: Double, duration: Int, category: String, imageUrls: List<String>, onSuccess: () -> Unit) {
        val user = authState.value.user
        // Returns without launching when no shop is loaded; user and shop are captured at call
        // time and passed into the coroutine.
        val shop = partnerViewModel.uiState.value.shop ?: return
        
        partnerViewModel.viewModelScope.launch {
            AddServiceCoroutine(
                partnerViewModel,
                imageUrls,
                shop,
                name,
                desc,
                price,
                duration,
                category,
                onSuccess,
                context,
                user
            )
        }
    }
}
