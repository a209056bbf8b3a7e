package com.lanrevex.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.booking.AuthScreenContent
import app.booking.AuthUiState
import app.booking.BarberBookingContent
import app.booking.OnboardingViewModel
import app.barber.screens.BarberScreens
import app.booking.actions.ActionLambda
import app.booking.actions.BookingActionsHandler
import app.booking.actions.NoticeHandler
import app.booking.actions.SessionResetAction
import app.booking.actions.ShopUpdateHandler
import app.booking.saveOwnerDetails
import app.booking.actions.LifecycleEffect
import app.booking.actions.NotificationPermissionCoroutine
import app.booking.actions.OneShotAction
import app.booking.actions.ProfileSaveHandler
import app.booking.actions.RefreshSessionCoroutine
import app.booking.actions.VersionCheckCoroutine
import app.booking.actions.ViewModelActionRef
import app.location.SalonData
import app.ui.booking.BookingActionAdapter
import app.ui.dialogs.StatusDialog
import app.ui.dialogs.UpdateDialog
import app.ui.salon.ButtonLambdas
import app.ui.salon.PartnerViewModelFactory
import app.ui.salon.SupportContactContent
import app.ui.salon.ServiceViewModel
import app.ui.theme.AccentColor
import app.util.callbacks.BoolCallbackAction
import com.lanrevex.app.data.model.AppVersionResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The root composable. Routes on the onboarding state: while the stored session is read the
 * splash stays up (nothing is drawn); with no user the phone OTP sign-in; a user whose profile is
 * incomplete gets the profile and salon setup form; everyone else the partner desk. Around the
 * routes it installs the theme, the prompt and update dialogs, the version check, the
 * notification-permission request, the resume observer, the back handler and the desk's refresh.
 */
@Composable
fun MainScreenHandler(app: OneCutApplication, vm: OnboardingViewModel) {
    val screen: @Composable () -> Unit = { MainScreen(app, vm) }
    val themed = remember(app, vm) { composableLambdaInstance(0x4d534821, true, screen) }
    // ActionLambda kind 1 runs AppTheme around the content on this composer.
    ActionLambda(themed, 0).invoke(currentComposer, 0)
}

