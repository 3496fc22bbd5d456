/*
 * Long-press handler for an issue row that passes the row position, the issue and its downloaded
 * flag at press time to the host fragment when that fragment implements IssueListener. It returns
 * true even when there is no listener, so the long press is always consumed and no ordinary click
 * follows it.
 */
package app.issues3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model2.IssueResponse;

public final class IssueLongClickListener implements View.OnLongClickListener
{
    public final IssueItemViewHolder owner;
    public final int position;
    public final IssueResponse issue;

    public IssueLongClickListener( IssueItemViewHolder owner, int position, IssueResponse issue )
    {
        this.owner = owner;
        this.position = position;
        this.issue = issue;
    }

    @Override
    public final boolean onLongClick( View it )
    {
        Fragment host = this.owner.host;
        IssueListener listener;
        if ( host instanceof IssueListener )
        {
            listener = ( IssueListener ) host;
        }
        else
        {
            listener = null;
        }
        
        if ( listener != null )
        {
            listener.onIssueLongClicked( this.position, this.issue, this.issue.isDownloaded );
        }

        return true;
    }
}
