package app.pdf

import android.graphics.Color
import app.debug.PagePosition

/**
 * These are mutable process-wide settings. A change here is seen by every reader.
 */
object PdfViewDefaults {
    var showLabels: Boolean = false
    var cornerRadius: Int = 0
    var maxTiles = 64
    var colorDark = Color.argb(255, 34, 34, 34)
    var colorLightTranslucent = Color.argb(195, 255, 255, 255)
    var colorWhite = Color.argb(255, 255, 255, 255)
    var colorLightGray = Color.argb(255, 243, 243, 243)
    var colorOrangeHighlight = Color.argb(170, 255, 167, 38)
    private var defaultPositionName = "BOTTOM_RIGHT"
    /**
     * An unknown position name falls back to BOTTOM_RIGHT.
     */
    val defaultPagePosition: PagePosition
        get() = PagePosition.entries.firstOrNull { it.name == defaultPositionName } ?: PagePosition.BOTTOM_RIGHT

    var showBorders = false
    var showShadows = false
    var showGrid = false
    var showTitles = true
    var showPageNumbers = false
    var showHeaders = true
    var showFooters = true
    var showScrollbars = true
    var showToolbar = true
    var showStatusBar = true

    /**
     * Single pages are fitted to the view's full width instead of its height.
     */
    var useFullPageWidth = false
    var iconsDisabled = false
    /**
     * Debug aids: outline the area of each page item, and print the view tag and free memory.
     */
    var showItemAreas = false
    var showDebugInfo = false
    /**
     * Edge length in pixels of the addon icons drawn over page items.
     */
    var iconSize = 64
    var backgroundColor = colorLightGray
}
