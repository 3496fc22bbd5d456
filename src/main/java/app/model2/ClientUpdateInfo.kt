package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The update notice from the application settings ("uiSettings"): the text to show, where to get
 * the update and the version it is for. Stored as the single row of the ClientUpdateInfo table;
 * [updateInfoId] is the row id and is not part of the JSON.
 */
@Serializable
@SerialName("at.apa.pdfwlclient.data.model.api.ClientUpdateInfo")
data class ClientUpdateInfo(
    @Transient @JvmField var updateInfoId: Long? = null,
    @JvmField var infoText: String? = null,
    @JvmField var updateUrl: String? = null,
    @JvmField var version: String? = null,
)
