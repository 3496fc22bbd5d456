package app.gi

import android.app.Activity

/**
 * Module of an activity component: binds the activity the component is built for.
 */
class ActivityModule(val activity: Activity)
