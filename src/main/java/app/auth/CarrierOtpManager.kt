package app.auth

/** The phone OTP session (Firebase phone auth) under the name the onboarding view model uses. */
typealias CarrierOtpManager = phoneauth.PhoneOtpSession

/** Outcome of sending the SMS code, under the name SendOtpCoroutine uses. */
typealias OtpSendResult = phoneauth.PhoneOtpSendOutcome
