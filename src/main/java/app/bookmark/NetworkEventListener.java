package app.bookmark;

import hr.i0_2;
import hr.n0_2;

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
public final class NetworkEventListener extends hr.t_2 {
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
            ss.d_2.a.g(sb.toString());
        }
    }

    @Override
    public final void a(lr.m call, n0_2 cachedResponse) {
        // This and the other getClass() calls throw NullPointerException on a null argument before
        // anything is recorded.
        cachedResponse.getClass();
        recordEvent("cacheConditionalHit");
    }

    @Override
    public final void b(lr.m call, n0_2 response) {
        recordEvent("cacheHit");
    }

    @Override
    public final void c(lr.m call) {
        recordEvent("cacheMiss");
    }

    @Override
    public final void d(lr.m call) {
        recordEvent("callEnd");
    }

    @Override
    public final void e(lr.m call, IOException ioe) {
        // If this is the terminal event, the timing summary is logged before the exception line.
        recordEvent("callFailed");
        ss.d_2.a.a("NetworkEventListener -> callFailed -> exception: " + ioe);
    }

    @Override
    public final void f(lr.m call) {
        recordEvent("callStart");
    }

    @Override
    public final void g(lr.m call) {
        recordEvent("canceled");
    }

    @Override
    public final void h(lr.m call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        recordEvent("connectEnd");
    }

    @Override
    public final void i(lr.m call, InetSocketAddress address, Proxy proxy, IOException ioe) {
        address.getClass();
        recordEvent("connectFailed");
        ss.d_2.a.a("NetworkEventListener -> connectFailed -> inetSocketAddress: " + address + ", proxy: " +
                proxy + ", protocol: " + null + ", exception: " + ioe);
    }

    @Override
    public final void j(lr.m call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        recordEvent("connectStart");
        ss.d_2.a.a("NetworkEventListener -> connectStart -> inetSocketAddress: " + address + ", proxy: " + proxy);
    }

    @Override
    public final void k(lr.m call, lr.n_2 connection) {
        connection.getClass();
        recordEvent("connectionAcquired");
    }

    @Override
    public final void l(lr.m call, lr.n_2 connection) {
        connection.getClass();
        recordEvent("connectionReleased");
    }

    @Override
    public final void m(lr.m call, String domainName, List inetAddressList) {
        recordEvent("dnsEnd");
        ss.d_2.a.a("NetworkEventListener -> dnsEnd -> domainName: " + domainName + ", inetAddressList: " + inetAddressList);
    }

    @Override
    public final void n(lr.m call, String domainName) {
        recordEvent("dnsStart");
    }

    @Override
    public final void o(lr.m call, hr.a0_2 url, List proxies) {
        url.getClass();
        recordEvent("proxySelectEnd");
    }

    @Override
    public final void p(lr.m call, hr.a0_2 url) {
        url.getClass();
        recordEvent("proxySelectStart");
    }

    @Override
    public final void q(lr.m call) {
        recordEvent("requestBodyEnd");
    }

    @Override
    public final void r(lr.m call) {
        recordEvent("requestBodyStart");
    }

    @Override
    public final void s(lr.m call, IOException ioe) {
        ioe.getClass();
        recordEvent("requestFailed");
    }

    @Override
    public final void t(lr.m call, i0_2 request) {
        request.getClass();
        recordEvent("requestHeadersEnd");
    }

    @Override
    public final void u(lr.m call) {
        recordEvent("requestHeadersStart");
    }

    @Override
    public final void v(lr.m call) {
        recordEvent("responseBodyEnd");
    }

    @Override
    public final void w(lr.m call) {
        recordEvent("responseBodyStart");
    }

    @Override
    public final void x(lr.m call, IOException ioe) {
        ioe.getClass();
        recordEvent("responseFailed");
    }

    @Override
    public final void y(lr.m call, n0_2 response) {
        recordEvent("responseHeadersEnd");
    }

    @Override
    public final void z(lr.m call) {
        recordEvent("responseHeadersStart");
    }

    @Override
    public final void A(lr.m call, n0_2 response) {
        recordEvent("satisfactionFailure");
    }

    @Override
    public final void B(lr.m call) {
        recordEvent("secureConnectEnd");
    }

    @Override
    public final void C(lr.m call) {
        recordEvent("secureConnectStart");
    }
}
