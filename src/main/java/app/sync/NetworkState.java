/*
 * Immutable value of four network flags (connected, validated, metered and not roaming) with
 * field-by-field equality, a hash over all four flags and a readable toString. Instances compare
 * by value, so two states built from the same four flags are equal and hash alike, whatever object
 * produced them.
 */
package app.sync;

import app.text.ChipClickListener;

public final class NetworkState {

    public final boolean isConnected;

    public final boolean isValidated;

    public final boolean isMetered;

    public final boolean isNotRoaming;

    /**
     * No checks are made: any combination is accepted, including isConnected false with
     * isValidated true.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        // Flags are compared in declaration order, and the first difference returns false without
        // checking the rest.
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // isConnected's hash is scaled by 31 and folded with isValidated and then isMetered
        // through ChipClickListener.combineHash, and isNotRoaming's hash is added last;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isNotRoaming) + ChipClickListener.combineHash(ChipClickListener.combineHash(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        return ChipClickListener.appendBooleanAndClose(sb, this.isNotRoaming, ')');
    }
}
