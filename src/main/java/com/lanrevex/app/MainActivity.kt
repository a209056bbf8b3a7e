package com.lanrevex.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.booking.OnboardingViewModel

class MainActivity : ComponentActivity() {
    private val vm by viewModels<OnboardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The splash stays up while isLoading is true.
        splash.setKeepOnScreenCondition { vm.isLoading.value }
        // Throws ClassCastException if the application is not a OneCutApplication.
        val app = application as OneCutApplication
        setContent {
            MainScreenHandler(app, vm)
        }
    }
}
