/*
 * The table is built once, when the class initializes, and every reader shares it.
 */
package app.bitset;

// Maps TriStateAlt ordinals to switch case labels.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$bitset$TriStateAlt;

    static {
        int[] map = new int[TriStateAlt.values().length];
        try {
            // Only NotInitialized (ordinal 2) maps to 1; Yes and No keep the default 0.
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$bitset$TriStateAlt = map;
    }
}
