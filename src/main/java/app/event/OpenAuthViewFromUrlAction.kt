/*
 * Navigation event opening the auth view for the given Uri.
 */
package app.event

import android.net.Uri

data class OpenAuthViewFromUrlAction(val uri: Uri) : NavigationEvent()
