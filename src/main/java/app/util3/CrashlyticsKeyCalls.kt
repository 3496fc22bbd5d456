package app.util3

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * [FirebaseCrashlytics.setCustomKey] for an id that may be missing: Crashlytics stores a missing
 * value as an empty string, so null is sent as "".
 */
fun FirebaseCrashlytics.setCustomKey(key: String, value: String?) = setCustomKey(key, value ?: "")
