package newswidget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.di.AppComponent2
import app.reader.ChannelState
import app.reader.InitialState
import app.reader.LoadingState
import app.reader.NewsWidgetUpdater
import app.reader.WidgetNewsItem
import app.reader.WidgetState
import at.apa.pdfwlclient.straubing_tagblatt.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The news home-screen widget: shows the state [NewsWidgetUpdater] keeps for the widget (keyed by
 * its app widget id) and follows it while the widget session runs. A widget without a state yet
 * shows the loading indicator. The refresh icon reloads the widget's channel.
 */
class NewsGlanceAppWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        val updater = component.newsWidgetUpdaterProvider.get()
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent {
            val states by updater.widgetStatesRef.collectAsState()
            val scope = rememberCoroutineScope()
            WidgetStateContent(states[appWidgetId] ?: LoadingState) {
                scope.launch { updater.refreshWidget(appWidgetId) }
            }
        }
    }
}

/**
 * The widget body for [state] on the widget background with 12 padding: a centred loading
 * indicator, the loaded channel, or the centred initial text.
 */
@Composable
fun WidgetStateContent(state: WidgetState, onRetry: () -> Unit) {
    val modifier = GlanceModifier.fillMaxSize()
        .background(ImageProvider(R.drawable.app_widget_background))
        .padding(12.dp)
    when (state) {
        is LoadingState -> Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is ChannelState -> Box(modifier) {
            NewsListContent(state, onRetry)
        }
        is InitialState -> Box(modifier, contentAlignment = Alignment.Center) {
            Text(
                state.initialText,
                style = TextStyle(
                    color = ColorProvider(R.color.app_widget_initial_text),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        else -> Unit
    }
}

/**
 * A loaded channel, filling the widget with 8 padding: the header (channel title, time of the last
 * update, refresh icon) and, when the channel has items, the list of its news.
 */
@Composable
fun NewsListContent(channelState: ChannelState, onRetry: () -> Unit) {
    Column(GlanceModifier.fillMaxSize().padding(8.dp)) {
        Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                channelState.currentChannel.title,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(color = ColorProvider(R.color.app_widget_channel_title), fontSize = 20.sp),
            )
            Text(
                channelState.lastUpdateTime,
                style = TextStyle(color = ColorProvider(R.color.app_widget_last_update_text), fontSize = 14.sp),
            )
            Spacer(GlanceModifier.size(8.dp))
            Image(
                ImageProvider(R.drawable.ic_refresh_24dp),
                contentDescription = null,
                modifier = GlanceModifier.clickable(onRetry),
                colorFilter = ColorFilter.tint(ColorProvider(R.color.app_widget_update_icon)),
            )
        }
        Spacer(GlanceModifier.height(8.dp))
        if (channelState.newsItems.isNotEmpty()) {
            LazyColumn(
                GlanceModifier.fillMaxWidth().defaultWeight()
                    .background(ImageProvider(R.drawable.app_widget_news_item_background)),
            ) {
                items(channelState.newsItems) { item ->
                    NewsItemLink(channelState.currentChannel.id, item)
                }
            }
        }
    }
}

/**
 * One news row; a tap opens the item in the app through the openNews deep link of the channel
 * [channelId] (action=openNews&channelId=..&feedItemId=<guid>).
 */
@Composable
fun NewsItemLink(channelId: String, item: WidgetNewsItem) {
    val context = LocalContext.current
    // The staging edition host belongs to a staging base URL; the app's base URL is the
    // production reader, so the production edition host is used.
    val host = if ("https://reader.example".contains("staging.example")) "edition-staging.example" else "edition.example"
    val url = "https://" + host + context.getString(R.string.deeplinkingprefix) +
        "?action=openNews&channelId=" + channelId + "&feedItemId=" + item.guid
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
    Column(GlanceModifier.fillMaxWidth().clickable(actionStartActivity(intent))) {
        Column(GlanceModifier.fillMaxWidth().padding(8.dp)) {
            Text(
                item.title,
                style = TextStyle(color = ColorProvider(R.color.app_widget_news_item_title), fontSize = 16.sp),
                maxLines = 2,
            )
            Spacer(GlanceModifier.height(4.dp))
            Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                item.paywallIcon?.let { icon ->
                    Image(
                        ImageProvider(icon),
                        contentDescription = null,
                        modifier = GlanceModifier.size(14.dp),
                        colorFilter = ColorFilter.tint(ColorProvider(R.color.app_widget_news_item_paywall_icon)),
                    )
                    Spacer(GlanceModifier.width(6.dp))
                }
                Text(
                    item.category,
                    modifier = GlanceModifier.defaultWeight(),
                    style = TextStyle(color = ColorProvider(R.color.app_widget_news_item_category)),
                )
                Spacer(GlanceModifier.width(6.dp))
                Text(item.date, style = TextStyle(color = ColorProvider(R.color.app_widget_news_item_date)))
            }
        }
        Spacer(GlanceModifier.height(8.dp))
    }
}
