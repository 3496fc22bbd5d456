/*
 * Keeps the bottom navigation selection in step with NavController destinations. On each change it
 * takes an explicit "menuId" Int argument, or else the navigation id of the NavigationItems entry
 * whose route matches the destination. It then checks the first menu item with that id. When no id
 * is found, the current selection is left as it is.
 */
package app.main2

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.AppLog
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(private val navView: BottomNavigationView) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        AppLog.d("Nav -> DestinationListener -> destination: $destination, arguments: $arguments, controller: $controller")

        // menu id from the arguments, else from the navigation item whose route matches the destination
        val menuId = if (arguments?.containsKey("menuId") == true) {
            arguments.getInt("menuId")
        } else {
            NavigationItems.destinations.find {
                val trimmed =
                    destination.route?.substringBefore("?")?.substringAfterLast(".")
                it.route.toString() == trimmed
            }?.route?.navigationId()
        }
        if (menuId != null) {
            val m = navView.menu
            val active = NavigationItems.destinations
            var i = 0
            val length = m.size()
            // The loop stops at the first menu item whose id matches; if none matches, nothing is
            // checked.
            while (i < length) {
                val menuItem = m.getItem(i)
                if (menuItem.itemId == menuId) {
                    menuItem.isChecked = true
                    break
                }
                i++
            }
            return
        }
    }
}
