package app.ui

import app.util3.UrlHelper

/** A screen holding a list of content items, whose links it builds with its [UrlHelper]. */
interface ItemOwner {

    fun urlHelper(): UrlHelper
}
