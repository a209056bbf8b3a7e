/*
 * Adapts the shop edit form's ten values into a save. Each call reads the user from auth state,
 * builds a fresh ClosureHolder(4) and, only when the ServiceViewModel has a loaded shop, launches
 * saveShopDetails in the view model's scope with that shop, the form fields, the context and the
 * user. With no shop loaded the call returns without saving.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.booking.AuthUiState
import app.ui.callbacks.ClosureHolder
import app.ui.salon.ServiceViewModel
import app.ui.salon.saveShopDetails
import kotlinx.coroutines.launch

internal class ShopUpdateHandler(
    private val viewModel: ServiceViewModel,
    private val context: Context,
    private val userState: MutableState<AuthUiState>,
) : (String, String, String, String, String, String, List<String>, Double?, Double?, List<String>?) -> Unit {
    override fun invoke(
        name: String,
        tagline: String,
        address: String,
        city: String,
        area: String,
        cover: String,
        images: List<String>,
        latitude: Double?,
        longitude: Double?,
        extras: List<String>?,
    ) {
        val user = userState.value.user
        val closure = ClosureHolder(4)

        viewModel.uiState.value.shop?.let { shop ->
            viewModel.viewModelScope.launch {
                // saveShopDetails takes area before city while invoke receives city first, so the
                // argument order here follows saveShopDetails's signature.
                saveShopDetails(
                    viewModel,
                    shop,
                    name,
                    tagline,
                    address,
                    area,
                    city,
                    cover,
                    images,
                    latitude,
                    longitude,
                    extras,
                    closure,
                    context,
                    user,
                )
            }
        }
    }
}
