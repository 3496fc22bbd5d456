/*
 * Holds the display settings of one dashboard widget, filled from a styled attribute array. The
 * constructor sets name and type and empties four string fields. applyAttributes then always reads
 * the two drawables and, for each attribute name the widget type lists, reads one matching entry
 * from the array. Names the code does not know are skipped, and fields whose names are not listed
 * keep their defaults.
 */
package widget.model;

import android.content.Context;
import android.content.res.TypedArray;

import app.bookmark.AuthInterceptor;
import app.dashboard.widget.WidgetType;
import logging.AppLog;
import text.Messages;
import app.text.TextUtils2;
import kotlin.ranges.RangesKt;
import okhttp3.HttpUrl;

import java.util.Set;

public final class WidgetConfig {
    public final String name;
    public final WidgetType type;
    public String url;
    public String backgroundUrl;
    public int backgroundDrawable;
    public boolean fullSizeImage;
    public boolean halfCover;
    public String key;
    public String logoUrl;
    public int autoscrollEverySeconds;
    public int logoDrawable;
    public boolean needsLocation;
    public int issueStatusIconColor;
    public int issueDateColor;
    /**
     * Stays null unless the type lists authHeaderType, and even then it may be null when the array
     * has no string there.
     */
    public String authHeaderType;
    public String paidContentType;
    public boolean weekliWidget;
    public int maxItems;
    public boolean openInApp;
    public boolean hasTopSpacing;
    public boolean alwaysReload;

    /**
     * url, backgroundUrl, key and paidContentType start empty, while logoUrl and authHeaderType
     * start null.
     */
    public WidgetConfig(String name, WidgetType type) {
        super();
        this.name = name;
        this.type = type;
        this.url = "";
        this.backgroundUrl = "";
        this.key = "";
        this.paidContentType = "";
    }

