/*
 * Adapts the platform MeasurementManager's callback-based calls to methods that take a
 * continuation and return either a result or a suspension marker. Each public method only forwards
 * to a static Impl method, passing this client. A working Impl method builds an l_2 around the
 * caller's continuation and calls s() on it. It then gives the platform a SwitchExecutor in mode 0
 * and an OutcomeReceiverCallback over that l_2, and returns what q() yields.
 */
package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import com.google.android.gms.internal.measurement.y3_2;

import app.coroutines2.d0_2;
import app.coroutines2.l_2;

import dp.z_2;

import hp.c_2;

import ip.a_2;

import outcome.OutcomeReceiverCallback;

import app.dashboard.SuspendTask;

public abstract class MeasurementClient {
    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object insertAttributionImpl(MeasurementClient client, AttributionRequest attributionRequest, c_2<? super z_2> continuation) {
        new l_2(1, y3_2.q(continuation)).s();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    public static Object getMeasurementStatusImpl(MeasurementClient client, c_2<? super Integer> continuation) {
        l_2 cancellableContinuationImpl = new l_2(1, y3_2.q(continuation));
        cancellableContinuationImpl.s();
        // Mode 0 runs the callback inline on whichever thread the platform delivers it on; the
        // status from q() is returned as is, suspension marker included.
        client.measurementManager.getMeasurementApiStatus(new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        return cancellableContinuationImpl.q();
    }

    public static Object registerSourceImpl(MeasurementClient client, Uri uri, InputEvent inputEvent, c_2<? super z_2> continuation) {
        l_2 cancellableContinuationImpl = new l_2(1, y3_2.q(continuation));
        cancellableContinuationImpl.s();
        client.measurementManager.registerSource(uri, inputEvent, new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.q();
        // The suspension marker is passed through so the caller suspends; any other result is
        // replaced by z_2.a, so the platform's own outcome value never reaches the caller.
        return result == a_2.COROUTINE_SUSPENDED ? result : z_2.a;
    }

    public static Object processRequestImpl(MeasurementClient client, DeletionRequest deletionRequest, c_2<? super z_2> continuation) {
        // No platform call is made here: a SuspendTask built with this client, the request and
        // code 6 runs through d0_2.j, and a non-suspended result is mapped to z_2.a the same way.
        Object result = d0_2.j(new SuspendTask(client, deletionRequest, 6), continuation);
        return result == a_2.COROUTINE_SUSPENDED ? result : z_2.a;
    }

    public static Object registerTriggerImpl(MeasurementClient client, Uri uri, c_2<? super z_2> continuation) {
        l_2 cancellableContinuationImpl = new l_2(1, y3_2.q(continuation));
        cancellableContinuationImpl.s();
        // Same pattern as registerSource without an input event: the trigger uri goes to the
        // platform unchanged.
        client.measurementManager.registerTrigger(uri, new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.q();
        return result == a_2.COROUTINE_SUSPENDED ? result : z_2.a;
    }

    public static Object registerWebSourceImpl(MeasurementClient client, WebSourceRegistration webSourceRegistration, c_2<? super z_2> continuation) {
        new l_2(1, y3_2.q(continuation)).s();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementClient client, WebTriggerRegistration webTriggerRegistration, c_2<? super z_2> continuation) {
        new l_2(1, y3_2.q(continuation)).s();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    /**
     * Instance entry points hold no logic of their own, so behaviour changes belong in the static
     * Impl methods.
     */
    public Object getMeasurementStatus(c_2<? super Integer> continuation) {
        return getMeasurementStatusImpl(this, continuation);
    }

    public Object insertAttribution(AttributionRequest attributionRequest, c_2<? super z_2> continuation) {
        return insertAttributionImpl(this, attributionRequest, continuation);
    }

    public Object processRequest(DeletionRequest deletionRequest, c_2<? super z_2> continuation) {
        return processRequestImpl(this, deletionRequest, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, c_2<? super z_2> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, c_2<? super z_2> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object registerWebSource(WebSourceRegistration webSourceRegistration, c_2<? super z_2> continuation) {
        return registerWebSourceImpl(this, webSourceRegistration, continuation);
    }

    public Object registerWebTrigger(WebTriggerRegistration webTriggerRegistration, c_2<? super z_2> continuation) {
        return registerWebTriggerImpl(this, webTriggerRegistration, continuation);
    }
}
