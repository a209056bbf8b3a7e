/*
 * Draws a sign-up form in Compose from state holders that the caller creates and passes in, so the
 * typed values survive recomposition and are shared with the submit handler. Two text fields and a
 * row of city chips always show. When delta is true, two more fields and a chair count picker from
 * 1 to 6 are added. A message held in start appears above the button when it is not blank. The
 * button hands all the state to SubmitAction, is disabled while note is true, and draws its
 * content through ButtonContent.
 */
package app.booking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.SalonData
import app.ui.theme.fieldColors
import theme.AppColors

/**
 * The fields are the caller's state holders; this class only reads and writes their values, so any
 * change shows up both in the caller and in the next recomposition.
 */
class BarberBookingContent(
    val output: Color,
    val mouse: MutableState<String>,
    val list: MutableState<String>,
    val delta: Boolean,
    val params: MutableState<String>,
    val field: MutableState<String>,
    val note: Boolean,
    val height: Function<*>,
    val constraints: MutableState<String>,
    val attrs: MutableIntState,
    val start: MutableState<String?>
) {

    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // This field's handler is a FieldInput with index 0 that also receives start, the
            // message state; the next field uses TextInput, which is not given start.
            OutlinedTextField(
                value = mouse.value,
                onValueChange = remember(mouse) { FieldInput(mouse, start, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = FormFieldSlots.mouseLabel,
                placeholder = FormFieldSlots.mousePlaceholder,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = fieldColors(output)
            )
            OutlinedTextField(
                value = list.value,
                onValueChange = remember(list) { TextInput(list, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = FormFieldSlots.listLabel,
                placeholder = FormFieldSlots.listPlaceholder,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = fieldColors(output)
            )
            Column {
                Text(
                    text = "SELECT CITY",
                    color = output,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.6.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // There is one chip per entry in SalonData.cities, and a chip counts as
                    // selected when its name equals constraints.value, so only chips whose name
                    // matches the stored city are highlighted.
                    SalonData.cities.forEach { city ->
                        val selected = constraints.value == city
                        // The click handler is remembered with constraints and city as keys, so a
                        // new CitySelection is built only when one of them changes.
                        Surface(
                            modifier = Modifier.clickable(
                                onClick = remember(constraints, city) { CitySelection(city, constraints, 0) }
                            ),
                            shape = RoundedCornerShape(10.dp),
                            color = if (selected) output else AppColors.optionBackground,
                            border = BorderStroke(1.dp, if (selected) output else AppColors.optionBorder)
                        ) {
                            CityOptionLabel(city, 0, selected).invoke()
                        }
                    }
                }
            }

            // Partner sign-up also asks for two more fields and the chair count
            if (delta) {
                // The two extra fields also pass start, with indexes 1 and 2. The second one does
                // not set singleLine, so its text can wrap onto several lines.
                OutlinedTextField(
                    value = params.value,
                    onValueChange = remember(params) { FieldInput(params, start, 1) },
                    modifier = Modifier.fillMaxWidth(),
                    label = FormFieldSlots.paramsLabel,
                    placeholder = FormFieldSlots.paramsPlaceholder,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors(output)
                )
                OutlinedTextField(
                    value = field.value,
                    onValueChange = remember(field) { FieldInput(field, start, 2) },
                    modifier = Modifier.fillMaxWidth(),
                    label = FormFieldSlots.fieldLabel,
                    placeholder = FormFieldSlots.fieldPlaceholder,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors(output)
                )
                Column {
                    // The header reads attrs.intValue directly, so the count in the title follows
                    // each tap on a chair chip.
                    Text(
                        text = "ACTIVE BARBER CHAIRS (${attrs.intValue})",
                        color = output,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.6.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // There are six fixed chips for the values 1 through 6. For example, when
                    // attrs.intValue is 3, only the third chip takes the accent fill and border. A
                    // value outside 1..6 highlights no chip, while the header still shows that
                    // number.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        (1..6).forEach { chairNumber ->
                            val selected = attrs.intValue == chairNumber
                            Surface(
                                modifier = Modifier.clickable(
                                    onClick = remember(attrs, chairNumber) { ChairSelection(chairNumber, attrs, 0) }
                                ),
                                shape = RoundedCornerShape(10.dp),
                                color = if (selected) output else AppColors.optionBackground,
                                border = BorderStroke(1.dp, if (selected) output else AppColors.optionBorder)
                            ) {
                                ChairOptionLabel(chairNumber, 0, selected).invoke()
                            }
                        }
                    }
                }
            }

            // The value is read once into a local so the null check and the blank check apply to
            // the same value; a null, empty or whitespace-only message shows no error text.
            val validationMessage = start.value
            if (validationMessage != null && !validationMessage.isBlank()) {
                Text(
                    text = validationMessage,
                    color = AppColors.errorText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // The remember keys cover every value SubmitAction gets except start. note is not a
            // key; it only drives enabled, so taps are ignored while it is true.
            Button(
                onClick = remember(mouse, delta, params, height, list, constraints, field, attrs) {
                    SubmitAction(delta, height, mouse, start, params, list, constraints, field, attrs)
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = !note,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = output,
                    contentColor = AppColors.onAccent
                )
            ) {
                // note is passed in as the loading flag and delta as the partner flag, together
                // with the Button's RowScope.
                ButtonContent(note, delta).invoke(this)
            }
        }
    }
}
