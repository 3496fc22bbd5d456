/*
 * Acts as one function object that does one of many small, unrelated jobs picked by an integer
 * kind. The jobs include building row and column keys, setting up semantics, filtering zip
 * entries, turning license text into HTML, defining a rotation keyframe animation, joining error
 * text, reading and writing the workspec tables, looking up serializers and drawing clipped
 * content. Every database kind takes a PageData, runs one raw statement through a QueryCursor and
 * closes that cursor in a finally block. The kinds that read full workspec rows share
 * readWorkSpecs. The caller must pass the input type that the chosen kind casts to, or the cast
 * throws ClassCastException.
 */
package app.pdf.view

import activity.ActivityState
import animation.KeyframesConfig
import app.model2.ApiErrorResponseDetail
import canvas.CanvasContext
import com.google.android.gms.internal.measurement.y3_2
import converters.StreamUtils
import data.CoroutineFlows
import database.PageData
import database.QueryCursor
import dbutil.StatementColumns
import dimensions.Dimensions
import drawing.DrawingScope
import easing.Easings
import graphics.CanvasState
import helpers.CollectionsHelper
import kotlin.jvm.internal.e_2
import licenses.LicenseItem
import node.NodeScope
import node.ParseSectionContinuation
import app.pdf.GridPosition
import app.pdf.Tile
import semantics.Messages
import semantics.ReadingState
import semantics.SemanticsReceiver
import serializers.InterfaceSerializer
import styles.StyleDefaults
import text.Strings
import transform.DrawTransform
import work.IssueDetailsContinuation
import workmodel.WorkConstraints
import wrappers.SerializerWrappers

