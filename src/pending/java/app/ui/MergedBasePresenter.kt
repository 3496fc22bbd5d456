/*
 * Gathers unrelated helpers that share two untyped slots, primary and secondary, whose contents
 * depend on the constructor used: a weakly held view with a map of event jobs, an int buffer, span
 * caches, an Operation with a CancellationSignal, a NetworkReceiver with an a0_2, or a Context
 * with menu-item wrappers. Each method casts the slots to what it needs, so it fails on an
 * instance built for another role.
 */
package app.ui

import android.content.Context
import android.content.IntentFilter
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import app.base2.ScreenMarker
import checks.Checks
import kotlinx.coroutines.Job
import exceptions.PresenterException
import androidx.fragment.app.SpecialEffectsController.Operation
import java.lang.ref.WeakReference
import l.a0_2
import logging.EventLog
import androidx.appcompat.view.menu.MenuItemWrapperICS
import receiver.NetworkReceiver
import timber.log.Timber
import androidx.collection.SimpleArrayMap

abstract class MergedBasePresenter {

    // What these hold depends on the constructor that created the instance
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(context: Context) {
        primary = context
    }

    abstract fun createIntentFilter(): IntentFilter

    /**
     * Sets both slots directly, the only way to hold the Operation and CancellationSignal, or the
     * String, that later methods read.
     */
    constructor(a: Any?, b: Any?) {
        this.primary = a
        this.secondary = b
    }

    constructor(activity: a0_2) {
        secondary = activity
    }

    /**
     * The view is held weakly so a closed screen is not kept alive; call this before anything that
     * runs checkViewAttached.
     */
    open fun attachView(mvpView: ScreenMarker) {
        primary = WeakReference(mvpView)
    }

    open fun getView(): ScreenMarker? {
        return (primary as WeakReference<ScreenMarker>?)?.get()
    }

    open val text: String
        get() = primary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")

    abstract fun reset()

    abstract fun lookupValue(key: String): Any?

    open fun clearCache() {
        (primary as SparseIntArray).clear()
    }

    abstract fun getItemSpans(position: Int): IntArray?

    abstract fun getItemSizes(position: Int): IntArray?

    abstract fun getSpanCount(): Int

    abstract fun getSpanSize(position: Int): Int

    /**
     * Returns the one shared buffer, so each call overwrites the pair the previous call returned;
     * negative or equal positions give null.
     */
    open fun swapPositions(a: Int, b: Int): IntArray? {
        return if (a < 0 || b < 0 || a == b) {
            null
        } else {
            val c = secondary as IntArray
            c[0] = a
            c[1] = b
            return c
        }
    }

    /**
     * The factory runs only when key has no job yet, so a duplicate key keeps its first job, even
     * a finished one, until clearSubscriptions empties the map.
     */
    open fun registerJob(key: String, newJob: kotlin.jvm.functions.Function0<Job>) {
        val eventJobs = secondary as LinkedHashMap<String, Job>
        if (eventJobs[key] == null) {
            val job = newJob.invoke()
            eventJobs[key] = job
            Timber.Forest.v("Event -> registerNewJob $key in ${(primary as WeakReference<ScreenMarker>?)?.get()}, runningEventJobs=$eventJobs")
        }
    }

    /**
     * Packs items greedily into pages of pageItemCount spans and returns the zero-based page of
     * the item at position. With spans 3, 2, 1, pageItemCount 4 and position 2: 3 + 2 overflows,
     * so page 1 restarts at 2, and 2 + 1 fits, giving 1.
     */
    open fun countPages(position: Int, pageItemCount: Int): Int {
        val targetSize = getSpanSize(position)
        var currentSpan = 0
        var currentPage = 0

        for (i in 0 until position) {
            val span = getSpanSize(i)
            currentSpan += span

            // An exact fill closes the page; an overflow puts the overflowing item on the next
            // page, so counting restarts from its span.
            if (currentSpan == pageItemCount) {
                currentPage++
                currentSpan = 0
            } else if (currentSpan > pageItemCount) {
                currentPage++
                currentSpan = span
            }
        }

        return if ((currentSpan + targetSize) > pageItemCount) {
            currentPage + 1
        } else {
            currentPage
        }
    }

    /**
     * Uses the same packing as countPages and returns the spans used before the item on its page:
     * the example there gives 2, and an item that would not fit starts a new page and gives 0.
     */
    open fun getPageOffset(position: Int, pageItemCount: Int): Int {
        val targetSize = getSpanSize(position)
        if (targetSize == pageItemCount) return 0
        var currentSpan = 0

        for (i in 0 until position) {
            val span = getSpanSize(i)
            currentSpan += span

            if (currentSpan == pageItemCount) {
                currentSpan = 0
            } else if (currentSpan > pageItemCount) {
                currentSpan = span
            }
        }

        return if ((currentSpan + targetSize) > pageItemCount) {
            0
        } else {
            currentSpan
        }
    }

