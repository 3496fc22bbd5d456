/*
 * Filled once at class initialization: ordinal 1 maps to case 1, ordinal 0 maps to case 2, and
 * every other ordinal stays 0.
 */
package app.error;

import app.bookmark.ErrorKind;

// Maps ErrorKind ordinals to the cases used by ErrorMessageMapper.
public abstract class WhenMappings {
    public static final int[] $SwitchMap$network$ErrorKind;

    static {
        int[] ordinals = new int[ErrorKind.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$network$ErrorKind = ordinals;
    }
}
