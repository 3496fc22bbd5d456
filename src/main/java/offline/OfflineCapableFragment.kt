package offline

/**
 * Marks a fragment of the main screen that works without a connection: MainActivity shows the
 * offline bottom sheet on losing the connection only when the current fragment is not one.
 */
interface OfflineCapableFragment
