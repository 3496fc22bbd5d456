/*
 * Requests the device location for activities built on this class. A permission result or a direct
 * call to startLocationUpdates first checks the location settings. Only when that check succeeds
 * does getAndSaveCurrentLocation register a LocationActivityHolder for updates through the fused
 * location provider. The permission outcome is stored in the preferences under
 * LOCATION_PERMISSION_DENIED, a denial shows a snackbar that links to the app's settings screen,
 * and onDestroy removes the registered holder. onCreate must run before the permission callback,
 * because that callback writes through the injected preferencesHelper.
 */
package at.apa.pdfwlclient.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

import kotlin.math.max
import kotlin.math.min

import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.LoginManager

import app.di.AppComponent

import app.data.AuthViewController

import app.base2.BaseActivity
import app.base2.LocationActivityHolder
import app.base2.LocationSettingsCallback

import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.showSnackbarFromResource

import logging.AppLog

import at.apa.pdfwlclient.straubing_tagblatt.R

@SuppressLint("MissingPermission")
open class LocationActivity : BaseActivity() {

    lateinit var preferencesHelper: AppPreferences

    var locationListener: LocationActivityHolder? = null

    /**
     * Built once per activity with an interval of 86,400,000 ms (24 h), a fastest interval of
     * min(86,400,000, 14,400,000) = 14,400,000 ms (4 h) and a batching delay of max(0, 0) = 0 ms.
     * Unlike the request in startLocationUpdates, no priority is set here.
     */
    val locationRequest: LocationRequest =
        LocationRequest.Builder(DEFAULT_LOCATION_REQUEST_INTERVAL).apply {
            setMinUpdateIntervalMillis(
                min(
                    DEFAULT_LOCATION_REQUEST_INTERVAL,
                    DEFAULT_LOCATION_REQUEST_FASTEST_INTERVAL
                )
            )
            setMaxUpdateDelayMillis(
                max(0, DEFAULT_LOCATION_REQUEST_DELAY_MILLS).toLong()
            )
        }.build()

    /**
     * Registered in a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        LocationSettingsCallback(this)
    )

    lateinit var assetHelper: AssetsHelper

    /**
     * Registers a location callback and, if a location permission is granted, requests location updates.
     */
    fun getAndSaveCurrentLocation() {
        AppLog.tree.debug("Location -> getAndSaveCurrentLocation: locationRequest=$locationRequest")
        // Each call creates a new holder that replaces the previous one, and onDestroy removes
        // updates only for the holder stored at that time.
        locationListener = LocationActivityHolder(this)
        if (hasLocationPermission()) {
            // The local copy lets the nullable property smart-cast for the request.
            val locationListener = this.locationListener
            if (locationListener != null) {
                // Updates are delivered on the looper of the thread that made this call.
                LocationServices.getFusedLocationProviderClient(this)
                    .requestLocationUpdates(locationRequest, locationListener, Looper.myLooper())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After super.onCreate, each field is filled from the application component's providers,
        // and each result is cast to its concrete helper type.
        activityComponent.appComponent.apply {
            dateUtil = dateUtilProvider.get() as DateUtil
            loginHelper = loginHelperProvider.get() as LoginManager
            authViewManager = authViewManagerProvider.get() as AuthViewController
            viewUtil = viewUtilProvider.get() as AppUiHelper
            preferencesHelper = preferencesHelperProvider.get() as AppPreferences
            assetHelper = assetHelperProvider.get() as AssetsHelper
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        val locationListener = this.locationListener
        if (locationListener != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationListener)
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLog.tree.debug("Location -> onRequestPermissionsResult() requestCode: $requestCode")
        // Only results for request code 3003 are handled here; any other code is left to super.
        if (requestCode == 3003) {
            // An empty result array means the permission dialog was dismissed, so nothing is
            // stored.
            if (grantResults.isEmpty()) { // user interaction was cancelled
                AppLog.tree.warn("Location -> User interaction was cancelled.")
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // permission denied
                AppLog.tree.warn("Location -> Permission denied.")
                // apply() writes the flag to disk asynchronously, while the in-memory preferences
                // are updated at once.
                with(preferencesHelper.prefs.edit()) {
                    putBoolean("LOCATION_PERMISSION_DENIED", true)
                    apply()
                }
                val snackbar = showSnackbarFromResource(this, R.string.permissions_denied_location)
                snackbar.setAction(R.string.permissions_button_settings) {
                    // Build intent that displays the App settings screen.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package:<this app's package> URI opens the settings screen for this app,
                    // and NEW_TASK opens it in its own task.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                snackbar.show()
            } else { // permission was granted
                AppLog.tree.warn("Location -> Permission granted, updates requested, starting location updates.")
                // Clears a flag that an earlier denial may have set, then goes through the
                // settings check instead of requesting updates directly.
                with(preferencesHelper.prefs.edit()) {
                    putBoolean("LOCATION_PERMISSION_DENIED", false)
                    apply()
                }
                startLocationUpdates()
            }
        }
    }

    /**
     * Returns true when either fine or coarse location is granted, so coarse alone is enough.
     */
    fun hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        AppLog.tree.debug("Location -> Fine location permission granted: ${fineLocation == PackageManager.PERMISSION_GRANTED}, Coarse location granted: ${coarseLocation == PackageManager.PERMISSION_GRANTED}")

        return fineLocation == PackageManager.PERMISSION_GRANTED || coarseLocation == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the location settings and, on success, requests updates for location.
     */
    fun startLocationUpdates() {
        AppLog.tree.debug("Location -> startLocationUpdates")

        // Shadows the field: this balanced-power request is used only to check the settings, while
        // the updates themselves use the field's request.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            DEFAULT_LOCATION_REQUEST_INTERVAL)
            .setMinUpdateIntervalMillis(
                min(
                    DEFAULT_LOCATION_REQUEST_INTERVAL,
                    DEFAULT_LOCATION_REQUEST_FASTEST_INTERVAL
                )
            )
            .setMaxUpdateDelayMillis(max(0, DEFAULT_LOCATION_REQUEST_DELAY_MILLS).toLong())
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(this)
        val result = client.checkLocationSettings(builder.build())


        // On success the updates are requested, after getAndSaveCurrentLocation checks the
        // permission again.
        result.addOnSuccessListener {
            getAndSaveCurrentLocation()
        }

        // Settings failures go to LocationSettingsCallback, the same class that receives the
        // launcher's result.
        result.addOnFailureListener(LocationSettingsCallback(this))

    }


    companion object {

        const val INITIAL_VALUE = 0

        /**
         * Both intervals are in milliseconds: 86,400,000 and 14,400,000.
         */
        private const val DEFAULT_LOCATION_REQUEST_INTERVAL = (1000 * 60 * 60 * 24).toLong() // 24 Stunden
        private const val DEFAULT_LOCATION_REQUEST_FASTEST_INTERVAL = (1000 * 60 * 60 * 4).toLong() // 4 Stunden
        private const val DEFAULT_LOCATION_REQUEST_DELAY_MILLS = 0
    }
}
