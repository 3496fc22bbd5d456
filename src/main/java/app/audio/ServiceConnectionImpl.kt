/*
 * Connects the binding of TTSAudioService back to the AudioPlayer that asked for it; only kind 0
 * is handled, so any other kind ignores both callbacks. On connect it stores the service on the
 * player, creates a media session if the service has none, loads the playlist as media items and,
 * unless TalkBack is enabled, starts the service in the foreground with a notification for the
 * current item. It then installs PlaybackAction objects on the service and runs the player's
 * one-shot onServiceBound hook. On disconnect it marks the player unbound and clears those actions
 * but leaves player.service set.
 */
package app.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log

import at.apa.pdfwlclient.audio.tts.TTSAudioService


import checks.Checks



import logging.AppLog


import notification.NotificationBuilder

import app.util3.DeviceHelper

/**
 * Connection of an AudioPlayer (kind 0) to its TTSAudioService. The owner must be the AudioPlayer
 * and the binder a PlaybackBinder. A mismatched owner or binder fails with ClassCastException at
 * the first cast.
 */
class ServiceConnectionImpl(
    val kind: Int,
    val owner: Any
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> {
                val logger = AppLog.logger
                logger.info("Audio -> APAAudioService -> onServiceConnected $name")

                val playbackBinder = service as PlaybackBinder
                val player = owner as AudioPlayer
                val boundService: TTSAudioService = playbackBinder.service
                // Once serviceBound is true, later playItem calls update the notification directly
                // instead of binding again.
                player.service = boundService
                player.serviceBound = true

                logger.info("Audio -> APAAudioService -> initMediaSession")
                // A session is created only when the service lacks one, so a rebind reuses the
                // existing session and its callback.
                if (boundService.mediaSession == null) {
                    val session = MediaSessionCompat(boundService, "TTSAudioService")
                    session.isActive = true
                    session.setCallback(boundService.sessionCallback, null)
                    boundService.mediaSession = session
                }

                player.service?.createMediaItemList(player.playlist.values.toList())
                // With TalkBack enabled, no foreground notification is started, but the actions
                // and the hook below are still installed.
                if (!DeviceHelper.isTalkBackEnabled(player.application)) {
                    val item = player.playlist[player.currentItemId]
                    if (item != null) {
                        val ttsService = player.service
                        if (ttsService != null) {
                            val mediaItemId = item.id
                            val isPlaying = player.tts?.isSpeaking() ?: false
                            // These are the same first/last flags that AudioPlayer puts into
                            // TtsPlayerUiState.
                            val isStartedPlaying = player.currentItemId == player.firstItemId
                            val reachedEndOfList = player.currentItemId == player.lastItemId
                            logger.info(
                                "Audio -> APAAudioService -> startNotificationForTTS mediaItemId=$mediaItemId, isPlaying=$isPlaying"
                            )
                            // A fresh builder is created on every connect with a notification.
                            ttsService.notificationBuilder = NotificationBuilder(ttsService, 7)

                            // controller for the session token, used to register the controller callback
                            val token = ttsService.mediaSession?.sessionToken
                            val controller = if (token != null) MediaControllerCompat(ttsService, token) else null
                            if (controller != null) {
                                val callback = ttsService.controllerCallback
                                if (callback == null) {
                                    // Returning here skips the foreground start, the
                                    // PlaybackAction installation and the onServiceBound hook for
                                    // this connection.
                                    Checks.fail("callback must not be null")
                                    return
                                }
                                controller.registerCallback(callback)
                            }

                            // Metadata is looked up by the current item's id; a missing entry sets
                            // null metadata.
                            ttsService.mediaSession?.setMetadata(ttsService.mediaMetadata[mediaItemId] as MediaMetadataCompat?)
                            // Set before the notification is built, which reads the session's state.
                            ttsService.updatePlaybackState(isPlaying, isStartedPlaying, reachedEndOfList)
                            val notificationBuilder = ttsService.notificationBuilder
                            val mediaSession = ttsService.mediaSession
                            if (notificationBuilder != null && mediaSession != null) {
                                // Foreground starts only when both the builder and the session
                                // exist, and it is started with the media playback service type.
                                ttsService.startForeground(4733, notificationBuilder.build(mediaSession), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                            }
                        }
                    }
                }
                // Each of the four fields gets its own PlaybackAction over the player;
                // releaseService and onServiceDisconnected set them back to null.
                player.service?.ttsPlayer = PlaybackAction(player, 1)
                player.service?.pendingTtsPlayer = PlaybackAction(player, 2)
                player.service?.previousTtsPlayer = PlaybackAction(player, 4)
                player.service?.nextTtsPlayer = PlaybackAction(player, 3)
                // The hook is cleared before it runs, so it runs once per bind, and a new hook set
                // while it runs is not erased.
                player.onServiceBound?.also { player.onServiceBound = null }?.run()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                AppLog.logger.warn("Audio -> APAAudioService -> onServiceDisconnected")

                val player = owner as AudioPlayer
                // player.service stays set, so pause and play still call updateNotification on it,
                // while the next playItem binds again.
                player.serviceBound = false
                player.service?.ttsPlayer = null
                player.service?.pendingTtsPlayer = null
                player.service?.previousTtsPlayer = null
                player.service?.nextTtsPlayer = null
            }
        }
    }
}
