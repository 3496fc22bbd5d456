package exceptions

/**
 * Thrown when a presenter is asked for data while no view is attached to it.
 */
class PresenterException(message: String) : RuntimeException(message)
