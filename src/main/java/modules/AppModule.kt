package modules

import androidx.fragment.app.Fragment

/**
 * Module of a fragment component: binds the fragment ([host]) the component is built for.
 */
class AppModule(@JvmField val host: Fragment)
