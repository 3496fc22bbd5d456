package app.issues3;

/**
 * IssueItemViewHolder hides the active marker on ZALNOLOR and SUBMUTATION_DIALOG and picks the
 * bundle icon on ZALNOLOR.
 */
public enum IssueScreen
{
    FENLATRO,
    CALVITRA,
    ZALNOLOR,
    WIDGET_LATESTISSUES_PAGER,
    WIDGET_LATESTISSUES_LIST,
    ISSUE_BOTTOMSHEET,
    SUBMUTATION_DIALOG,
}
