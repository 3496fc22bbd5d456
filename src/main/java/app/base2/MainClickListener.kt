/*
 * Handles a click for the main activity in one of two ways chosen by mode: 0 requests fine and
 * coarse location permission, and any other value closes the navigation drawer at the start edge.
 */
package app.base2

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import at.apa.pdfwlclient.ui.main.MainActivity

class MainClickListener(
	private val activity: MainActivity,
	private val mode: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (mode) {
			0 -> ActivityCompat.requestPermissions(
				activity, arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
				), 3003
			)
			else -> activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
		}
	}
}
