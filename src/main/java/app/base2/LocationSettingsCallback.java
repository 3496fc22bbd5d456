/*
 * Drives the location settings check for a LocationActivity in two stages. onFailure receives a
 * failed settings check. When the log's "settings not satisfied" code arrives and the
 * LAST_LOCATION_ACCESS_TIMESTAMP preference is over 24 hours old, it saves the current time and
 * launches the resolution through the activity's launcher. The user's answer returns to
 * onActivityResult, which fetches and saves the location only on RESULT_OK.
 */
package app.base2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.content.SharedPreferences;

import at.apa.pdfwlclient.ui.LocationActivity;

public final class LocationSettingsCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, com.google.android.gms.tasks.OnFailureListener {

    public LocationSettingsCallback(LocationActivity _LocationActivity) {
        activity = _LocationActivity;
    }

    /**
     * All work goes through this activity: its preferences, its settings launcher and its location
     * fetch.
     */
    public final LocationActivity activity;

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult _Result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)_Result;
        LocationActivity.Companion companion = LocationActivity.Companion;

        activityResult.getClass();
        var resultIntent = activityResult.getData();
        int resultCode = activityResult.getResultCode();
        timber.log.Timber.Forest.i("Location -> onActivityResult (activityResultForLocationResolution) in " + "LocationActivity: " + resultCode + ", " + resultIntent);
        // RESULT_OK fetches and saves the location. RESULT_CANCELED only logs. Any other result
        // code returns silently.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                timber.log.Timber.Forest.d("Location -> enabled by user.");
                this.activity.getAndSaveCurrentLocation();
                return;
            }
            case Activity.RESULT_CANCELED: {
                timber.log.Timber.Forest.d("Location -> not enabled, user cancelled.");
                break;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception _Exception) {
        LocationActivity.Companion companion = LocationActivity.Companion;
        // Assumes the exception is an com.google.android.gms.common.api.ApiException; any other exception type throws ClassCastException
        // here.
        int statusCode = ((com.google.android.gms.common.api.ApiException) _Exception).getStatusCode();
        switch (statusCode) {
            case 6: {
                timber.log.Timber.Forest.i("Location -> onFailure - settings are not satisfied. Attempting to upgrade location settings.");
                // The resolution dialog is shown at most once every 24 hours.
                if (activity.getPreferencesHelper().prefs.getLong("LAST_LOCATION_ACCESS_TIMESTAMP", 0L)
                        + 86400000 < System.currentTimeMillis()) {
                    var preferences = activity.getPreferencesHelper();
                    long current_millis = System.currentTimeMillis();
                    SharedPreferences _Pref = preferences.prefs;
                    var ed = _Pref.edit();

                    // The timestamp is written before launching. A cancelled or failed launch
                    // therefore still blocks the dialog for the next 24 hours.
                    ed.putLong("LAST_LOCATION_ACCESS_TIMESTAMP", current_millis);
                    ed.apply();

                    // Status code 6 is assumed to come with an com.google.android.gms.common.api.ResolvableApiException that carries the resolution
                    // PendingIntent.
                    var resolvable = (com.google.android.gms.common.api.ResolvableApiException) _Exception;

                    androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> launcher = activity.getLocationSettingsLauncher();
                    PendingIntent pendingIntent = resolvable.getResolution();
                    pendingIntent.getClass();
                    IntentSender _Sender = pendingIntent.getIntentSender();
                    _Sender.getClass();
                    // The request carries no fill-in intent and zero flag mask and values, so the
                    // resolution intent is sent as it stands.
                    launcher.launch(new androidx.activity.result.IntentSenderRequest(_Sender, null, 0, 0));
                    return;
                }
                timber.log.Timber.Forest.w("Location -> startResolutionForResult-Dialog was ignored, already shown in last 24 hours");
                return;
            }

            default: {
                // Code 8502 only logs an error, because the user must change settings elsewhere.
                // Every other code is ignored silently.
                if (statusCode == 8502) {
                    timber.log.Timber.Forest.e("Location -> settings are inadequate, and cannot be fixed here. Fix in Settings.");
                    return;
                }
                return;
            }

        }
    }
}
