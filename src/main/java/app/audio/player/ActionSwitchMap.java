/*
 * Builds, once when the class loads, a table that turns an AudioType ordinal into a switch case
 * label: ordinal 1 gives label 1 and ordinal 0 gives label 2.
 */
package app.audio.player;

public abstract class ActionSwitchMap {
    // Maps AudioType ordinals to switch case labels.
    public static final int[] $SwitchMap$app$audio$player$PlayerKind;

    static {
        // Sized from AudioType.values(), so any further ordinal keeps the default 0.
        int[] ordinals = new int[AudioType.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$audio$player$PlayerKind = ordinals;
    }
}
