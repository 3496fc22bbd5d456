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

    // The reader settings under the names PdfActivity copies them in by (ADDON_*, EPAPER_*,
    // SETTINGS_SHOW_BLOCKS_ON_EREADER); each stands for the field the page rendering reads.

    /** Night mode of the reader, from the stored preferences. */
    var nightMode = false
    /** Outline the blocks of each page (the item areas). */
    var showBlocks: Boolean
        get() = showItemAreas
        set(value) { showItemAreas = value }
    /** Show the previous/next page buttons. */
    var showNavigationArrows = true
    /** Landscape pages fitted to the width, one page per item (no spreads). */
    var landscapeScaleToWidth: Boolean
        get() = showGrid
        set(value) { showGrid = value }
    var previousNextBackgroundColor = colorLightTranslucent
    var previousNextArrowTint = colorDark
    var previousNextBackgroundSelectedColor = colorLightGray
    var viewerBackgroundColor: Int
        get() = backgroundColor
        set(value) { backgroundColor = value }
    /** Name of the corner the addon icons sit in (a [PagePosition] name). */
    var addonOverlayIconPosition: String
        get() = defaultPositionName
        set(value) { defaultPositionName = value }
    var showSlideshowIcon: Boolean
        get() = showLabels
        set(value) { showLabels = value }
    var showImageIcon: Boolean
        get() = showFooters
        set(value) { showFooters = value }
    var showVideoIcon: Boolean
        get() = showScrollbars
        set(value) { showScrollbars = value }
    var showArticleWeblinkIcon: Boolean
        get() = showToolbar
        set(value) { showToolbar = value }
    var showBlockWeblinkIcon: Boolean
        get() = showStatusBar
        set(value) { showStatusBar = value }
    var multipleAddonsDisplayJustFirst: Boolean
        get() = showPageNumbers
        set(value) { showPageNumbers = value }
    /** From this many image addons on, a page shows the slideshow icon; 0 never. */
    var imageToSlideshowThreshold: Int
        get() = maxTiles
        set(value) { maxTiles = value }
    var addonSize: Int
        get() = iconSize
        set(value) { iconSize = value }
    /** Colour of the addon icons; with alpha 0 no icon is drawn. */
    var addonIconTint: Int
        get() = colorOrangeHighlight
        set(value) { colorOrangeHighlight = value }

    // The same settings under the names the reader's page set-up (pdf2.PdfEventHandler) reads.

    /** Show the previous/next page buttons ([showNavigationArrows]). */
    var showNavigationButtons: Boolean
        get() = showNavigationArrows
        set(value) { showNavigationArrows = value }
    /** Background of the previous/next buttons ([previousNextBackgroundColor]). */
    var navigationButtonColor: Int
        get() = previousNextBackgroundColor
        set(value) { previousNextBackgroundColor = value }
    /** Background of a pressed previous/next button ([previousNextBackgroundSelectedColor]). */
    var navigationButtonPressedColor: Int
        get() = previousNextBackgroundSelectedColor
        set(value) { previousNextBackgroundSelectedColor = value }
    /** Arrow colour of the previous/next buttons ([previousNextArrowTint]). */
    var navigationButtonIconColor: Int
        get() = previousNextArrowTint
        set(value) { previousNextArrowTint = value }
    /** Debug aids of the reader: the debug actions button ([showDebugInfo]). */
    var debug: Boolean
        get() = showDebugInfo
        set(value) { showDebugInfo = value }
    /** One page per item even where spreads would be shown ([landscapeScaleToWidth]). */
    var forceSinglePage: Boolean
        get() = showGrid
        set(value) { showGrid = value }
}
