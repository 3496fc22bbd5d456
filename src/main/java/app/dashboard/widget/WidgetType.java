package app.dashboard.widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The kind of a dashboard widget, as set by the widgetType attribute of its WidgetWrapperView.
 * Each kind names the widget attributes it uses; WidgetConfig.applyAttributes reads only those.
 */
public enum WidgetType {
    LOGIN(0, "url", "backgroundUrl", "logoUrl", "key", "authHeaderType"),
    REFRESH(1, "key"),
    LATEST_ISSUES_LIST(2, "url", "key", "backgroundUrl", "logoUrl", "halfCover", "issueDateColor",
            "issueStatusIconColor", "paidContentType"),
    LATEST_ISSUES_MATERIALCARDS(3, "url", "key", "backgroundUrl", "logoUrl", "halfCover", "issueDateColor",
            "issueStatusIconColor", "paidContentType", "autoscrollEverySeconds"),
    METEO(4, "url", "key", "backgroundUrl", "logoUrl", "isNeedsLocation", "updateIntervalInMinutes"),
    ADVERTISEMENT(5, "url", "key", "backgroundUrl", "authHeaderType", "isFullSizeImage", "isWeekliWidget",
            "paidContentType"),
    SETTINGS(6, "key", "logoUrl"),
    SEARCH(7, "url", "key"),
    LATEST_ISSUES_COLLAGE(8, "url", "key", "backgroundUrl", "logoUrl", "halfCover", "issueDateColor",
            "issueStatusIconColor", "paidContentType", "autoscrollEverySeconds");

    /** The attribute's value in the layout. */
    public final int value;

    /** The names of the widget attributes this kind reads, in the order given. */
    public final Set<String> attributes;

    WidgetType(int value, String... attributes) {
        this.value = value;
        this.attributes = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(attributes)));
    }

    /**
     * The kind with the given attribute value.
     *
     * @throws IllegalArgumentException when no kind has that value, such as the -1 of an unset
     *     attribute
     */
    public static WidgetType fromValue(int value) {
        for (WidgetType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown widget type: " + value);
    }
}
