/*
 * Draws a material3 OutlinedTextField from the compiled call form. Each argument whose
 * default-mask bit is set, and for object parameters also a null one, is replaced by the value the
 * caller would have got by omitting it. Inside runOn the untyped onValueChange is cast to a String
 * callback. singleLine is resolved first, because the maxLines default depends on it. Each of the
 * seven slot arguments is forced to null when defaulted and then goes through slotOrNull.
 */
package components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * material3 `OutlinedTextField(String, …)` in compiled call form. The calls drop readOnly, isError,
 * keyboardOptions, keyboardActions and interactionSource; the slots are compiled composable lambdas.
 */
object OutlinedTextFieldComponent {
    /** [default] keeps the real mask: modifier 2, enabled 3, textStyle 5, label 6, placeholder 7, leadingIcon 8,
     * trailingIcon 9, prefix 10, suffix 11, supportingText 12, visualTransformation 14, singleLine 17,
     * maxLines 18, minLines 19, shape 21, colors 22. */
    @JvmStatic
    fun field(
        value: String, onValueChange: Function1<Nothing, Any?>, modifier: Modifier?, enabled: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?,
        prefix: Any?, suffix: Any?, supportingText: Any?, visualTransformation: VisualTransformation?,
        singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runOn(composer) {
        // Because of generic erasure this cast is not checked at runtime, so a callback of the
        // wrong parameter type is only detected when the field invokes it with the new text.
        @Suppress("UNCHECKED_CAST")
        val onChange = onValueChange as (String) -> Any?
        val single = !default.defaulted(17) && singleLine
        // For example, if defaulted(17) and defaulted(18) are both true, single is false and
        // maxLines becomes Int.MAX_VALUE. If bit 17 is not defaulted, singleLine is true and
        // maxLines is defaulted, maxLines becomes 1. A defaulted minLines is 1, and enabled is
        // true whenever bit 3 is defaulted, whatever Boolean was passed.
        OutlinedTextField(
            value = value,
            onValueChange = { onChange(it) },
            modifier = if (default.defaulted(2) || modifier == null) Modifier else modifier,
            enabled = default.defaulted(3) || enabled,
            textStyle = if (default.defaulted(5) || textStyle == null) LocalTextStyle.current else textStyle,
            label = slotOrNull(if (default.defaulted(6)) null else label),
            placeholder = slotOrNull(if (default.defaulted(7)) null else placeholder),
            leadingIcon = slotOrNull(if (default.defaulted(8)) null else leadingIcon),
            trailingIcon = slotOrNull(if (default.defaulted(9)) null else trailingIcon),
            prefix = slotOrNull(if (default.defaulted(10)) null else prefix),
            suffix = slotOrNull(if (default.defaulted(11)) null else suffix),
            supportingText = slotOrNull(if (default.defaulted(12)) null else supportingText),
            visualTransformation = if (default.defaulted(14) || visualTransformation == null) VisualTransformation.None
            else visualTransformation,
            singleLine = single,
            maxLines = if (default.defaulted(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.defaulted(19)) 1 else minLines,
            shape = if (default.defaulted(21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
            colors = if (default.defaulted(22) || colors == null) OutlinedTextFieldDefaults.colors() else colors,
        )
    }
}
