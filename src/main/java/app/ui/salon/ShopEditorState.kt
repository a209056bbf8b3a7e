package app.ui.salon

/** What the shop location editor shows of the save in progress. */
data class ShopEditorState(val isSaving: Boolean = false)
