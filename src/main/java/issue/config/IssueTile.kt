package issue.config

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import at.apa.pdfwlclient.straubing_tagblatt.R
import coil3.compose.AsyncImage

/**
 * One issue tile of the issue grid, the Compose form of item_issue_fixedwidth: the cover (with the
 * banderole on top, the centre spinner while the issue is being opened and the selection mark)
 * in a card, below it the issue name (when [config] shows names) and date beside the admin
 * active marker and the download status icon with its progress ring, and the issue id in
 * developer mode. A click hands [state] to [onEvent]. [isHero] marks the first issue of the
 * shelf; it is outlined when [config] shows a hero issue.
 */
@Composable
fun IssueTile(
    config: IssueConfig,
    state: IssueUiState,
    isHero: Boolean = false,
    onEvent: (IssueUiState) -> Unit = {},
) {
    val tileModifier = if (config.fixedWidthDp > 0) Modifier.width(config.fixedWidthDp.dp) else Modifier.fillMaxWidth()
    Column(
        modifier = tileModifier
            .clickable { onEvent(state) }
            .padding(4.dp)
    ) {
        IssueCover(config, state, isHero)
        IssueInfoRow(config, state)
        if (config.isDeveloperMode) {
            Text(text = state.issueId, fontSize = 10.sp)
        }
    }
}

/** The card with cover, banderole, centre spinner and selection mark. */
@Composable
private fun IssueCover(config: IssueConfig, state: IssueUiState, isHero: Boolean) {
    // The cover keeps the issue's own proportions when they are known.
    val ratioModifier = if (state.widthDp > 0 && state.heightDp > 0) {
        Modifier.aspectRatio(state.widthDp.toFloat() / state.heightDp)
    } else {
        Modifier
    }
    val heroModifier = if (isHero && config.showHeroIssue) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium)
    } else {
        Modifier
    }
    Card(modifier = Modifier.fillMaxWidth().then(heroModifier)) {
        Box(modifier = Modifier.fillMaxWidth().then(ratioModifier)) {
            if (state.thumbnailUrl != null) {
                AsyncImage(
                    model = state.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant))
            }
            if (state.banderoleUrl.isNotEmpty()) {
                AsyncImage(
                    model = state.banderoleUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth,
                )
            }
            if (state.showCenterSpinner) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            if (state.selected) {
                AsyncImage(
                    model = R.drawable.ic_issue_select,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(24.dp),
                )
            }
        }
    }
}

/** Name and date on the left; active marker, status icon and download progress on the right. */
@Composable
private fun IssueInfoRow(config: IssueConfig, state: IssueUiState) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier.weight(1f)) {
            if (config.showIssueName) {
                Text(
                    text = state.issueName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(text = state.issueDate, style = MaterialTheme.typography.bodySmall)
        }
        // Only a device admin sees whether the issue is active.
        if (config.isAdminDevice) {
            AsyncImage(
                model = if (state.isActive) R.drawable.ic_issue_active_on else R.drawable.ic_issue_active_off,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
            // A running download shows its progress (in percent) and the play/pause mark; a
            // paused one shows play, a running one pause.
            if (state.progress > 0f && state.progress < 100f) {
                CircularProgressIndicator(
                    progress = { state.progress / 100f },
                    modifier = Modifier.fillMaxSize(),
                )
                AsyncImage(
                    model = if (state.paused) R.drawable.ic_issue_play_vector else R.drawable.ic_issue_pause_vector,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            } else {
                AsyncImage(
                    model = state.downloadState.iconRes,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
