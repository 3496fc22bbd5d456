package network

/**
 * The transport a network uses, as the network helper names the networks it knows.
 */
enum class NetworkState {
    WIFI,
    CELLULAR,
    ETHERNET,
    OTHER;

    companion object {
        /** The transport of a network with the capabilities [capabilities]. */
        fun of(capabilities: android.net.NetworkCapabilities): NetworkState = when {
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> CELLULAR
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
            else -> OTHER
        }
    }
}
