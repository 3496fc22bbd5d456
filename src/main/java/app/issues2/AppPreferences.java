/*
 * Typed access to one private SharedPreferences file, named after the package, which holds
 * settings, login tokens, reader choices and reading positions under fixed string keys. Getters
 * supply defaults when a key is missing, enums are stored by their name(), and most string getters
 * return an empty string rather than null. The constructor also starts PreferenceStorageLoader on
 * the IO dispatcher. removeSetting clears a key from both the main file and the storage field when
 * that field has been set. Several methods near the end only forward to other setters and getters
 * under the names their callers use.
 */
package app.issues2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.issues2.PreferenceStorageLoader;

import app.text.StringConcat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppPreferences {
    /**
     * Final and assigned once in the constructor, so every accessor reads and writes the same
     * file.
     */
    public final SharedPreferences prefs;
    /**
     * A second preference file; it is null until assigned outside the constructor, so
     * removeSetting checks it for null before use.
     */
    public SharedPreferences storage;

    /**
     * Returns before PreferenceStorageLoader has run, because launch only schedules it on the IO
     * dispatcher; code that reads storage right after construction may still find it null.
     */
    public AppPreferences(Application application) {
        // The file name is the package name plus ".shared_prefs".
        SharedPreferences sharedPreferences = application.getSharedPreferences(application.getPackageName() + ".shared_prefs", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // starts the setup task in its own coroutine scope
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PreferenceStorageLoader(this, application));
    }

    /**
     * The main preference file, as the callers name it.
     */
    public final SharedPreferences getSharedPreferences() {
        return this.prefs;
    }

    /**
     * The main preference file, under the other name the callers use.
     */
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }

    /**
     * Stores the constant's name(), which getPreferredTheme maps back by exact string; renaming a
     * ThemeMode constant would make stored values fall back to Light.
     */
    public final void setPreferredTheme(ThemeMode themeMode) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("PREFERRED_THEME", themeMode.name());
        edit.apply();
    }

    public final ThemeMode getPreferredTheme() {
        String string = this.prefs.getString("PREFERRED_THEME", "");
        if (string == null) {
            return ThemeMode.Light;
        }
        // The hash code picks a candidate name and equals confirms it; a missing key gives the
        // empty default, which, like any unknown name, ends in Light.
        int hashCode = string.hashCode();
        if (hashCode != 2532) {
            if (hashCode != 2122646) {
                if (hashCode == 73417974 && string.equals("Light")) {
                    return ThemeMode.Light;
                }
            } else if (string.equals("Dark")) {
                return ThemeMode.Dark;
            }
        } else if (string.equals("OS")) {
            return ThemeMode.OS;
        }
        return ThemeMode.Light;
    }

    public final void setPreferredReaderType(PreferredReader preferredReader) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("PREFERRED_READER_TYPE", preferredReader.name());
        edit.apply();
    }

    public final PreferredReader getPreferredReaderType() {
        String string = this.prefs.getString("PREFERRED_READER_TYPE", "");
        if (string == null) {
            return PreferredReader.AlwaysAsk;
        }
        // Same lookup as getPreferredTheme, hash then equals; an empty or unknown stored value
        // means AlwaysAsk.
        int hashCode = string.hashCode();
        if (hashCode != 1347110997) {
            if (hashCode != -170847179) {
                if (hashCode == 1075196217 && string.equals("ArticleReader")) {
                    return PreferredReader.ArticleReader;
                }
            } else if (string.equals("PDFReader")) {
                return PreferredReader.PDFReader;
            }
        } else if (string.equals("DorlaNor")) {
            return PreferredReader.DorlaNor;
        }
        return PreferredReader.AlwaysAsk;
    }

    public final void setDorlaNorFavouritePins(List favouritePins) {
        // Joins with "##" and no prefix, suffix or limit; for example, the list [A, B] is stored
        // as A##B and an empty list as an empty string.
        String joinToString = kotlin.collections.CollectionsKt.joinToString(favouritePins, "##", "", "", -1, "...", null);
        util.Messages.putString(this.prefs, "ARTICLE_TILES_FAVOURITE_PINS", joinToString);
    }

    public final boolean isMpsAnalyticsLoggingEnabled() {
        return this.prefs.getBoolean("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", false);
    }

    public final boolean isCrashlyticsLoggingEnabled() {
        return this.prefs.getBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", false);
    }

    public final boolean isDeviceLogActive() {
        return this.prefs.getBoolean("DEVICE_LOG_ACTIVE", false);
    }

    public final boolean isPrivacyDialogShown() {
        return this.prefs.getBoolean("PRIVACY_DIALOG_SHOWN", false);
    }

    /**
     * The caller supplies the value returned when no size was ever stored.
     */
    public final long getDownloadSize(long defaultValue) {
        return this.prefs.getLong("KEY_SETTINGS_DOWNLOAD_SIZE", defaultValue);
    }

    public final String getMaintenanceEmergencyUrl() {
        String string = this.prefs.getString("MAINTENANCE_EMERGENCY_URL MODE", "");
        return string == null ? "" : string;
    }

    public final void setMaintenanceEmergencyUrl(String value) {
        util.Messages.putString(this.prefs, "MAINTENANCE_EMERGENCY_URL MODE", value);
    }

    public final boolean isAccessibilityModeActive() {
        return this.prefs.getBoolean("ACCESSIBILITY_MODE_ACTIVE", false);
    }

    public final void setAccessibilityModeUseNever(boolean useNever) {
        util.Messages.putBoolean(this.prefs, "ACCESSIBILITY_MODE_USE_NEVER", useNever);
    }

    public final void setAccessibilityModeDialogShowAgain(boolean showAgain) {
        util.Messages.putBoolean(this.prefs, "ACCESSIBILITY_MODE_DIALOG_SHOWAGAIN", showAgain);
    }

    public final boolean isDeviceAdmin() {
        return this.prefs.getBoolean("DEVICE_IS_ADMIN", false);
    }

    public final String getAboNummer() {
        String trimmed;
        String string = this.prefs.getString("KEY_SETTINGS_ABONUMMER", "");
        // Surrounding whitespace is trimmed, so " 1234 " comes back as "1234"; a missing value
        // gives an empty string.
        return (string == null || (trimmed = kotlin.text.StringsKt.trim(string).toString()) == null) ? "" : trimmed;
    }

    public final String getAboUserDisplayName() {
        // Returns null when no name is stored, unlike most string getters here.
        return this.prefs.getString("ABO_USER_DISPLAY_NAME", null);
    }

    public final void setLastVerifyLoginCall(long timeInMillis) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("LAST_VERIFY_LOGIN_CALL", timeInMillis);
        edit.apply();
    }

    public final int getAutomaticDeletionDays() {
        // Gives 7 days when the setting was never written.
        return this.prefs.getInt("SETTINGS_AUTOMATIC_DELETION_NUMBER", 7);
    }

    public final String getBookmarksListId() {
        String string = this.prefs.getString("BOOKMARKS_LIST_ID", "");
        return string == null ? "" : string;
    }

    public final String getBookmarksServerChangeTime() {
        String string = this.prefs.getString("BOOKMARKS_SERVER_CHANGETIME", "");
        if (string == null) {
            string = "";
        }
        // Logs the value before returning it, even when it is empty.
        timber.log.Timber.Forest.d("BookmarkSync -> getBookmarksServerChangeTime sharedPreference=".concat(string));
        return string;
    }

    public final String getOauth2AccessToken() {
        String string = this.prefs.getString("OAUTH2_ACCESS_TOKEN", "");
        return string == null ? "" : string;
    }

    public final void setOauth2AccessToken(String value) {
        util.Messages.putString(this.prefs, "OAUTH2_ACCESS_TOKEN", value);
    }

    public final void setOauth2AccessTokenExpirationMillis(long timeInMillis) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", timeInMillis);
        edit.apply();
    }

    public final void setOauth2RefreshToken(String value) {
        util.Messages.putString(this.prefs, "OAUTH2_REFRESH_TOKEN", value);
    }

    public final void setAudioTtsCurrentVoice(String currentVoice) {
        util.Messages.putString(this.prefs, "AUDIO_TTS_CURRENT_VOICE", currentVoice);
    }

    public final boolean isDeveloperMode() {
        return this.prefs.getBoolean("DEVELOPER MODE", false);
    }

    public final void setLastClickedArticleId(String mode, String issueId, String articleId) {
        // Entries in LAST_CLICKED_ARTICLE_SET have the form mode#issueId#articleId, and one entry
        // is kept per mode and issue. Example: for HTML, 42 and a7, an old HTML#42#a3 is removed,
        // PDF#42#p1 stays and HTML#42#a7 is added.
        String prefix = mode + "#" + issueId + "#";
        // A new set is filled instead of changing the one that getStringSet returns, and it is
        // then written back whole.
        HashSet hashSet = new HashSet<>();
        HashSet<String> defaultSet = new HashSet<>();
        Set<String> stringSet = this.prefs.getStringSet("LAST_CLICKED_ARTICLE_SET", defaultSet);
        for (String entry : stringSet == null ? new HashSet<String>() : stringSet) {
            // The prefix test is case sensitive. Because the trailing # is part of the prefix,
            // issue 4 does not match an entry for issue 42.
            if (!kotlin.text.StringsKt.startsWith(entry, prefix, false)) {
                hashSet.add(entry);
            }
        }
        hashSet.add(prefix + articleId);
        // Only the log text depends on mode: HTML is logged as ArticleReader, and any other mode
        // as PDF.
        if ("HTML".equals(mode)) {
            timber.log.Timber.Forest.d(StringConcat.appendToString(StringConcat.start("ArticleReader (", issueId, ") -> setLastClickedArticleId(", mode, ", "), issueId, ", ", articleId, ")"));
        } else {
            timber.log.Timber.Forest.d(StringConcat.appendToString(StringConcat.start("PDF (", issueId, ") -> setLastClickedArticleId(", mode, ", "), issueId, ", ", articleId, ")"));
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putStringSet("LAST_CLICKED_ARTICLE_SET", hashSet);
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following getLastClickedArticleId already sees the new entry.
        edit.apply();
    }

    public final String getLastClickedArticleId(String mode, String issueId) {
        // Returns the article part of the first entry with this mode#issueId# prefix, or null when
        // no entry has it.
        String prefix = mode + "#" + issueId + "#";
        HashSet<String> defaultSet = new HashSet<>();
        Set<String> stringSet = this.prefs.getStringSet("LAST_CLICKED_ARTICLE_SET", defaultSet);
        for (String entry : stringSet == null ? new HashSet<String>() : stringSet) {
            if (kotlin.text.StringsKt.startsWith(entry, prefix, false)) {
                // entries are stored as mode#issueId#articleId; split at "#" and drop trailing empty parts
                Pattern pattern = Pattern.compile("#");
                Matcher matcher = pattern.matcher(entry);
                List parts;
                if (!matcher.find()) {
                    // Cannot be reached for a matched entry, because the prefix already contains
                    // two # characters.
                    parts = kotlin.collections.CollectionsKt.listOf(entry.toString());
                } else {
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(entry.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    found.add(entry.subSequence(start, entry.length()).toString());
                    parts = found;
                }
                Collection trimmed;
                if (!parts.isEmpty()) {
                    // Scans from the end for the last non-empty part and keeps everything up to
                    // it. Example: HTML#42#a7 gives [HTML, 42, a7] and returns a7; HTML#42# trims
                    // to [HTML, 42], so the size is 2 and an empty string is returned.
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmed = kotlin.collections.CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            // Only part index 2 is returned, so an articleId that itself contains
                            // # is cut at its first #: HTML#42#x#y returns x.
                            String articleId = trimmed.size() > 2 ? ((String[]) trimmed.toArray(new String[0]))[2] : "";
                            timber.log.Timber.Forest.d(StringConcat.start("getLastClickedArticleId(", mode, ", ", issueId, ") returns ").append(articleId)
                                    .toString());
                            return articleId;
                        }
                    }
                }
                trimmed = EmptyList.INSTANCE;
                String articleId = ((String[]) trimmed.toArray(new String[0]))[2];
                timber.log.Timber.Forest.d(StringConcat.start("getLastClickedArticleId(", mode, ", ", issueId, ") returns ").append(articleId).toString());
                return articleId;
            }
        }
        // Reached when no entry carries the prefix, including when the set was never stored.
        timber.log.Timber.Forest.d(util.Messages.concat("getLastClickedArticleId(", mode, ", ", issueId, ") returns null"));
        return null;
    }

    public final void setCurrentlyOpenIssueId(String editionId) {
        util.Messages.putString(this.prefs, "CURRENTLY_OPEN_ISSUE_ID", editionId);
    }

    public final void removeSetting(String key) {
        // Each file is checked with contains first, so no editor is opened when the key is absent.
        if (this.prefs.contains(key)) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.remove(key);
            edit.apply();
        }
        // The field is read once into a local, so the null check and the edit use the same object.
        SharedPreferences preferenceStorage = this.storage;
        if (preferenceStorage != null && preferenceStorage.contains(key)) {
            SharedPreferences.Editor edit2 = (SharedPreferences.Editor) preferenceStorage.edit();
            edit2.remove(key);
            edit2.apply();
        }
    }

    /**
     * "Only now" in the accessibility dialog: the mode is on for this session and the dialog asks
     * again on the next start (SplashActivity then switches the mode off again).
     */
    public final void setSessionOnlyMode(boolean sessionOnly) {
        setAccessibilityModeDialogShowAgain(sessionOnly);
    }

    /**
     * True while the accessibility mode is active for this session only, that is active with the
     * dialog still to be shown again.
     */
    public final boolean isSessionOnlyMode() {
        // The show-again flag defaults to true here, so an active mode with no flag ever written
        // counts as session-only.
        return isAccessibilityModeActive() && this.prefs.getBoolean("ACCESSIBILITY_MODE_DIALOG_SHOWAGAIN", true);
    }

    /**
     * "Never" in the accessibility dialog.
     */
    public final void setAccessibilityModeDisabled(boolean disabled) {
        setAccessibilityModeUseNever(disabled);
    }

    /**
     * The maintenance site to show; empty when no maintenance is active.
     */
    public final String maintenanceMessage() {
        return getMaintenanceEmergencyUrl();
    }

    /**
     * On a fresh app start no issue is open any more.
     */
    public final void setFreshStartMarker(String editionId) {
        setCurrentlyOpenIssueId(editionId);
    }

    /**
     * On every start the maintenance state is checked anew, so the stored emergency URL is reset
     * along with the check timestamp.
     */
    public final void setStartupMarker(String maintenanceEmergencyUrl) {
        setMaintenanceEmergencyUrl(maintenanceEmergencyUrl);
    }

    public final String getOauth2RefreshToken() {
        String string = this.prefs.getString("OAUTH2_REFRESH_TOKEN", "");
        return string == null ? "" : string;
    }

    public final java.util.Date getOauth2AccessTokenExpirationDate() {
        // An unset expiry yields Date(0), the epoch, which lies before any current time.
        return new java.util.Date(this.prefs.getLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", 0L));
    }

    public final void setOauth2AccessTokenExpirationDate(java.util.Date date) {
        // Stored as epoch milliseconds under the same key that getOauth2AccessTokenExpirationDate
        // reads.
        setOauth2AccessTokenExpirationMillis(date.getTime());
    }

    /**
     * The OAuth2 access token, under the name the web views use for their Bearer header.
     */
    public final String getAccessToken() {
        return getOauth2AccessToken();
    }

    /**
     * The reading position of a reader: the same entry as {@link #setLastClickedArticleId}.
     */
    public final void saveReadingPosition(String mode, String issueId, String articleId) {
        setLastClickedArticleId(mode, issueId, articleId);
    }

    /**
     * The same entry as {@link #setLastClickedArticleId}, under the name the PDF reader uses.
     */
    public final void setLastClickedArticleId2(String mode, String issueId, String articleId) {
        setLastClickedArticleId(mode, issueId, articleId);
    }
}
