/*
 * Picks one of many unrelated two-argument bodies by the constructor's id and casts the untyped
 * arguments to the types that branch expects. Some branches build objects from dependencies
 * resolved through a Scope. Some are composable bodies that either emit UI or skip. Some look up
 * serializers from a class reference and its type arguments. The rest are savers that turn text
 * and style values into plain lists, saving nested parts through ResultValue.save with the same
 * SavingContext. No state is kept between calls, and arguments of the wrong type for the chosen id
 * fail at their casts.
 */
package app.database

import app.animation.AnimatedValue
import app.audioui.AudioUtils
import app.codec.Closeables
import app.config.ConfigurationBuilder
import app.core.CoreClient
import app.coroutines.EnsureDeviceLimitContinuation
import app.coroutines.IntervalList
import app.coroutines.ParseSectionContinuation
import app.coroutines3.SyncRepository
import app.data.DataRepository
import app.di.Scope
import app.error2.EventUploader
import app.feature.FeatureConfig
import app.feature.FeatureFlags
import app.geometry.OffsetValue
import app.graphics.ColorValue
import app.model.DefaultModel
import app.runtime.CompositionLocalScope
import app.saveable.SavingContext
import app.serialization.SerialModules
import app.serialization.TypeArgumentsLambda
import app.state.AppState
import app.storage.UserPropertyRepository
import app.text.AnnotatedText
import app.text.AnnotationRange
import app.text.AuthorizedContinuation
import app.text.BackendRepository
import app.text.ResultValue
import app.text.SearchScope
import app.text.style.AlignStyle
import app.text.style.DecorationStyle
import app.text.style.HyphenStyle
import app.text.style.IndentStyle
import app.text.style.LineBreakStyle
import app.text.style.ShiftStyle
import app.text.style.TransformStyle
import app.ui.PanelState
import app.ui.theme.LocalContextProvider
import app.unit.Distance
import app.unit.UnitType
import app.unit.UnitValue
import app.audioplayer.WidgetUtils

import at.apa.pdfwlclient.straubing_tagblatt.R

import billing2.ColorResolver

import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.y3_2

import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.y_2

import kotlinx.serialization.KSerializer

import app.util.Lists

import ui.layout.ShelfState

/** Groups several small two-argument lambdas in one class; [id] selects which body runs. */
class ActivityState(val id: Int) : ConfigurationBuilder<Any?, Any?, Any?> {

