/*
 * A single Function1 that runs one of seventeen unrelated bodies, chosen by lambdaId, using two
 * captured arguments and the call argument. Some bodies open native auth or the DorlaNor reader,
 * and several pass an entity and a connection to a DAO. Three run SQL against the workspec table.
 * Others update tracking collections, move a job state to ShutDown, or describe a key/value
 * serializer. Each case casts firstArg, secondArg and obj to its own types, so a caller must pair
 * the id with matching arguments or a ClassCastException follows.
 */
package app.data;

import android.app.Activity;

import app.coroutines2.l1_2;
import app.coroutines2.r1_2;

import dp.Unit;

import fq.d1_2;

import app.gi.NativeAuthIntents;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.KSerializer;

import app.issues2.PreferredReader;

import app.statistics3.DorlaNorEvent;

import app.issue.IssueOpener;

import rp.Function1;

import y0.p1_2;
import y0.s0;
import y0.v0_2;

public final class SwitchingAuthAction implements Function1 {
    /**
     * Values 0 to 15 select a case. Every other value, negative ones included, falls through to
     * the default serializer case.
     */
    public final int lambdaId;
    public final Object firstArg;
    public final Object secondArg;

    public SwitchingAuthAction(int lambdaId, Object firstArg, Object secondArg) {
        this.lambdaId = lambdaId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // The try covers every case, so any throwable from a body leaves through sneakyThrow as
        // the same object.
        try {
            switch (this.lambdaId) {
                case 0: {
                    i.c_2 resultCallback = (i.c_2) this.firstArg;
                    Activity activity = (Activity) this.secondArg;
                    boolean booleanValue = (Boolean) obj;
                    // The call argument becomes the final flag of the intent, and every other
                    // intent argument is null.
                    resultCallback.a(NativeAuthIntents.createIntent$default(activity, null, null, null, null, null, null, null, null, null, booleanValue, 3070));
                    return Unit.INSTANCE;
                }
                case 1: {
                    // firstArg is cast to r1_2 but used through its l1_2 type. job.j(null) is
                    // called before the value is passed to emitter.f.
                    l1_2 job = (r1_2) this.firstArg;
                    eq.r_2 emitter = (eq.r_2) this.secondArg;
                    ra.c_2 value = (ra.c_2) obj;
                    job.j(null);
                    emitter.f(value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    String issueId = (String) this.firstArg;
                    IssueOpener issueOpener = (IssueOpener) this.secondArg;
                    boolean booleanValue = (Boolean) obj;
                    ss.d_2.a.a("IssueOpen -> openWithContentType(" + issueId + ") - open DorlaNor (via Dialog)");
                    // The argument only decides whether DorlaNor is stored as the preferred reader
                    // and an event is tracked. The reader opens in both cases.
                    if (booleanValue) {
                        issueOpener.settings.setReader(PreferredReader.DorlaNor);
                        issueOpener.analytics.track(new DorlaNorEvent());
                    }
                    issueOpener.openDorlaNor(issueId);
                    return Unit.INSTANCE;
                }
                case 3: {
                    tl.h_2 progressTracker = (tl.h_2) this.firstArg;
                    String value = (String) this.secondArg;
                    y4.b_2 page = (y4.b_2) obj;
                    // Unlike most cases, this one returns null instead of Unit. page.e receives
                    // the static tl.h_2.d and the captured value before progressTracker.d sees the
                    // page.
                    page.e(tl.h_2.d, value);
                    progressTracker.d(page, value);
                    return null;
                }
                case 4: {
                    // Cases 4 to 7 and 11 share one shape: the DAO's b field receives the
                    // connection and the captured entity through r.
                    va.b_2 dao = (va.b_2) this.firstArg;
                    va.a_2 entity = (va.a_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    dao.b.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 5: {
                    va.d_2 dao = (va.d_2) this.firstArg;
                    va.c_2 entity = (va.c_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    dao.b.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 6: {
                    va.g_2 dao = (va.g_2) this.firstArg;
                    va.f_2 entity = (va.f_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    dao.b.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 7: {
                    va.k_2 dao = (va.k_2) this.firstArg;
                    va.i_2 entity = (va.i_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    dao.b.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 8: {
                    String name = (String) this.firstArg;
                    va.t_2 workSpecDao = (va.t_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    // Selects every workspec row whose id appears in workname under the given
                    // name. The column order here fixes the indices read below, from 0 for id to
                    // 22 for stop_reason.
                    r9.c_2 statement = connection.c0("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        // Binds the name to the first placeholder. Parameter indices start at 1.
                        statement.y(1, name);
                        x.e_2 firstListsById = new x.e_2(0);
                        x.e_2 secondListsById = new x.e_2(0);
                        // First pass: gives each distinct id an empty list in both maps, so a
                        // repeated id still keeps a single list.
                        while (statement.Z()) {
                            String key = statement.N(0);
                            if (!firstListsById.containsKey(key)) {
                                firstListsById.put(key, new ArrayList());
                            }
                            String secondKey = statement.N(0);
                            if (!secondListsById.containsKey(secondKey)) {
                                secondListsById.put(secondKey, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the same rows can be read again after the two
                        // DAO calls have filled the maps.
                        statement.reset();
                        // workSpecDao.b and workSpecDao.a receive the maps built above, both keyed
                        // by workspec id.
                        workSpecDao.b(connection, firstListsById);
                        workSpecDao.a(connection, secondListsById);
                        ArrayList arrayList = new ArrayList();
                        // Second pass: builds one va.o_2 per row. With no rows, both maps stay
                        // empty and an empty list is returned.
                        while (statement.Z()) {
                            String id = statement.N(0);
                            na.j0_2 state = sr.g_2.p((int) statement.getLong(1));
                            na.h_2 output = qk.b_2.l(statement.getBlob(2));
                            int runAttemptCount = (int) statement.getLong(3);
                            int generation = (int) statement.getLong(4);
                            long initialDelay = statement.getLong(14);
                            long intervalDuration = statement.getLong(15);
                            long flexDuration = statement.getLong(16);
                            na.a_2 backoffPolicy = sr.g_2.m((int) statement.getLong(17));
                            long backoffDelayDuration = statement.getLong(18);
                            long lastEnqueueTime = statement.getLong(19);
                            int periodCount = (int) statement.getLong(20);
                            long nextScheduleTimeOverride = statement.getLong(21);
                            int stopReason = (int) statement.getLong(22);
                            na.x_2 requiredNetworkType = sr.g_2.n((int) statement.getLong(5));
                            wa.e_2 requiredNetworkRequest = sr.g_2.D(statement.getBlob(6));
                            // Flag columns are read as integers, and any nonzero value means true.
                            // For example, a stored 1 gives requiresCharging true and a stored 0
                            // gives false.
                            boolean requiresCharging = ((int) statement.getLong(7)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(8)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(9)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(10)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(11);
                            long triggerMaxContentDelay = statement.getLong(12);
                            LinkedHashSet contentUriTriggers = sr.g_2.f(statement.getBlob(13));
                            na.e_2 constraints = new na.e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            // Looked up by the row's id, which the first pass placed in both maps.
                            List firstList = (List) ep.x_2.Q(statement.N(0), firstListsById);
                            List secondList = (List) ep.x_2.Q(statement.N(0), secondListsById);
                            arrayList.add(new va.o_2(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, firstList, secondList));
                        }
                        return arrayList;
                    } finally {
                        // Closed even when reading or mapping a row throws.
                        statement.close();
                    }
                }
                case 9: {
                    na.j0_2 workState = (na.j0_2) this.firstArg;
                    String id = (String) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    // Sets the state of one workspec row. The state is converted by sr.g_2.C
                    // before it is bound.
                    r9.c_2 statement = connection.c0("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        statement.e(1, sr.g_2.C(workState));
                        statement.y(2, id);
                        statement.Z();
                        // Returns the value of tp.b_2.y on the connection instead of Unit, and
                        // finally still closes the statement.
                        return tp.b_2.y(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    na.h_2 data = (na.h_2) this.firstArg;
                    String id = (String) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    r9.c_2 statement = connection.c0("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        // The data is converted by qk.b_2.B before binding. Case 8 reads the same
                        // column back through qk.b_2.l.
                        statement.f(1, qk.b_2.B(data));
                        statement.y(2, id);
                        statement.Z();
                    } finally {
                        statement.close();
                    }
                    // Unit is returned only after the finally block has closed the statement.
                    return Unit.INSTANCE;
                }
                case 11: {
                    va.v_2 dao = (va.v_2) this.firstArg;
                    va.u_2 entity = (va.u_2) this.secondArg;
                    r9.a_2 connection = (r9.a_2) obj;
                    dao.b.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 12: {
                    v0_2 tracker = (v0_2) this.firstArg;
                    eq.t_2 subscription = (eq.t_2) this.secondArg;
                    // Records the call argument together with the captured subscription as a new
                    // s0 in tracker.v.
                    tracker.v.add(new s0(obj, subscription));
                    return Unit.INSTANCE;
                }
                case 13: {
                    Set keys = (Set) this.firstArg;
                    v0_2 tracker = (v0_2) this.secondArg;
                    // Only values in the captured key set are looked up. Any other value leaves
                    // the collector untouched.
                    if (keys.contains(obj)) {
                        x.g0_2 lookup = tracker.u;
                        x.h0_2 collector = tracker.w;
                        Object found = lookup.g(obj);
                        // lookup.g yields nothing, a single subscription, or an x.h0_2 set of
                        // them. Each subscription found is passed to the collector.
                        if (found != null) {
                            if (found instanceof x.h0_2) {
                                x.h0_2 foundSet = (x.h0_2) found;
                                Object[] elements = foundSet.b;
                                long[] metadata = foundSet.a;
                                // Metadata holds eight slot bytes per long. With fewer than two
                                // longs, lastIndex is negative and nothing is scanned.
                                int lastIndex = metadata.length - 2;
                                if (lastIndex >= 0) {
                                    int groupIndex = 0;
                                    while (true) {
                                        long group = metadata[groupIndex];
                                        // Each metadata byte below 0x80 marks an occupied slot of the set.
                                        if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Every group before the last scans 8 slots, and the
                                            // last scans 7, because when groupIndex equals
                                            // lastIndex the shifted term is 1. Example: metadata
                                            // of length 3 gives lastIndex 1, so group 0 covers
                                            // elements 0 to 7 and group 1 covers elements 8 to 14.
                                            int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                            for (int slot = 0; slot < slotCount; slot++) {
                                                if ((0xffL & group) < 128L) {
                                                    collector.a((eq.t_2) elements[(groupIndex << 3) + slot]);
                                                }
                                                group >>= 8;
                                            }
                                            // Only the last group can be short, so the loop ends
                                            // there.
                                            if (slotCount != 8) {
                                                break;
                                            }
                                        }
                                        // This check also ends the walk when the last group failed
                                        // the mask test and was skipped.
                                        if (groupIndex == lastIndex) {
                                            break;
                                        }
                                        groupIndex++;
                                    }
                                }
                            } else {
                                collector.a((eq.t_2) found);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    y0.o_2 valueSlot = (y0.o_2) this.firstArg;
                    x.h0_2 collector = (x.h0_2) this.secondArg;
                    // valueSlot.B always receives the value. The collector is optional, and a null
                    // one is skipped.
                    valueSlot.B(obj);
                    if (collector != null) {
                        collector.a(obj);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    y0.r1_2 combinedJob = (y0.r1_2) this.firstArg;
                    Throwable cause = (Throwable) this.secondArg;
                    Throwable other = (Throwable) obj;
                    // Both the throwable merge and the state change happen while combinedJob.d is
                    // held.
                    synchronized (combinedJob.d) {
                        if (cause != null && other != null) {
                            // A CancellationException from the call is dropped instead of being
                            // joined to cause. Any other throwable is passed with cause to
                            // dp.a_2.a.
                            if (other instanceof CancellationException) {
                                other = null;
                            }
                            if (other != null) {
                                dp.a_2.a(cause, other);
                            }
                        }
                        // Stored even when cause is null, and then the state moves to ShutDown
                        // through k.
                        combinedJob.f = cause;
                        d1_2 state = combinedJob.v;
                        state.k(null, p1_2.ShutDown);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    KSerializer keySerializer = (KSerializer) this.firstArg;
                    KSerializer valueSerializer = (KSerializer) this.secondArg;
                    xq.a_2 builder = (xq.a_2) obj;
                    // Describes two elements, named key and value in that order, from the
                    // descriptors of the captured serializers.
                    xq.a_2.a(builder, "key", keySerializer.getDescriptor());
                    xq.a_2.a(builder, "value", valueSerializer.getDescriptor());
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is. The declared
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
