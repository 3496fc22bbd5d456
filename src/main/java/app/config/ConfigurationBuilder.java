/*
 * Bundles the SQLite driver and endpoint settings into one value whose equality depends only on
 * those two fields, while hashCode and toString also carry a fixed set of constants. Both fields
 * must be non-null, since hashCode and equals call methods on them.
 */
package app.config;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

import app.support.StringUtils;

/**
 * Immutable configuration for the application.
 */

public final class ConfigurationBuilder {
    public final EndpointConfig endpointConfig;
    public final AndroidSqliteDriver sqlDriver;

    public ConfigurationBuilder(AndroidSqliteDriver sqlDriver, EndpointConfig endpointConfig) {
        super();
this.endpointConfig = endpointConfig;
        this.sqlDriver = sqlDriver;
    }

    @Override
    public final int hashCode() {
        int i = this.sqlDriver.hashCode() * 31;
        // Starts from the driver hash times 31 and adds the endpoint hash. The running value is
        // then passed to StringUtils.g with 10, then again with 30, the same numbers toString
        // reports.
        int g = StringUtils.g(30, StringUtils.g(10, (this.endpointConfig.hashCode() + i) * 31, 31), 31);
        // Boolean.hashCode(true) is 1231; with the final + 100, these match debuggable=true and
        // dispatchBundleSize=100 in toString.
        return (Boolean.hashCode(true) + g) * 31 + 100;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        ConfigurationBuilder configurationBuilder = null;
        if (object instanceof ConfigurationBuilder) {
            configurationBuilder = (ConfigurationBuilder)object;
            AndroidSqliteDriver driver = configurationBuilder.sqlDriver;
            return this.sqlDriver.equals(driver) && this.endpointConfig.equals(configurationBuilder.endpointConfig);
        }

        return false;
    }


    @Override
    public final String toString() {
        return "ConfigurationBuilder(sqlDriver=" + this.sqlDriver + ", endpointConfig=" + this.endpointConfig + ", initialDispatchDelay=10, dispatchInterval=30, debuggable=true, dispatchBundleSize=100)";
    }


}
