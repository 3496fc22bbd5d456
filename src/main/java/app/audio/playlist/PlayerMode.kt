package app.audio.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the TTS playlist was opened from: the article reader, the PDF reader or the accessibility
 * issue view. Handed to AudioTTSPlaylistActivity as the "BUNLDE_TTSMODE" extra.
 */
@Parcelize
enum class PlayerMode : Parcelable {
    ArticleReader,
    PdfReader,
    Accessibility,
}
