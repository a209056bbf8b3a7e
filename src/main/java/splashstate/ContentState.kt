package splashstate

/** The condition that keeps the splash screen on screen while it returns true. */
typealias ContentState = androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
