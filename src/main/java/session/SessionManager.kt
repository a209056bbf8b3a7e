package session

/** The session store is imported under this name too (AuthViewModelFactory). */
typealias SessionManager = app.session.SessionManager
