package app.issues2

/**
 * The app's config.properties settings under the name the PDF reader menu reads them by
 * (getBoolean(key, default string)): [AssetsHelper], which the popup menu holds as its settings.
 */
typealias AppSettings = AssetsHelper
