/*
 * Holds a single KeyProvider in a final field set by the constructor.
 */
package app.ui2;

import core.KeyProvider;

public final class ValueHolder {
    public final KeyProvider value;

    public ValueHolder(KeyProvider keyProvider) {
        this.value = keyProvider;
    }
}
