package at.apa.pdfwlclient.ui.articlereader

import app.issues2.AssetsHelper

/** True when the edition's switch [key] (or, unset, [defaultValue]) is on; see [AssetsHelper.getBoolean]. */
fun AssetsHelper.isEnabled(key: String, defaultValue: String): Boolean = getBoolean(key, defaultValue)
