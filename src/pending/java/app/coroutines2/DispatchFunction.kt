/*
 * Bundles many unrelated single-argument callbacks into one function object whose integer tag
 * picks the branch that invoke runs. Each branch casts the argument to the type it expects, so
 * callers must pair the tag with the right argument type or get a ClassCastException. Many
 * branches configure a builder or config passed in and return Unit; others map the argument to a
 * new value. Tags outside 0 to 28 fall through to the region-group branch. Tag 18 creates a tag-16
 * instance, whose branch sets isLenient on a JsonConfigBuilder, and hands it to
 * ArchiveOpener.createJson.
 */
package app.coroutines2

import android.content.Context
import android.util.Log
import androidx.datastore.core.CorruptionException
import app.binding.PersonalBinding
import app.gi.BrowserIntentFactory
import app.checks.WhenChecks
import app.client.ClientConfig
import app.client.HandlerEntry
import app.collections.BuilderList
import app.config.ConfigEntry
import app.content.ContentTypes
import app.converter.SerializationConverter
import app.core.UnimplementedError
import app.database.CursorRow
import app.flow.EventBuffer
import app.foundation.OverscrollConfig
import app.foundation.OverscrollFactory
import app.foundation.OverscrollLocals
import app.foundation.ScrollState
import app.gestures.DefaultViewSpec
import app.gestures.TvViewSpec
import app.hooks.HookEvent
import app.input.InputEvent
import app.json.JsonConfigBuilder
import app.layout.LayoutTarget
import app.lists.IntervalList
import app.lists.SaverOwner
import app.messages.Failures
import app.modifier.ComposerScope
import app.modules.SerialModule
import app.negotiation.ConverterRegistration
import app.negotiation.JsonContentMatcher
import app.negotiation.NegotiationConfig
import app.node.NodeHandle
import app.params.KeyValueNode
import app.platform.AndroidLocals
import app.platform.UiLocals
import app.reflection.ArchiveOpener
import app.reflection.TypeProjection
import app.model2.RegionGroupWithRegions
import app.retry.RetryConfig
import app.runtime.ComposerUpdater
import app.saveable.RestoredValues
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.semantics.SemanticsValues
import app.serialization.DuplicateSerializerException
import app.sessions.SessionConfigDefaults
import app.snapshots.Snapshots
import app.snapshots.StateSnapshot
import app.sqlite.Statement
import app.state.StateRecord
import app.unit.Density
import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import at.apa.statistictracker.data.model.statisticevent.StatisticEventDefaults
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.KSerializer

class DispatchFunction(val tag : Int) : (Any?) -> Any? {

    /**
     * Keeps only the tag; the data argument is not stored.
     */
    constructor(tag: Int, data: Any?) : this(tag)

    /**
     * Ignores both arguments and fixes the tag at 22, so invoke takes the StateRecord branch and
     * returns Unit.
     */
    constructor(tag: Int, owner: SaverOwner) : this(22)

