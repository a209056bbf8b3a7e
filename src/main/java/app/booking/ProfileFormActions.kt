package app.booking

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.location.SalonData

/** The optional e-mail field of the setup form: stores the text as typed. */
internal class TextInput(
    private val valueState: MutableState<String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        valueState.value = newValue
    }
}

/** A city chip of the setup form: selects its city (SetStateValueAction stores the text). */
internal class CitySelection(
    private val city: String,
    private val cityState: MutableState<String>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        SetStateValueAction(city, cityState, kind).invoke()
    }
}

/** A chair chip of the setup form: sets the chair count (StateUpdateAction stores the number). */
internal class ChairSelection(
    private val chairs: Int,
    private val chairState: MutableIntState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        StateUpdateAction(chairs, chairState, kind).invoke()
    }
}

/**
 * The setup form's submit button. The starred fields must be filled (the name must be a real
 * name, as needsProfileSetup requires); otherwise the message shows under the form. Then the
 * handler (ProfileSaveHandler) gets name, e-mail, city, salon name, street and chair count.
 */
internal class SubmitAction(
    private val isPartner: Boolean,
    private val onSubmit: Function<*>,
    private val name: MutableState<String>,
    private val message: MutableState<String?>,
    private val salonName: MutableState<String>,
    private val email: MutableState<String>,
    private val city: MutableState<String>,
    private val street: MutableState<String>,
    private val chairs: MutableIntState
) : () -> Unit {
    override fun invoke() {
        when {
            !SalonData.isRealName(name.value) -> message.value = "Please enter your full name."
            isPartner && salonName.value.isBlank() -> message.value = "Please enter your salon business name."
            isPartner && street.value.isBlank() -> message.value = "Please enter the full salon street address."
            else -> {
                message.value = null
                @Suppress("UNCHECKED_CAST")
                (onSubmit as (String, String, String, String, String, Int) -> Unit).invoke(
                    name.value.trim(),
                    email.value.trim(),
                    city.value,
                    if (isPartner) salonName.value else "",
                    if (isPartner) street.value else "",
                    chairs.intValue
                )
            }
        }
    }
}
