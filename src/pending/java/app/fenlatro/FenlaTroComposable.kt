package app.fenlatro

import androidx.compose.runtime.Composable
import issue.config.IssueConfig
import issue.config.IssueUiState
import com.google.android.gms.internal.play_billing.o1_2
import kotlin.jvm.internal.Ref.IntRef

// Item content that shows the issue at the captured index.
fun articleSectionItem(gridConfig: IssueConfig, issues: List<IssueUiState>, index: IntRef, onEvent: (IssueUiState) -> Unit): @Composable () -> Unit = {
    o1_2.h(gridConfig, issues[index.element], false, onEvent)
}
