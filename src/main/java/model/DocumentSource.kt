package model

/**
 * One entry of the shared preferences debug list (PreferencesTestActivity): the preference [key]
 * and its value as text.
 */
data class DocumentSource(
    val key: String,
    val value: String
)
