package app.ui

import exceptions.PresenterException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Base of the presenters: holds the attached view [V] weakly (so a presenter never keeps a closed
 * screen alive) and the event jobs it started for that view, which are cancelled when the view
 * detaches.
 */
open class BasePresenter<V> {

    private var viewRef: WeakReference<V>? = null

    /** The running event jobs, by key. */
    private val eventJobs = LinkedHashMap<String, Job>()

    /** The attached view, or null when none is attached (or it was collected). */
    val myView: V?
        get() = viewRef?.get()

    open fun attachView(mvpView: V) {
        viewRef = WeakReference(mvpView)
    }

    open fun getView(): V? = viewRef?.get()

    /** The attached view, or null: the same as [getView], under the name the MVP callers use. */
    open fun getMvpView(): V? = viewRef?.get()

    /** The attached view, as a property: the same as [getView]. */
    val view: V?
        @JvmName("getAttachedView") get() = viewRef?.get()

    /**
     * Starts the presenter's work for the view just attached (the screen calls it right after
     * [attachView], before registering its event jobs, whose events go to that view); a view must
     * be attached by then.
     */
    open fun start() {
        checkViewAttached()
    }

    open fun isViewAttached(): Boolean = viewRef?.get() != null

    open fun checkViewAttached() {
        if (!isViewAttached()) {
            throw PresenterException("Please call Presenter.attachView(MvpView) before requesting data to the Presenter")
        }
    }

    /**
     * Event jobs are cancelled even when no view was attached.
     */
    open fun detachView() {
        viewRef?.clear()
        viewRef = null
        clearSubscriptions()
    }

    /**
     * Starts the job [newJob] makes under [key], unless a job is stored under that key already.
     */
    open fun registerJob(key: String, newJob: () -> Job) {
        if (eventJobs[key] == null) {
            val job = newJob.invoke()
            eventJobs[key] = job
            Timber.Forest.v("Event -> registerNewJob $key in ${viewRef?.get()}, runningEventJobs=$eventJobs")
        }
    }

    /** Cancels every running event job. */
    open fun clearSubscriptions() {
        eventJobs.values.forEach { job -> job.cancel(null) }
        eventJobs.clear()
        Timber.Forest.v("Event -> clearSubscriptions in ${viewRef?.get()}, runningEventJobs=$eventJobs ")
    }
}
