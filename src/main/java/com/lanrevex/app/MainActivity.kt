/*
 * Launcher activity that shows a splash screen, enables edge-to-edge drawing and sets the Compose
 * content to MainScreenHandler with the application and an OnboardingViewModel. The view model is
 * obtained lazily through viewModels. Its extras and factory producers call ActivityAction with
 * this activity and 1 or 0, and cast the results to CreationExtras and ViewModelProvider.Factory.
 */
package com.lanrevex.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking.AuthViewModelFactory
import app.booking.OnboardingViewModel
import app.booking.actions.ActivityAction

class MainActivity : ComponentActivity() {
    private val vm by viewModels<OnboardingViewModel>({ ActivityAction(this, 1)() as CreationExtras }) { ActivityAction(this, 0)() as ViewModelProvider.Factory }

    /** The view-model factory: OnboardingViewModel built from the application's dependencies. */
    fun viewModelFactory(): ViewModelProvider.Factory {
        val app = application as OneCutApplication
        // Builds the factory from the application's repository, session manager and OTP manager.
        return AuthViewModelFactory(app.shopRepositoryProvider.value, app.sessionManager, app.otpManager)
    }

    fun creationExtras(): CreationExtras = defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The splash stays up while isLoading is true; this first read of vm is what creates the
        // view model.
        splash.setKeepOnScreenCondition { vm.isLoading.value }
        val app = application as OneCutApplication
        setContent {
            MainScreenHandler(app, vm)
        }
    }
}
