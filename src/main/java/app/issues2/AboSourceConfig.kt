package app.issues2

/**
 * Where this app's logins come from, as the backend gets it in AboCredentials.source: the
 * edition's ABO_SOURCE switch of the config file ("" when the file does not set it).
 */
fun AssetsHelper.getSource(): String = getString("ABO_SOURCE")
