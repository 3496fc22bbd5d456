package app.bookmark;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

/**
 * The event-listener factory the HTTP client factories install when request logging is on: each
 * call gets its own {@link NetworkEventListener}, named after the call's method and URL, which logs
 * the call's timings when it ends or fails.
 */
public final class NetworkEventListenerFactory implements EventListener.Factory {

    @Override
    public EventListener create(Call call) {
        Request request = call.request();
        return new NetworkEventListener(request.url().toString(), request.method());
    }
}
