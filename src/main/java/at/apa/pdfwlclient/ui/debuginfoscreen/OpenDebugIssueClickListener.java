/*
 * Opens the issue from the debug screen in a reader; the listener keeps the sub-issue, context and
 * issue it was built with and reads them only at click time. Each branch builds its own Bundle and
 * starts the activity on the stored context.
 */
package at.apa.pdfwlclient.ui.debuginfoscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.issue2.Issue;
import app.issue2.SubIssue;
import app.text.TextUtils2;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;

/**
 * "Open issue" on the debug info screen: a sub-issue whose content type starts with "PDF" opens
 * the issue in the PDF reader; any other, or none, opens the article reader in HTML-only mode.
 */
public final class OpenDebugIssueClickListener implements View.OnClickListener {
    public final SubIssue subIssue;
    public final Context context;
    public final Issue issue;

    public OpenDebugIssueClickListener(SubIssue subIssue, Context context, Issue issue) {
        this.subIssue = subIssue;
        this.context = context;
        this.issue = issue;
    }

    @Override
    public void onClick(View view) {
        String contentType = subIssue.getContentType();
        // A null content type skips the prefix test and goes to the article reader.
        if (contentType != null && TextUtils2.startsWith(contentType, "PDF", false)) {
            String issueId = issue.id;
            // Throws a NullPointerException when the issue id is null, so the PDF reader is never
            // started without one; the article branch has no such check.
            issueId.getClass();
            Intent intent = new Intent(context, PdfActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_ISSUE_ID", issueId);
            bundle.putString("BUNDLE_PAGE_ID", null);
            bundle.putInt("BUNDLE_PAGE_POSITION", -1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ArticleReaderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_ISSUE_ID", issue.id);
            bundle.putString("BUNDLE_NEWSITEM_ID", null);
            bundle.putBoolean("BUNDLE_IS_HTMLONLY", true);
            bundle.putBoolean("BUNDLE_SHOWEPAPERBUTTON", false);
            bundle.putBoolean("BUNDLE_ARTICLE_TILES_MODE", false);
            // The key is spelled as it stands here, the same as the one the DorlaNor screen sets.
            bundle.putString("BUNLDE_CALLING_SOURCE", null);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
