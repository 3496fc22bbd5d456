package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import outcome.OutcomeReceiverCallback;

import app.dashboard.SuspendTask;

/**
 * Each call hands an OutcomeReceiverCallback, wrapping an CancellableContinuationImpl built from the caller's
 * continuation, to the platform MeasurementManager.
 */
public abstract class MeasurementClient {
    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object insertAttributionImpl(MeasurementClient client, AttributionRequest attributionRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    public static Object getMeasurementStatusImpl(MeasurementClient client, Continuation<? super Integer> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        // SwitchExecutor(0) runs the outcome callback inline on the thread the platform delivers
        // it on, with no extra thread hop.
        client.measurementManager.getMeasurementApiStatus(new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        return cancellableContinuationImpl.getResult();
    }

    public static Object registerSourceImpl(MeasurementClient client, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        client.measurementManager.registerSource(uri, inputEvent, new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        // The registration's own result is dropped. Callers get CoroutineSingletons.COROUTINE_SUSPENDED while the
        // call is pending, otherwise Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object processRequestImpl(MeasurementClient client, DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        // The result of d0_2.j is mapped the same way as for the registrations: the suspended
        // marker passes through, anything else becomes Unit.INSTANCE.
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new SuspendTask(client, null, 6), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementClient client, Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        client.measurementManager.registerTrigger(uri, new SwitchExecutor(0), new OutcomeReceiverCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object registerWebSourceImpl(MeasurementClient client, WebSourceRegistration webSourceRegistration, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementClient client, WebTriggerRegistration webTriggerRegistration, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    /**
     * The instance methods only forward to the static Impl versions, which take the client as an
     * explicit argument.
     */
    public Object getMeasurementStatus(Continuation<? super Integer> continuation) {
        return getMeasurementStatusImpl(this, continuation);
    }

    public Object insertAttribution(AttributionRequest attributionRequest, Continuation<? super Unit> continuation) {
        return insertAttributionImpl(this, attributionRequest, continuation);
    }

    public Object processRequest(DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        return processRequestImpl(this, deletionRequest, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object registerWebSource(WebSourceRegistration webSourceRegistration, Continuation<? super Unit> continuation) {
        return registerWebSourceImpl(this, webSourceRegistration, continuation);
    }

    public Object registerWebTrigger(WebTriggerRegistration webTriggerRegistration, Continuation<? super Unit> continuation) {
        return registerWebTriggerImpl(this, webTriggerRegistration, continuation);
    }
}
