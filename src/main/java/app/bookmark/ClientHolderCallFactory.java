package app.bookmark;

import hr.g0_2;
import hr.i0_2;

public final class ClientHolderCallFactory implements hr.j_2 {
    /**
     * The field is volatile, so a replaced client becomes visible to later calls on any thread.
     */
    public volatile g0_2 client = new g0_2();

    @Override
    public final lr.m a(i0_2 request) {
        request.getClass();
        // Read once, so the null check and the new call both use the same instance.
        g0_2 client = this.client;
        client.getClass();
        return new lr.m(client, request);
    }
}
