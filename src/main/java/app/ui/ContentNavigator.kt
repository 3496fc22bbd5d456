package app.ui

import app.content.ContentItem

/** A screen that can show a [ContentItem]: opening it navigates there (called on the main thread). */
interface ContentNavigator {

    fun openContent(item: ContentItem)
}