    open val isViewAttached: Boolean
        get() = (primary as WeakReference<ScreenMarker>?)?.get() != null

    open fun checkViewAttached() {
        if (!isViewAttached) {
            throw PresenterException("Please call Presenter.attachView(MvpView) before requesting data to the Presenter")
        }
    }

    /**
     * clearSubscriptions casts secondary to the job map, so this needs an instance whose secondary
     * holds one.
     */
    open fun detachView() {
        if (primary != null) {
            (primary as WeakReference<*>?)?.clear()
            primary = null
        }
        clearSubscriptions()
    }

    open val isVisibilityMatching: Boolean
        get() {
            // Compares the view's current state with the Operation's a; a VISIBLE view with alpha
            // 0 keeps code 4, so against a stored 3 both are not visible and the result is true.
            val containerHolder = primary as Operation
            val view = containerHolder.c.Y
            // 2 = visible, 3 = gone, 4 = invisible (also a visible view that is fully transparent)
            var newVisibility = 4
            if (view.alpha != 0.0f || view.visibility != View.VISIBLE) {
                when (val visibility = view.visibility) {
                    View.GONE ->
                        newVisibility = 3
                    View.INVISIBLE ->
                        newVisibility = 4
                    View.VISIBLE ->
                        newVisibility = 2
                    else -> {
                        Checks.fail("Unknown visibility $visibility")
                        return false
                    }
                }
            }
            val oldVisibility: Int = containerHolder.a

            // Unchanged, or neither state is visible
            return newVisibility == oldVisibility || (newVisibility != 2 && oldVisibility != 2)
        }

    open fun unsubscribe() {
        val ct = primary as Operation
        val reference = secondary as androidx.core.os.CancellationSignal
        // Only the call that removes the last signal, leaving e empty, calls b; a signal not in e
        // changes nothing.
        if (ct.e.remove(reference) && ct.e.isEmpty()) {
            ct.b()
        }
    }

    open fun registerReceiver() {
        // Unregisters first so at most one registration is live; a filter with no actions leaves
        // nothing registered.
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        if (intentFilter.countActions() == 0) return

        if (primary == null) {
            primary = NetworkReceiver(
                2,
                this
            )
        }
        (secondary as a0_2).D.registerReceiver(primary as NetworkReceiver, intentFilter)
    }

    open fun unregisterReceiver() {
        if (primary != null) {
            try {
                (secondary as a0_2).D.unregisterReceiver(
                    primary as NetworkReceiver
                )
            }
            catch (e: IllegalArgumentException) {
                // The receiver was not registered
            }
            primary = null
        }
    }

    open fun clearSubscriptions() {
        val eventJobs = secondary as LinkedHashMap<String, Job>
        // Cancels every job before clearing the map, so the keys can be registered again; the log
        // runs after clear, so it shows an empty map.
        eventJobs.values.forEach { job -> job.cancel(null) }
        eventJobs.clear()
        EventLog.log(Timber.Forest, "Event -> clearSubscriptions in ${(primary as WeakReference<ScreenMarker>?)?.get()}, runningEventJobs=$eventJobs ")
    }

    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        // Only androidx.core.internal.view.SupportMenuItem items are wrapped; others are returned unchanged.
        if (menuItem !is androidx.core.internal.view.SupportMenuItem) return menuItem
        if (secondary == null) {
            secondary = SimpleArrayMap<androidx.core.internal.view.SupportMenuItem, MenuItem>(0)
        }
        val wrappers = secondary as SimpleArrayMap<androidx.core.internal.view.SupportMenuItem, MenuItem>
        // Keeps one wrapper per item: repeated calls for the same item return the cached wrapper
        // instead of building a new one.
        var replacement = wrappers.get(menuItem)
        if (replacement == null) {
            replacement = MenuItemWrapperICS(primary as Context, menuItem)
            wrappers.put(menuItem, replacement)
        }
        return replacement
    }

    // 4: two-slot int buffer, 6: map of running event jobs, otherwise two span caches
    constructor(variant: Int) {
        if (variant == 4) {
            secondary = IntArray(2)
        }
        else if (variant == 6) {
            secondary = LinkedHashMap<String, Job>()
        }
        else {
            primary = SparseIntArray()
            secondary = SparseIntArray()
        }
    }
}
