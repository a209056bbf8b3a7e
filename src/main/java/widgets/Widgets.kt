/*
 * Forwards Text, Icon and circular progress calls straight to the components package. Each call
 * carries an explicit Composer, changed bits and default mask. Every argument passes through in
 * the same order, untouched, and the result is whatever the component returns. Any defaulting or
 * type handling of the untyped colour and size arguments happens in components, not here.
 */
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import components.IconComponent
import components.ProgressComponent
import components.TextComponent

/** Text, Icon and CircularProgressIndicator in compiled call form; see components for the masks. */
object TextComposables {
    /**
     * color, fontSize, letterSpacing and lineHeight are Any? and go on uncast; changed, changed1
     * and default are handed over as received.
     */
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = TextComponent.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

object IconComposables {
    /**
     * tint stays untyped here, and default is passed on unchanged.
     */
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = IconComponent.icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

object ProgressComposables {
    /**
     * strokeWidth and strokeCap travel as plain Ints to ProgressComponent.show.
     */
    fun circular(
        modifier: Modifier?, color: Any?, strokeWidth: Int, trackColor: Any?, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = ProgressComponent.show(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)
}
