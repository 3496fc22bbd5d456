/*
 * Reacts to Media3 player events for VideoActivity. Playing-state changes are copied into the
 * activity's resume flag, picture-in-picture flag and playback state. Errors are logged at error
 * level with a readable name for their code. Playback-state changes are logged at debug level, and
 * reaching READY also hides the loading progress bar. The listener keeps no state beyond the
 * activity reference.
 */
package app.video;

import android.view.View;

import at.apa.pdfwlclient.ui.video.VideoActivity;
import at.apa.pdfwlclient.views.TintedProgressBar;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Player.Listener;

/**
 * Registered as a Media3 Player.Listener. Only the four overridden callbacks do anything, and the
 * rest keep the interface's empty defaults.
 */
public final class VideoPlayerListener implements Listener {

    /**
     * Activity updated by every callback here except onPlayerError.
     */
    public final VideoActivity activity;

    public VideoPlayerListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    /**
     * The same flag goes to all three targets. Playing true sets resume-on-play, enables
     * picture-in-picture and marks the playback state as playing, while false passes false to each
     * of them.
     */
    @Override
    public final void onIsPlayingChanged(boolean z) {
        VideoActivity videoActivity = this.activity;
        videoActivity.setPlayOnResume(z);
        videoActivity.getPipEnabled().setValue(z);
        videoActivity.updatePlaybackState(z);
    }

    @Override
    public final void onPlayerError(PlaybackException playerError) {
        // Holds the readable name of the code. Every path through the nested switches assigns it
        // before the log call.
        String str;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        int errorCode = playerError.errorCode;
        // The lookup is a chain of switches, one per group of codes. A code not found in one
        // switch falls to that switch's default, which contains the next switch. This first group
        // covers the playback-request, permission, state and video-frame codes.
        switch (errorCode) {
            // Each case only assigns the name and breaks out of its own switch.
            case PlaybackException.ERROR_CODE_CONTENT_ALREADY_PLAYING:
                str = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case PlaybackException.ERROR_CODE_END_OF_PLAYLIST:
                str = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case PlaybackException.ERROR_CODE_SETUP_REQUIRED:
                str = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case PlaybackException.ERROR_CODE_SKIP_LIMIT_REACHED:
                str = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case PlaybackException.ERROR_CODE_NOT_AVAILABLE_IN_REGION:
                str = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case PlaybackException.ERROR_CODE_PARENTAL_CONTROL_RESTRICTED:
                str = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case PlaybackException.ERROR_CODE_CONCURRENT_STREAM_LIMIT:
                str = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case PlaybackException.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED:
                str = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case PlaybackException.ERROR_CODE_AUTHENTICATION_EXPIRED:
                str = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case PlaybackException.ERROR_CODE_DISCONNECTED:
                str = "ERROR_CODE_DISCONNECTED";
                break;
            case PlaybackException.ERROR_CODE_NOT_SUPPORTED:
                str = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_PERMISSION_DENIED:
                str = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case PlaybackException.ERROR_CODE_BAD_VALUE:
                str = "ERROR_CODE_BAD_VALUE";
                break;
            case PlaybackException.ERROR_CODE_INVALID_STATE:
                str = "ERROR_CODE_INVALID_STATE";
                break;
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED:
                str = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED:
                str = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            // Example: an ERROR_CODE_IO_BAD_HTTP_STATUS misses the first two switches and matches
            // in the third, which sets str. The enclosing defaults then run off their ends.
            default:
                // Second group: general codes such as unspecified, remote, behind-live-window,
                // timeout and failed runtime check.
                switch (errorCode) {
                    case PlaybackException.ERROR_CODE_UNSPECIFIED:
                        str = "ERROR_CODE_UNSPECIFIED";
                        break;
                    case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                        str = "ERROR_CODE_REMOTE_ERROR";
                        break;
                    case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                        str = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                        break;
                    case PlaybackException.ERROR_CODE_TIMEOUT:
                        str = "ERROR_CODE_TIMEOUT";
                        break;
                    case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                        str = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                        break;
                    default:
                        // Third group: IO failures covering network connection, HTTP content type
                        // and status, files, permissions, cleartext and read position.
                        switch (errorCode) {
                            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                                str = "ERROR_CODE_IO_UNSPECIFIED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                                str = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                                str = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                break;
                            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                                str = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                break;
                            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                                str = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                break;
                            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                                str = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                                str = "ERROR_CODE_IO_NO_PERMISSION";
                                break;
                            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                                str = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                                str = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                break;
                            default:
                                // Fourth group: container and manifest parsing failures, both
                                // malformed and unsupported.
                                switch (errorCode) {
                                    case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                                        str = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                                        str = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                                        str = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                                        str = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                        break;
                                    default:
                                        // Fifth group: decoder initialisation and query failures,
                                        // decoding failures and reclaimed decoder resources.
                                        switch (errorCode) {
                                            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                                                str = "ERROR_CODE_DECODER_INIT_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                                                str = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                                                str = "ERROR_CODE_DECODING_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                                                str = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                                                str = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED:
                                                str = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                break;
                                            default:
                                                // Sixth group: audio-track initialisation and write
                                                // failures, including the offload variants.
                                                switch (errorCode) {
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                                                        str = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                                                        str = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED:
                                                        str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED:
                                                        str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                        break;
                                                    default:
                                                        // Last named group: DRM failures, from unsupported
                                                        // scheme through provisioning and licensing to
                                                        // device revocation and license expiry.
                                                        switch (errorCode) {
                                                            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                                                                str = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                                                                str = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                                                                str = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                                                                str = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                                                                str = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                                                                str = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                                                                str = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                                                                str = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                                                                str = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                break;
                                                            default:
                                                                // No named constant matched, so the code is classed
                                                                // only by its range. Codes from
                                                                // CUSTOM_ERROR_CODE_BASE upward count as custom.
                                                                // Anything below it that matched nothing is reported
                                                                // as invalid. Example: a code equal to the base
                                                                // yields the name custom error code.
                                                                if (errorCode < PlaybackException.CUSTOM_ERROR_CODE_BASE) {
                                                                    str = "invalid error code";
                                                                    break;
                                                                } else {
                                                                    str = "custom error code";
                                                                    break;
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                // Only the outermost default needs this break. Each inner switch ends at its own
                // default, so control falls out of the nested blocks to here and then leaves the
                // outer switch.
                break;
        }
        // Passing the exception along with the message lets Timber log its stack trace next to the
        // name, as in Playback error: ERROR_CODE_TIMEOUT.
        logger.e(playerError, "Playback error: ".concat(str));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        timber.log.Timber.Forest logger;
        String str;
        // The four player states are logged by name. Any other value returns without logging.
        if (playbackState == Player.STATE_IDLE) {
            logger = timber.log.Timber.Forest;
            str = "Player onPlaybackStateChanged state: IDLE";
        } else if (playbackState == Player.STATE_BUFFERING) {
            logger = timber.log.Timber.Forest;
            str = "Player onPlaybackStateChanged state: BUFFERING";
        } else if (playbackState == Player.STATE_READY) {
            // READY also hides the progress bar.
            logger = timber.log.Timber.Forest;
            str = "Player onPlaybackStateChanged state: READY";
            ((TintedProgressBar) this.activity.getBinding().getProgressLoading()).setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_ENDED) {
            logger = timber.log.Timber.Forest;
            str = "Player onPlaybackStateChanged state: ENDED";
        } else {
            return;
        }
        // One log call shared by the four named states. The else branch returns before this point,
        // so logger and str are always assigned here.
        logger.d(str);
    }
}
