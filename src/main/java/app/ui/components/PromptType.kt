package app.ui.components

/** The prompt kinds under the name the dialogs and the payment launcher use. */
typealias PromptType = app.prompt.PromptStyle
