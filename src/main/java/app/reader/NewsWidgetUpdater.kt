/*
 * Drives the home-screen news widgets by keeping a map of display states per widget id in a
 * StateFlow and asking the Glance widget to redraw after every change. A refresh reads the channel
 * stored for that widget id in a private preferences file. Without a channel it shows an initial
 * text picked by shouldUpdate. With a channel it fetches the news ticker items and turns them into
 * WidgetNewsItem rows with paywall icons and a last-update time. updateAllWidgets runs that
 * refresh for every widget id Glance reports, and each refresh shows LoadingState before its final
 * state.
 */
package app.reader

import android.app.Application
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.bookmark.ErrorResult
import app.data.DataManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import logging.AppLog
import app.model.ChannelItem
import newswidget.NewsGlanceAppWidget
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.util3.DateUtil
import app.util3.UrlHelper
import java.time.ZonedDateTime

class NewsWidgetUpdater(
    private val application: Application,
    private val config: DataManager,
    private val installState: AppPreferences,
    private val appConfig: ClientSettingsHelper,
    private val textFormatter: DateUtil,
    private val newsRepository: UrlHelper
)
{
    private val glanceManager = GlanceAppWidgetManager(application)
    /**
     * Keyed by the int app widget id, not the GlanceId. Every update replaces the whole map, so
     * collectors of widgetStatesRef receive a new value each time.
     */
    private val widgetStates = MutableStateFlow<Map<Int, WidgetState>>(emptyMap())

    /**
     * Read-only view of the same flow, so the widget UI sees every state written by updateWidget.
     */
    internal val widgetStatesRef: StateFlow<Map<Int, WidgetState>> = widgetStates

    // SharedPreferences for widget-specific storage
    private val widgetPrefs = application.getSharedPreferences(
        "${application.packageName}_widget_prefs",
        Context.MODE_PRIVATE
    )

    /**
     * load the [ChannelItem] from widget-specific preferences.
     *
     * @return the ChannelItem if the key is found and the data is valid, otherwise null.
     */
    internal fun loadChannel(channelKey: Int): ChannelItem?
    {
        // The key embeds the widget id, so each widget instance has its own stored channel; widget
        // 42, for example, reads "channel_key_42".
        val key = "channel_key_$channelKey"
        val channel: ChannelItem? = widgetPrefs.getString(key, null)?.let {
            // Malformed or incompatible JSON is logged and treated like a missing entry, so
            // refreshWidget falls back to the initial text instead of throwing.
            try {
                Json.decodeFromString(ChannelItem.serializer(), it)
            } catch (e: Exception) {
                AppLog.logger.error(e, "h -> error reading channel from widget preferences: ${e.message}")
                null
            }
        }
        return channel
    }

    private suspend fun buildInitialText(): InitialState
    {
        // When shouldUpdate is false the fresh-install text is shown, which means setup has not
        // been completed yet.
        val displayText = if (shouldUpdate()) {
            application.getString(R.string.app_widget_initial_text)
        } else {
            application.getString(R.string.app_widget_fresh_install_text)
        }
        return InitialState(displayText)
    }

    suspend fun shouldUpdate(): Boolean
    {
        val hasPrivacyDialogStartedEver = installState.isPrivacyDialogShown()
        // Without regions, only whether the privacy dialog was shown decides the result.
        if (!appConfig.settings.enabled) {
            return hasPrivacyDialogStartedEver
        }
        // This is true when no region is selected or its shortCut is empty. For example, with the
        // dialog shown and shortCut "", the method returns false.
        val hasRegionCodeSetEver = config.regionRepository.getSuggestedRegion()?.shortCut.isNullOrEmpty()
        // update enabled if region code is set and privacy dialog was shown
        return hasPrivacyDialogStartedEver && !hasRegionCodeSetEver
    }

    internal suspend fun updateWidget(glanceId: Int, state: WidgetState)
    {
        // The state is stored before the redraw so the widget reads the new value. Adding the pair
        // replaces any earlier state for the same id.
        widgetStates.value = widgetStates.value + (glanceId to state)
        NewsGlanceAppWidget().update(application, glanceManager.getGlanceIdBy(glanceId))
    }

    internal suspend fun updateAllWidgets()
    {
        AppLog.logger.info("h -> update all widgets")
        // GlanceIds are converted to int app widget ids because both the state map and the
        // preference keys use those ids.
        val ids = glanceManager.getGlanceIds(NewsGlanceAppWidget::class.java)
            .map { glanceManager.getAppWidgetId(it) }

        // Widgets are refreshed one after another in this coroutine, so a slow feed delays the
        // widgets that follow it.
        ids.forEach { glanceId ->
            refreshWidget(glanceId)
        }
    }

    internal suspend fun refreshWidget(glanceId: Int)
    {
        val channel = loadChannel(glanceId)
        updateWidget(glanceId, LoadingState)

        if (channel != null) {
            updateNewsItems(glanceId, channel)
        } else {
            updateWidget(glanceId, buildInitialText())
        }
    }

    internal suspend fun updateNewsItems(glanceId: Int, channel: ChannelItem)
    {
        updateWidget(glanceId, LoadingState)

        // Fetches the ticker for channel.owner. A result that is neither SuccessResult nor
        // ErrorResult matches the empty else branch and leaves the widget in LoadingState.
        val parseNewsTickerItems = newsRepository.parseNewsTickerItems(channel.owner)

        when (parseNewsTickerItems) {
            is app.bookmark.SuccessResult<*> -> {
                val newsTickerArticles = parseNewsTickerItems.data as List<app.model.NewsTickerArticle>
                val widgetNewsItems = newsTickerArticles.map { article ->
                    val premiumContentTypes =
                        installState.sharedPreferences.getStringSet("PREMIUM_CONTENT_TYPES", null) ?: emptySet()
                    WidgetNewsItem(
                        guid = article.guid,
                        title = article.title,
                        category = article.category.trim(),
                        date = textFormatter.getNewsTickerDate(article.pubDate) ?: "",
                        paywallIcon = when {
                            // A non-empty content type missing from PREMIUM_CONTENT_TYPES counts
                            // as paid. For example, type "x" with set {"y"} and paidContentIcons
                            // true gives the paid icon. An empty type or a premium-listed type
                            // gets the free icon only if freeContentIcons is set, and a disabled
                            // flag means no icon.
                            article.contentType.isNotEmpty() && article.contentType !in premiumContentTypes -> when {
                                channel.paidContentIcons -> R.drawable.ic_newsticker_paidcontent
                                else -> null
                            }
                            else -> when {
                                channel.freeContentIcons -> R.drawable.ic_newsticker_freecontent
                                else -> null
                            }
                        }
                    )
                }
                AppLog.logger.info("h -> updateNewsItemsForWidget parseNewsTickerItems widgetNewsItems:$widgetNewsItems")

                // update time text
                val formattedTime = textFormatter.newsTickerTimeFormatter.format(ZonedDateTime.now())
                // The time inserted into the text is when this refresh finished, taken from
                // ZonedDateTime.now() in the system default zone.
                val lastRefreshTimeText = application.getString(R.string.app_widget_last_update_text, formattedTime)
                updateWidget(glanceId, ChannelState(channel, widgetNewsItems, lastRefreshTimeText))
            }
            is ErrorResult<*> -> {
                AppLog.logger.error(parseNewsTickerItems.error, "h -> updateNewsItemsForWidget parseNewsTickerItems error: ${parseNewsTickerItems.error.message}")
                // update time text even with empty list
                val formattedTime = textFormatter.newsTickerTimeFormatter.format(ZonedDateTime.now())
                val lastRefreshTimeText = application.getString(R.string.app_widget_last_update_text, formattedTime)
                // On failure the widget still leaves LoadingState and shows the channel with no
                // rows and a fresh update time.
                updateWidget(glanceId, ChannelState(channel, emptyList(), lastRefreshTimeText))
            }
            else -> {}
        }
    }
}

/** The region the user selected ([app.data.AppRepository.getSelectedRegion]); null when none is set. */
private suspend fun app.data.AppRepository.getSuggestedRegion(): app.model2.Region? = getSelectedRegion()

/** Whether the client uses regions ([app.model2.ClientSettings.regionsAvailable]); without them the region check is skipped. */
private val app.model2.ClientSettings.enabled: Boolean
    get() = regionsAvailable

/** The article's id in the feed ([app.model.NewsTickerArticle.articleId]). */
private val app.model.NewsTickerArticle.guid: String
    get() = articleId

/** The feed's publication date text of the article ([app.model.NewsTickerArticle.date]). */
private val app.model.NewsTickerArticle.pubDate: String
    get() = date
