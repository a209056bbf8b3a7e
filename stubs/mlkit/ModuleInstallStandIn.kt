// Stand-in for the Google Play services ModuleInstall API (play-services-base), which needs Play services on a
// device. Only the members image/scan/QrCodeScanner.kt calls; the optional scanner module counts as installed.
package com.google.android.gms.common.moduleinstall

import android.content.Context
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ModuleAvailabilityResponse(private val available: Boolean) {
    fun areModulesAvailable(): Boolean = available
}

class ModuleInstallResponse(val isModuleAlreadyPresent: Boolean)

class ModuleInstallRequest private constructor(val apis: List<OptionalModuleApi>) {
    class Builder {
        private val apis = mutableListOf<OptionalModuleApi>()
        fun addApi(api: OptionalModuleApi): Builder = apply { apis += api }
        fun build(): ModuleInstallRequest = ModuleInstallRequest(apis.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ModuleInstallClient internal constructor() {
    fun areModulesAvailable(vararg apis: OptionalModuleApi): Task<ModuleAvailabilityResponse> =
        Tasks.forResult(ModuleAvailabilityResponse(true))

    fun installModules(request: ModuleInstallRequest): Task<ModuleInstallResponse> =
        Tasks.forResult(ModuleInstallResponse(true))
}

object ModuleInstall {
    @JvmStatic
    fun getClient(context: Context): ModuleInstallClient = ModuleInstallClient()
}
