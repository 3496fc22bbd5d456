package app.audio.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the player plays: an article read aloud, or a podcast episode. */
@Parcelize
enum class AudioType : Parcelable {
    TTS,
    Podcast,
}
