package app.statistics3

/**
 * A changed setting, named by its key.
 */
class SettingChangedEvent(
    eventType: bb.StatsEvent,
    val settingName: String?,
) : StatsEvent(eventType)
