/*
 * One click listener class serves five unrelated buttons, chosen by switchId, with three Object
 * slots whose types depend on the case. Case 0 applies a region to the search filter and
 * relaunches the search. Case 1 resets the filter sheet to its defaults and rebuilds it. Case 2
 * opens a sub-issue in the PDF or article reader. Case 3 and the default case pass a switch's
 * checked state to an action and close the dialog.
 */
package search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines2.CoroutineLauncher;
import app.data.SwitchingAuthAction;
import app.issue2.Issue;
import app.issue2.SubIssue;
import app.main2.MultiHandler;
import app.model2.RegionEntry;
import app.tasks.ReaderSwitchAction;

import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity;
import at.apa.pdfwlclient.ui.search.SearchActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dialogs.BaseDialog;
import dialogs.ChoiceDialog;

import java.util.ArrayList;

import strings.TextUtils2;

public final class SearchClickHandler implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object third;

    public SearchClickHandler(Object first, Object second, Object third, int switchId) {
        // Callers must pass objects matching the chosen case; wrong types fail with
        // ClassCastException only when the button is clicked.
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.switchId) {
            case 0: {
                SearchActivity this_apply = (SearchActivity) this.first;
                CurrentFilter filter = (CurrentFilter) this.second;
                RegionEntry region = (RegionEntry) this.third;
                int i = SearchActivity.DEFAULT_MODE;
                // Offline, only a snackbar is shown and the current filter stays unchanged.
                if (!this_apply.internetConnected) {
                    this_apply.showSnackbar(R.string.search_offline_try_later);
                } else {
                    // The copied filter with the new region shortcut is stored on the activity
                    // before any search starts, so it is kept even when no query exists.
                    CurrentFilter updatedFilter = this_apply.currentFilter = CurrentFilter.copy$default(filter, null, null, null, region.shortCut, 31);
                    String str = this_apply.searchQuery;
                    // Without a stored query, no search job is launched.
                    if (str != null) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this_apply), null, null, new SearchFilterJob(2, this_apply, null, str, updatedFilter), 3);
                    }
                }
                return;
            }
            case 1: {
                SearchFilterSheet searchFilterSheet = (SearchFilterSheet) this.first;
                Dialog dialog = (Dialog) this.second;
                View container = (View) this.third;
                CurrentFilter defaultFilter = searchFilterSheet.defaultFilter;
                // With no default filter set, the click does nothing.
                if (defaultFilter != null) {
                    // The region list is copied into a new ArrayList, so later edits to the
                    // current filter's list leave the default's list alone.
                    searchFilterSheet.currentFilter = new CurrentFilter(defaultFilter.oldestPossibleDate, defaultFilter.searchPeriod, defaultFilter.dateFrom, defaultFilter.dateTo, new ArrayList(defaultFilter.regions), defaultFilter.selectedRegionShortCut);
                    searchFilterSheet.setupContent(dialog, container);
                }
                return;
            }
            case 2: {
                SubIssue subIssue = (SubIssue) this.first;
                Context context = (DebugInfoScreenActivity) this.second;
                Issue issue = (Issue) this.third;
                int i2 = DebugInfoScreenActivity.defaultIndex;
                String contentType = subIssue.contentType;
                // A null content type goes to the article reader.
                if (contentType != null && TextUtils2.startsWith(contentType, "PDF", false)) {
                    String issueId = issue.id;
                    // issue.id must be non-null; getClass() throws otherwise.
                    issueId.getClass();
                    Intent intent = new Intent(context, PdfActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_ISSUE_ID", issueId);
                    bundle.putString("BUNDLE_PAGE_ID", null);
                    bundle.putInt("BUNDLE_PAGE_POSITION", -1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    int i3 = ArticleReaderActivity.defaultIndex;
                    Intent intent = new Intent(context, ArticleReaderActivity.class);
                    Bundle bundle = new Bundle();
                    // The article reader gets an empty issue id and no news item id, in HTML-only
                    // mode without the e-paper button, so it is not given this issue.
                    bundle.putString("BUNDLE_ISSUE_ID", "");
                    bundle.putString("BUNDLE_NEWSITEM_ID", null);
                    bundle.putBoolean("BUNDLE_IS_HTMLONLY", true);
                    bundle.putBoolean("BUNDLE_SHOWEPAPERBUTTON", false);
                    bundle.putBoolean("BUNDLE_ARTICLE_TILES_MODE", false);
                    bundle.putString("BUNLDE_CALLING_SOURCE", null);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                return;
            }
            case 3: {
                SwitchingAuthAction authAction = (SwitchingAuthAction) this.first;
                MultiHandler multiHandler = (MultiHandler) this.second;
                BaseDialog dialogHandle = (ChoiceDialog) this.third;
                // The switch is read at click time through the handler's target, which must be a
                // SwitchMaterial.
                boolean checked = ((SwitchMaterial) multiHandler.target).isChecked();
                authAction.invoke(checked);
                // The dialog is dismissed only after the action returns; if the action throws, the
                // dialog stays open.
                dialogHandle.dismiss();
                return;
            }
            // Any switchId other than 0 to 3 lands here and expects a ReaderSwitchAction.
            default: {
                ReaderSwitchAction preferenceAction = (ReaderSwitchAction) this.first;
                MultiHandler multiHandler2 = (MultiHandler) this.second;
                BaseDialog dialogHandle2 = (ChoiceDialog) this.third;
                boolean checked2 = ((SwitchMaterial) multiHandler2.target).isChecked();
                preferenceAction.invoke(checked2);
                dialogHandle2.dismiss();
                return;
            }
        }
    }
}
