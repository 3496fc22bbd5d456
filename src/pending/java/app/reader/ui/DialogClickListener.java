/*
 * Performs the confirm action of several dialogs, chosen by kind. Kinds 0 and 1 launch background
 * work for the chosen entries and update the visible list at once. Kind 2 launches
 * IssueDownloadTask with a LoginManager and AboCredentials. Kind 3 shares a file, and the default
 * opens an update page. Kinds 0 to 2 dismiss the dialog, while the last two start an activity from
 * a stored context.
 */
package app.reader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.continuation.IssueDownloadTask;
import app.dashboard.SuspendTask;
import app.issues2.LoginManager;
import app.model2.AboCredentials;
import app.model2.ClientUpdateInfo;
import app.zalnolor.ZalnoLorFragment;
import app.ui.dialogs.AlertDialogBuilder;
import app.util3.FileHelper;
import app.coroutines2.d0_2;
import widget.model.Bookmark;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One positive-button handler shared by several dialogs. kind fixes the types of owner and data: 0
 * BookmarksFragment and ArrayList of Bookmark, 1 ZalnoLorFragment and ArrayList, 2 LoginManager
 * and AboCredentials, 3 FileHelper and File, anything else ClientUpdateInfo and
 * AlertDialogBuilder. A wrong pairing throws ClassCastException on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public /* synthetic */ DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.data = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Object obj = this.data;
        Object obj2 = this.owner;
        Uri uri = null;
        switch (this.kind) {
            case 0:
                BookmarksFragment bookmarksFragment = (BookmarksFragment) obj2;
                ArrayList arrayList = (ArrayList) obj;
                // The coroutine is only launched on the fragment's lifecycle scope; the adapter is
                // edited right away below without waiting for it.
                d0_2.y(LifecycleOwnerKt.getLifecycleScope(bookmarksFragment), null, null, new androidx.lifecycle.j_2(bookmarksFragment, arrayList, null, 23), 3);
                dialog.dismiss();
                ActionMode actionMode = bookmarksFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                BookmarksAdapter bookmarksAdapter = bookmarksFragment.getBookmarksAdapter();
                // Collects the newsItemId of each chosen bookmark, so rows are matched by id
                // rather than by object identity.
                ArrayList arrayList2 = new ArrayList(ep.n_2.T(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((Bookmark) it.next()).newsItemId);
                }
                // Walks from the last index down so a removal never shifts the indices still to
                // visit. For items [A, B, C] with B chosen, this calls e(2), then removes index 1
                // and calls a.e(1, 1), then calls e(0). An empty adapter starts at -1 and skips
                // the loop.
                int size = bookmarksAdapter.items.size() - 1;
                if (size >= 0) {
                    while (true) {
                        if (arrayList2.contains(((Bookmark) bookmarksAdapter.items.get(size)).newsItemId)) {
                            bookmarksAdapter.items.remove(size);
                            bookmarksAdapter.a.e(size, 1);
                        } else {
                            bookmarksAdapter.e(size);
                        }
                        if (size - 1 < 0) {
                            break;
                        }
                        size--;
                    }
                }
                // Runs after the removals, so the empty view reflects the shortened list.
                bookmarksFragment.updateEmptyView();
                return;
            case 1:
                ZalnoLorFragment zalnoLorFragment = (ZalnoLorFragment) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                d0_2.y(LifecycleOwnerKt.getLifecycleScope(zalnoLorFragment), null, null, new SuspendTask(zalnoLorFragment, arrayList3, null, 13), 3);
                dialog.dismiss();
                ActionMode actionMode2 = zalnoLorFragment.actionMode;
                if (actionMode2 != null) {
                    actionMode2.finish();
                }
                // The adapter gets the same list that was handed to the coroutine.
                zalnoLorFragment.getAdapter().setItems(arrayList3);
                zalnoLorFragment.updateEmptyState();
                return;
            case 2:
                LoginManager loginManager = (LoginManager) obj2;
                AboCredentials aboCredentials = (AboCredentials) obj;
                // Throws NullPointerException for a null dialog before anything launches.
                dialog.getClass();
                // Unlike kinds 0 and 1, the scope comes from d0_2.c rather than a fragment
                // lifecycle, and no action mode is involved.
                d0_2.y(d0_2.c(jq.d_2.v), null, null, new IssueDownloadTask(loginManager, aboCredentials, null, 22), 3);
                dialog.dismiss();
                return;
            case 3:
                FileHelper fileHelper = (FileHelper) obj2;
                File file = (File) obj;
                Context context = fileHelper.app;
                // The authority is the package name plus .provider, so package a.b gives
                // a.b.provider. FileProvider throws IllegalArgumentException for a file outside
                // its configured paths.
                Uri d = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(1);
                intent.setType("text/plain");
                // The subject carries the file name, the text its absolute path and the stream its
                // content URI.
                intent.putExtra("android.intent.extra.SUBJECT", file.getName());
                intent.putExtra("android.intent.extra.TEXT", file.getAbsolutePath());
                intent.putExtra("android.intent.extra.STREAM", d);
                // The chooser titled Share wraps the send intent and is started from
                // fileHelper.app.
                Intent createChooser = Intent.createChooser(intent, "Share");
                createChooser.setFlags(268435456);
                context.startActivity(createChooser);
                return;
            default:
                ClientUpdateInfo clientUpdateInfo = (ClientUpdateInfo) obj2;
                AlertDialogBuilder updateDialog = (AlertDialogBuilder) obj;
                // A non-empty updateUrl is opened as given. Null or empty falls back to a URI
                // built from a resource string plus an app name.
                String str2 = clientUpdateInfo.updateUrl;
                if (str2 != null && str2.length() != 0) {
                    if (str2 != null) {
                        uri = Uri.parse(str2);
                    }
                } else {
                    Context dialogContext = updateDialog.getContext();
                    String packageName;
                    String string;
                    // The test app name is used when zp.l_2.V matches the package name against
                    // _test. A missing context or missing resources give an empty name, leaving
                    // the resource string alone.
                    if (dialogContext != null && (packageName = dialogContext.getPackageName()) != null && zp.l_2.V(packageName, "_test", false)) {
                        string = dialogContext.getResources().getString(R.string.app_name_test);
                        string.getClass();
                    } else if (dialogContext != null) {
                        Resources resources = dialogContext.getResources();
                        string = resources != null ? resources.getString(R.string.app_name) : null;
                        if (string == null) {
                            string = "";
                        }
                    } else {
                        string = "";
                    }
                    // The URI is the text of resource 2131952646 followed by the chosen name.
                    uri = Uri.parse(updateDialog.getContext().getString(2131952646) + string);
                }
                // Opens the URI with a VIEW intent from the dialog's context.
                updateDialog.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
        }
    }
}
