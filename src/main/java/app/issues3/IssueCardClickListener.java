package app.issues3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model2.IssueResponse;

/**
 * Tap on an issue card of a shelf list: hands the position, the issue, the list's widget config
 * and whether the issue is downloaded to the host fragment. Ignored when the host is no
 * IssueListener.
 */
public final class IssueCardClickListener implements View.OnClickListener {
    public final IssueItemViewHolder viewHolder;
    public final int position;
    public final IssueResponse issue;

    public IssueCardClickListener(IssueItemViewHolder viewHolder, int position, IssueResponse issue) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.issue = issue;
    }

    @Override
    public void onClick(View view) {
        Fragment host = viewHolder.host;
        IssueListener issueListener = host instanceof IssueListener ? (IssueListener) host : null;
        if (issueListener != null) {
            issueListener.onShelfItemChanged(position, issue, viewHolder.config.getWidget(), issue.isDownloaded);
        }
    }
}
