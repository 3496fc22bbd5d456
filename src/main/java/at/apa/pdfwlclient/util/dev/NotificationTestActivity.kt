/*
 * Shows a developer screen of buttons that trigger test push notifications. onCreate inflates the
 * layout and looks up each required button and the included toolbar. Only when all of them are
 * present does it build the binding, pull PushNotifier and WorkManager from the app component, and
 * wire each button to a NotificationClickListener with an index from 0 to 9. The send methods
 * build a PushMessage with a fixed pushType. They pass it either to PushNotifier to show it now or
 * to BackgroundPushScheduler through WorkManager. They read fields that onCreate assigns, so they
 * must not run before onCreate has finished.
 */
package at.apa.pdfwlclient.util.dev

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import at.apa.pdfwlclient.straubing_tagblatt.databinding.ActivityDevNotificationBinding
import clicks.NotificationClickListener
import errors.ErrorReporter
import toolbar.ToolbarBinding
import app.di.AppComponent2
import app.push.PushNotifier
import widget.model.PushMessage
import app.audioui.BackgroundPushScheduler
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import java.util.Random
import javax.inject.Inject

class NotificationTestActivity : BaseActivity() {

    /**
     * Built by hand in onCreate from views found one by one; it is lateinit, so reading it before
     * that succeeds throws.
     */
    private lateinit var binding: ActivityDevNotificationBinding

    /**
     * Marked for injection but assigned in onCreate from the app component's provider; both the
     * alert and the issue sends go through it.
     */
    @Inject
    lateinit var mNotificationUtil: PushNotifier

    /**
     * Also assigned in onCreate; enqueueBackgroundPush hands it to BackgroundPushScheduler.
     */
    @Inject
    lateinit var mWorkManager: WorkManager

    companion object {

        const val NO_FLAGS = 0

        /**
         * Static, so it reads mNotificationUtil from the given activity rather than from its own
         * state. Unlike sendAlertNotification, the caller picks the notificationId.
         */
        @JvmStatic
        fun sendIssueNotification(activity: NotificationTestActivity, text: String, notificationId: Int) {
            val random = Random()
            val m = random.nextInt(999999)
            val pushMessage = PushMessage(text, "2295019", "", notificationId = notificationId)
            pushMessage.pushType = "PUSHTYPE_ISSUEPUSH"
            activity.mNotificationUtil.sendPush(activity, pushMessage)
        }
    }

    /**
     * Marks the message as a background push and schedules it through WorkManager instead of
     * showing it now; title is passed first and issue second, matching the order
     * sendIssueNotification uses for its text and issue value.
     */
    fun enqueueBackgroundPush(
        issue: String,
        title: String,
        message: String
    ) {
        val pushMessage = PushMessage(title, issue, message).apply {
            pushType = "PUSHTYPE_BACKGROUNDPUSH"
        }
        BackgroundPushScheduler.enqueue(mWorkManager, pushMessage)
    }

