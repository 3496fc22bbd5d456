/*
 * Times each stage of one OkHttp call and logs the collected timings when the call ends. Every
 * callback hands its event name to recordEvent, which stores the milliseconds elapsed since
 * callStart in an insertion-ordered map. On callEnd or callFailed the whole map is written as one
 * info log entry, headed by the method and URL. Some callbacks also write a debug line with their
 * addresses, proxies or exceptions.
 */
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

public final class NetworkEventListener extends okhttp3.EventListener {
    public final String url;
    public final String method;
    /**
     * Maps each event name to its elapsed milliseconds as a Long. A repeated event overwrites its
     * value but keeps its first position, because LinkedHashMap order follows first insertion.
     */
    public final LinkedHashMap timings;
    /**
     * Stays zero until callStart fires, so any event recorded before then stores the raw nanoTime
     * divided by a million.
     */
    public long callStartNanos;

    public NetworkEventListener(String url, String method) {
        this.url = url;
        // getClass() acts as a null check here: a null method throws NullPointerException, while a
        // null url is accepted and later printed as null.
        method.getClass();
        this.method = method;
        this.timings = new LinkedHashMap();
    }

    // Records the milliseconds since call start; logs the collected timings once the call ends or fails
    public final void recordEvent(String eventName) {
        long nanoTime = System.nanoTime();
        // callStart resets the base time, so its own entry is always 0 ms.
        if (eventName.equals("callStart")) {
            this.callStartNanos = nanoTime;
        }
        // Integer division truncates, so 2,999,999 ns elapsed is stored as 2 ms.
        this.timings.put(eventName, ((nanoTime - this.callStartNanos) / 1000000));
        // A canceled event alone does not write the log; the entries appear only once callEnd or
        // callFailed follows. The map is never cleared, so any later summary from this listener
        // repeats the earlier entries.
        if (eventName.equals("callEnd") || eventName.equals("callFailed")) {
            StringBuilder sb = new StringBuilder();
            sb.append("Network request duration: (" + this.method + ") (" + this.url + ") \n");
            Iterator it = this.timings.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Each line reads like dnsStart: 5ms; the stored Long is read back through Number.
                sb.append(((String) entry.getKey()) + ": " + ((Number) entry.getValue()).longValue() + "ms\n");
            }
            timber.log.Timber.Forest.i(sb.toString());
        }
    }

    @Override
    public final void cacheConditionalHit(okhttp3.Call call, Response cachedResponse) {
        // Throws NullPointerException on a null cached response before anything is recorded.
        cachedResponse.getClass();
        recordEvent("cacheConditionalHit");
    }

    @Override
    public final void cacheHit(okhttp3.Call call, Response response) {
        recordEvent("cacheHit");
    }

    @Override
    public final void cacheMiss(okhttp3.Call call) {
        recordEvent("cacheMiss");
    }

    @Override
    public final void callEnd(okhttp3.Call call) {
        recordEvent("callEnd");
    }

    @Override
    public final void callFailed(okhttp3.Call call, IOException ioe) {
        recordEvent("callFailed");
        // Logs the exception at debug level after recordEvent has already written the info-level
        // summary.
        timber.log.Timber.Forest.d("NetworkEventListener -> callFailed -> exception: " + ioe);
    }

    @Override
    public final void callStart(okhttp3.Call call) {
        recordEvent("callStart");
    }

    @Override
    public final void canceled(okhttp3.Call call) {
        // Recorded like any other event, but unlike callEnd and callFailed it does not write the
        // summary.
        recordEvent("canceled");
    }

    @Override
    public final void connectEnd(okhttp3.Call call, InetSocketAddress address, Proxy proxy, okhttp3.Protocol protocol) {
        address.getClass();
        recordEvent("connectEnd");
    }

    @Override
    public final void connectFailed(okhttp3.Call call, InetSocketAddress address, Proxy proxy, okhttp3.Protocol protocol, IOException ioe) {
        address.getClass();
        recordEvent("connectFailed");
        // Connection attempts can fail more than once per call; each failure overwrites the
        // connectFailed entry, so only the latest elapsed time is kept.
        timber.log.Timber.Forest.d("NetworkEventListener -> connectFailed -> inetSocketAddress: " + address + ", proxy: " +
                proxy + ", protocol: " + protocol + ", exception: " + ioe);
    }

    @Override
    public final void connectStart(okhttp3.Call call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        recordEvent("connectStart");
        timber.log.Timber.Forest.d("NetworkEventListener -> connectStart -> inetSocketAddress: " + address + ", proxy: " + proxy);
    }

    @Override
    public final void connectionAcquired(okhttp3.Call call, okhttp3.Connection connection) {
        connection.getClass();
        recordEvent("connectionAcquired");
    }

    @Override
    public final void connectionReleased(okhttp3.Call call, okhttp3.Connection connection) {
        connection.getClass();
        recordEvent("connectionReleased");
    }

    @Override
    public final void dnsEnd(okhttp3.Call call, String domainName, List inetAddressList) {
        recordEvent("dnsEnd");
        // Logs the resolved address list; dnsStart records only its timing.
        timber.log.Timber.Forest.d("NetworkEventListener -> dnsEnd -> domainName: " + domainName + ", inetAddressList: " + inetAddressList);
    }

    @Override
    public final void dnsStart(okhttp3.Call call, String domainName) {
        recordEvent("dnsStart");
    }

    @Override
    public final void proxySelectEnd(okhttp3.Call call, okhttp3.HttpUrl url, List proxies) {
        url.getClass();
        recordEvent("proxySelectEnd");
    }

    @Override
    public final void proxySelectStart(okhttp3.Call call, okhttp3.HttpUrl url) {
        url.getClass();
        recordEvent("proxySelectStart");
    }

    @Override
    public final void requestBodyEnd(okhttp3.Call call, long byteCount) {
        recordEvent("requestBodyEnd");
    }

    @Override
    public final void requestBodyStart(okhttp3.Call call) {
        recordEvent("requestBodyStart");
    }

    @Override
    public final void requestFailed(okhttp3.Call call, IOException ioe) {
        ioe.getClass();
        recordEvent("requestFailed");
    }

    @Override
    public final void requestHeadersEnd(okhttp3.Call call, Request request) {
        request.getClass();
        recordEvent("requestHeadersEnd");
    }

    @Override
    public final void requestHeadersStart(okhttp3.Call call) {
        recordEvent("requestHeadersStart");
    }

    @Override
    public final void responseBodyEnd(okhttp3.Call call, long byteCount) {
        recordEvent("responseBodyEnd");
    }

    @Override
    public final void responseBodyStart(okhttp3.Call call) {
        recordEvent("responseBodyStart");
    }

    @Override
    public final void responseFailed(okhttp3.Call call, IOException ioe) {
        ioe.getClass();
        recordEvent("responseFailed");
    }

    @Override
    public final void responseHeadersEnd(okhttp3.Call call, Response response) {
        recordEvent("responseHeadersEnd");
    }

    @Override
    public final void responseHeadersStart(okhttp3.Call call) {
        recordEvent("responseHeadersStart");
    }

    @Override
    public final void satisfactionFailure(okhttp3.Call call, Response response) {
        recordEvent("satisfactionFailure");
    }

    @Override
    public final void secureConnectEnd(okhttp3.Call call, okhttp3.Handshake handshake) {
        recordEvent("secureConnectEnd");
    }

    @Override
    public final void secureConnectStart(okhttp3.Call call) {
        recordEvent("secureConnectStart");
    }
}
