/*
 * Subclass of LocationCallback that only keeps a LocationActivity reference and overrides no
 * callback methods.
 */
package app.base2;

import at.apa.pdfwlclient.ui.LocationActivity;

public final class LocationActivityHolder extends com.google.android.gms.location.LocationCallback {

    public LocationActivityHolder(LocationActivity activity) {
        this.activity = activity;
    }

    public final LocationActivity activity;

}
