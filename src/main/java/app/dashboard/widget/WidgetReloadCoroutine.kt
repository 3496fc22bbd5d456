/*
 * Runs as a suspend function on a coroutine scope and collects reload events for one widget. Kind
 * 0 collects connection states, and any other kind collects dashboard tile events that match the
 * widget's type. Both paths hand each event to a WidgetEventCollector tagged 0 or 1, and collect
 * keeps the coroutine suspended until its flow completes or the scope is cancelled.
 */
package app.dashboard.widget

import app.event.ArticlesTile
import app.event.DashboardTiles
import app.event.ConnectionStateHolder
import app.event.LoginTile
import app.event.NewsTile
import app.event.RefreshTile
import app.event.SearchTile
import app.event.SettingsTile
import app.event.WeatherTile

import kotlinx.coroutines.flow.filter

import kotlinx.coroutines.flow.filterNotNull

import kotlinx.coroutines.CoroutineScope
import app.util3.AppUtils

/**
 * Collects reload events for [widgetView]; [kind] 0 listens to the global reload events,
 * any other value to the reload events of the widget's own type.
 */
class WidgetReloadCoroutine(private val widgetView: WidgetView, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(kind) {
            0 -> {
                // Null states are dropped before collection, so the collector only ever receives
                // non-null connection states.
                ConnectionStateHolder.state.filterNotNull().collect(WidgetEventCollector(widgetView, 0))
            }
            else -> {
                // This when is an expression with no else branch, so every WidgetType value must
                // be mapped here; both issue-list layouts share ArticlesTile, while the collage
                // uses DashboardTiles itself.
                val tile = when (widgetView.widget.type) {
                    WidgetType.LOGIN -> LoginTile::class
                    WidgetType.REFRESH -> RefreshTile::class
                    WidgetType.LATEST_ISSUES_LIST, WidgetType.LATEST_ISSUES_MATERIALCARDS -> ArticlesTile::class
                    WidgetType.METEO -> WeatherTile::class
                    WidgetType.ADVERTISEMENT -> NewsTile::class
                    WidgetType.SETTINGS -> SettingsTile::class
                    WidgetType.SEARCH -> SearchTile::class
                    WidgetType.LATEST_ISSUES_COLLAGE -> DashboardTiles::class
                }
                AppUtils.logDebug(
                    timber.log.Timber.Forest,
                    "ReloadWidgetEvent -> WidgetView (${widgetView.widget.name}) -> registerForReload of type: ${tile.simpleName}"
                )
                // RefreshTile events pass for every widget type, so a METEO widget receives both
                // WeatherTile and RefreshTile events; isInstance also lets subclasses of the
                // mapped class through.
                DashboardTiles.events.filter { it is RefreshTile || tile.isInstance(it) }.collect(WidgetEventCollector(widgetView, 1))
            }
        }
    }
}
