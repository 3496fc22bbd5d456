/*
 * Pairs a name and a path prefix with a PathHandler, and rejects at construction any path that
 * does not both start and end with '/'.
 */
package app.storage2;

import checks.Checks;
import androidx.webkit.WebViewAssetLoader.PathHandler;

public final class ScopedPath {

    public final String name;

    public final String path;

    public final PathHandler lock;

    public ScopedPath(String name, String path, PathHandler lock) {
        // An empty path fails this check before charAt is called, so "/" alone is the shortest
        // path accepted.
        if (path.isEmpty() || path.charAt(0) != '/') {
            Checks.fail("Path should start with a slash '/'.");
            throw null;
        }
        if (!path.endsWith("/")) {
            Checks.fail("Path should end with a slash '/'");
            throw null;
        }
        this.name = name;
        this.path = path;
        this.lock = lock;
    }
}
