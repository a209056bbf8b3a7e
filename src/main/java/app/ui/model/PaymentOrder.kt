package app.ui.model

/** The payment-link flow's name for the pending recharge order (one class, two names). */
typealias PaymentOrder = app.recharge.PendingRechargeOrder
