package app.audio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

public final class SessionStub implements IBinder.DeathRecipient {
	public final android.support.v4.media.session.MediaControllerCompat.Callback.MediaControllerCallbackApi21 messageHandler = new android.support.v4.media.session.MediaControllerCompat.Callback.MediaControllerCallbackApi21(this);

	public android.support.v4.media.session.MediaControllerCompat.MediaControllerImplApi21.ExtraCallback callback;
	public android.support.v4.media.session.f_2 handler;

	/**
	 * Does nothing while no handler is set, so the message is dropped rather than queued.
	 */
	public final void postMessage(int i, Object obj, Bundle data) {
		android.support.v4.media.session.f_2 handler = this.handler;
		if (handler != null) {
			Message message = handler.obtainMessage(i, obj);
			message.setData(data);
			message.sendToTarget();
		}
	}

	@Override
	public final void binderDied() {
		// The remote binder is gone; code 8 is posted with no payload.
		postMessage(8, null, null);
	}
}
