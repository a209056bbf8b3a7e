/*
 * Plugs into ViewModelProvider: create ignores modelClass and answers every request with a new
 * ServiceViewModel over the shared repository, cast unchecked to T.
 */
package app.ui.salon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ShopRepository

/**
 * Creates [ServiceViewModel] instances backed by the given [ShopRepository].
 */
class PartnerViewModelFactory(val repository: ShopRepository) :
	ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T =
		ServiceViewModel(repository) as T
}