@Composable
private fun MainScreen(app: OneCutApplication, vm: OnboardingViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The handlers read the onboarding state through one MutableState that follows the VM.
    val authState = remember(vm) { mutableStateOf(vm.state.value) }
    LaunchedEffect(vm) { vm.state.collect { authState.value = it } }
    val state = authState.value
    val user = state.user

    val dashboardVm = viewModel<ServiceViewModel>(factory = remember(app) { PartnerViewModelFactory(app.shopRepositoryProvider.value) })
    val dashState by dashboardVm.uiState.collectAsState()

    // The desk's wallet sync and live jobs run while someone is signed in.
    LaunchedEffect(user?.id) {
        if (user != null) {
            @Suppress("UNCHECKED_CAST")
            (RefreshSessionCoroutine(dashboardVm, context.applicationContext, authState, null) as suspend CoroutineScope.() -> Unit)
                .invoke(this)
        }
    }
    DisposableEffect(lifecycleOwner, dashboardVm) {
        LifecycleEffect(lifecycleOwner, dashboardVm, context, authState).invoke(this) as DisposableEffectResult
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    LaunchedEffect(user?.id) {
        NotificationPermissionCoroutine(context, permissionLauncher, authState).run()
    }
    val versionState = remember { mutableStateOf<AppVersionResponse?>(null) }
    LaunchedEffect(app) { VersionCheckCoroutine(app, versionState).run() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        when {
            state.isRestoring -> Unit
            user == null -> SignInScreen(vm, state, context.findActivity())
            state.needsProfileSetup -> ProfileSetupScreen(vm, authState)
            else -> PartnerDesk(app, vm, dashboardVm, authState)
        }
    }

    StatusDialog(dashState.prompt, onDismiss = { dashboardVm.dismissPrompt() })
    UpdateDialog(
        info = versionState.value,
        downloading = false,
        progress = 0f,
        onUpdateNow = OneShotAction(1, context, versionState),
        onDismiss = { versionState.value = null }
    )
    // Back closes the desk's open overlay first: the prompt, walk-in, check-in gate, early finish.
    val overlayClose = when {
        dashState.prompt != null -> 8
        dashState.showWalkInDialog -> 4
        dashState.verifyingBooking != null -> 5
        dashState.finishedEarlyPrompt != null -> 6
        else -> -1
    }
    BoolCallbackAction(overlayClose >= 0) { ViewModelActionRef(dashboardVm, overlayClose).invoke() }.invoke()
}

@Composable
private fun SignInScreen(vm: OnboardingViewModel, state: AuthUiState, activity: Activity) {
    val handlers = remember(vm) { SignInHandlers(vm) }
    ScreenColumn(
        title = "1Cut Partner",
        subtitle = "Run your salon's chairs, bookings and walk-ins from one desk."
    ) {
        AuthScreenContent(
            state = state,
            signInHandler = handlers.sendCode,
            activity = activity,
            accentColor = AccentColor,
            onPhoneChange = handlers.phoneChange,
            onSendClick = handlers.verify,
            onOtpChange = handlers.otpChange,
            resendHandler = state.isLoading,
            onSubmitClick = handlers.changeNumber
        )
    }
}

/** The sign-in form's handlers, built once per view model. */
@Suppress("UNCHECKED_CAST")
private class SignInHandlers(vm: OnboardingViewModel) {
    val sendCode = ActionLambda(vm, 0) as (Activity, Boolean) -> Unit
    val phoneChange = BookingActionAdapter(
        1, vm, OnboardingViewModel::class.java, "onPhoneChange", "onPhoneChange(Ljava/lang/String;)V", 0, 4
    ) as (String) -> Unit
    val otpChange = BookingActionAdapter(
        1, vm, OnboardingViewModel::class.java, "onOtpChange", "onOtpChange(Ljava/lang/String;)V", 0, 9
    ) as (String) -> Unit
    val verify = ViewModelActionRef(
        0, vm, OnboardingViewModel::class.java, "verifyOtp", "verifyOtp()V", 0, 9
    ) as () -> Unit
    val changeNumber = ViewModelActionRef(
        0, vm, OnboardingViewModel::class.java, "changeNumber", "changeNumber()V", 0, 10
    ) as () -> Unit
}

@Composable
private fun ProfileSetupScreen(vm: OnboardingViewModel, authState: MutableState<AuthUiState>) {
    val user = authState.value.user ?: return
    val name = remember(user.id) { mutableStateOf(user.name.takeIf { SalonData.isRealName(it) }.orEmpty()) }
    val email = remember(user.id) { mutableStateOf(user.email.orEmpty()) }
    val city = remember(user.id) { mutableStateOf(user.city.orEmpty()) }
    val salonName = remember(user.id) { mutableStateOf(user.salonName.orEmpty()) }
    val street = remember(user.id) { mutableStateOf(user.salonAddress.orEmpty()) }
    val chairs = remember(user.id) { mutableIntStateOf(user.totalChairs ?: 1) }
    val message = remember(user.id) { mutableStateOf<String?>(null) }
    // A failed salon registration shows its error on the form.
    LaunchedEffect(authState.value.errorText) { authState.value.errorText?.let { message.value = it } }
    val onSubmit = remember(vm) { ProfileSaveHandler(vm) }
    ScreenColumn(
        title = "Set Up Your Partner Desk",
        subtitle = "Tell customers who you are and where your salon is."
    ) {
        BarberBookingContent(
            AccentColor, name, email, true, salonName, street,
            authState.value.isLoading, onSubmit, city, chairs, message
        ).invoke()
    }
}

/**
 * The partner desk (BarberScreens.ShopDashboardScreen, called in its compiled form) with the
 * root's callbacks: sign-out, support, the owner's account save, the shop editor's save, the salon
 * switch, today's closure and the wallet.
 */
@Composable
private fun PartnerDesk(app: OneCutApplication, vm: OnboardingViewModel, dashboardVm: ServiceViewModel, authState: MutableState<AuthUiState>) {
    val context = LocalContext.current
    val dashState by dashboardVm.uiState.collectAsState()
    val signOutConfirm = remember { mutableStateOf(false) }
    val supportOpen = remember { mutableStateOf(false) }
    val onSignOut = remember(dashboardVm, vm) { SessionResetAction(dashboardVm, vm, signOutConfirm, 0) }
    val onSaveOwner: suspend (String, String, String) -> Unit = remember(vm) {
        { name, email, preference -> vm.saveOwnerDetails(name, email, preference) }
    }
    val onSaveShop = remember(dashboardVm) { ShopUpdateHandler(dashboardVm, context, authState) }
    @Suppress("UNCHECKED_CAST")
    val onSelectSalon = remember(dashboardVm) { BookingActionsHandler(dashboardVm, context, authState, 2) as (String) -> Unit }
    val onEmergencyToggle = remember(dashboardVm) { NoticeHandler(dashboardVm, context, authState) }
    BarberScreens.ShopDashboardScreen(
        authState.value.user, dashState, app.shopRepositoryProvider.value,
        { signOutConfirm.value = true }, { supportOpen.value = true }, onSaveOwner, onSaveShop, onSelectSalon, onEmergencyToggle,
        { dashboardVm.openWalletDialog() },
        currentComposer, 0
    )
    // Sign-out asks first; SessionResetAction closes the confirm and clears the session.
    if (signOutConfirm.value) {
        AlertDialog(
            onDismissRequest = { signOutConfirm.value = false },
            title = { Text("Sign out?") },
            confirmButton = {
                OutlinedButton(onClick = onSignOut) {
                    ButtonLambdas.signOutButton.invoke(this, currentComposer, 0)
                }
            },
            dismissButton = {
                TextButton(onClick = { signOutConfirm.value = false }) { Text("Cancel") }
            }
        )
    }
    if (supportOpen.value) {
        Dialog(onDismissRequest = { supportOpen.value = false }) {
            Surface(shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surface) {
                SupportContactContent(0, context).invoke()
            }
        }
    }
}

/** A scrolling page with a heading and one card. */
@Composable
private fun ScreenColumn(title: String, subtitle: String, card: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(6.dp))
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Spacer(modifier = Modifier.height(20.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            card()
        }
    }
}

private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("MainScreenHandler needs an Activity context")
}
