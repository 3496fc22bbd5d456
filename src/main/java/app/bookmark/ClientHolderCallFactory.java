/*
 * Creates each OkHttp call from whatever client the field holds at that moment, so reassigning the
 * field affects only later calls.
 */
package app.bookmark;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ClientHolderCallFactory implements okhttp3.Call.Factory {
    public volatile OkHttpClient client = new OkHttpClient();

    @Override
    public final okhttp3.Call newCall(Request request) {
        request.getClass();
        OkHttpClient client = this.client;
        client.getClass();
        return client.newCall(request);
    }
}
