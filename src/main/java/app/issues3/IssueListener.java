/*
 * Callbacks a host fragment implements to receive issue taps, long presses, error message ids and
 * shelf item changes from issue rows.
 */
package app.issues3;

import app.model2.IssueResponse;

import widget.model.WidgetConfig;

public interface IssueListener
{
    void onIssueTapped( IssueResponse issue );
    
    void onIssueLongClicked( int position, IssueResponse issue, boolean isDownloaded );

    void showError( int messageId );
    
    void onShelfItemChanged( int position, IssueResponse issue, WidgetConfig widget, boolean isDownloaded );
}
