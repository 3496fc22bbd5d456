/*
 * Lists tracking backends, each with a fixed consentRequired flag that is true only for Ivw and
 * Oewa.
 */
package bb;

public enum TrackingProvider {
    Firebase(false),Ivw(true),MpsAnalytics(false),MpsServer(false),Oewa(true), Cxense(false),Econda(false), PianoAnalytics(false);

    public final boolean consentRequired;

    TrackingProvider(boolean consentRequired) {
        this.consentRequired = consentRequired;
    }
}
