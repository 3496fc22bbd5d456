package at.apa.pdfwlclient.ui.appwidget.config

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model.ChannelItem
import app.util3.NewsTickerParser
import databinding.ActivityAppwidgetConfigBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Fills [activity]'s channel list: before the app has been set up (no privacy choice or region
 * yet) the fresh-install text is shown instead and nothing is loaded. Otherwise the news ticker
 * channels are loaded from the client settings' news ticker address (on the IO dispatcher) and
 * listed, the widget's current channel marked; a tap picks the channel
 * ([SelectWidgetChannelAction]). A failed load closes the activity.
 */
class LoadWidgetChannelsTask(
    private val activity: WidgetConfigActivity,
    private val binding: ActivityAppwidgetConfigBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val progress = binding.loadingChannels
        if (!activity.feedLoader.shouldUpdate()) {
            binding.appFreshInstallText.visibility = View.VISIBLE
            progress.visibility = View.GONE
            return
        }
        // The channel list is the news ticker's, as the news ticker screen loads it.
        val channelsUrl = activity.widgetRepository.clientSettings.newsTickerUrl
        val result = withContext(Dispatchers.IO) { NewsTickerParser(activity.settingsStore, channelsUrl, 0)() }
        if (result is SuccessResult<*>) {
            @Suppress("UNCHECKED_CAST")
            val channels = result.data as List<ChannelItem>
            AppLog.tree.debug("WidgetConfigActivity -> parseNewsTickerChannels success: $channels")
            // Null when this widget has no saved channel, so no row is preselected.
            val selected = activity.feedLoader.loadChannel(activity.appWidgetId)?.id
            progress.visibility = View.GONE
            val recycler = binding.channelsRv
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = ChannelAdapter(channels, selected, SelectWidgetChannelAction(activity))
            recycler.visibility = View.VISIBLE
        }
        if (result is ErrorResult<*>) {
            val error = result.error
            AppLog.tree.error(error, "WidgetConfigActivity -> parseNewsTickerChannels error: " + error.message)
            // On a failed request the activity closes rather than showing an empty list.
            activity.finish()
        }
    }
}
