/*
 * Gives one object several unrelated roles, chosen by which constructor built it. Five untyped
 * slots hold different things in each role, and each method casts the slots it reads. The
 * serializer lookups expect the slots to hold maps, as the six-map constructor fills them. The
 * event methods expect a UtcInstant and a ClientKey, as the UtcInstant constructor stores them.
 * The media-source factory method expects a HashMap cache and a KeysetHandleHolder, so a
 * mismatched constructor fails at the first cast.
 */
package app.media

import android.content.Context
import android.content.ContextWrapper
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import api.ClientConnection
import api.ClientKey
import api.ConnectionRunnable
import api.UtcInstant
import app.support.StringHelper
import cache.CacheConfig
import cache.CacheDefaults
import checks.Checks
import client.ApiClient
import common.FilterRepository
import connection.KeyProvider
import app.util.KeysetHandleHolder
import events.EventSink
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import loader.ResourceLoader
import player.PlayerViewModel
import result.ActivityState
import serialization.ContextualProvider
import settings.PlayerConfig
import suppliers.FactorySupplier

/**
 * Helper class to assist with the creation of [MediaSource]s.
 */
class MediaSourceHelper : KeyProvider {

    /**
     * Holds whichever first value the chosen constructor received: a Context, an ApiClient, a
     * ResourceLoader, a ContextWrapper or the contextual-provider map that findSerializer reads.
     */
    val context: Any?
    var mMediaSourceFactories: Any? = null
    var mFactoryPath: Any? = null
    var mFactories: Any? = null
    var mFactoriesSt: Any? = null
    var mEnabled = false

    /**
     * Stores the view model and config and builds two FilterRepository instances owned by this
     * helper, one with the flag true and one with it false.
     */
    constructor(context: Context?, viewModel: PlayerViewModel?, config: PlayerConfig?) {
        this.context = context
        mMediaSourceFactories = viewModel
        mFactoryPath = config
        mFactories = FilterRepository(this, true)
        mFactoriesSt = FilterRepository(this, false)
    }

    /**
     * The UtcInstant and ClientKey stored here are the values that onEvent and dispatchEvent cast
     * back.
     */
    constructor(manager: UtcInstant?, client: ApiClient?, key: ClientKey?) {
        mFactoriesSt = manager
        mFactoryPath = null
        mFactories = null
        mEnabled = false
        context = client
        mMediaSourceFactories = key
    }

    /**
     * Takes the primary and secondary cache defaults into mFactoryPath and mFactories;
     * mMediaSourceFactories and mFactoriesSt stay null.
     */
    constructor(context: ContextWrapper?) {
        this.context = context
        // Reading the default makes sure the cache configuration is initialized.
        val defaults = CacheConfig.DEFAULT
        mFactoryPath = CacheDefaults.primary
        mFactories = CacheDefaults.secondary
    }

    /**
     * Starts with two empty hash maps and enabled set to true; the map in mMediaSourceFactories is
     * the kind of per-type cache that createMediaSourceFactory fills.
     */
    constructor(loader: ResourceLoader?, sink: EventSink?) {
        context = loader
        mFactoriesSt = sink
        mMediaSourceFactories = HashMap<Any?, Any?>()
        mFactoryPath = HashMap<Any?, Any?>()
        mEnabled = true
    }

    /**
     * Stores each map in a fixed slot; findPolymorphicSerializer relies on the polymorphic map
     * sitting in mMediaSourceFactories and the default providers in mFactoryPath.
     */
    constructor(
        contextualProviders: Map<*, *>,
        polymorphicSerializers: Map<*, *>,
        defaultProviders: Map<*, *>,
        namedSerializers: Map<*, *>,
        defaultDeserializers: Map<*, *>,
        enabled: Boolean,
    ) {
        context = contextualProviders
        mMediaSourceFactories = polymorphicSerializers
        mFactoryPath = defaultProviders
        mFactories = namedSerializers
        mFactoriesSt = defaultDeserializers
        mEnabled = enabled
    }

