package app.util3;

import java.util.List;

import android.app.Application;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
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

    public static final Loader helper = new Loader();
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

    /**
     * Reads the parameters a feed sends from a string array resource of parameter keys.
     */
    public static final class Loader {

        /**
         * An empty array gives no parameters, an array whose first entry is "ALL" gives every
         * parameter ({@link #all}); otherwise the parameters whose key the array holds, in
         * declaration order (not the array's order).
         */
        public static List<RequestParam> fromArrayResource(Application application, int arrayResId) {
            String[] keys = application.getResources().getStringArray(arrayResId);
            if (keys.length == 0) {
                return CollectionsKt.emptyList();
            }
            if ("ALL".equals(ArraysKt.first(keys))) {
                return (List<RequestParam>) all;
            }
            ArrayList<RequestParam> params = new ArrayList<>();
            for (RequestParam param : values()) {
                if (ArraysKt.contains(keys, param.key)) {
                    params.add(param);
                }
            }
            return params;
        }
    }
}
