/*
 * Bundles a decoded image with its sampling flag, data source and optional disk-cache key.
 */
package app.imageload

import app.store.CanvasRenderable
import coil3.decode.DataSource

internal data class ExecuteResult(
    val image: CanvasRenderable,
    val isSampled: Boolean,
    val dataSource: DataSource,
    val diskCacheKey: String?
)
