/*
 * Holds an API base URL and key, compared and hashed by both strings; neither may be null, as
 * hashCode and equals call methods on them.
 */
package app.config;

import r3.FloatHashUtils;

/**
 * Base URL and key of the API endpoint.
 */
public final class EndpointConfig {
    public final String apiBaseUrl;
    public final String apiKey;

    public EndpointConfig(String str1, String str2) {
        super();
        this.apiBaseUrl = str1;
        this.apiKey = str2;
    }

    @Override
    public final int hashCode() {
        // Example: a base URL hashing to 2 and a key hashing to 5 give 2 * 31 + 5 = 67.
        return ((EndpointConfig)this).apiKey.hashCode() + ((EndpointConfig)this).apiBaseUrl.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Another EndpointConfig matches only if both strings are equal by content.
            if (object instanceof EndpointConfig && ((EndpointConfig)this).apiBaseUrl.equals(((EndpointConfig) object).apiBaseUrl) && ((EndpointConfig)this).apiKey.equals(((EndpointConfig) object).apiKey)) {
                return true;
            }
            return false;
        }
        return true;
    }


    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("EndpointConfig(apiBaseUrl=");
        stringBuilder.append(this.apiBaseUrl);
        stringBuilder.append(", apiKey=");
        return FloatHashUtils.f(stringBuilder, this.apiKey, ')');
    }
}
