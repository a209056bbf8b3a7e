package app.util.callbacks

/** Runs once the composition has applied its changes (a listener of FocusHostView.endApplyListeners). */
fun interface FocusListenerEntry {
    fun onEndApply()
}
