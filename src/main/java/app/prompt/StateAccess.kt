package app.prompt

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState

// Accessor-call forms of Compose state reads and writes (FlyToLocationCoroutine uses them).

internal fun <T> MutableState<T>.getValue(): T = value

internal fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}

internal fun MutableDoubleState.setDoubleValue(newValue: Double) {
    doubleValue = newValue
}
