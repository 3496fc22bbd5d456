package app.fenlatro

/**
 * Request for one page of the FenlaTro issue list; page is the number of the page to load, one
 * past the page shown last.
 */
data class LoadPageAction(val page: Int)
