/*
 * Creates a service for a shop through the view model's repository and reports the outcome in the
 * view model's shared UI state. isSavingService is raised before the repository call and lowered
 * once it returns. The image list is padded before the call. The result then leads either to a
 * success prompt followed by a wallet sync, or to an error prompt. Both prompts close through
 * dismissPrompt.
 */
package app.ui.salon

import android.content.Context
import app.location.SalonData
import app.prompt.PromptState
import app.prompt.PromptStyle
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun addServiceCoroutine(
    viewModel: ServiceViewModel,
    services: List<String>,
    shop: BarberShop,
    serviceName: String,
    description: String,
    price: Double,
    durationMinutes: Int,
    category: String,
    onAdded: () -> Unit,
    context: Context,
    user: User?
) {
    viewModel._uiState.update { it.copy(isSavingService = true) }

    // Pad the image list up to three entries with gallery images it does not already contain
    var finalImages = services
    if (finalImages.size < 3) {
        val needed = 3 - finalImages.size
        // With two images passed in, needed is 1 and the first gallery URL not already in the list
        // is appended. If too few unused gallery URLs exist, the list stays under three.
        val fallbacks = SalonData.GALLERY_IMAGES.map { it.url }.filter { it !in finalImages }
        finalImages = finalImages + fallbacks.take(needed)
    }

    val result = withContext(Dispatchers.IO) {
        // The name is trimmed, and a blank or whitespace-only description is replaced by the
        // default sentence before saving.
        viewModel.repository.addServiceWithResult(
            shopId = shop.id,
            name = serviceName.trim(),
            description = description.trim().ifBlank { "Precision salon grooming service by master stylists." },
            price = price,
            durationMins = durationMinutes,
            category = category,
            serviceImages = finalImages
        )
    }
    viewModel._uiState.update { it.copy(isSavingService = false) }

    if (result.success) {
        // onAdded runs before the success prompt replaces activePrompt, and the wallet sync runs
        // after it with the balance celebration turned off.
        onAdded()
        viewModel._uiState.update {
            it.copy(
                activePrompt = PromptState(
                    style = PromptStyle.SUCCESS,
                    badge = "SERVICE LIVE",
                    title = "$serviceName Added! ✂️",
                    body = "Customers nearby can now book this service immediately.",
                    primaryLabel = "Awesome",
                    onPrimary = viewModel::dismissPrompt
                )
            )
        }
        viewModel.syncWallet(context, user, showBalanceCelebration = false)
    } else {
        viewModel._uiState.update {
            it.copy(
                activePrompt = PromptState(
                    style = PromptStyle.ERROR,
                    title = "Failed to Add Service",
                    body = result.error ?: "Please verify fields and try again.",
                    primaryLabel = "OK",
                    onPrimary = viewModel::dismissPrompt
                )
            )
        }
    }
}
