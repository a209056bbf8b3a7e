package app.ui.salon

import android.content.Context
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.prompt.PromptState
import app.prompt.PromptStyle

/**
 * The shop details save (saveShopDetails runs it). The parameter names came out of decompiling
 * and don't say what they carry; by position they are: shopName = name, address = tagline,
 * phone = street address, website = area/neighborhood, email = city, description = cover image,
 * openingHours = gallery images, photos = working hours: the order of repository.updateShop.
 */
class SaveShopDetailsJob(
    private val viewModel: PartnerViewModel,
    private val shop: BarberShop,
    private val shopName: String,
    private val address: String,
    private val phone: String,
    private val website: String,
    private val email: String?,
    private val description: String,
    private val openingHours: List<String>,
    private val latitude: Double?,
    private val longitude: Double?,
    private val photos: List<String>,
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val user: User?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isSavingShop = true) }
        val shopId = shop.id
        val result = viewModel.repository.updateShop(
            shopId, shopName, address, phone, website, email, description,
            openingHours, latitude, longitude, photos
        )
        // The saving flag is cleared before the result is inspected, so it resets on both success
        // and failure.
        viewModel.uiState.update { it.copy(isSavingShop = false) }

        // onSuccess runs before the shop and prompt state are updated.
        if (result.success) {
            onSuccess()
            viewModel.uiState.update { 
                it.copy(
                    shop = result.shop ?: it.shop,
                    prompt = PromptState(
                        type = PromptStyle.SUCCESS,
                        badge = "SALON UPDATED",
                        title = "Changes Saved Successfully ✅",
                        message = "Customers immediately see your updated hours, photos, and location pin.",
                        primaryText = "Great",
                        onPrimary = { viewModel.dismissPrompt() }
                    )
                )
            }
            // The wallet is synced only after a successful save, never after a failure, quietly so
            // that the save's prompt stays.
            viewModel.syncWallet(context, user, showBalanceCelebration = false)
        } else {
            viewModel.uiState.update { 
                it.copy(
                    prompt = PromptState(
                        type = PromptStyle.ERROR,
                        title = "Update Failed",
                        message = result.error ?: "Could not save shop modifications.",
                        primaryText = "OK",
                        onPrimary = { viewModel.dismissPrompt() }
                    )
                )
            }
        }
    }
}
