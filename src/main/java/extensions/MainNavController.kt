package extensions

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import at.apa.pdfwlclient.straubing_tagblatt.R

/** The nav controller of the main screen's nav host (nav_host_fragment_activity_main). */
fun Activity.getMainNavController(): NavController = findNavController(R.id.nav_host_fragment_activity_main)
