package app.booking

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Label and placeholder slots of the setup form's text fields: the name (mouse), e-mail (list),
 * salon name (params) and street (field). Each runs the SalonFormLambdas holder that shows its text.
 */
object FormFieldSlots {
    val mouseLabel: @Composable () -> Unit = slot(SalonFormLambdas.fullNameLabelLambda)
    val mousePlaceholder: @Composable () -> Unit = slot(SalonFormLambdas.fullNameHintLambda)
    val listLabel: @Composable () -> Unit = slot(SalonFormLambdas.emailLabelLambda)
    val listPlaceholder: @Composable () -> Unit = slot(SalonFormLambdas.emailHintLambda)
    val paramsLabel: @Composable () -> Unit = slot(SalonFormLambdas.salonNameLabelLambda)
    val paramsPlaceholder: @Composable () -> Unit = slot(SalonFormLambdas.salonNameHintLambda)
    val fieldLabel: @Composable () -> Unit = slot(SalonFormLambdas.salonAddressLabelLambda)
    val fieldPlaceholder: @Composable () -> Unit = slot(SalonFormLambdas.shopAddressHintLambda)

    private fun slot(holder: Any): @Composable () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        (holder as (Composer, Int) -> Any?).invoke(currentComposer, 0)
    }
}

/** The text of a city chip; a selected (filled) chip uses the on-accent colour. */
class CityOptionLabel(val city: String, val kind: Int, val selected: Boolean) {
    @Composable
    fun invoke() {
        Text(
            text = city,
            color = if (selected) AppColors.onAccent else AppColors.TextPrimary,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)
        )
    }
}

/** The number on a chair chip; a selected (filled) chip uses the on-accent colour. */
class ChairOptionLabel(val chairs: Int, val kind: Int, val selected: Boolean) {
    @Composable
    fun invoke() {
        Text(
            text = chairs.toString(),
            color = if (selected) AppColors.onAccent else AppColors.TextPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
