/*
 * Holds the resource ids that one guidance dialog needs: icon, header, sub header, body text and
 * positive button label, with the negative button fixed to R.string.cancel. The constructor copies
 * the ids, uses the mask to replace some of them with 0, and uses it to choose the positive label.
 * The static constants are the dialogs built this way. equals compares the five stored ids, while
 * hashCode and toString also fold in R.string.cancel, which is the same for every instance.
 */
package app.settings2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class UserGuidanceDialogData {

    // The mask picks defaults: bit 1 clears the icon, bit 4 the sub header, bit 8 the text,
    // bit 16 uses the guidance button text instead of R.string.yes for the positive button.
    public UserGuidanceDialogData(
            @DrawableRes int icon,
            @StringRes int header,
            @StringRes int subHeader,
            @StringRes int text,
            int mask) {

        // 0 stands for no resource, and the mask zeroes a field even when a real id was passed in.
        this.icon = (mask & 1) != 0 ? 0 : icon;
        // The header is never masked, so every dialog keeps the id it was given.
        this.header = header;
        this.subHeader = (mask & 4) != 0 ? 0 : subHeader;
        this.text = (mask & 8) != 0 ? 0 : text;
        // With mask 48 (32 + 16), the only tested bit set is 16, so all four ids are kept and the
        // label is R.string.userguidance_button. With mask 32 no tested bit is set, so the label
        // is R.string.yes.
        this.positiveBtnText = (mask & 16) != 0 ? R.string.userguidance_button : R.string.yes;
    }

    @DrawableRes
    public final int icon;
    @StringRes
    public final int header;
    @StringRes
    public final int subHeader;
    @StringRes
    public final int text;
    @StringRes
    public final int positiveBtnText;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserGuidanceDialogData)) {
            return false;
        }
        UserGuidanceDialogData that = (UserGuidanceDialogData) other;
        return icon == that.icon && header == that.header && subHeader == that.subHeader
                && text == that.text && positiveBtnText == that.positiveBtnText;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(icon);
        result = result * 31 + Integer.hashCode(header);
        result = result * 31 + Integer.hashCode(subHeader);
        result = result * 31 + Integer.hashCode(text);
        result = result * 31 + Integer.hashCode(positiveBtnText);
        // R.string.cancel adds the same term for every instance, so it never makes two equal
        // objects hash differently.
        return result * 31 + Integer.hashCode(R.string.cancel);
    }

    @Override
    public final String toString() {
        return "UserGuidanceDialogData(icon=" + icon + ", header=" + header + ", subHeader=" + subHeader
                + ", text=" + text + ", positiveBtnText=" + positiveBtnText + ", negativeBtnText="
                + R.string.cancel + ")";
    }

    /**
     * Mask 32 sets none of the tested bits, so icon, sub header and text stay and the positive
     * button reads R.string.yes.
     */
    public static final UserGuidanceDialogData MAINTENANCE = new UserGuidanceDialogData(
            R.drawable.ic_build_black_24dp,
            R.string.userguidance_maintenance_header,
            R.string.userguidance_maintenance_subheader,
            R.string.userguidance_maintenance_text, 32);

    public static final UserGuidanceDialogData ARCHIVE_DATEPICKER = new UserGuidanceDialogData(
            R.drawable.ic_date_range_black_24dp,
            R.string.userguidance_archive_datepicker_header,
            R.string.userguidance_archive_datepicker_subheader,
            R.string.userguidance_archive_datepicker_text,
        48);

    /**
     * Mask 61 is 32 + 16 + 8 + 4 + 1, so icon, sub header and text become 0 whatever was passed,
     * leaving only the header and the R.string.userguidance_button label.
     */
    public static final UserGuidanceDialogData ARTICLEREADER = new UserGuidanceDialogData(0,
            R.string.userguidance_articlereader_header, 0, 0, 61);

    public static final UserGuidanceDialogData DORLANOR = new UserGuidanceDialogData(
            R.drawable.ic_userguidance_dorlanor,
            R.string.userguidance_articletilesreminder_header,
            R.string.userguidance_articletilesreminder_subheader,
            R.string.userguidance_articletilesreminder_text,
            48);

    public static final UserGuidanceDialogData DORLANOR_HELP = new UserGuidanceDialogData(0,
            R.string.userguidance_articletileshelp_header, 0, 0, 61);

    /**
     * The 0 passed as sub header stays 0, icon and text are kept, and mask 32 gives the
     * R.string.yes label.
     */
    public static final UserGuidanceDialogData AUTOMATIC_DELETION = new UserGuidanceDialogData(
            R.drawable.ic_delete_24dp, R.string.userguidance_automatic_deletion_header, 0,
                    R.string.userguidance_automatic_deletion_text, 32);

    public static final UserGuidanceDialogData SHOW_ARTICLEREADER = new UserGuidanceDialogData(
                    R.drawable.ic_touch_app_black_24dp, R.string.userguidance_showarticlereader_header,
                    R.string.userguidance_showarticlereader_subheader, R.string.userguidance_showarticlereader_text,
            48);

    public static final UserGuidanceDialogData NOT_AUTHORIZED =new UserGuidanceDialogData(
            R.drawable.ic_not_interested_black_24dp, R.string.userguidance_notauthorized_header,
                R.string.userguidance_notauthorized_subheader, R.string.userguidance_notauthorized_text,
                48);

    public static final UserGuidanceDialogData SHOW_PDFREADER_GESTURES =
            new UserGuidanceDialogData(0, R.string.userguidance_showgestures_pdfreader_header, 0, 0, 61);
}
