package map

/** The map screen's coroutine scope, in which camera moves and their address look-ups run. */
typealias MapController = kotlinx.coroutines.CoroutineScope
