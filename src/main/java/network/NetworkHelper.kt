package network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.event.AppState
import app.event.ConnectionStateHolder
import app.issues2.AssetsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog

/**
 * Observes the device's networks while the app is in the foreground (AppLifecycleTracker
 * registers [networkRequestCallback] and [networkCallback] and unregisters them again) and
 * publishes the connection state through [ConnectionStateHolder]: connected while any network with
 * internet is available, the server reachable while one of them is validated.
 */
class NetworkHelper(val application: Application, val assets: AssetsHelper) {

    val connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Handles of the available networks. */
    val networks: MutableSet<Long> = LinkedHashSet()

    /** Handles of the available networks whose internet access the system validated. */
    val validatedNetworks: MutableSet<Long> = LinkedHashSet()

    /** The transport name of each known network, by handle. */
    val networkNames: MutableMap<Long, String> = HashMap()

    /** Guards [networks], [validatedNetworks] and [networkNames]. */
    val mutex = Mutex()

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** Follows every network with internet capability. */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            AppLog.debug("NetworkHelper -> onAvailable: $network")
            scope.launch {
                mutex.withLock {
                    networks.add(network.networkHandle)
                    refresh()
                }
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            val validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            scope.launch {
                mutex.withLock {
                    networks.add(network.networkHandle)
                    networkNames[network.networkHandle] = NetworkState.of(networkCapabilities).name
                    if (validated) validatedNetworks.add(network.networkHandle)
                    else validatedNetworks.remove(network.networkHandle)
                    refresh()
                }
            }
        }

        override fun onLost(network: Network) {
            AppLog.debug("NetworkHelper -> onLost: $network")
            scope.launch {
                mutex.withLock {
                    networks.remove(network.networkHandle)
                    validatedNetworks.remove(network.networkHandle)
                    networkNames.remove(network.networkHandle)
                    refresh()
                }
            }
        }
    }

    /** Reports "no connection" when no network with internet turns up in time. */
    val networkRequestCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onUnavailable() {
            AppLog.debug("NetworkHelper -> onUnavailable: no network with internet")
            update(false, false)
        }
    }

    /** Publishes the state the known networks give; call it holding [mutex]. */
    fun refresh() {
        AppLog.debug("NetworkHelper -> refresh: networks=$networkNames, validated=$validatedNetworks")
        update(networks.isNotEmpty(), validatedNetworks.isNotEmpty())
    }

    /** Publishes whether there is an internet connection and whether the server is reachable. */
    fun update(hasInternetConnection: Boolean, hasServerConnection: Boolean) {
        ConnectionStateHolder.mutableState.value = AppState(hasInternetConnection, hasServerConnection)
    }
}
