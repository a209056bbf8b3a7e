// Stand-in for com.google.android.gms.common.api.OptionalModuleApi (play-services-base): the marker type the
// ModuleInstall stand-in accepts and the code-scanner stand-in implements.
package com.google.android.gms.common.api

interface OptionalModuleApi
