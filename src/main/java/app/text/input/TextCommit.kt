package app.text.input

/** Commits typed text at the cursor (the edit command a text field sends for a key press). */
typealias TextCommit = androidx.compose.ui.text.input.CommitTextCommand
