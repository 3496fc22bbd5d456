package app.error

/**
 * Thrown when a URL action lacks a parameter it needs; the message names the parameter and the
 * action.
 */
class MissingParameterException(message: String) : Exception(message)
