/*
 * Empty marker interface with no methods, used only to tag types.
 */
package app.base2;

public interface ScreenMarker {

}