    /**
     * Hands the event to a ConnectionRunnable of kind 0 and posts it to the handler held by the
     * UtcInstant, so it runs when that handler processes it, not within this call.
     */
    override fun onEvent(event: ActivityState?) {
        (mFactoriesSt as UtcInstant).handler.post(ConnectionRunnable(0, this, event))
    }

    /** Looks up the contextual provider for [baseClass]; no serializer is returned. */
    fun findSerializer(baseClass: KClass<*>?, typeArguments: List<*>): KSerializer<*>? {
        val provider = (context as Map<*, *>)[baseClass] as ContextualProvider?
        return null
    }

    /**
     * Returns null at once when value is not an instance of baseClass. Otherwise a serializer
     * registered for the exact runtime class wins over the default provider. For example, with
     * baseClass Shape and a Circle value, the map entry for Circle under Shape is tried first, and
     * only if it is missing is Shape's default provider called with the value.
     */
    fun findPolymorphicSerializer(baseClass: KClass<*>, value: Any): KSerializer<*>? {
        if (baseClass.isInstance(value)) {
            val serializers = (mMediaSourceFactories as Map<*, *>)[baseClass] as Map<*, *>?
            val registered = serializers?.get(value::class) as KSerializer<*>?
            if (registered != null) {
                return registered
            }
            val provider = (mFactoryPath as Map<*, *>)[baseClass]
            // The safe cast yields null for a missing entry or one that is not a function, and
            // then the method returns null.
            @Suppress("UNCHECKED_CAST")
            val defaultProvider = provider as? (Any) -> KSerializer<*>?
            if (defaultProvider != null) {
                return defaultProvider(value)
            }
        }
        return null
    }

    /**
     * Returns the cached factory supplier for the given content type, creating
     * and caching it on first use.
     *
     * @param type The content type.
     */
    @Suppress("UNCHECKED_CAST")
    fun createMediaSourceFactory(type: Int): FactorySupplier? {
        // Null entries count as missing, so a type cached as null is built again.
        val factories = mMediaSourceFactories as HashMap<Int, FactorySupplier?>
        val cached = factories[type]
        if (cached != null) {
            return cached
        }
        val factory = mFactories as KeysetHandleHolder
        // Content types 0 to 4 select DASH, smooth streaming, HLS, RTSP and a helper-backed
        // loader. The smooth-streaming and RTSP factory classes are found by name with
        // Class.forName, which throws if the class is not on the classpath.
        val constructor: FactorySupplier = when (type) {
            0 -> FactoryLoader(
                DashMediaSource.Factory::class.java.asSubclass(MediaSourceFactory::class.java),
                factory,
                0
            )
            1 -> FactoryLoader(
                Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource\$Factory")
                    .asSubclass(
                        MediaSourceFactory::class.java
                    ), factory, 1
            )
            2 -> FactoryLoader(
                HlsMediaSource.Factory::class.java.asSubclass(MediaSourceFactory::class.java),
                factory,
                2
            )
            3 -> ClassFactoryLoader(
                0,
                Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource\$Factory")
                    .asSubclass(MediaSourceFactory::class.java)
            )
            // The index passed here is 3 although the content type is 4, and this helper is passed
            // as the first argument instead of a factory class.
            4 -> FactoryLoader(this, factory, 3)
            else -> {
                // An unrecognized type is not cached, so every later call with the same type
                // reaches Checks.fail again.
                Checks.fail(StringHelper.append(type, "Unrecognized contentType: "))
                return null
            }
        }
        // Only successfully built suppliers are cached, keyed by the content type.
        factories[type] = constructor
        return constructor
    }

    /**
     * Uses the stored ClientKey to find a connection in the UtcInstant's clients map; with no
     * matching entry the event is dropped.
     */
    fun dispatchEvent(event: ActivityState?) {
        val connection =
            (mFactoriesSt as UtcInstant).clients[mMediaSourceFactories as ClientKey?] as ClientConnection?
        connection?.onResult(event)
    }
}
