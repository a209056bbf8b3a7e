/*
 * Runs the bank status check as a shop search by the stored id.
 */
package app.ui.salon

class BankStatusChecker(
    private val viewModel: PartnerDashboardViewModel,
    private val id: String
) {
    suspend fun checkBankStatus() = viewModel.repository.searchShops(id = id)
}
