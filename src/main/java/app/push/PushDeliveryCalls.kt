package app.push

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.base2.BaseFragment
import app.data.AuthViewController
import app.newsticker.NewsTickerItemFragment
import app.newsticker.NewsTickerItemParser

// The names PushDeliveryJob (case 1: open the auth view for a news ticker item, as
// NewsTickerItemFragment.openArticle does) reads the fragment's members by.

/** The fragment the presenter holds: [NewsTickerItemParser.getView]. */
internal fun NewsTickerItemParser.attachedView(): NewsTickerItemFragment? = getView()

/** The fragment's auth view controller. */
internal fun NewsTickerItemFragment.actionHandler(): AuthViewController = authViewManager

/** The activity hosting the fragment. */
internal fun NewsTickerItemFragment.hostContext(): AppCompatActivity = requireHostActivity()

/** [AuthViewController.openAuthViewForIssue] with the item's url, file name and title. */
internal fun AuthViewController.handleWithArguments(
    activity: AppCompatActivity,
    launcher: ActivityResultLauncher<Intent>,
    url: String,
    filename: String?,
    title: String?
) = openAuthViewForIssue(activity, launcher, url, filename, title)

/** [AuthViewController.openAuthViewWithActivity]: the auth view without an item. */
internal fun AuthViewController.handleWithoutArguments(
    activity: AppCompatActivity,
    launcher: ActivityResultLauncher<Intent>
) = openAuthViewWithActivity(activity, launcher)

/** Hides the fragment's loading view once the auth view is opened: [BaseFragment.hideLoading]. */
internal fun BaseFragment.finishAction() = hideLoading()
