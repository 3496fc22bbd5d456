/*
 * Builds ConstraintTypeController instances for each kind of background-work constraint, either on
 * a tracker that reports a fixed state or on a real battery tracker. One test collects the first
 * value of the controller's tracking flow. The others call its checks directly. These checks are
 * whether a WorkSpec's constraints fall under the controller, whether a given state violates them,
 * and which WorkInfo stop reason the controller reports.
 */
package app.scheduler.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Background work (issue downloads) waits for its network, charging, battery and storage needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstraintTypeControllerTest {

    /**
     * Integer codes passed to the controller's two-argument constructor to choose the constraint
     * kind; the battery controller is built without one.
     */
    private static final int CHARGING = 0, BATTERY = 1, CONNECTED = 2, UNMETERED = 3, STORAGE = 4;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run executes every task on the calling thread, so tracker work happens inline
     * during the test.
     */
    private final TaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);

    /** A tracker that reports a fixed state. */
    private ConstraintTracker<Object> trackerOf(Object state) {
        // Start and stop do nothing, so no system listener is registered and readSystemState
        // always returns the given state, including null.
        return new ConstraintTracker<Object>(context, executor) {
            @Override
            public Object readSystemState() {
                return state;
            }

            @Override
            public void startTracking() {
            }

            @Override
            public void stopTracking() {
            }
        };
    }

    private static WorkSpec workNeeding(NetworkType type) {
        // Only the constraints matter to the controller; the id and worker name just give the spec
        // a valid identity.
        WorkSpec spec = new WorkSpec("download", "IssueDownloadWorker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return spec;
    }

    private static NetworkState network(boolean connected, boolean validated, boolean metered) {
        // The three arguments fill connected, validated and metered in that order, and the last
        // two fields stay at true and false in every case.
        return new NetworkState(connected, validated, metered, true, false);
    }

    @Test
    public void wifiOnlyDownloadIsHeldOnAMeteredNetworkForConnectivity() throws Exception {
        // The tracker reports a connected, validated but metered network to a controller for the
        // unmetered constraint.
        ConstraintTypeController controller = new ConstraintTypeController(trackerOf(network(true, true, true)), UNMETERED);
        Constraints constraints = workNeeding(NetworkType.UNMETERED).constraints;

        // runBlocking waits for FlowKt.first, which takes the first state the tracking flow emits
        // and then cancels collection.
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(controller.track(constraints), continuation));

        // Because the network is metered, the Wi-Fi-only constraint is unmet, and the state
        // carries the connectivity stop reason.
        assertEquals(new ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY), first);
    }

    @Test
    public void networkTypesDecideWhichWorkIsCoveredAndWhenItMustWait() {
        // A null tracker state is harmless here, because isConstrained and isViolated are called
        // with explicit inputs and never read the tracker.
        ConstraintTypeController unmetered = new ConstraintTypeController(trackerOf(null), UNMETERED);
        assertTrue(unmetered.isConstrained(workNeeding(NetworkType.UNMETERED)));
        // Work needing a temporarily unmetered network also falls under the unmetered controller.
        assertTrue(unmetered.isConstrained(workNeeding(NetworkType.TEMPORARILY_UNMETERED)));
        assertFalse(unmetered.isConstrained(workNeeding(NetworkType.CONNECTED)));
        // For the unmetered controller a connected but unvalidated network is acceptable, while a
        // disconnected one violates it even when validated.
        assertFalse(unmetered.isViolated(network(true, false, false)));
        assertTrue(unmetered.isViolated(network(false, true, false)));

        ConstraintTypeController connected = new ConstraintTypeController(trackerOf(null), CONNECTED);
        assertTrue(connected.isConstrained(workNeeding(NetworkType.CONNECTED)));
        assertFalse(connected.isConstrained(workNeeding(NetworkType.UNMETERED)));
        // The connected controller is stricter on validation: connected but unvalidated is a
        // violation, while validated and metered passes.
        assertTrue(connected.isViolated(network(true, false, false)));
        assertFalse(connected.isViolated(network(true, true, true)));
    }

    @Test
    public void eachConstraintReportsItsOwnStopReason() {
        assertEquals(WorkInfo.STOP_REASON_CONSTRAINT_CHARGING,
                new ConstraintTypeController(trackerOf(null), CHARGING).getPriority());
        // The battery controller gets its kind from the tracker itself, so it takes no type code.
        assertEquals(WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW,
                new ConstraintTypeController(new BatteryNotLowTracker(context, executor)).getPriority());
        assertEquals(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY,
                new ConstraintTypeController(trackerOf(null), CONNECTED).getPriority());
        assertEquals(WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW,
                new ConstraintTypeController(trackerOf(null), STORAGE).getPriority());

        // Charging, battery and storage states are plain flags: false means wait.
        ConstraintTypeController storage = new ConstraintTypeController(trackerOf(null), STORAGE);
        // For storage, FALSE means the need is unmet, so the work must wait; TRUE lets it run.
        assertTrue(storage.isViolated(Boolean.FALSE));
        assertFalse(storage.isViolated(Boolean.TRUE));
    }
}
