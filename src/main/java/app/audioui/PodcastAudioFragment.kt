/*
 * Shows a playlist of audio items tied to the shared PlayerController. onCreate takes helpers and
 * the controller from the app component, and connectPlayer and disconnectPlayer register and
 * unregister this fragment under logTag. The playback callbacks push each new AudioPlayerUiState
 * into the playlist adapter. setupListeners wires the adapter's selection, primary, secondary and
 * fragment actions to handlers that share one controller and one click callback. Saved progress is
 * written back into the matching list item by its id.
 */
package app.audioui

import app.base2.appComponent
import android.os.Bundle

import app.dorlanor.SpeechCallback

import app.audio.player.BasePlaylistFragment

import app.audioui.ItemClickCallback

import app.player.PlaybackCallback
import app.player.AudioPlayerUiState
import app.player.PlayerController

import app.di.AppComponent2

import app.tasks.SwitchInvoker

import app.util3.AppUtils

import widget.model.AudioPlaylist
import widget.model.AudioListItem

import logging.AppLog

class PodcastAudioFragment : BasePlaylistFragment(),
    PlaybackCallback {

    lateinit var audioPlayer: PlayerController

    /**
     * One instance shared by every adapter handler that setupListeners creates.
     */
    val playlistAdapter2: ItemClickCallback = ItemClickCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = fragmentComponent.appComponent as AppComponent2

        viewUtil = appComponent.appUiHelperProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        deviceHelper = appComponent.deviceHelperProvider.get()
        appComponent.appPreferencesProvider.get()

        audioPlayer = appComponent.playerControllerProvider.get()

    }

    override fun getPlaylist(): AudioPlaylist {
        // The list shown is whatever metadata the controller currently holds.
        return audioPlayer.metadata
    }


    override fun connectPlayer() {
        audioPlayer.connectPlayerView(logTag, this)
    }

    override fun disconnectPlayer() {
        audioPlayer.disconnectPlayerView(logTag)
    }

    override fun setupListeners() {
        // Wires nothing while the adapter is null, so it must run after the adapter exists.
        playlistAdapter?.let {
            val localAudioPlayer = audioPlayer

            val localPlaylistItemClickCallback = playlistAdapter2


            it.onItemSelected = SpeechCallback(5, localPlaylistItemClickCallback, localAudioPlayer)

            // Both actions use the same handler class and differ only by 0 and 1.
            it.onPrimaryAction = AudioItemActionHandler(localPlaylistItemClickCallback, localAudioPlayer, 0)
            it.onSecondaryAction = AudioItemActionHandler(localPlaylistItemClickCallback, localAudioPlayer, 1)

            it.onFragmentAction = SwitchInvoker(15, this)
        }
    }

    override fun onPlayerDisconnected() {

    }

    override fun onPlayerConnected(
        audioPlayerUiState: AudioPlayerUiState
    ) {
        AppUtils.logDebug(AppLog.logger, "Audio -> onPlayerConnected $logTag, audioPlayerUiState=$audioPlayerUiState")

        playlistAdapter?.updatePlayerState(audioPlayerUiState)
    }

    override fun onTrackChanged(logTag: String, isChanged: Boolean) {
    }

    /**
     * Here logTag carries the playlist item id, not the fragment tag.
     */
    override fun onProgressSaved(progressInMillis: Long, logTag: String) {
        AppUtils.logDebug(AppLog.logger, "Audio -> onProgressSaved AudioPodcastPlaylistActivity, playlistItemId=$logTag, progressInMillis: $progressInMillis")

        playlistAdapter?.let { adapter ->

            val position = adapter.positionsById[logTag]

            // Unknown ids are ignored; e.g. positionsById["a"] = 2 updates items[2], which must be
            // an AudioListItem.
            position?.let { it ->
                val index2 = it.toInt()
                (adapter.items[index2] as AudioListItem).progressInMillis =
                    progressInMillis
            }
        }
    }


    override fun onMediaMetadataChanged(audioPlayerUiState: AudioPlayerUiState) {
        AppUtils.logDebug(AppLog.logger, "Audio -> onMediaMetadataChange $logTag, audioPlayerUiState=$audioPlayerUiState")

        playlistAdapter?.updatePlayerState(audioPlayerUiState)
    }

    override fun onPlaybackStateChanged(audioPlayerUiState: AudioPlayerUiState) {
        AppLog.logger.debug("Audio -> onPlaybackStateChanged $logTag, audioPlayerUiState=$audioPlayerUiState")

        playlistAdapter?.updatePlayerState(audioPlayerUiState)
    }

    /**
     * Used as the registration key for both connectPlayer and disconnectPlayer, and needs a view
     * to exist.
     */
    val logTag: String
        get() = TAG + "/" + requireView().javaClass.simpleName

    companion object {

        @JvmField
        val TAG: String = PodcastAudioFragment::class.java.simpleName
    }

}
