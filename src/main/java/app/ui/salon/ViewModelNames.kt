package app.ui.salon

/** The dashboard view model under the names the factory and the actions use. */
typealias ServiceViewModel = PartnerDashboardViewModel
typealias PartnerViewModel = PartnerDashboardViewModel
