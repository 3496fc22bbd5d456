package consent.sdk;

/**
 * The consent vendors the privacy screen offers a switch for and whose consent is stored.
 */
public enum VendorId {
    Crashlytics,
    Cxense,
    Econda,
    Firebase,
    GoogleAds,
    Ivw,
    MpsAnalytics,
    Oewa,
    PianoAnalytics,
    ScoreMedia,
    StroeerMedia,
    Weekli
}