    public final void applyAttributes(Context context, WidgetType widgetType, TypedArray array) {
        // Read for every widget type, before and independent of the attribute set.
        this.logoDrawable = array.getResourceId(14, 0);
        this.backgroundDrawable = array.getResourceId(3, 0);
        // The type's attributes must be a Set of String, since each element is cast.
        Set set = (Set) widgetType.attributes;
        for(Object item: set) {
            String attribute = (String)item;
            // Each name maps to one fixed array index; values missing from the array fall back to
            // 0, false or null.
            switch(attribute) {
                case "autoscrollEverySeconds": {
                    this.autoscrollEverySeconds = array.getInteger(2, 0);
                    break;
                }
                case "hasTopSpacing": {
                    this.hasTopSpacing = array.getBoolean(9, false);
                    break;
                }
                case "maxItems": {
                    this.maxItems = array.getInteger(16, 0);
                    break;
                }
                case "openInApp": {
                    this.openInApp = array.getBoolean(18, false);
                    break;
                }
                case "alwaysReload": {
                    this.alwaysReload = array.getBoolean(0, false);
                    break;
                }
                case "authHeaderType": {
                    this.authHeaderType = array.getString(1);
                    break;
                }
                case "backgroundUrl": {
                    String background = array.getString(4);
                    // Trimmed when present; a missing string becomes empty rather than null.
                    this.backgroundUrl = background == null ? "" : TextUtils2.trim(background).toString();
                    break;
                }
                case "halfCover": {
                    this.halfCover = array.getBoolean(8, false);
                    break;
                }
                case "issueDateColor": {
                    this.issueDateColor = array.getInteger(11, 0);
                    break;
                }
                default: {
                    // Shared by the key and logoUrl branches, so a missing value is stored as an
                    // empty string.
                    String text = "";
                    // Second switch for names not matched above; names matched here by no case do
                    // nothing.
                    switch(attribute) {
                        case "updateIntervalInMinutes": {
                            RangesKt.coerceIn(array.getInt(0x1B, 5), 5, 15);
                            break;
                        }
                        case "url": {
                            String widgetUrl;
                            try {
                                // A zero resource id makes getString throw, and the catch below
                                // turns that into an empty url.
                                widgetUrl = context.getString(array.getResourceId(28, 0));
                                // An address on the backend's host goes to the backend that the
                                // BACKEND_URL setting names, as the backend calls do.
                                HttpUrl parsed = HttpUrl.parse(widgetUrl);
                                // A string HttpUrl cannot parse gives null here, so the equality
                                // test below keeps the raw string.
                                HttpUrl onBackend = parsed == null ? null : AuthInterceptor.onBackend(parsed, context.getSharedPreferences(context.getPackageName() + ".shared_prefs", Context.MODE_PRIVATE));
                                // Reference comparison: the rewritten form is used only when
                                // onBackend returns a different object.
                                if (onBackend != parsed) {
                                    widgetUrl = onBackend.toString();
                                }
                            }
                            catch(Exception exception) {
                                // Any failure, including a failed lookup or rewrite, is logged
                                // with the widget name and leaves url empty.
                                AppLog.logger.logError(Messages.concat("WidgetWrapperView (", this.name, ") -> getTestOrProdWidgetUrl -> Exception: ", exception.getMessage()));
                                widgetUrl = null;
                            }
                            if(widgetUrl == null) {
                                widgetUrl = "";
                            }
                            this.url = widgetUrl;
                            break;
                        }
                        case "isFullSizeImage": {
                            this.fullSizeImage = array.getBoolean(7, false);
                            break;
                        }
                        case "isNeedsLocation": {
                            this.needsLocation = array.getBoolean(17, false);
                            break;
                        }
                        case "isWeekliWidget": {
                            this.weekliWidget = array.getBoolean(10, false);
                            break;
                        }
                        case "issueStatusIconColor": {
                            this.issueStatusIconColor = array.getInteger(12, 0);
                            break;
                        }
                        case "key": {
                            // Trimmed like backgroundUrl; a null value leaves the empty text.
                            String rawKey = array.getString(13);
                            if(rawKey != null) {
                                String trimmedKey = TextUtils2.trim(rawKey).toString();
                                if(trimmedKey != null) {
                                    text = trimmedKey;
                                }
                            }
                            this.key = text;
                            break;
                        }
                        case "logoUrl": {
                            String rawLogoUrl = array.getString(15);
                            if(rawLogoUrl != null) {
                                String trimmedLogoUrl = TextUtils2.trim(rawLogoUrl).toString();
                                if(trimmedLogoUrl != null) {
                                    text = trimmedLogoUrl;
                                }
                            }
                            this.logoUrl = text;
                            break;
                        }
                        case "paidContentType": {
                            // Unlike the other strings, this one is not trimmed.
                            String contentType = array.getString(19);
                            if(contentType == null) {
                                contentType = "";
                            }
                            this.paidContentType = contentType;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        String url = this.url;
        String backgroundUrl = this.backgroundUrl;
        int backgroundDrawable = this.backgroundDrawable;
        boolean fullSizeImage = this.fullSizeImage;
        String key = this.key;
        int autoscrollEverySeconds = this.autoscrollEverySeconds;
        String logoUrl = this.logoUrl;
        int logoDrawable = this.logoDrawable;
        boolean needsLocation = this.needsLocation;
        int issueStatusIconColor = this.issueStatusIconColor;
        int issueDateColor = this.issueDateColor;
        String authHeaderType = this.authHeaderType;
        String paidContentType = this.paidContentType;
        boolean halfCover = this.halfCover;
        // Lists most fields and quotes each value, but leaves out weekliWidget, maxItems,
        // openInApp, hasTopSpacing and alwaysReload.
        StringBuilder builder = new StringBuilder("# Widget{name=");
        builder.append(this.name);
        builder.append(", type=\'");
        builder.append(this.type);
        builder.append("\', url=\'");
        // Appends url and backgroundUrl with their separators in one call.
        kotlin.text.StringsKt.append(builder, url, "\', backgroundUrl=\'", backgroundUrl, "\', backgroundDrawable=\'");
        builder.append(backgroundDrawable);
        builder.append("\', fullSizeImage=\'");
        builder.append(fullSizeImage);
        builder.append("\', key=\'");
        builder.append(key);
        builder.append("\', autoscrollEverySeconds=\'");
        builder.append(autoscrollEverySeconds);
        builder.append("\', logoUrl=\'");
        builder.append(logoUrl);
        builder.append("\', logoDrawable=\'");
        builder.append(logoDrawable);
        builder.append("\', needsLocation=\'");
        builder.append(needsLocation);
        builder.append("\', issueStatusIconColor=\'");
        builder.append(issueStatusIconColor);
        builder.append("\', issueDateColor=\'");
        builder.append(issueDateColor);
        builder.append("\', authHeaderType=\'");
        builder.append(authHeaderType);
        builder.append("\', paidContentType=\'");
        builder.append(paidContentType);
        builder.append("\', halfCover=\'");
        builder.append(halfCover);
        builder.append("\'}");
        return builder.toString();
    }
}
