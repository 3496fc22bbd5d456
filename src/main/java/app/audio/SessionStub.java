package app.audio;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * Controller callback of TTSAudioService, registered on the session's controller when the service
 * connects. The message handler, the framework callback and the death handling (code 8 is posted
 * with no payload when the remote binder dies) come from MediaControllerCompat.Callback.
 */
public final class SessionStub extends MediaControllerCompat.Callback {
}
