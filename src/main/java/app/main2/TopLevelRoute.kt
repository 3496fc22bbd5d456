/*
 * Wraps a NavigationDestination in a value-compared top-level route.
 */
package app.main2

data class TopLevelRoute(val route: NavigationDestination)
