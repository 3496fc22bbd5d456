/*
 * Describes one guidance page as three resource ids: a title string, a description string and a
 * drawable, which UserGuidanceAdapter shows as title, text and icon. equals, hashCode and toString
 * cover exactly these three fields, so two pages with the same ids are interchangeable. The two
 * static lists are fixed page sets, and their order is the order in which the adapter shows them
 * by position.
 */
package app.settings2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserGuidancePagerObject {

    public UserGuidancePagerObject(int header, int text, int drawable) {
        this.header = header;
        this.text = text;
        this.drawable = drawable;
    }

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserGuidancePagerObject)) {
            return false;
        } else {
            UserGuidancePagerObject that = (UserGuidancePagerObject) other;
            // Fields are compared one at a time and the first mismatch returns false; the drawable
            // decides only when header and text already match.
            if (this.header != that.header) {
                return false;
            } else if (this.text != that.text) {
                return false;
            } else 
                return this.drawable == that.drawable;
        }
    }

    @Override 
    public final int hashCode() {
        // Uses the same three fields as equals, combined with the multiplier 31, so equal pages
        // always hash alike.
        int result = Integer.hashCode(this.header);
        result = result * 31 + Integer.hashCode(this.text);
        result = result * 31 + Integer.hashCode(this.drawable);
        return result;
    }

    @Override 
    public final String toString() {
        return "UserGuidancePagerObject(header=" +
                this.header +
                ", text=" +
                this.text +
                ", drawable=" +
                this.drawable +
                ')';
    }

    public final int header;
    public final int text;
    public final int drawable;
    /**
     * Four pages in fixed order: tap, swipe, pinch and double tap. The list is built once, when
     * the class loads.
     */
    public static final List SHOWGESTURES_PAGES = CollectionsKt.listOf(new UserGuidancePagerObject[]{new UserGuidancePagerObject(
            R.string.userguidance_showgestures_pdfreader_tap,
            R.string.userguidance_showgestures_pdfreader_tap_description,
            R.drawable.ic_guidance_gesture_tap), new UserGuidancePagerObject(
            R.string.userguidance_showgestures_pdfreader_swipe,
            R.string.userguidance_showgestures_pdfreader_swipe_description,
            R.drawable.ic_guidance_gesture_swipe), new UserGuidancePagerObject(
            R.string.userguidance_showgestures_pdfreader_pinch,
            R.string.userguidance_showgestures_pdfreader_pinch_description,
            R.drawable.ic_guidance_gesture_pinch), new UserGuidancePagerObject(
            R.string.userguidance_showgestures_pdfreader_doubletap,
            R.string.userguidance_showgestures_pdfreader_doubletap_description,
            R.drawable.ic_guidance_gesture_doubletap)});
    /**
     * Three pages, shown in this order: tiles, ressorts and settings.
     */
    public static final List DORLANOR_HELP_PAGES = CollectionsKt.listOf(new UserGuidancePagerObject[]{new UserGuidancePagerObject(
            R.string.userguidance_articletileshelp_tiles,
            R.string.userguidance_articletileshelp_tiles_description,
            R.drawable.ic_userguidance_dorlanor_tiles), new UserGuidancePagerObject(
            R.string.userguidance_articletileshelp_ressorts,
            R.string.userguidance_articletileshelp_ressorts_description,
            R.drawable.ic_userguidance_dorlanor_ressort), new UserGuidancePagerObject(
            R.string.userguidance_articletileshelp_settings,
            R.string.userguidance_articletileshelp_settings_description,
            R.drawable.ic_userguidance_dorlanor_settings)});
}
