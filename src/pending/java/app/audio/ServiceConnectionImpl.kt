package app.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.MediaSessionImplApi21
import android.support.v4.media.session.s_2
import android.util.Log

import at.apa.pdfwlclient.audio.tts.TTSAudioService

import binding.DisconnectedTask
import binding.ServiceHolder

import checks.Checks

import com.google.android.gms.internal.play_billing.zze

import connection.ConnectedTask

import logging.AppLog

import billing2.x_2

import notification.NotificationBuilder

import app.util3.DeviceHelper

/**
 * One connection class serves three owners chosen by kind. Kind 0 expects an AudioPlayer owner and
 * a PlaybackBinder, kind 1 expects an x_2 owner, and any other value expects a ServiceHolder. A
 * mismatched owner or binder fails with ClassCastException at the first cast.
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
                player.service = boundService
                player.serviceBound = true

                logger.info("Audio -> APAAudioService -> initMediaSession")
                // The session is created only on the first connection; later reconnections reuse
                // the one already stored on the service.
                if (boundService.mediaSession == null) {
                    val session = s_2(boundService, "TTSAudioService")
                    session.x(true)
                    session.y(boundService.sessionCallback, null)
                    boundService.mediaSession = session
                }

                player.service?.createMediaItemList(player.playlist.values.toList())
                // With TalkBack enabled no notification or foreground start happens here, but the
                // four playback actions at the end are still installed.
                if (!DeviceHelper.isTalkBackEnabled(player.application)) {
                    val item = player.playlist[player.currentItemId]
                    if (item != null) {
                        val ttsService = player.service
                        if (ttsService != null) {
                            val mediaItemId = item.id
                            // Counts as not playing when the TTS engine hasn't been created.
                            val isPlaying = player.tts?.isSpeaking() ?: false
                            val isStartedPlaying = player.currentItemId == player.lastItemId
                            val reachedEndOfList = player.currentItemId == player.nextItemId
                            logger.info(
                                "Audio -> APAAudioService -> startNotificationForTTS mediaItemId=$mediaItemId, isPlaying=$isPlaying"
                            )
                            ttsService.notificationBuilder = NotificationBuilder(ttsService, 7)

                            // controller for the session token, used to register the controller callback
                            val token = ttsService.mediaSession?.let { (it.u as MediaSessionImplApi21).mToken }
                            val controller = if (token != null) s_2(ttsService, token) else null
                            if (controller != null) {
                                val callback = ttsService.controllerCallback
                                if (callback == null) {
                                    // Returning here leaves the rest of onServiceConnected undone,
                                    // including the metadata, the foreground start and the four
                                    // playback actions.
                                    Checks.fail("callback must not be null")
                                    return
                                }
                                // Set.add returns false for a callback already present, so a
                                // repeated connection only logs and doesn't register the callback
                                // a second time.
                                if (!(controller.w as MutableSet<Any?>).add(callback)) {
                                    Log.w("MediaControllerCompat", "the callback has already been registered")
                                } else {
                                    val handler = Handler()
                                    val messageHandler =
                                        android.support.v4.media.session.f_2(callback, handler.looper, 0)
                                    callback.messageHandler = messageHandler
                                    messageHandler.b = true
                                    val impl = controller.u as android.support.v4.media.session.MediaControllerCompat.MediaControllerImplApi21
                                    impl.mControllerFwk.registerCallback(callback.frameworkCallback, handler)
                                    // The null check and the branch it selects run together under
                                    // the lock on impl.mLock.
                                    synchronized(impl.mLock) {
                                        if (impl.mSessionToken.a() != null) {
                                            val stub = android.support.v4.media.session.MediaControllerCompat.MediaControllerImplApi21.ExtraCallback(callback)
                                            impl.mCallbackMap.put(callback, stub)
                                            callback.controllerStub = stub
                                            try {
                                                impl.mSessionToken.a().p(stub)
                                                callback.postToHandler(13, null, null)
                                            } catch (e: RemoteException) {
                                                Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                                            }
                                        } else {
                                            callback.controllerStub = null
                                            impl.mPendingCallbacks.add(callback)
                                        }
                                    }
                                }
                            }

                            // A missing metadata entry for the id passes null to the session.
                            ttsService.mediaSession?.A(ttsService.mediaMetadata[mediaItemId] as MediaMetadataCompat?)
                            val notificationBuilder = ttsService.notificationBuilder
                            val mediaSession = ttsService.mediaSession
                            if (notificationBuilder != null && mediaSession != null) {
                                // The builder was set just above, so only a null session skips the
                                // foreground start.
                                ttsService.startForeground(4733, notificationBuilder.build(mediaSession), 2)
                            }
                            ttsService.updatePlaybackState(isPlaying, isStartedPlaying, reachedEndOfList)
                        }
                    }
                }
                // Assigned on every connection and cleared again in onServiceDisconnected and
                // releaseService.
                player.service?.ttsPlayer = PlaybackAction(player, 1)
                player.service?.pendingTtsPlayer = PlaybackAction(player, 2)
                player.service?.previousTtsPlayer = PlaybackAction(player, 4)
                player.service?.nextTtsPlayer = PlaybackAction(player, 3)
            }
            1 -> {
                // A null binder leaves G null. Otherwise the local interface is used when it has
                // the expected type, and the raw binder is wrapped under the same descriptor when
                // it doesn't.
                zze.zzk("BillingClientTesting", "Billing Override Service connected.")
                (owner as x_2).G =
                    if (service == null) null else
                        (service.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService") as? com.google.android.gms.internal.play_billing.zzav)
                            ?: com.google.android.gms.internal.play_billing.e_2(
                                service,
                                "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService",
                                2
                            )
                // F goes to 2 here and back to 0 on disconnect.
                owner.F = 2
                owner.K(26)
            }
            else -> {
                owner as ServiceHolder
                owner.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // Only logging happens in this callback; the work runs later through the owner's
                // handler.
                owner.getHandler().post(ConnectedTask(this, service))
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                AppLog.logger.warn("Audio -> APAAudioService -> onServiceDisconnected")

                val player = owner as AudioPlayer
                // The service reference is kept; only the bound flag and the four actions are
                // cleared, so the next playItem binds again.
                player.serviceBound = false
                player.service?.ttsPlayer = null
                player.service?.pendingTtsPlayer = null
                player.service?.previousTtsPlayer = null
                player.service?.nextTtsPlayer = null
            }
            1 -> {
                zze.zzl("BillingClientTesting", "Billing Override Service disconnected.")
                owner as x_2
                owner.G = null
                owner.F = 0
            }
            else -> {
                owner as ServiceHolder
                owner.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                owner.getHandler().post(DisconnectedTask(1, this))
            }
        }
    }
}
