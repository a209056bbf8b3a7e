package app.prompt

/**
 * The one prompt model shown by StatusDialog. Callers name its parameters in several ways: each
 * alias (style, body, primaryLabel/primaryButton/confirmText, onPrimaryAction/onConfirm) defaults to
 * the name before it, so whichever a caller passes is the one kept.
 */
class PromptState(
    type: PromptStyle = PromptStyle.Success,
    val badge: String? = null,
    val title: String = "",
    message: String = "",
    primaryText: String = "OK",
    onPrimary: () -> Unit = {},
    val secondaryText: String? = null,
    val onSecondary: (() -> Unit)? = null,
    val details: List<PromptDetail> = emptyList(),
    val visible: Boolean = true,
    style: PromptStyle = type,
    body: String = message,
    primaryLabel: String = primaryText,
    primaryButton: String = primaryLabel,
    confirmText: String = primaryButton,
    onPrimaryAction: () -> Unit = onPrimary,
    onConfirm: () -> Unit = onPrimaryAction,
) {
    val type: PromptStyle = style
    val message: String = body
    val primaryText: String = confirmText
    val onPrimary: () -> Unit = onConfirm
    val style: PromptStyle get() = type
    val body: String get() = message
}

/** One "label: value" row of a prompt; highlighted rows stand out. */
data class PromptDetail(val label: String, val value: String, val highlight: Boolean = false)

/**
 * The prompt's kind, which picks its colour and icon. The upper-case names are the ones the
 * actions use for the same kinds.
 */
enum class PromptStyle {
    Success, Info, Failure, Locked, Primary, Warning;

    companion object {
        val SUCCESS = Success
        val WARNING = Warning
        val ERROR = Failure
        val ERROR_CARD = Failure
        val CHAIR = Locked
    }
}
