/*
 * Download settings whose only stored value is the time unit, which is always SECONDS. The
 * timeouts of 30 and both redirect flags set to true exist only as constants in hashCode and
 * toString.
 */
package download;

import app.support.StringUtils;

import app.text.ChipClickListener;

import java.util.concurrent.TimeUnit;

public final class DownloadSettings {
    public final TimeUnit timeUnit;

    public DownloadSettings() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        timeUnit.getClass();
        this.timeUnit = timeUnit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DownloadSettings) {
            // Because the constructor always sets SECONDS and the field is final, any two
            // instances compare equal.
            if (this.timeUnit == ((DownloadSettings) obj).timeUnit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every input here is constant, so each instance returns the same value within a run,
        // which matches equals.
        int g = StringUtils.combineIntHash(30, StringUtils.combineIntHash(30, Integer.hashCode(30) * 31, 31), 31) + this.timeUnit.hashCode();
        return Boolean.hashCode(true) + ChipClickListener.combineBooleanHash(g * 31, 31, true);
    }

    @Override
    public final String toString() {
        TimeUnit timeUnit = this.timeUnit;
        return "DownloadSettings(readTimeout=30, writeTimeout=30, connectionTimeout=30, timeUnit=" + timeUnit + ", doRedirects=true, doSslRedirects=true)";
    }
}
