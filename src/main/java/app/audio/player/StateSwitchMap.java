/*
 * The same ordinal-to-label table as ActionSwitchMap but the other way round: ordinal 0 gives
 * label 1 and ordinal 1 gives label 2, built once at class load.
 */
package app.audio.player;

public abstract class StateSwitchMap {
    // Maps AudioType ordinals to switch case labels.
    public static final int[] $SwitchMap$app$audio$player$PlayerKind;

    static {
        // Array length follows AudioType.values(), so ordinals other than 0 and 1 stay 0.
        int[] ordinals = new int[AudioType.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$audio$player$PlayerKind = ordinals;
    }
}