    override operator fun invoke(arg: Any?): Any? {
        return when (tag) {
            0 -> {
                // Returns the element itself when it is an AuthPresenter, otherwise null; an
                // argument that is not a context element throws on the first cast.
                val c  = arg as CoroutineContext.Element
                c as? AuthPresenter
            }
            1 -> {
                val e = arg as NodeHandle
                e.invalidate()

                Unit
            }
            2 -> {
                val d = arg as LayoutTarget

                Unit
            }
            3 -> {
                val i = arg as ComposerScope

                // Reads three composition locals through the scope: the Android context, the
                // density and an optional overscroll config.
                val b1  = AndroidLocals.localContext
                val c11  = ComposerUpdater.currentValueOf(i, b1)
                val context = c11 as Context

                val h  = UiLocals.localDensity
                val u  = ComposerUpdater.currentValueOf(i, h)
                val c1 = u as Density

                val a  = OverscrollLocals.localOverscrollConfig
                val u1  = ComposerUpdater.currentValueOf(i, a)
                val l1  = u1 as OverscrollConfig?

                if(l1  == null){
                    null
                }else
                    OverscrollFactory(context, c1 , l1 .glowColor, l1 .drawPadding)
            }
            4 -> {
                val q  = arg as SemanticsReceiver

                // Applies SemanticsValues.defaultValue to the receiver and yields Unit.
                SemanticsSetters.set(q, SemanticsValues.defaultValue)

                Unit
            }
            5 -> {
                val id = arg as Int

                ScrollState(id)
            }
            6 -> {
                val i = arg as ComposerScope
                val b1  = AndroidLocals.localContext
                val c11  = ComposerUpdater.currentValueOf(i, b1)
                val context = c11  as Context

                // TV devices get their own spec
                val hasSystemFeature = context.packageManager.hasSystemFeature("android.software.leanback")
                // The feature check uses the package manager of the context read from the
                // composition; a false answer selects DefaultViewSpec.
                if(!hasSystemFeature){
                    DefaultViewSpec.instance
                }else
                    TvViewSpec.instance
            }
            7 -> {
                val id = arg as Long
                Unit
            }
            8 -> {
                val h = arg as InputEvent?
                h?.type != 2
            }
            9 -> {
                val g = arg as JsonConfigBuilder
                // Five empty maps are passed to SerialModule in this order; only the second and
                // fourth get entries here, each keyed by the base class.
                val map = HashMap<Any, Any>()
                val map11 = HashMap<Any, Any>()
                val map22 = HashMap<Any, Any>()
                val map33 = HashMap<Any, Any>()
                val map44 = HashMap<Any, Any>()

                // register MpsStatisticEvent as polymorphic subclass of StatisticEventDefaults
                val e = StatisticEventDefaults::class
                val e1 = MpsStatisticEvent::class
                val mpsStatisticEvent = MpsStatisticEvent.serializer()
                val key = mpsStatisticEvent.descriptor.serialName

                // Gets or creates, for the base class, the map from subclass to serializer.
                val e3: Any? = map11.get(e)
                val context = e3 ?: run {
                    val l2 = HashMap<Any, Any>()
                    map11[e] = l2
                    l2
                }
                val context13 = context as MutableMap<Any, Any>
                // Gets or creates, for the base class, the map from serial name to serializer.
                val e5: Any? = map33.get(e)
                val context9 = e5?: run {
                    val l4 = HashMap<Any, Any>()
                    map33[e] = l4
                    l4
                }
                val context113 = context9 as MutableMap<Any, Any>

                val put0: KSerializer<*>? = context13.get(e1) as KSerializer<*>?

                if(put0  != null && put0 != mpsStatisticEvent){
                    throw DuplicateSerializerException("Serializer for $e1 already registered in the scope of $e")
                }

                val put1: KSerializer<*>? = context113.get(key) as KSerializer<*>?
                if(put1 != null && put1 != mpsStatisticEvent){
                    val baseClass  = context13.entries.firstOrNull { (cc , serial) -> serial  === put1 }?.key ?: run {
                        // When no class holds that serializer, Failures.throwIllegalArgument
                        // reports the name, and the return leaves invoke with null.
                        Failures.throwIllegalArgument("Name ", key, " is registered in the module but no Kotlin class is associated with it.")
                        return null
                    }
                    throw IllegalArgumentException(
                        "Multiple polymorphic serializers in a scope of '$e' have the " +
                                "same serial name '$key': " +
                                "$mpsStatisticEvent for '$e1' and $put1 for '$baseClass'"
                    )

                }

                // The serializer is stored under both the subclass and its serial name.
                context13[e1] = mpsStatisticEvent
                context113[key] = mpsStatisticEvent

                val serializersModuleCollector = SerialModule(map, map11, map22, map33, map44, false)
                // The built module goes onto the builder, which then skips unknown keys and has
                // explicitNulls turned off.
                g.serializersModule = serializersModuleCollector
                g.ignoreUnknownKeys = true
                g.explicitNulls = false
                Unit
            }
            10 -> {
                val b21 = arg as CorruptionException
                // A corrupt session config store is logged as a warning and answered with
                // SessionConfigDefaults.instance in place of its contents.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", b21)
                SessionConfigDefaults.instance
            }
            11 ->{
                val h = arg as HookEvent

                throw UnimplementedError(0)
            }
            12 -> {
                val c = arg as Statement
                // Advances the statement by one row and returns what step returns.
                c.step()
            }
            13 -> {
                val c = arg as Statement

                val sdkIntList = BuilderList()
                // Steps through every row, reading column 0 as a long and narrowing it with toInt,
                // which keeps the low 32 bits.
                while (c.step()){
                    val element = c.getLong(0)
                    sdkIntList.add(element.toInt())
                }
                ArchiveOpener.build(sdkIntList)
            }
            14 -> {
                val b = arg as KeyValueNode
                // Returns the next node only when it is also a KeyValueNode; a null next or any
                // other type gives null.
                val c = b.next
                if(c is KeyValueNode) c else null
            }
            15 -> {
                val c = arg as KeyValueNode
                "${c.key}=${c.value}"
            }
            16 -> {
                val g = arg as JsonConfigBuilder
                g.isLenient = true

                Unit
            }
            17 -> {
                val c = arg as ClientConfig

                // Each call appends one new HandlerEntry around a fresh EventBuffer to the
                // client's handler list.
                val z0  = EventBuffer(2, null, 1)
                val r = HandlerEntry(z0)

                c.handlers.add(r)
                Unit
            }
            18 -> {
                val config = arg as NegotiationConfig

                // The JSON instance is built with a tag-16 function, which sets isLenient on its
                // builder.
                val p  = ArchiveOpener.createJson(DispatchFunction(16))
                val c  = ContentTypes.json
                val context = c
                val key  = context
                val g1 = SerializationConverter(p)

                val matcher = if (context == context) JsonContentMatcher.instance else PersonalBinding(context)
                // The converter is registered for ContentTypes.json and appended, leaving earlier
                // registrations in place.
                val a = ConverterRegistration(g1, key, matcher)
                config.registrations.add(a)

                Unit
            }
            19 -> {
                val go = arg as RetryConfig
                // Sets the strategy and a limit of 3 on the config that is passed in.
                go.strategy = BrowserIntentFactory(8)
                go.limit = 3

                Unit
            }
            20 -> {
                val i = arg as TypeProjection
                // A null variance renders as the star projection *, and the return leaves invoke
                // at once.
                val u9 = i.variance ?: return "*"
                val b1  = i.type
                val s  = if (b1 is kotlin.jvm.internal.b0_2) b1.a(true) else b1.toString()
                // Ordinal 0 renders the bare type, 1 adds the prefix in, and 2 adds out; ordinal 2
                // with type String gives out String.
                when (u9.ordinal) {
                    0 -> return s
                    1 -> return "in $s"
                    2 -> return "out $s"
                    else -> {
                        // Any other ordinal is reported through WhenChecks.noBranchMatched, and
                        // invoke returns null.
                        WhenChecks.noBranchMatched()
                        return null
                    }
                }
            }
            21 -> {
                val list = arg as List<*>
                // Takes the first two elements as Numbers and truncates them to Int, so [3L, 7.9]
                // gives IntervalList(3, 7); a shorter list throws IndexOutOfBoundsException.
                IntervalList((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            22 -> {
                val i = arg as StateRecord
                Unit
            }
            23 -> {
                val map = arg as Map<*, *>
                RestoredValues(map)
            }
            24 -> {
                arg
            }
            25 -> {
                val c1  = arg as ConfigEntry
                // Only checks the type: a ConfigEntry is returned as is, and anything else throws
                // ClassCastException.
                c1
            }
            26 -> {
                val liAsEngagementPresenterLaunchType = arg as CursorRow
                // Reads column 0 from the row's cursor; an SQL NULL there becomes null, and the !!
                // then throws NullPointerException.
                val getLong: Long? = liAsEngagementPresenterLaunchType.cursor.run { if (isNull(0)) null else getLong(0) }
                val long = getLong!!
                long
            }
            27 -> {
                // notify every registered observer under the lock
                synchronized(Snapshots.lock) {
                    val observers = Snapshots.writeObservers
                    // The size is read once before the loop, and each observer runs while
                    // Snapshots.lock is held, so a slow observer holds up every other user of that
                    // lock.
                    val size = (observers as Collection<*>).size
                    for (i in 0 until size) {
                        ((observers as List<*>)[i] as (Any?) -> Any?).invoke(arg)
                    }
                }
                Unit
            }
            28 -> {
                // Only checks that the argument is a StateSnapshot, then yields Unit.
                arg as StateSnapshot
                Unit
            }
            else -> {
                (arg as RegionGroupWithRegions).regions
            }
        }
    }
}
