package app.issues2

/**
 * The theme the user picked in the settings, stored by name under "PREFERRED_THEME". The order
 * matters: AppUiHelper.isNightModeActive reads the ordinal (Light never night, Dark always night,
 * OS follows the system setting).
 */
enum class ThemeMode {
    Light,
    Dark,
    OS
}
