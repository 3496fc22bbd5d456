package app.documents

/**
 * One entry of the client settings debug list (ClientSettingsTestActivity): a settings field's
 * [name] and its current [value] as text.
 */
data class DocumentSource(
    val name: String,
    val value: String
)
