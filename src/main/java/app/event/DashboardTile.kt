package app.event

/**
 * A reload event for the dashboard's widgets, sent through [DashboardTiles]. Each widget listens
 * for the tile class of its own type; [RefreshTile] reaches every widget.
 */
sealed class DashboardTile

/**
 * Reloads every widget. A [restricted] refresh reloads only the widgets marked to always reload.
 */
data class RefreshTile(@JvmField val restricted: Boolean) : DashboardTile()

/** Reloads the login widget. */
object LoginTile : DashboardTile()

/** Reloads the weather widget. */
object WeatherTile : DashboardTile()

/** Reloads the latest-issues widgets (list and cards). */
object ArticlesTile : DashboardTile()

/** Reloads the advertisement widget. */
object NewsTile : DashboardTile()

/** Reloads the settings widget. */
object SettingsTile : DashboardTile()

/** Reloads the search widget. */
object SearchTile : DashboardTile()
