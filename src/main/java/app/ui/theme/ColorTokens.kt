package app.ui.theme

/**
 * Palette colours in packed (Long) form for compiled-form callers (LabelComposables reads
 * ColorTokens.primaryText as a static field).
 */
object ColorTokens {
    @JvmField
    val primaryText: Long = TextPrimary.value.toLong()
}
