package app.data;

import android.app.Activity;

import app.coroutines2.l1_2;
import app.coroutines2.r1_2;
import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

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
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Recomposer.State;
import y0.s0;
import y0.v0_2;

/**
 * Runs one of several bodies chosen by lambdaId. firstArg and secondArg hold the captured values
 * that each case casts back, so the id and the constructor argument types must match or invoke
 * throws ClassCastException.
 */
public final class SwitchingAuthAction implements Function1 {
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
        try {
            switch (this.lambdaId) {
                case 0: {
                    androidx.activity.result.ActivityResultLauncher resultCallback = (androidx.activity.result.ActivityResultLauncher) this.firstArg;
                    Activity activity = (Activity) this.secondArg;
                    boolean booleanValue = (Boolean) obj;
                    resultCallback.launch(NativeAuthIntents.createIntent$default(activity, null, null, null, null, null, null, null, null, null, booleanValue, 3070));
                    return Unit.INSTANCE;
                }
                case 1: {
                    l1_2 job = (r1_2) this.firstArg;
                    kotlinx.coroutines.channels.ProducerScope emitter = (kotlinx.coroutines.channels.ProducerScope) this.secondArg;
                    androidx.work.impl.constraints.ConstraintsState value = (androidx.work.impl.constraints.ConstraintsState) obj;
                    job.j(null);
                    emitter.f(value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    String issueId = (String) this.firstArg;
                    IssueOpener issueOpener = (IssueOpener) this.secondArg;
                    boolean booleanValue = (Boolean) obj;
                    timber.log.Timber.Forest.d("IssueOpen -> openWithContentType(" + issueId + ") - open DorlaNor (via Dialog)");
                    // The reader preference and the analytics event are recorded only when the
                    // Boolean is true. The tiles open in either case.
                    if (booleanValue) {
                        issueOpener.settings.setReader(PreferredReader.DorlaNor);
                        issueOpener.analytics.track(new DorlaNorEvent());
                    }
                    issueOpener.openDorlaNor(issueId);
                    return Unit.INSTANCE;
                }
                case 3: {
                    com.google.firebase.heartbeatinfo.HeartBeatInfoStorage progressTracker = (com.google.firebase.heartbeatinfo.HeartBeatInfoStorage) this.firstArg;
                    String value = (String) this.secondArg;
                    y4.b_2 page = (y4.b_2) obj;
                    page.e(com.google.firebase.heartbeatinfo.HeartBeatInfoStorage.d, value);
                    progressTracker.d(page, value);
                    // Unlike the other cases, this body returns null, not Unit.
                    return null;
                }
                // Cases 4 to 7 and 11 have the same shape: the captured entity goes to dao.b.r on
                // the connection passed in, so nothing opens its own connection.
                case 4: {
                    androidx.work.impl.model.DependencyDao_Impl dao = (androidx.work.impl.model.DependencyDao_Impl) this.firstArg;
                    androidx.work.impl.model.Dependency entity = (androidx.work.impl.model.Dependency) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    dao.__insertAdapterOfDependency.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 5: {
                    androidx.work.impl.model.PreferenceDao_Impl dao = (androidx.work.impl.model.PreferenceDao_Impl) this.firstArg;
                    androidx.work.impl.model.Preference entity = (androidx.work.impl.model.Preference) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    dao.__insertAdapterOfPreference.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 6: {
                    androidx.work.impl.model.SystemIdInfoDao_Impl dao = (androidx.work.impl.model.SystemIdInfoDao_Impl) this.firstArg;
                    androidx.work.impl.model.SystemIdInfo entity = (androidx.work.impl.model.SystemIdInfo) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    dao.__insertAdapterOfSystemIdInfo.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 7: {
                    androidx.work.impl.model.WorkNameDao_Impl dao = (androidx.work.impl.model.WorkNameDao_Impl) this.firstArg;
                    androidx.work.impl.model.WorkName entity = (androidx.work.impl.model.WorkName) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    dao.__insertAdapterOfWorkName.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 8: {
                    String name = (String) this.firstArg;
                    androidx.work.impl.model.WorkSpecDao_Impl workSpecDao = (androidx.work.impl.model.WorkSpecDao_Impl) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    // Column indexes below follow this SELECT order, from 0 = id to 22 =
                    // stop_reason. Reordering or adding columns means updating every numeric
                    // getter index.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.bindText(1, name);
                        androidx.collection.ArrayMap firstListsById = new androidx.collection.ArrayMap(0);
                        androidx.collection.ArrayMap secondListsById = new androidx.collection.ArrayMap(0);
                        // The first pass only collects ids, so the related lists can be filled in
                        // bulk before any row is built. A repeated id still gets a single list in
                        // each map.
                        while (statement.step()) {
                            String key = statement.getText(0);
                            if (!firstListsById.containsKey(key)) {
                                firstListsById.put(key, new ArrayList());
                            }
                            String secondKey = statement.getText(0);
                            if (!secondListsById.containsKey(secondKey)) {
                                secondListsById.put(secondKey, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the second loop reads the same rows again from
                        // the start. The bound name stays in place.
                        statement.reset();
                        // Both maps must be filled before the second pass, which only looks lists
                        // up and never loads them.
                        workSpecDao.b(connection, firstListsById);
                        workSpecDao.a(connection, secondListsById);
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String id = statement.getText(0);
                            // Integer columns are narrowed to int by a cast, so a stored value
                            // outside the int range would wrap.
                            androidx.work.WorkInfo.State state = androidx.work.impl.model.WorkTypeConverters.intToState((int) statement.getLong(1));
                            androidx.work.Data output = qk.b_2.l(statement.getBlob(2));
                            int runAttemptCount = (int) statement.getLong(3);
                            int generation = (int) statement.getLong(4);
                            long initialDelay = statement.getLong(14);
                            long intervalDuration = statement.getLong(15);
                            long flexDuration = statement.getLong(16);
                            androidx.work.BackoffPolicy backoffPolicy = androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(17));
                            long backoffDelayDuration = statement.getLong(18);
                            long lastEnqueueTime = statement.getLong(19);
                            int periodCount = (int) statement.getLong(20);
                            long nextScheduleTimeOverride = statement.getLong(21);
                            int stopReason = (int) statement.getLong(22);
                            androidx.work.NetworkType requiredNetworkType = androidx.work.impl.model.WorkTypeConverters.intToNetworkType((int) statement.getLong(5));
                            androidx.work.impl.utils.NetworkRequestCompat requiredNetworkRequest = androidx.work.impl.model.WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(6));
                            // Stored flags count as true for any nonzero value, not just 1.
                            boolean requiresCharging = ((int) statement.getLong(7)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(8)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(9)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(10)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(11);
                            long triggerMaxContentDelay = statement.getLong(12);
                            LinkedHashSet contentUriTriggers = androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(13));
                            androidx.work.Constraints constraints = new androidx.work.Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            // Every id got an entry in the first pass, so each row finds its lists
                            // here.
                            List firstList = (List) kotlin.collections.MapsKt.getValue(statement.getText(0), firstListsById);
                            List secondList = (List) kotlin.collections.MapsKt.getValue(statement.getText(0), secondListsById);
                            arrayList.add(new androidx.work.impl.model.WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, firstList, secondList));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    androidx.work.WorkInfo.State workState = (androidx.work.WorkInfo.State) this.firstArg;
                    String id = (String) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        // Parameters are positional from 1: the converted state goes to 1 and the
                        // id to 2, matching the order of the question marks.
                        statement.bindLong(1, androidx.work.impl.model.WorkTypeConverters.stateToInt(workState));
                        statement.bindText(2, id);
                        statement.step();
                        return tp.b_2.y(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    androidx.work.Data data = (androidx.work.Data) this.firstArg;
                    String id = (String) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        statement.bindBlob(1, qk.b_2.B(data));
                        statement.bindText(2, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    androidx.work.impl.model.WorkTagDao_Impl dao = (androidx.work.impl.model.WorkTagDao_Impl) this.firstArg;
                    androidx.work.impl.model.WorkTag entity = (androidx.work.impl.model.WorkTag) this.secondArg;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    dao.__insertAdapterOfWorkTag.r(connection, entity);
                    return Unit.INSTANCE;
                }
                case 12: {
                    v0_2 tracker = (v0_2) this.firstArg;
                    eq.t_2 subscription = (eq.t_2) this.secondArg;
                    // Every call appends a new pair of the argument and the captured subscription,
                    // so repeated calls leave duplicates in the list.
                    tracker.v.add(new s0(obj, subscription));
                    return Unit.INSTANCE;
                }
                case 13: {
                    Set keys = (Set) this.firstArg;
                    v0_2 tracker = (v0_2) this.secondArg;
                    // Values not in the captured key set are ignored.
                    if (keys.contains(obj)) {
                        androidx.collection.MutableScatterMap lookup = tracker.u;
                        androidx.collection.MutableScatterSet collector = tracker.w;
                        // The stored value is either a single subscription or a set of them, and
                        // both paths hand each subscription to collector.
                        Object found = lookup.get(obj);
                        if (found != null) {
                            if (found instanceof androidx.collection.MutableScatterSet) {
                                androidx.collection.MutableScatterSet foundSet = (androidx.collection.MutableScatterSet) found;
                                Object[] elements = foundSet.elements;
                                long[] metadata = foundSet.metadata;
                                // Each long in metadata packs eight one-byte slot markers. The
                                // scan stops at index length - 2, so the final long is never read
                                // as a group.
                                int lastIndex = metadata.length - 2;
                                if (lastIndex >= 0) {
                                    int groupIndex = 0;
                                    while (true) {
                                        long group = metadata[groupIndex];
                                        // Each metadata byte below 0x80 marks an occupied slot of the set.
                                        if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                            // This gives 8 slots for every group before lastIndex
                                            // and 7 for the last one. For example, with lastIndex
                                            // = 2, groups 0 and 1 scan 8 slots and group 2 scans
                                            // 7.
                                            int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                            for (int slot = 0; slot < slotCount; slot++) {
                                                if ((0xffL & group) < 128L) {
                                                    // The slot's element index is groupIndex * 8 + slot.
                                                    // For example, group 2, slot 3 gives index 19.
                                                    collector.add((eq.t_2) elements[(groupIndex << 3) + slot]);
                                                }
                                                group >>= 8;
                                            }
                                            // Only the last group has fewer than 8 slots, so this
                                            // ends the scan after it.
                                            if (slotCount != 8) {
                                                break;
                                            }
                                        }
                                        if (groupIndex == lastIndex) {
                                            break;
                                        }
                                        groupIndex++;
                                    }
                                }
                            } else {
                                collector.add((eq.t_2) found);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    androidx.compose.runtime.CompositionImpl valueSlot = (androidx.compose.runtime.CompositionImpl) this.firstArg;
                    androidx.collection.MutableScatterSet collector = (androidx.collection.MutableScatterSet) this.secondArg;
                    // The value is stored before collector sees it. A null collector is allowed
                    // and just skips collection.
                    valueSlot.recordWriteOf(obj);
                    if (collector != null) {
                        collector.add(obj);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    androidx.compose.runtime.Recomposer combinedJob = (androidx.compose.runtime.Recomposer) this.firstArg;
                    Throwable cause = (Throwable) this.secondArg;
                    Throwable other = (Throwable) obj;
                    // Merging the throwables, setting f and changing state all happen under
                    // combinedJob.d, so other holders of that lock never see these steps half
                    // done.
                    synchronized (combinedJob.d) {
                        if (cause != null && other != null) {
                            // A CancellationException as the second throwable is dropped. Any
                            // other is combined with cause only when both are non-null.
                            if (other instanceof CancellationException) {
                                other = null;
                            }
                            if (other != null) {
                                kotlin.ExceptionsKt.addSuppressed(cause, other);
                            }
                        }
                        // f is set even when cause is null, and state moves to ShutDown in every
                        // path.
                        combinedJob.f = cause;
                        StateFlowImpl state = combinedJob.v;
                        state.updateState(null, State.ShutDown);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Handles every lambdaId outside 0 to 15. It adds a "key" element and then a
                    // "value" element, in that order, using the two captured serializers.
                    KSerializer keySerializer = (KSerializer) this.firstArg;
                    KSerializer valueSerializer = (KSerializer) this.secondArg;
                    kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) obj;
                    kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.a(builder, "key", keySerializer.getDescriptor());
                    kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.a(builder, "value", valueSerializer.getDescriptor());
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so it cannot fail, and the method always throws.
        throw (T) thrown;
    }
}
