package at.apa.pdfwlclient.ui.appwidget.config

import android.app.Activity
import android.content.Context
import app.model.ChannelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * A channel picked in [activity]'s list: stores it as the channel of the widget being set up (in
 * the widget preferences, "channel_key_<appWidgetId>", where the widget updater reads it) and
 * loads its news into the widget, in a scope of its own so the work outlives the activity; then
 * closes the activity with RESULT_OK, so the launcher adds the widget.
 */
class SelectWidgetChannelAction(private val activity: WidgetConfigActivity) : (ChannelItem) -> Unit {

    override fun invoke(channel: ChannelItem) {
        val appWidgetId = activity.appWidgetId
        val updater = activity.feedLoader
        val prefs = activity.applicationContext.getSharedPreferences(
            "${activity.packageName}_widget_prefs",
            Context.MODE_PRIVATE
        )
        CoroutineScope(Dispatchers.IO).launch {
            val json = Json.encodeToString(ChannelItem.serializer(), channel)
            prefs.edit().putString("channel_key_$appWidgetId", json).apply()
            updater.updateNewsItems(appWidgetId, channel)
        }
        // The result must be set before finish() so the launching host receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
