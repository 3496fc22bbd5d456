package managers

/**
 * A screen that hands out the component generated for it, so views and helpers hosted by it can
 * take their dependencies from there.
 */
interface AppState {
    fun getGeneratedComponent(): Any
}
