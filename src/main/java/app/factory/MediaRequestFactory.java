package app.factory;

import widget.model.WidgetConfig;

import app.issues3.IssueItemAdapter;
import app.issues3.IssueScreen;

public interface MediaRequestFactory {
    IssueItemAdapter create(IssueScreen screen, int first, int second, int third, WidgetConfig config);

    // Each set bit of mask replaces the matching argument with its default (-1 or null).
    static IssueItemAdapter createWithDefaults$default(MediaRequestFactory factory, IssueScreen screen, int first, int third, WidgetConfig config, int mask) {
        int firstValue = (mask & 2) == 0 ? first : -1;
        int thirdValue = (mask & 8) == 0 ? third : -1;
        if((mask & 0x10) != 0) {
            config = null;
        }
        // The second int is always -1, whatever the mask. Example: mask 0x12 keeps third but
        // passes -1 for first and null for config.
        return factory.create(screen, firstValue, -1, thirdValue, config);
    }

    // Kotlin callers pass only the leading arguments; the ones left out get their defaults.
    default IssueItemAdapter create(IssueScreen screen, int first) {
        return createWithDefaults$default(this, screen, first, 0, null, 0x1c);
    }

    default IssueItemAdapter createWithDefaults(IssueScreen screen) {
        return createWithDefaults$default(this, screen, 0, 0, null, 0x1e);
    }

    static IssueItemAdapter createWithDefaults(MediaRequestFactory factory, IssueScreen screen, int first, int third, WidgetConfig config, int mask) {
        return createWithDefaults$default(factory, screen, first, third, config, mask);
    }
}