/** Function object whose behaviour is picked by [kind]. */
class WorkSpecQuery(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts input to its own expected type before doing anything. Side-effect kinds
     * return Unit, so callers only use the result for kinds that build a value.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Builds the key as "row,column", so a tile at row 2, column 5 gives "2,5". Kind 1
            // uses the same format, so a tile and a bare GridPosition at the same place give equal
            // strings.
            0 -> { val tile = input as Tile; "${tile.tileData.gridPosition.row},${tile.tileData.gridPosition.column}" }
            1 -> { val gp = input as GridPosition; "${gp.row},${gp.column}" }
            2 -> { val scope = input as SemanticsReceiver; ReadingState.applyType(scope, 0); Unit }
            // Acts as a predicate that returns true for file entries and false for directory
            // entries.
            3 -> { val entry = input as java.util.zip.ZipEntry; !entry.isDirectory }
            // Only checks that input is a String and returns Unit; any other type throws.
            4 -> { input as String; Unit }
            5 -> { input as String; Unit }
            // Turns each newline into an HTML line break, so "a\nb" becomes "a<br />b". A null
            // text gives an empty string rather than null.
            6 -> { val item = input as LicenseItem; item.text?.replace("\n", "<br />") ?: "" }
            // Returns the input unchanged after the cast.
            7 -> { val state = input as ActivityState; state }
            8 -> { val scope = input as SemanticsReceiver; ReadingState.applyType(scope, 0); Unit }
            9 -> { val scope = input as SemanticsReceiver; ReadingState.applyDefault(scope); Unit }
            10 -> {
                val s = input as KeyframesConfig
                // Sets up a 6000 ms cycle of four quarter turns. Each turn takes 300 ms and is
                // followed by a 1200 ms hold, for example moving from 90 to 180 between 1500 and
                // 1800 and then holding until 3000.
                s.durationMillis = 6000
                // Only this keyframe gets an explicit easing. The others are added without setting
                // one.
                s.at(300, 90f).easing = Easings.linear
                s.at(1500, 90f)
                s.at(1800, 180f)
                s.at(3000, 180f)
                s.at(3300, 270f)
                s.at(4500, 270f)
                s.at(4800, 360f)
                s.at(6000, 360f)
                Unit
            }
            // Marks the receiver by setting Messages.flagKey to true.
            11 -> { val scope = input as SemanticsReceiver; scope.set(Messages.flagKey, true); Unit }
            12 -> { input as DrawingScope; StyleDefaults.defaultStyle; Unit }
            // Joins the property and the message with a single space, so "email" and "is invalid"
            // give "email is invalid".
            13 -> { val err = input as ApiErrorResponseDetail; Strings.concat(err.property, " ", err.message) }
            14 -> { input as SemanticsReceiver; Dimensions.defaultSize; Unit }
            15 -> { input as SemanticsReceiver; Unit }
            16 -> { input as NodeScope; throw ClassCastException() }
            17 -> { input as NodeScope; throw ClassCastException() }
            18 -> {
                val db = input as PageData
                // DISTINCT makes each work_spec_id appear once even if it has several SystemIdInfo
                // rows. An empty table gives an empty list.
                val c = db.rawQuery("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    val list = ArrayList<String>()
                    while (c.moveToNext()) {
                        list.add(c.getString(0))
                    }
                    list
                } finally { c.close() }
            }
            19 -> {
                val db = input as PageData
                val c = db.rawQuery("DELETE FROM WorkProgress")
                // The cursor is stepped once and then closed; no row values are read from it.
                try { c.moveToNext() } finally { c.close() }
                Unit
            }
            20 -> {
                val db = input as PageData
                // Selects state 0 rows whose schedule_requested_at has been set, meaning any value
                // other than -1.
                val c = db.rawQuery("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                try { readWorkSpecs(c) } finally { c.close() }
            }
            21 -> {
                val db = input as PageData
                // Selects all state 1 rows, in no set order.
                val c = db.rawQuery("SELECT * FROM workspec WHERE state=1")
                try { readWorkSpecs(c) } finally { c.close() }
            }
            22 -> {
                val db = input as PageData
                // Selects state 0 rows that have not had scheduling requested (-1) and that have
                // non-empty content_uri_triggers. The oldest last_enqueue_time comes first.
                val sql = "SELECT * FROM workspec " +
                    "WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 " +
                    "ORDER BY last_enqueue_time"
                val c = db.rawQuery(sql)
                try { readWorkSpecs(c) } finally { c.close() }
            }
            // Returns the number of rows that have content URI triggers and a state outside 2, 3
            // and 5.
            23 -> countContentUriWorkSpecs(input)
            // Returns true when any row has a state outside 2, 3 and 5.
            24 -> hasUnfinishedWork(input)
            // Returns up to 200 state 0 rows, oldest enqueue first.
            25 -> queryEnqueuedWorkSpecs(input)
            26 -> {
                val db = input as PageData
                // Resets schedule_requested_at to -1 on every row whose state is not 2, 3 or 5.
                // Those rows then match the -1 filter of kind 22 again, and no longer match the
                // filter of kind 20.
                val c = db.rawQuery(
                    "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
                )
                try {
                    c.moveToNext()
                    // The result of this kind is whatever CollectionsHelper.changedRowCount
                    // reports for db after the update is stepped.
                    CollectionsHelper.changedRowCount(db)
                } finally { c.close() }
            }
            // Looks up a serializer for the e_2 value and returns null when none is found.
            27 -> findSerializer(input)
            // Does the same lookup as kind 27, but returns the found serializer wrapped by
            // makeNullable.
            28 -> findSerializerOrNull(input)
            else -> {
                // Handles every kind outside 0 to 28, including negative values.
                val scope = input as ParseSectionContinuation
                val context = scope.canvasScope.drawContext
                // The size is captured before save() so that restoreCanvas can put both the size
                // and the canvas state back.
                val previousSize = context.size()
                context.canvas().save()
                try {
                    // Clip away everything above the top edge, then draw the content.
                    ((context.transform as DrawTransform).context as CanvasContext).canvas()
                        .clipRect(-3.4028235E38f, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.drawContent()
                } finally {
                    // Runs in finally, so the canvas is restored even if drawContent throws.
                    CanvasState.restoreCanvas(context, previousSize)
                }
                Unit
            }
        }
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback only applies if the cursor yields no row
     * at all. The Long count is narrowed to Int.
     */
    private fun countContentUriWorkSpecs(input: Any?): Int {
        val db = input as PageData
        val c = db.rawQuery(
            "Select COUNT(*) " +
                "FROM workspec " +
                "WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        )
        try {
            return if (c.moveToNext()) c.getLong(0).toInt() else 0
        } finally { c.close() }
    }

    /**
     * COUNT(*) > 0 evaluates to 1 or 0 in a single row. For example, three unfinished rows give 1
     * and so true; LIMIT 1 does not change the result.
     */
    private fun hasUnfinishedWork(input: Any?): Boolean {
        val db = input as PageData
        val c = db.rawQuery(
            "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1"
        )
        try {
            return c.moveToNext() && c.getLong(0).toInt() != 0
        } finally { c.close() }
    }

    /**
     * The single placeholder is bound by its 1-based index to 200, which caps the list at the 200
     * oldest state 0 rows.
     */
    private fun queryEnqueuedWorkSpecs(input: Any?): List<IssueDetailsContinuation> {
        val db = input as PageData
        val c = db.rawQuery(
            "SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?"
        )
        return try {
            // Binding happens after rawQuery but before readWorkSpecs steps the cursor, so the
            // limit is set before any row is read.
            c.bindLong(1, 200L)
            readWorkSpecs(c)
        } finally { c.close() }
    }

    /**
     * Tries y3_2.y first. If that gives null and the Java class is an interface, it builds an
     * InterfaceSerializer; otherwise it returns null.
     */
    private fun findSerializer(input: Any?): Any? {
        val kClass = input as e_2
        return y3_2.y(kClass) ?: if (CollectionsHelper.javaClass(kClass).isInterface) InterfaceSerializer(kClass) else null
    }

    /**
     * A missing serializer stays null and is never wrapped.
     */
    private fun findSerializerOrNull(input: Any?): Any? {
        val kClass = input as e_2
        val serializer = y3_2.y(kClass)
            ?: if (CollectionsHelper.javaClass(kClass).isInterface)
                InterfaceSerializer(kClass)
            else
                null
        return serializer?.let { SerializerWrappers.makeNullable(it) }
    }

    /**
     * Resolves every column index once, before the row loop. getColumnIndexOrThrow throws if any
     * name is missing, so a query passed here must select all of these columns, as the SELECT *
     * queries above do.
     */
    private fun readWorkSpecs(c: QueryCursor): ArrayList<IssueDetailsContinuation> {
        val idCol = StatementColumns.getColumnIndexOrThrow(c, "id")
        val stateCol = StatementColumns.getColumnIndexOrThrow(c, "state")
        val workerClassNameCol = StatementColumns.getColumnIndexOrThrow(c, "worker_class_name")
        val inputMergerCol = StatementColumns.getColumnIndexOrThrow(c, "input_merger_class_name")
        val inputCol = StatementColumns.getColumnIndexOrThrow(c, "input")
        val outputCol = StatementColumns.getColumnIndexOrThrow(c, "output")
        val initialDelayCol = StatementColumns.getColumnIndexOrThrow(c, "initial_delay")
        val intervalDurationCol = StatementColumns.getColumnIndexOrThrow(c, "interval_duration")
        val flexDurationCol = StatementColumns.getColumnIndexOrThrow(c, "flex_duration")
        val runAttemptCountCol = StatementColumns.getColumnIndexOrThrow(c, "run_attempt_count")
        val backoffPolicyCol = StatementColumns.getColumnIndexOrThrow(c, "backoff_policy")
        val backoffDelayCol = StatementColumns.getColumnIndexOrThrow(c, "backoff_delay_duration")
        val lastEnqueueTimeCol = StatementColumns.getColumnIndexOrThrow(c, "last_enqueue_time")
        val minimumRetentionCol = StatementColumns.getColumnIndexOrThrow(c, "minimum_retention_duration")
        val scheduleRequestedAtCol = StatementColumns.getColumnIndexOrThrow(c, "schedule_requested_at")
        val runInForegroundCol = StatementColumns.getColumnIndexOrThrow(c, "run_in_foreground")
        val outOfQuotaPolicyCol = StatementColumns.getColumnIndexOrThrow(c, "out_of_quota_policy")
        val periodCountCol = StatementColumns.getColumnIndexOrThrow(c, "period_count")
        val generationCol = StatementColumns.getColumnIndexOrThrow(c, "generation")
        val nextScheduleTimeOverrideCol = StatementColumns.getColumnIndexOrThrow(c, "next_schedule_time_override")
        val nextScheduleTimeOverrideGenerationCol = StatementColumns.getColumnIndexOrThrow(c, "next_schedule_time_override_generation")
        val stopReasonCol = StatementColumns.getColumnIndexOrThrow(c, "stop_reason")
        val traceTagCol = StatementColumns.getColumnIndexOrThrow(c, "trace_tag")
        val backoffOnSystemInterruptionsCol = StatementColumns.getColumnIndexOrThrow(c, "backoff_on_system_interruptions")
        val requiredNetworkTypeCol = StatementColumns.getColumnIndexOrThrow(c, "required_network_type")
        val requiredNetworkRequestCol = StatementColumns.getColumnIndexOrThrow(c, "required_network_request")
        val requiresChargingCol = StatementColumns.getColumnIndexOrThrow(c, "requires_charging")
        val requiresDeviceIdleCol = StatementColumns.getColumnIndexOrThrow(c, "requires_device_idle")
        val requiresBatteryNotLowCol = StatementColumns.getColumnIndexOrThrow(c, "requires_battery_not_low")
        val requiresStorageNotLowCol = StatementColumns.getColumnIndexOrThrow(c, "requires_storage_not_low")
        val triggerContentUpdateDelayCol = StatementColumns.getColumnIndexOrThrow(c, "trigger_content_update_delay")
        val triggerMaxContentDelayCol = StatementColumns.getColumnIndexOrThrow(c, "trigger_max_content_delay")
        val contentUriTriggersCol = StatementColumns.getColumnIndexOrThrow(c, "content_uri_triggers")

        val result = ArrayList<IssueDetailsContinuation>()
        // Each row becomes one IssueDetailsContinuation. Integer flag columns map to true when
        // nonzero, so requires_charging = 1 gives true. Blob columns are decoded through
        // CoroutineFlows and StreamUtils.
        while (c.moveToNext()) {
            // Only trace_tag and backoff_on_system_interruptions are checked with isNull. A SQL
            // NULL in either gives null rather than an empty string or false.
            result.add(
                IssueDetailsContinuation(
                    id = c.getString(idCol),
                    state = StreamUtils.toWorkInfoState(c.getLong(stateCol).toInt()),
                    workerClassName = c.getString(workerClassNameCol),
                    inputMergerClassName = c.getString(inputMergerCol),
                    input = CoroutineFlows.fromByteArray(c.getBlob(inputCol)),
                    output = CoroutineFlows.fromByteArray(c.getBlob(outputCol)),
                    initialDelay = c.getLong(initialDelayCol),
                    intervalDuration = c.getLong(intervalDurationCol),
                    flexDuration = c.getLong(flexDurationCol),
                    constraints = WorkConstraints(
                        requiredNetworkRequest = StreamUtils.toNetworkRequest(c.getBlob(requiredNetworkRequestCol)),
                        requiredNetworkType = StreamUtils.toNetworkType(c.getLong(requiredNetworkTypeCol).toInt()),
                        requiresCharging = c.getLong(requiresChargingCol).toInt() != 0,
                        requiresDeviceIdle = c.getLong(requiresDeviceIdleCol).toInt() != 0,
                        requiresBatteryNotLow = c.getLong(requiresBatteryNotLowCol).toInt() != 0,
                        requiresStorageNotLow = c.getLong(requiresStorageNotLowCol).toInt() != 0,
                        contentTriggerUpdateDelayMillis = c.getLong(triggerContentUpdateDelayCol),
                        contentTriggerMaxDelayMillis = c.getLong(triggerMaxContentDelayCol),
                        contentUriTriggers = StreamUtils.toContentUriTriggers(c.getBlob(contentUriTriggersCol))
                    ),
                    runAttemptCount = c.getLong(runAttemptCountCol).toInt(),
                    backoffPolicy = StreamUtils.toBackoffPolicy(c.getLong(backoffPolicyCol).toInt()),
                    backoffDelayDuration = c.getLong(backoffDelayCol),
                    lastEnqueueTime = c.getLong(lastEnqueueTimeCol),
                    minimumRetentionDuration = c.getLong(minimumRetentionCol),
                    scheduleRequestedAt = c.getLong(scheduleRequestedAtCol),
                    expedited = c.getLong(runInForegroundCol).toInt() != 0,
                    outOfQuotaPolicy = StreamUtils.toOutOfQuotaPolicy(c.getLong(outOfQuotaPolicyCol).toInt()),
                    periodCount = c.getLong(periodCountCol).toInt(),
                    generation = c.getLong(generationCol).toInt(),
                    nextScheduleTimeOverride = c.getLong(nextScheduleTimeOverrideCol),
                    nextScheduleTimeOverrideGeneration = c.getLong(nextScheduleTimeOverrideGenerationCol).toInt(),
                    stopReason = c.getLong(stopReasonCol).toInt(),
                    traceTag = if (c.isNull(traceTagCol)) null else c.getString(traceTagCol),
                    backoffOnSystemInterruptions = if (c.isNull(backoffOnSystemInterruptionsCol))
                        null
                    else
                        c.getLong(backoffOnSystemInterruptionsCol).toInt() != 0
                )
            )
        }
        // A cursor with no rows gives an empty list. The cursor is left open here, because every
        // caller closes it in its own finally block.
        return result
    }
}
