package app.bitset;

public final class ThresholdFloatOp implements FloatUnaryOp {
    public final androidx.compose.foundation.gestures.DefaultScrollableState state;

    public ThresholdFloatOp(androidx.compose.foundation.gestures.DefaultScrollableState state) {
        this.state = state;
    }

    @Override
    public final float apply(float value) {
        // NaN returns 0 without calling the function or touching either flag.
        if (Float.isNaN(value)) {
            return 0.0f;
        }
        androidx.compose.foundation.gestures.DefaultScrollableState holder = this.state;
        float floatValue = ((Number) ((kotlin.jvm.functions.Function1) holder.getOnDelta()).invoke(Float.valueOf(value))).floatValue();
        ((androidx.compose.runtime.ParcelableSnapshotMutableState) holder.e).setValue(floatValue > 0.0f);
        ((androidx.compose.runtime.ParcelableSnapshotMutableState) holder.f).setValue(floatValue < 0.0f);
        return floatValue;
    }
}
