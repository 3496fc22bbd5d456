/*
 * Click handler for an issue row that does one of two jobs, fixed when it is constructed: toggle
 * the issue's download between paused and running, or report a tap to the host fragment. The
 * toggle changes the shared IssueResponse, redraws the holder's button, logs through Timber, then
 * pauses or resumes the download group keyed by the issue id through the holder's IssueLoader.
 */
package app.issues3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model2.IssueResponse;

public final class IssueClickListener implements View.OnClickListener
{
    public final int action;
    public final IssueResponse issue;
    public final IssueItemViewHolder owner;

    /**
     * Argument order picks the job: (owner, issue) builds a tap listener with action 1, and
     * (issue, owner) builds the pause/resume listener with action 0.
     */
    public IssueClickListener( IssueItemViewHolder owner, IssueResponse issue )
    {
        this.action = 1;
        this.owner = owner;
        this.issue = issue;
    }

    public IssueClickListener( IssueResponse issue, IssueItemViewHolder owner )
    {
        this.action = 0;
        this.issue = issue;
        this.owner = owner;
    }

    @Override
    public final void onClick( View it )
    {
        switch ( this.action )
        {
        case 0:
        {
            // Toggles the paused state of the issue download
            IssueResponse issue = this.issue;
            // XOR with true flips the flag, so false becomes true and true becomes false; the
            // button is redrawn from the new value before the loader is told.
            issue.isDownloadPaused ^= true;
            IssueItemViewHolder owner = this.owner;
            owner.updatePauseResumeButton( issue );
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            String logTag = "IssueItemAdapter (" + owner.config.adapterType + ") -> IssueItemViewHolder";
            String issueId = issue.issueId;
            logger.d( logTag + " onPauseResumeClick issueId=" + issueId + ", isDownloadPaused=" + issue.isDownloadPaused );
            if ( issue.isDownloadPaused )
            {
                owner.downloads.setGroupPaused( issueId, true );
            }
            else
            {
                owner.downloads.resumeGroup( issueId );
            }
            return;
        }
        default:
        {
            // Any action other than 0 counts as a tap, and the tap is dropped when the host is not
            // an IssueListener.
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
                listener.onIssueTapped( this.issue );
            }
            return;
        }
        }
    }
}
