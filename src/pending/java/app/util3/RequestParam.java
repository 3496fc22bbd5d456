package app.util3;

import java.util.List;

import app.gi.Providers;
import kotlin.collections.ArraysKt;

public enum RequestParam {
    CLIENT_VERSION("clientVersion"),
    DEVICE_ID("udid"),
    ABO_NUMBER("aboNo"),
    DEVICE_TYPE("deviceType"),
    OS_TYPE("os"),
    DEVICE_LOCALE("deviceLocale"),
    FREE_DAYS_EXPIRE_TIME("freedaysExpiredTime"),
    REGION("region"),
    TOKEN_SSO("tokenSSO"),
    DARK_MODE("dark"),
    LOGGED_IN("loggedIn");

    public static final Providers helper = new Providers(17);
    /**
     * Holds every constant in declaration order.
     */
    public static final List all = ArraysKt.toList(values());
    /**
     * The query parameter name sent for this constant.
     */
    public final String key;

    RequestParam(String key) {
        this.key = key;
    }
}
