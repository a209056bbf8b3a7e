package app.ui.node

import app.ui.booking.FocusableHost
import app.ui.platform.FocusHostView

object NodeOwners {
    /** The view that hosts the embedded view's compose node. */
    fun requireOwner(host: FocusableHost): FocusHostView = host.owner
}
