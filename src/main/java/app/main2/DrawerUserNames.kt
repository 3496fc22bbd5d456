package app.main2

import app.issues2.AppPreferences

/**
 * The name the navigation drawer shows instead of the login when there is one: the abo user's
 * display name the backend sent with the user info (null when none is stored).
 */
fun AppPreferences.getAdditionalUsername(): String? = aboUserDisplayName

/**
 * The login the user signed in with: the stored abo number (in kombi apps "root|number", see
 * LoginManager); empty when logged out.
 */
fun AppPreferences.getLoggedInUser(): String = aboNummer
