package at.apa.pdfwlclient.ui.dorlanor

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.dorlanor.DorlaNor
import app.dorlanor.DorlaNorViewModel
import app.dorlanor.OnAddGroupPin
import app.dorlanor.OnNewsItemClick
import app.dorlanor.RemoveGroupPinAction
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The article-tiles screen of [DorlaNorActivity], fed by the view model's states: connectivity,
 * download progress, the error flag and the loaded issue. A tile opens its article in the article
 * reader; the pin button of a group pins or unpins it in the view model.
 */
@Composable
fun DorlaNorScreen(viewModel: DorlaNorViewModel) {
    val isOnline by viewModel.loadingState.collectAsState()
    val progress by viewModel.progressState.collectAsState()
    val isError by viewModel.errorState.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val isPhone = !context.resources.getBoolean(R.bool.isTablet)
    DorlaNor(isOnline, progress, isError, isPhone, state) { action ->
        when (action) {
            is OnNewsItemClick -> openArticle(context, action.articleTileData.issueId, action.articleTileData.id)
            is OnAddGroupPin -> viewModel.setSectionOpened(action.groupTitle, true)
            is RemoveGroupPinAction -> viewModel.setSectionOpened(action.groupTitle, false)
        }
    }
}

/** Opens the news item in the article reader, in its article-tiles mode. */
private fun openArticle(context: Context, issueId: String, newsItemId: String) {
    val intent = Intent().setClassName(context, ARTICLE_READER)
    intent.putExtra("BUNDLE_ISSUE_ID", issueId)
    intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
    intent.putExtra("BUNDLE_IS_HTMLONLY", false)
    intent.putExtra("BUNDLE_SHOWEPAPERBUTTON", true)
    intent.putExtra("BUNDLE_ARTICLE_TILES_MODE", true)
    intent.putExtra("BUNLDE_CALLING_SOURCE", "DorlaNor")
    context.startActivity(intent)
}

private const val ARTICLE_READER = "at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity"
