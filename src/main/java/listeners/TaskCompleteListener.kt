package listeners

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import timber.log.Timber

/**
 * Completes the in-app review request of the rating dialog (MainActivity hands it over with kind
 * 6, the only kind used): with a review info the review flow is launched over the activity,
 * a failed request is only logged.
 */
class TaskCompleteListener(
    val kind: Int,
    val reviewManager: ReviewManager,
    val context: Context,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            Timber.d("showRatingDialog() - launchReviewFlow")
            reviewManager.launchReviewFlow(context as Activity, task.result)
        } else {
            Timber.w(task.exception, "showRatingDialog() - requestReviewFlow failed")
        }
    }
}
