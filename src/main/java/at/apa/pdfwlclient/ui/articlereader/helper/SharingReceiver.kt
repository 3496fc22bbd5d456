/*
 * Receives the broadcast sent after a share target is picked. It maps the chosen app's package
 * name to a share statistics event and sends that event with the issue and news item ids from the
 * extras. Each onReceive first calls inject, which takes the StatisticsManager from the
 * application's generated component. A volatile flag and a lock make that lookup happen once, so
 * statsManager is assigned before it is read.
 */
package at.apa.pdfwlclient.ui.articlereader.helper

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import app.di.AppComponent2
import bb.StatsEvent
import app.receivers.ReceiverInjectorSource
import timber.log.Timber
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import kotlin.text.contains

class SharingReceiver : BroadcastReceiver() {
    /**
     * Volatile so that a thread reading true also sees the statsManager assigned before the flag
     * was set; inject reads it outside the lock for the fast path.
     */
    @Volatile
    var injected = false

    val lock = Any()

    lateinit var statsManager: StatisticsManager

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        inject(context, intent)

        val clickedComponent: ComponentName? =
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)

        Timber.Forest.d("Sharing -> ShareReceiver clickedComponent=%s", clickedComponent)

        // Nothing is tracked when the chosen component is absent or when either id extra is
        // missing.
        if (clickedComponent != null) {
            val issueId = intent.extras?.getString("BUNDLE_ISSUE_ID")
            val newsItemId = intent.extras?.getString("BUNDLE_NEWSITEM_ID")
            if (issueId != null && newsItemId != null) {
                val packageName = clickedComponent.packageName

                // The branches are checked in order and the matching is case-sensitive, so a
                // package containing both "twitter" and "mail" counts as Twitter. For example,
                // "com.google.android.gm" falls into the mail branch, and a package that matches
                // none of them becomes ArticleShareOther.
                val type =
                    when {
                        packageName.contains("twitter", false) -> StatsEvent.ArticleShareTwitter
                        packageName.contains("facebook", false) -> StatsEvent.ArticleShareFB
                        packageName.contains("com.google.android.gm", false) ||
                            packageName.contains("email", false) ||
                            packageName.contains("mail", false) ||
                            packageName.contains("de.gmx.mobile.android", false) ||
                            packageName.contains("de.web.mobile.android", false) ->
                            StatsEvent.ArticleShareMail
                        else -> StatsEvent.ArticleShareOther
                    }

                statsManager.sendEvent(
                    AnalyticsEvent(
                        type,
                        issueId,
                        articleId = newsItemId,
                    ),
                )
            }
        }
    }

    fun inject(
        context: Context,
        intent: Intent,
    ) {
        // The unlocked read skips the lock once injection is done. The second read inside the lock
        // stops two concurrent calls from both looking up the component.
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val applicationContext = dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext)
                    if (applicationContext is dagger.hilt.internal.GeneratedComponentManager<*>) {
                        val component =
                            applicationContext.generatedComponent() as ReceiverInjectorSource as AppComponent2

                        statsManager = component.statisticsManagerProvider.get() as StatisticsManager

                        injected = true
                    } else {
                        // Throws when the application is not a generated component manager, so
                        // onReceive fails before it ever reads statsManager.
                        val applicationType = applicationContext.javaClass
                        throw IllegalArgumentException(
                            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $applicationType",
                        )
                    }
                }
            }
        }
    }
}
