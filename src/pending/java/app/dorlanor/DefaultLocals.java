/*
 * Holds one shared f2_2, created once in the static initializer from a6.e_2(6).
 */
package app.dorlanor;

import y0.f2_2;

public abstract class DefaultLocals {
    public static final f2_2 providers;

    static {
        a6.e_2 defaultFactory = new a6.e_2(6);
        providers = new f2_2(defaultFactory);
    }
}
