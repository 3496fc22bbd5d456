package app.bookmark;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * callStartNanos and timings are never reset. A second call through the same instance adds to the
 * earlier entries and logs them again.
 */
public final class NetworkEventListener extends okhttp3.EventListener {
    public final String url;
    public final String method;
    /**
     * Keeps events in the order they first fired. A repeated event overwrites its time but keeps
     * its original position.
     */
    public final LinkedHashMap timings;
    public long callStartNanos;

    public NetworkEventListener(String url, String method) {
        this.url = url;
        method.getClass();
        this.method = method;
        this.timings = new LinkedHashMap();
    }

    // Records the milliseconds since call start; logs the collected timings once the call ends or fails
    public final void recordEvent(String eventName) {
        long nanoTime = System.nanoTime();
        if (eventName.equals("callStart")) {
            // All later times are measured from this point. An event seen before callStart is
            // measured from 0, so it shows the raw nanoTime in ms.
            this.callStartNanos = nanoTime;
        }
        // Integer division truncates. For example, 2,999,999 ns becomes 2 ms.
        this.timings.put(eventName, ((nanoTime - this.callStartNanos) / 1000000));
        // Both terminal events print the full summary. If both fire, the summary is logged twice.
        if (eventName.equals("callEnd") || eventName.equals("callFailed")) {
            StringBuilder sb = new StringBuilder();
            sb.append(m6.a_2.k("Network request duration: (", this.method, ") (", this.url, ") \n"));
            Iterator it = this.timings.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                sb.append(((String) entry.getKey()) + ": " + ((Number) entry.getValue()).longValue() + "ms\n");
            }
            timber.log.Timber.Forest.i(sb.toString());
        }
    }

    @Override
    public final void cacheConditionalHit(lr.m call, Response cachedResponse) {
        // This and the other getClass() calls throw NullPointerException on a null argument before
        // anything is recorded.
        cachedResponse.getClass();
        recordEvent("cacheConditionalHit");
    }

    @Override
    public final void cacheHit(lr.m call, Response response) {
        recordEvent("cacheHit");
    }

    @Override
    public final void cacheMiss(lr.m call) {
        recordEvent("cacheMiss");
    }

    @Override
    public final void callEnd(lr.m call) {
        recordEvent("callEnd");
    }

    @Override
    public final void callFailed(lr.m call, IOException ioe) {
        // If this is the terminal event, the timing summary is logged before the exception line.
        recordEvent("callFailed");
        timber.log.Timber.Forest.d("NetworkEventListener -> callFailed -> exception: " + ioe);
    }

    @Override
    public final void callStart(lr.m call) {
        recordEvent("callStart");
    }

    @Override
    public final void canceled(lr.m call) {
        recordEvent("canceled");
    }

    @Override
    public final void connectEnd(lr.m call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        recordEvent("connectEnd");
    }

    @Override
    public final void connectFailed(lr.m call, InetSocketAddress address, Proxy proxy, IOException ioe) {
        address.getClass();
        recordEvent("connectFailed");
        timber.log.Timber.Forest.d("NetworkEventListener -> connectFailed -> inetSocketAddress: " + address + ", proxy: " +
                proxy + ", protocol: " + null + ", exception: " + ioe);
    }

    @Override
    public final void connectStart(lr.m call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        recordEvent("connectStart");
        timber.log.Timber.Forest.d("NetworkEventListener -> connectStart -> inetSocketAddress: " + address + ", proxy: " + proxy);
    }

    @Override
    public final void connectionAcquired(lr.m call, okhttp3.Connection connection) {
        connection.getClass();
        recordEvent("connectionAcquired");
    }

    @Override
    public final void connectionReleased(lr.m call, okhttp3.Connection connection) {
        connection.getClass();
        recordEvent("connectionReleased");
    }

    @Override
    public final void dnsEnd(lr.m call, String domainName, List inetAddressList) {
        recordEvent("dnsEnd");
        timber.log.Timber.Forest.d("NetworkEventListener -> dnsEnd -> domainName: " + domainName + ", inetAddressList: " + inetAddressList);
    }

    @Override
    public final void dnsStart(lr.m call, String domainName) {
        recordEvent("dnsStart");
    }

    @Override
    public final void proxySelectEnd(lr.m call, okhttp3.HttpUrl url, List proxies) {
        url.getClass();
        recordEvent("proxySelectEnd");
    }

    @Override
    public final void proxySelectStart(lr.m call, okhttp3.HttpUrl url) {
        url.getClass();
        recordEvent("proxySelectStart");
    }

    @Override
    public final void requestBodyEnd(lr.m call) {
        recordEvent("requestBodyEnd");
    }

    @Override
    public final void requestBodyStart(lr.m call) {
        recordEvent("requestBodyStart");
    }

    @Override
    public final void requestFailed(lr.m call, IOException ioe) {
        ioe.getClass();
        recordEvent("requestFailed");
    }

    @Override
    public final void requestHeadersEnd(lr.m call, Request request) {
        request.getClass();
        recordEvent("requestHeadersEnd");
    }

    @Override
    public final void requestHeadersStart(lr.m call) {
        recordEvent("requestHeadersStart");
    }

    @Override
    public final void responseBodyEnd(lr.m call) {
        recordEvent("responseBodyEnd");
    }

    @Override
    public final void responseBodyStart(lr.m call) {
        recordEvent("responseBodyStart");
    }

    @Override
    public final void responseFailed(lr.m call, IOException ioe) {
        ioe.getClass();
        recordEvent("responseFailed");
    }

    @Override
    public final void responseHeadersEnd(lr.m call, Response response) {
        recordEvent("responseHeadersEnd");
    }

    @Override
    public final void responseHeadersStart(lr.m call) {
        recordEvent("responseHeadersStart");
    }

    @Override
    public final void satisfactionFailure(lr.m call, Response response) {
        recordEvent("satisfactionFailure");
    }

    @Override
    public final void secureConnectEnd(lr.m call) {
        recordEvent("secureConnectEnd");
    }

    @Override
    public final void secureConnectStart(lr.m call) {
        recordEvent("secureConnectStart");
    }
}
