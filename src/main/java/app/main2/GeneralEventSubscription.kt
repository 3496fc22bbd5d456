package app.main2

import app.base2.BaseFragment
import app.event.GeneralEvents
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Starts the GeneralEvent subscription of [presenter]'s screen: collects [GeneralEvents.events] on
 * the main thread and hands each event to the attached screen through [GeneralEventCollector].
 * Returns the collecting job, which the presenter keeps under "GeneralEvent" and cancels on detach.
 */
class GeneralEventSubscription(private val presenter: DeepLinkHandler) : () -> Job {

    override fun invoke(): Job {
        val view = presenter.getView()
        // named stays null unless the view is a BaseFragment, so the log then shows "null".
        var named: BaseFragment? = null
        if (view is BaseFragment) {
            named = view
        }
        AppUtils.logMessage(AppLog.logger, "GeneralEvent -> startGeneralEventSubscription in " + named?.describe)
        return CoroutineScope(Dispatchers.Main).launch {
            GeneralEvents.events.collect(GeneralEventCollector(presenter))
        }
    }
}
