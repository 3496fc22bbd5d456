package app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

/**
 * The channel through which reload tiles reach the dashboard's widgets, and itself the tile that
 * reloads the issue collage widget. Tiles are not replayed: a widget only gets those sent while
 * it listens.
 */
object DashboardTiles : DashboardTile() {

    /** Every tile sent, in the order sent. */
    @JvmField
    val events = MutableSharedFlow<DashboardTile>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Sends one tile. */
    @JvmStatic
    fun post(tile: DashboardTile) {
        scope.launch { events.emit(tile) }
    }

    /** Sends the tiles one after the other, in list order. */
    @JvmStatic
    fun update(tiles: List<DashboardTile>) {
        scope.launch { events.emitAll(tiles.asFlow()) }
    }
}