    /**
     * A fresh Random draws an id from 0 to 999998, so repeated alerts usually get different ids,
     * though two can coincide; the message carries no issue value and is typed as an alert before
     * sending.
     */
    fun sendAlertNotification(title: String, message: String) {
        val random = Random()
        val m = random.nextInt(999999)
        val pushMessage = PushMessage(title, message = message, notificationId = m)
        pushMessage.pushType = "PUSHTYPE_ALERT"
        mNotificationUtil.sendPush(this, pushMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so nothing is attached until setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_dev_notification, null, false)
        // Holds the id of the view looked up last, reported if that view is missing
        var id = R.id.btn_issuebgnotification
        // Each lookup runs only when the previous view was found, and id is advanced before each
        // one so that on a miss it names the first absent view. Example: if btn_textnotification
        // is missing, id was last set to it and the report names it.
        val issueBgButton = ViewBindings.findChildViewById<View>(view, R.id.btn_issuebgnotification) as Button?
        if (issueBgButton != null) {
            id = R.id.btn_issuebgnotification2
            val issueBgButton2 = ViewBindings.findChildViewById<View>(view, R.id.btn_issuebgnotification2) as Button?
            if (issueBgButton2 != null) {
                id = R.id.btn_issuebgnotification3
                val issueBgButton3 = ViewBindings.findChildViewById<View>(view, R.id.btn_issuebgnotification3) as Button?
                if (issueBgButton3 != null) {
                    id = R.id.btn_issuenotification
                    val issueButton = ViewBindings.findChildViewById<View>(view, R.id.btn_issuenotification) as Button?
                    if (issueButton != null) {
                        id = R.id.btn_issuenotification2
                        val issueButton2 = ViewBindings.findChildViewById<View>(view, R.id.btn_issuenotification2) as Button?
                        if (issueButton2 != null) {
                            id = R.id.btn_livecontentnotification
                            val liveContentButton = ViewBindings.findChildViewById<View>(view, R.id.btn_livecontentnotification) as Button?
                            if (liveContentButton != null) {
                                id = R.id.btn_news_notification
                                val newsButton = ViewBindings.findChildViewById<View>(view, R.id.btn_news_notification) as Button?
                                if (newsButton != null) {
                                    id = R.id.btn_textnotification
                                    val textButton = ViewBindings.findChildViewById<View>(view, R.id.btn_textnotification) as Button?
                                    if (textButton != null) {
                                        id = R.id.btn_textnotification2
                                        val textButton2 = ViewBindings.findChildViewById<View>(view, R.id.btn_textnotification2) as Button?
                                        if (textButton2 != null) {
                                            id = R.id.btn_weblink
                                            val webLinkButton = ViewBindings.findChildViewById<View>(view, R.id.btn_weblink) as Button?
                                            if (webLinkButton != null) {
                                                // A root that is not a ConstraintLayout throws here
                                                // rather than being reported.
                                                val rootLayout = view as ConstraintLayout
                                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_include)
                                                if (toolbarView != null) {
                                                    val toolbarInclude = ToolbarBinding.bind(toolbarView)
                                                    val holder = ActivityDevNotificationBinding(rootLayout, issueBgButton, issueBgButton2,
                                                        issueBgButton3, issueButton, issueButton2, liveContentButton, newsButton,
                                                        textButton, textButton2, webLinkButton, toolbarInclude)
                                                    binding = holder
                                                    // Fills the base class helpers and this activity's
                                                    // own fields from the component's providers;
                                                    // mNotificationUtil and mWorkManager must be set
                                                    // before any click reaches the send methods.
                                                    val component = activityComponent.appComponent
                                                    dateUtil = component.dateUtilProvider.get()
                                                    loginHelper = component.loginHelperProvider.get()
                                                    authViewManager = component.authViewManagerProvider.get()
                                                    viewUtil = component.viewUtilProvider.get()
                                                    mNotificationUtil = component.pushNotifierProvider.get()
                                                    mWorkManager = component.workerContextProvider.get()
                                                    // The content view is set only once the binding is
                                                    // complete; the toolbar becomes the action bar so
                                                    // its home button reaches onOptionsItemSelected.
                                                    setContentView(binding.root)
                                                    applyStatusBarStyle(binding.toolbarInclude.toolbar)
                                                    setSupportActionBar(binding.toolbarInclude.toolbar)
                                                    supportActionBar?.setHomeButtonEnabled(true)
                                                    supportActionBar?.title = ""
                                                    // Each listener gets this activity and a distinct
                                                    // index; the index is the only argument that
                                                    // differs, so changing these numbers changes what
                                                    // each button triggers.
                                                    binding.btnTextnotification.setOnClickListener(NotificationClickListener(this, 0))
                                                    binding.btnTextnotification2.setOnClickListener(NotificationClickListener(this, 1))
                                                    binding.btnLivecontentnotification.setOnClickListener(NotificationClickListener(this, 2))
                                                    binding.btnIssuenotification.setOnClickListener(NotificationClickListener(this, 3))
                                                    binding.btnIssuenotification2.setOnClickListener(NotificationClickListener(this, 4))
                                                    // The three background-push buttons also get their
                                                    // labels set here, replacing the layout's text.
                                                    binding.btnIssuebgnotification.apply {
                                                        text = "BG-Push: 2382659"
                                                        setOnClickListener(NotificationClickListener(this@NotificationTestActivity, 5))
                                                    }
                                                    binding.btnIssuebgnotification2.apply {
                                                        text = "BG-Push: 2521839"
                                                        setOnClickListener(NotificationClickListener(this@NotificationTestActivity, 6))
                                                    }
                                                    binding.btnIssuebgnotification3.apply {
                                                        text = "BG-Push after 10sec: 2388779 - 15.7 (v3)"
                                                        setOnClickListener(NotificationClickListener(this@NotificationTestActivity, 7))
                                                    }
                                                    binding.btnNewsNotification.setOnClickListener(NotificationClickListener(this, 8))
                                                    binding.btnWeblink.setOnClickListener(NotificationClickListener(this, 9))
                                                    // Returning skips the error report below, which runs
                                                    // only on a missing view.
                                                    return
                                                }
                                                // id was not advanced before the toolbar lookup, so
                                                // it is set here after the miss, making the report
                                                // name the toolbar.
                                                id = R.id.toolbar_include
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name for the message.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the activity; every other item falls through to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
