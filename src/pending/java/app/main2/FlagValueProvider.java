/*
 * Packs several unrelated callbacks into one class, whose classId decides what b returns. The
 * static retry helpers look at the IOException carried by a failed load: one maps certain HTTP
 * status codes to a fallback choice, and the other returns a growing retry delay or a no-retry
 * marker. Method a stores a clock offset under two nested locks on shared statics, and d writes an
 * activity result to a logger. The presets cover ids 1 and 11 to 29; ids 1 and 29 have no case of
 * their own in b and take its default branch.
 */
package app.main2;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.z7_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class FlagValueProvider implements i.b_2, ki.a_2, f7.l_2, gi.v_2 {
    public static final FlagValueProvider PROVIDER_1 = new FlagValueProvider(1);
    public static final FlagValueProvider PROVIDER_11 = new FlagValueProvider(11);
    public static final FlagValueProvider PROVIDER_12 = new FlagValueProvider(12);
    public static final FlagValueProvider PROVIDER_13 = new FlagValueProvider(13);
    public static final FlagValueProvider PROVIDER_14 = new FlagValueProvider(14);
    public static final FlagValueProvider PROVIDER_15 = new FlagValueProvider(15);
    public static final FlagValueProvider PROVIDER_16 = new FlagValueProvider(16);
    public static final FlagValueProvider PROVIDER_17 = new FlagValueProvider(17);
    public static final FlagValueProvider PROVIDER_18 = new FlagValueProvider(18);
    public static final FlagValueProvider PROVIDER_19 = new FlagValueProvider(19);
    public static final FlagValueProvider PROVIDER_20 = new FlagValueProvider(20);
    public static final FlagValueProvider PROVIDER_21 = new FlagValueProvider(21);
    public static final FlagValueProvider PROVIDER_22 = new FlagValueProvider(22);
    public static final FlagValueProvider PROVIDER_23 = new FlagValueProvider(23);
    public static final FlagValueProvider PROVIDER_24 = new FlagValueProvider(24);
    public static final FlagValueProvider PROVIDER_25 = new FlagValueProvider(25);
    public static final FlagValueProvider PROVIDER_26 = new FlagValueProvider(26);
    public static final FlagValueProvider PROVIDER_27 = new FlagValueProvider(27);
    public static final FlagValueProvider PROVIDER_28 = new FlagValueProvider(28);
    public static final FlagValueProvider PROVIDER_29 = new FlagValueProvider(29);
    /**
     * Only b reads classId; a, c, d, i and retryCountFor behave the same for every instance.
     */
    public final int classId;

    public FlagValueProvider(int i) {
        this.classId = i;
    }

    // Falls back for selected HTTP response codes, preferring a five-minute exclusion over a one-minute one.
    public static aq.h_2 retryPolicy(f7.i_2 options, ng.v_2 errorInfo) {
        // The cast requires the carried error to be an IOException; any other type throws
        // ClassCastException.
        IOException iOException = (IOException) errorInfo.v;
        if (iOException instanceof n6.w_2) {
            int responseCode = ((n6.w_2) iOException).v;
            // Example: a 404 returns (1, 300000) when options.a(1) holds, (2, 60000) when only
            // options.a(2) holds, and null when neither does; a 502 always returns null.
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                if (options.a(1)) {
                    return new aq.h_2(1, 300000L);
                }
                if (options.a(2)) {
                    return new aq.h_2(2, 60000L);
                }
            }
        }
        return null;
    }

    // Returns the delay before the next retry, or the "unset" time value when the error must not be retried.
    public static long retryDelay(ng.v_2 errorInfo) {
        IOException iOException = (IOException) errorInfo.v;
        // These four types stop retries only when they are the outer exception; when they appear
        // as a cause, they are not checked.
        if ((iOException instanceof i6.n0_2) || (iOException instanceof FileNotFoundException) || (iOException instanceof n6.t_2) || (iOException instanceof f7.n_2)) {
            // -9223372036854775807L equals Long.MIN_VALUE + 1.
            return -9223372036854775807L;
        }
        Throwable th = iOException;
        while (true) {
            if (th == null) {
                // Reached once the whole cause chain has been checked. The delay grows by one
                // second for each step of errorInfo.u above 1 and is capped at five seconds: u = 1
                // gives 0 ms, u = 3 gives 2000 ms, and u = 9 gives 5000 ms.
                return Math.min((errorInfo.u - 1) * 1000, 5000);
            }
            // A matching cause at any depth stops retries, not only one on the outer exception.
            if ((th instanceof n6.j_2) && ((n6.j_2) th).t == 2008) {
                return -9223372036854775807L;
            }
            th = th.getCause();
        }
    }

    public static final boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void a() {
        // The outer lock lets only one caller at a time compute the offset, while valueLock on its
        // own guards the flag and the stored value.
        synchronized (g7.b_2.a) {
            Object valueLock = g7.b_2.b;
            synchronized (valueLock) {
                // While the flag is set, later calls return at once without computing the offset
                // again.
                if (g7.b_2.c) {
                    return;
                }
            }
            // Computed with valueLock released, so code that takes only valueLock is not blocked
            // during this call.
            long offset = g7.b_2.a();
            synchronized (valueLock) {
                SystemClock.elapsedRealtime();
                g7.b_2.d = offset;
                // Both fields are written in one locked block, so a reader holding valueLock sees
                // either both new values or neither.
                g7.b_2.c = true;
            }
            return;
        }
    }

    @Override
    public Object b() {
        // Return types differ by id: 11, 12, 21 and 27 give Boolean, 14 and 25 give String, 15, 17
        // to 20 and 26 give Long, and 13, 16, 22 to 24, 28 and the default give Integer. Callers
        // must cast for the id they hold.
        switch (this.classId) {
            case 11:
                {
                    p7_2 flags = (p7_2) o7_2.u.t.t;
                    // Unboxing here throws NullPointerException if the holder returns null.
                    boolean booleanValue = (Boolean) p7_2.a.b();
                    return new Boolean(booleanValue);
                }
            case 12:
                {
                    List allFlags = gi.f0_2.a;
                    h8_2 flags = (h8_2) g8_2.u.t.t;
                    Boolean value = (Boolean) h8_2.a.b();
                    // getClass() throws on a null value, so this id never returns null; ids 14 and
                    // 25 have no such check.
                    value.getClass();
                    return value;
                }
            case 13:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    // Narrowing long to int keeps the low 32 bits: 4294967297 becomes 1 and
                    // 2147483648 becomes -2147483648.
                    return (int) ((Long) b7_2.o0.b()).longValue();
                }
            case 14:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    // The cast does not check for null, so a null holder value is returned as is.
                    return (String) b7_2.n.b();
                }
            case 15:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.U.b();
                    value.getClass();
                    return value;
                }
            case 16:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    return (int) ((Long) b7_2.O.b()).longValue();
                }
            case 17:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.f.b();
                    value.getClass();
                    return value;
                }
            case 18:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.i.b();
                    value.getClass();
                    return value;
                }
            case 19:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.g0.b();
                    value.getClass();
                    return value;
                }
            case 20:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.m.b();
                    value.getClass();
                    return value;
                }
            case 21:
                {
                    List allFlags = gi.f0_2.a;
                    y7_2.u.get();
                    Boolean value = (Boolean) z7_2.a.b();
                    value.getClass();
                    return value;
                }
            case 22:
                {
                    List allFlags = gi.f0_2.a;
                    y7_2.u.get();
                    return (int) ((Long) z7_2.d.b()).longValue();
                }
            case 23:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    return (int) ((Long) b7_2.d.b()).longValue();
                }
            case 24:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    return (int) ((Long) b7_2.p.b()).longValue();
                }
            case 25:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    return (String) b7_2.D.b();
                }
            case 26:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Long value = (Long) b7_2.Z.b();
                    value.getClass();
                    return value;
                }
            case 27:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    Boolean value = (Boolean) b7_2.c.b();
                    value.getClass();
                    return value;
                }
            case 28:
                {
                    List allFlags = gi.f0_2.a;
                    a7_2.u.get();
                    return (int) ((Long) b7_2.i0.b()).longValue();
                }
            default:
                {
                    List allFlags = gi.f0_2.a;
                    // Reached by every id without a case of its own, including 1 and 29 from the
                    // presets, and returns an Integer.
                    d7_2 flags = (d7_2) c7_2.u.t.t;
                    return (int) ((Long) d7_2.a.b()).longValue();
                }
        }
    }

    @Override
    public void c() {}

    @Override
    public void d(Object obj) {
        i.a_2 activityResult = (i.a_2) obj;
        // A null argument throws NullPointerException here, so nothing is logged for it.
        activityResult.getClass();
        ss.b_2 logger = ss.d_2.a;
        String simpleName = FlagValueProvider.class.getSimpleName();
        // FlagValueProvider extends no class, so its superclass is Object and this value is
        // "Object".
        String superclassName = FlagValueProvider.class.getSuperclass().getSimpleName();
        int resultCode = activityResult.t;
        Intent intent = activityResult.u;
        // With result code 0 and no Intent, the message ends in "FlagValueProvider/Object : 0,
        // null", since append writes a null reference as that word.
        logger.g(new StringBuilder("onActivityResult (activityResultForVoucherOnlyAuthView) in ")
                .append(simpleName).append("/").append(superclassName).append(" : ")
                .append(resultCode).append(", ").append(intent).toString());
    }

    public int retryCountFor(int i) {
        // Input 7 gives 6; every other value, including 0 and negatives, gives 3.
        if (i == 7) {
            return 6;
        }
        return 3;
    }

    @Override
    public Object i(ki.h_2 task) {
        // Returns null for every task, including a null task.
        return null;
    }
}
