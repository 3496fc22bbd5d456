/*
 * Shows a playlist driven by the shared text-to-speech AudioPlayer, which it takes from the app
 * component in onCreate. connectPlayer registers this fragment with the player under logTag. The
 * player's metadata, playback and connection callbacks then pass the new TtsPlayerUiState on to
 * the playlist adapter, if one exists. disconnectPlayer releases the same tag, and setupListeners
 * gives the adapter play, pause and play-click handlers built around callbackHub and ttsPlayer.
 */
package app.audioplayer

import app.base2.component
import android.os.Bundle
import app.audio.AudioPlayer
import app.audio.PlaybackListener
import app.audio.TtsPlayerUiState
import app.audio.player.BasePlaylistFragment
import app.di.AppComponent2
import app.audio.tts.TtsClickListener as CallbackHub
import app.util3.AppUtils
import logging.AppLog
import app.dorlanor.SpeechCallback
import widget.model.AudioPlaylist

class TtsPlayerFragment2 : BasePlaylistFragment(), PlaybackListener {

    companion object {
        @JvmField
        val TAG: String = TtsPlayerFragment2::class.java.simpleName
    }

    val callbackHub = CallbackHub()
    lateinit var ttsPlayer: AudioPlayer

    override fun onVoiceNotInstalled() {
    }

    override fun onInitError() {
    }


    override fun onReset() {
    }

    override fun onMediaMetadataChange(ttsPlayerUiState: TtsPlayerUiState) {
        AppUtils.logDebug(AppLog.instance, "Audio -> onMediaMetadataChange ${logTag}, ttsPlayerUiState=$ttsPlayerUiState")
        playlistAdapter?.onTtsStateChanged(ttsPlayerUiState)
    }

    override fun onPlaybackStateChanged(ttsPlayerUiState: TtsPlayerUiState) {
        AppLog.instance.log("Audio -> onPlaybackStateChanged ${logTag}, ttsPlayerUiState=$ttsPlayerUiState")
        playlistAdapter?.onTtsStateChanged(ttsPlayerUiState)
    }

    override fun onProgressChanged(progress: Int, max: Int) {
    }

    override fun onPlayerConnected(ttsPlayerUiState: TtsPlayerUiState) {
        AppUtils.logDebug(AppLog.instance, "Audio -> onPlayerConnected ${logTag}, ttsPlayerUiState=$ttsPlayerUiState")
        playlistAdapter?.onTtsStateChanged(ttsPlayerUiState)
    }

    override fun connectPlayer() {
        // logTag calls requireActivity, which throws IllegalStateException when the fragment is
        // not attached, so registering and releasing must run while attached.
        ttsPlayer.registerPlayerView(logTag, this)
    }

    override fun getPlaylist(): AudioPlaylist? {
        // The playlist is whatever article the player currently holds, and it may be null.
        return ttsPlayer.currentArticle
    }

    override fun disconnectPlayer() {
        ttsPlayer.releasePlayerView(logTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the component is an AppComponent2. ttsPlayer
        // is assigned here, so connectPlayer, getPlaylist and disconnectPlayer must not run before
        // onCreate.
        val component = fragmentComponent.component as AppComponent2
        viewUtil = component.viewUtilProvider.get()
        dateUtil = component.dateUtilProvider.get()
        deviceHelper = component.deviceHelperProvider.get()
        component.preferencesProvider.get()
        ttsPlayer = component.ttsPlayerProvider.get()
    }

    override fun setupListeners() {
        // Read once, so all three callbacks land on the same adapter, and with no adapter nothing
        // is bound. Both AudioPlaybackHandlers share callbackHub and ttsPlayer and differ only in the
        // last argument.
        val adapter = playlistAdapter
        adapter?.playCallback = SpeechCallback(6, callbackHub, ttsPlayer)
        adapter?.pauseCallback = AudioPlaybackHandler(callbackHub, ttsPlayer, 1)
        adapter?.playClickCallback = AudioPlaybackHandler(callbackHub, ttsPlayer, 0)
    }

    // Tag used with the player: this fragment's tag plus the hosting activity's class name.
    val logTag: String
        get() = "$TAG/${requireActivity().javaClass.simpleName}"

}
