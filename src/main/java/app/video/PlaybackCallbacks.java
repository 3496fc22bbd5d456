/*
 * Marker interface that extends ScreenMarker and adds no members.
 */
package app.video;

import app.base2.ScreenMarker;

public interface PlaybackCallbacks extends ScreenMarker {
}
