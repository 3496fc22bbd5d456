/*
 * Maps a WorkManager stop-reason code to a label for logging, with a fallback for codes it does
 * not list.
 */
package work

import androidx.work.WorkInfo

/**
 * The reason WorkManager gave for stopping a worker ([WorkInfo.getStopReason]), shown by name in
 * logs. [kind] 1 shows the name only; any other kind also shows the code.
 */
class WorkerStopReason(val reason: Int, val kind: Int) {

    /**
     * Computed anew on each read. Any code not matched below becomes "STOP_REASON_" plus the
     * number, so reason 99 gives "STOP_REASON_99".
     */
    val name: String
        get() = when (reason) {
            // The branches compare against the WorkInfo constants, so each label follows whatever
            // value the library assigns to its constant.
            WorkInfo.STOP_REASON_NOT_STOPPED -> "NOT_STOPPED"
            WorkInfo.STOP_REASON_UNKNOWN -> "UNKNOWN"
            WorkInfo.STOP_REASON_CANCELLED_BY_APP -> "CANCELLED_BY_APP"
            WorkInfo.STOP_REASON_PREEMPT -> "PREEMPT"
            WorkInfo.STOP_REASON_TIMEOUT -> "TIMEOUT"
            WorkInfo.STOP_REASON_DEVICE_STATE -> "DEVICE_STATE"
            WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW -> "CONSTRAINT_BATTERY_NOT_LOW"
            WorkInfo.STOP_REASON_CONSTRAINT_CHARGING -> "CONSTRAINT_CHARGING"
            WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY -> "CONSTRAINT_CONNECTIVITY"
            WorkInfo.STOP_REASON_CONSTRAINT_DEVICE_IDLE -> "CONSTRAINT_DEVICE_IDLE"
            WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW -> "CONSTRAINT_STORAGE_NOT_LOW"
            WorkInfo.STOP_REASON_QUOTA -> "QUOTA"
            WorkInfo.STOP_REASON_BACKGROUND_RESTRICTION -> "BACKGROUND_RESTRICTION"
            WorkInfo.STOP_REASON_APP_STANDBY -> "APP_STANDBY"
            WorkInfo.STOP_REASON_USER -> "USER"
            WorkInfo.STOP_REASON_SYSTEM_PROCESSING -> "SYSTEM_PROCESSING"
            WorkInfo.STOP_REASON_ESTIMATED_APP_LAUNCH_TIME_CHANGED -> "ESTIMATED_APP_LAUNCH_TIME_CHANGED"
            WorkInfo.STOP_REASON_FOREGROUND_SERVICE_TIMEOUT -> "FOREGROUND_SERVICE_TIMEOUT"
            else -> "STOP_REASON_$reason"
        }

    /**
     * Worked: an unmatched reason 99 with kind 1 gives "STOP_REASON_99", while kind 0 gives
     * "STOP_REASON_99 (99)", where the code appears twice.
     */
    override fun toString(): String = if (kind == 1) name else "$name ($reason)"
}
