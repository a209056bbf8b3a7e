package fonts

import androidx.compose.ui.text.font.FontWeight

/** Font weights, despite the name: they fill Text's fontWeight slot. */
object FontFamilies {
    @JvmField val Default: FontWeight = FontWeight.Bold
    @JvmField val Medium: FontWeight = FontWeight.Medium
    @JvmField val emphasized: FontWeight = FontWeight.Bold
    @JvmField val standard: FontWeight = FontWeight.SemiBold
}

object FontWeights {
    @JvmField val bold: FontWeight = FontWeight.Bold
    @JvmField val semiBold: FontWeight = FontWeight.SemiBold
}
