/*
 * Fetches the shop's wallet through the view model's repository and returns it, which may be null.
 */
package app.ui.salon

import com.lanrevex.app.data.model.WalletInfo

suspend fun refreshWallet(viewModel: PartnerDashboardViewModel, shopId: String): WalletInfo?
{
	val callback 	= viewModel.repository
	val refresh 	= callback.fetchWallet(shopId)
	return refresh
}