    /**
     * The casts are unchecked, so callers must pass argument types that match id; any id not
     * listed below, including negatives, reaches the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Branches 4, 5, 7, 8 and 12 return this value after they have either emitted their
        // content or skipped.
        val unit = UserPropertyRepository.INSTANCE
        return when (id) {
            0 -> DefaultModel()
            1 -> {
                val scope = first as Scope
                // DataRepository is resolved from the scope here, while branch 2 constructs one
                // from a CoreClient.
                AppState(
                    scope.get(y_2.a(CoreClient::class.java)) as CoreClient,
                    scope.get(y_2.a(FeatureConfig::class.java)) as FeatureConfig,
                    scope.get(y_2.a(FeatureFlags::class.java)) as FeatureFlags,
                    scope.get(y_2.a(DataRepository::class.java)) as DataRepository
                )
            }
            2 -> {
                val scope = first as Scope
                DataRepository(scope.get(y_2.a(CoreClient::class.java)) as CoreClient)
            }
            3 -> {
                // Builds a row key, e.g. index 3 gives "issues_row_3".
                val index = first as Int
                "issues_row_$index"
            }
            4 -> {
                val composer = first as CompositionLocalScope
                val flags = second as Int
                // The low flag bit, and whether the low two bits equal 2, are passed to shouldRun;
                // when it returns false, the body is replaced by composer.skip().
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val title = SyncRepository.string(R.string.prefs_category_privacy_licenses, composer)
                    val fontSize = AudioUtils.sp(20)
                    val weight = IntervalList.EMPHASIS
                    // Emits the privacy-licenses heading at 20 sp with the EMPHASIS weight; the
                    // trailing integer arguments are passed through unchanged.
                    Closeables.text(
                        title, null, 0L, fontSize, EnsureDeviceLimitContinuation(0), weight, null, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, 1597440, 24960, 241550
                    )
                } else {
                    composer.skip()
                }
                unit
            }
            5 -> {
                val composer = first as CompositionLocalScope
                val flags = second as Int
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    // Draws the back icon with the label "Back", tinted with the toolbar icon
                    // color resolved through the composer.
                    EventUploader.draw(
                        WidgetUtils.backIcon(), "Back", null,
                        ColorResolver.resolve(R.color.toolbar_icon_tint, composer), composer, 48, 4
                    )
                } else {
                    composer.skip()
                }
                unit
            }
            6 -> {
                val state = second as PanelState
                // Produces [start, end, width, height, visible] in that order; restoring code must
                // read the entries back in the same positions.
                val start = state.start.read()
                val end = state.end.read()
                val width = (state.width.value as Distance).value
                val height = (state.height.value as Distance).value
                val visible = state.visible.value as Boolean
                Lists.ofMutable(start, end, width, height, visible)
            }
            7 -> {
                val composer = first as CompositionLocalScope
                val flags = second as Int
                // Branches 7 and 8 emit nothing themselves and only skip when shouldRun declines.
                if (!composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    composer.skip()
                }
                unit
            }
            8 -> {
                val composer = first as CompositionLocalScope
                val flags = second as Int
                if (!composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    composer.skip()
                }
                unit
            }
            9 -> {
                val classRef = first as e_2
                val typeArguments = second as List<*>
                // Resolves serializers for the type arguments against the empty module set, then
                // looks up the class's serializer with them; TypeArgumentsLambda gets tag 1 here
                // and tag 2 in branch 10.
                val serializers = y3_2.z(SerialModules.EMPTY, typeArguments, true)
                y3_2.s(classRef, serializers, TypeArgumentsLambda(1, typeArguments))
            }
            10 -> {
                val classRef = first as e_2
                val typeArguments = second as List<*>
                val serializers = y3_2.z(SerialModules.EMPTY, typeArguments, true)
                val serializer: KSerializer<*>? = y3_2.s(classRef, serializers, TypeArgumentsLambda(2, typeArguments))
                // A serializer that is found is wrapped as nullable; a failed lookup returns null
                // instead of throwing.
                if (serializer != null) SyncRepository.nullable(serializer) else null
            }
            // Returns the animation's current state value, cast to Float.
            11 -> (second as AnimatedValue).state.current() as Float
            12 -> {
                val composer = first as CompositionLocalScope
                val flags = second as Int
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    // Draws with a context provider built from the on_primary color.
                    e5_2.b(null, LocalContextProvider(R.color.on_primary), composer, 0)
                } else {
                    composer.skip()
                }
                unit
            }
            13 -> {
                val scope = first as SavingContext
                val text = second as AnnotatedText
                // Saves as [plain text, saved annotations], and the annotations go through the
                // RANGES saver.
                Lists.of(text.text, ResultValue.save(text.annotations, ResultValue.RANGES, scope))
            }
            // Branches 14, 19 and 23 through 27 each reduce a wrapper to its single underlying
            // value.
            14 -> (second as HyphenStyle).value
            15 -> {
                val transform = second as TransformStyle
                // Saves as [scale, skew].
                Lists.of(transform.scale, transform.skew)
            }
            16 -> {
                val scope = first as SavingContext
                val indent = second as IndentStyle
                val saver = ResultValue.TEXT_UNIT
                // Each indent is wrapped in a UnitValue and saved through TEXT_UNIT, giving
                // [firstLine, restLine].
                Lists.of(
                    ResultValue.save(UnitValue(indent.firstLine), saver, scope),
                    ResultValue.save(UnitValue(indent.restLine), saver, scope)
                )
            }
            17 -> (second as IntervalList).value
            18 -> {
                val scope = first as SavingContext
                val entry = second as BackendRepository
                // Saves as [value, saved style]; the else branch does the same for
                // AuthorizedContinuation.
                Lists.of(entry.value, ResultValue.save(entry.style, ResultValue.STYLE, scope))
            }
            19 -> (second as ShiftStyle).value
            20 -> {
                val scope = first as SavingContext
                val ranges = second as List<*>
                // Each range is saved through the RANGE saver in list order; an empty list yields
                // an empty ArrayList.
                val saved = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (index in 0 until size) {
                    saved.add(ResultValue.save(ranges[index] as AnnotationRange, ResultValue.RANGE, scope))
                }
                saved
            }
            21 -> {
                // For example, packedRange (5 shl 32) or 9 yields [5, 9].
                val range = second as SearchScope
                // Start and end are packed into the upper and lower 32 bits.
                Lists.of((range.packedRange shr 32).toInt(), (range.packedRange and 0xffffffffL).toInt())
            }
            22 -> {
                val scope = first as SavingContext
                val shadow = second as ShelfState
                // Saves as [saved color, saved offset, blurRadius], with the color and offset
                // wrapped before saving.
                Lists.of(
                    ResultValue.save(ColorValue(shadow.color), ResultValue.COLOR, scope),
                    ResultValue.save(OffsetValue(shadow.offset), ResultValue.OFFSET, scope),
                    shadow.blurRadius
                )
            }
            23 -> (second as LineBreakStyle).value
            24 -> (second as AlignStyle).value
            25 -> (second as DecorationStyle).value
            26 -> (second as EnsureDeviceLimitContinuation).value
            27 -> (second as ParseSectionContinuation).value
            28 -> {
                val scope = first as SavingContext
                val value = second as UnitValue?
                val unspecified = UnitValue.UNSPECIFIED
                // An unspecified unit is stored as false instead of a value/type pair.
                if (value != null && UnitValue.areEqual(value.packed, unspecified)) {
                    false
                } else {
                    // Other values are saved as [numeric value, saved unit type], and both parts
                    // come from the same packed value.
                    Lists.of(
                        UnitValue.valueOf(value!!.packed),
                        ResultValue.save(UnitType(UnitValue.typeOf(value.packed)), ResultValue.UNIT_TYPE, scope)
                    )
                }
            }
            else -> {
                // Covers every id above 28 and any negative id.
                val scope = first as SavingContext
                val entry = second as AuthorizedContinuation
                Lists.of(entry.value, ResultValue.save(entry.style, ResultValue.STYLE, scope))
            }
        }
    }
}
