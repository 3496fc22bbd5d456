package app.issues3;

import model.Issue;

import widget.model.WidgetConfig;

/**
 * Holders call these only when their host implements this interface; otherwise the event is
 * dropped.
 */
public interface IssueListener
{
    void onIssueTapped( Issue issue );
    
    void onIssueLongClicked( int position, Issue issue, boolean isDownloaded );

    void showError( int messageId );
    
    void onShelfItemChanged( int position, Issue issue, WidgetConfig widget, boolean isDownloaded );
}
