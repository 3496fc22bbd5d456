/*
 * Writes an issue's files to disk and has the app's IssueParser read them into the database, then
 * opens the DorlaNor screen and checks its ReadyState groups and the routing of a tile's click.
 * The issue XML lists two sections; the section files hold the news items, and the DorlaNor file
 * groups item ids. Once ReadyState is reached, each group is flattened to "title: ids". The two
 * find overloads locate the tile to click: they walk Android views down to a Compose root, then
 * that root's semantics tree.
 */
package at.apa.pdfwlclient.ui.dorlanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.article.rows.LargeImageRow;
import app.article.rows.MediumImageRow;
import app.article.rows.SectionGroup;
import app.article.rows.ArticleTile;
import app.di.AppComponent2;
import app.dorlanor.ReadyState;
import app.download.IssueParser;
import app.errors.LoadableItem;
import at.apa.pdfwlclient.APAWlApp;
import backend.StartApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The article tiles of a stored issue, opened as the issue opener opens them: one group per
 * DorlaNor group of the issue, its tiles the group's articles in the group's order (a reference
 * without an article is left out); a tapped tile opens its article in the article reader.
 * The issue is stored as a download stores it (its files under the issue folder, read by the app's
 * IssueParser): the stand-in's sample edition holds no sections or DorlaNor files yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class DorlaNorActivityTest {
    // Shared by the issue folder, the file names, the parse job and the intent, so the screen asks
    // for the issue that was stored.
    private static final String ID = "9103";
    // Names the folder inside the issue folder; the same constant is used in the issue XML's
    // directory attribute and in the job's path, keeping them in step.
    private static final String DIR = "MTB_20261218";

    @Test
    public void theGroupsShowTheirArticlesAndATileOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.preparePhone(app);
        // store blocks until parsing ends, so the database holds the issue before the screen
        // starts.
        store(app);

        Intent intent = new Intent(app, DorlaNorActivity.class).putExtra("BUNDLE_ISSUE_ID", ID);
        DorlaNorActivity activity = Robolectric.buildActivity(DorlaNorActivity.class, intent).setup().get();
        // Polls up to 100 times with 100 of idle time each for ReadyState. If it never arrives,
        // the cast below fails the test with a ClassCastException.
        for (int i = 0; i < 100 && !(activity.getViewModel().getUiState().getValue() instanceof ReadyState); i++) StartApp.idle(100);
        // Gives the screen 300 more after ReadyState before its Compose tree is searched.
        StartApp.idle(300);

        ReadyState state = (ReadyState) activity.getViewModel().getUiState().getValue();
        List<String> shown = new ArrayList<>();
        // groupsWithViews is read as plain Objects here, so each element is cast to SectionGroup.
        for (Object g : state.groupsWithViews) {
            SectionGroup group = (SectionGroup) g;
            StringBuilder line = new StringBuilder(group.title + ":");
            for (Object row : group.tiles) {
                // A row is either a LargeImageRow or a MediumImageRow, and both keep their tiles
                // in dorlaNor. Any other row type fails the cast to MediumImageRow.
                List<?> tiles = row instanceof LargeImageRow ? ((LargeImageRow) row).dorlaNor : ((MediumImageRow) row).dorlaNor;
                for (Object t : tiles) line.append(' ').append(((ArticleTile) t).getId());
            }
            shown.add(line.toString());
        }
        // Group titles come from the DorlaNor group names, not the section titles (Lokales). Stadt
        // lists n2 before n1, following the DorlaNor file rather than s1.xml, where n1 comes
        // first. Sport references n3 and n9, but n9 has no NEWSITEM in either section file, so
        // only n3 remains.
        assertEquals(List.of("Stadt: n2 n1", "Sport: n3"), shown);

        // This title belongs to n1, which the reader intent is later checked for.
        SemanticsNode tile = find(activity.getWindow().getDecorView(), "Brücke eröffnet");
        assertNotNull("no tile shows the article's title", tile);
        // The node's OnClick semantics action. Invoking its lambda runs what a tap would run,
        // without a touch event.
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click = tile.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        // The reader's start is recorded on the application's shadow.
        Intent reader = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity", reader.getComponent().getClassName());
        assertEquals(ID, reader.getStringExtra("BUNDLE_ISSUE_ID"));
        assertEquals("n1", reader.getStringExtra("BUNDLE_NEWSITEM_ID"));
    }

    /** The clickable node (of the screen's Compose tree) whose texts hold [text]. */
    private static SemanticsNode find(View view, String text) {
        // A view that is a RootForTest hosts Compose content, so the search leaves the view tree
        // here and continues from that root's semantics node.
        if (view instanceof RootForTest) return find(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
        // Any other ViewGroup is searched depth-first through its children; the first match wins,
        // and null means no view held one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        // getOrElseNullable yields null for a node without a Text property instead of throwing.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // A node counts only if it carries both texts and an OnClick action, and one of its texts
        // equals the title exactly.
        if (texts != null && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (AnnotatedString t : texts) if (t.getText().equals(text)) return node;
        }
        // Pre-order search: a matching node is returned before its children are visited, and
        // siblings are tried in child order.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The issue's files as a download leaves them, read into the database by the app's IssueParser. */
    private static void store(Context context) throws Exception {
        // The leading slash of the child path still resolves under the external files directory,
        // giving …/Download/issues/9103.
        File issueDir = new File(context.getExternalFilesDir(null), "/Download/issues/" + ID);
        File dir = new File(issueDir, DIR);
        dir.mkdirs();
        // The directory attribute equals DIR. Each SECTION's sectionXml names a file written
        // beside this one in dir.
        write(new File(dir, "issue_" + ID + "_MTB.xml"), "<ISSUES bytesOfAllZips=\"0\"><ISSUE id=\"" + ID + "\" directory=\"" + DIR
                + "\" issueDate=\"2026-12-18T00:00:00+01:00\" mutationShortcut=\"MTB\" issueName=\"Muster-Tagblatt 18.12.2026\" contentType=\"PDF\">"
                + "<SECTION id=\"s1\" title=\"Lokales\" sectionXml=\"s1.xml\"/><SECTION id=\"s2\" title=\"Sport\" sectionXml=\"s2.xml\"/>"
                + "</ISSUE></ISSUES>");
        // s1.xml holds n1 then n2; s2.xml holds only n3.
        write(new File(dir, "s1.xml"), "<SECTIONCONTENT>" + item("n1", "Brücke eröffnet") + item("n2", "Neuer Stadtrat") + "</SECTIONCONTENT>");
        write(new File(dir, "s2.xml"), "<SECTIONCONTENT>" + item("n3", "Heimsieg im Derby") + "</SECTIONCONTENT>");
        // n9 appears in no section file: it is the reference without an article.
        write(new File(dir, "dorlaNor_" + ID + ".xml"), "<dorlaNor>"
                + "<dorlaNorGroup name=\"Stadt\"><dorlaNorItem newsItemId=\"n2\"/><dorlaNorItem newsItemId=\"n1\"/></dorlaNorGroup>"
                + "<dorlaNorGroup name=\"Sport\"><dorlaNorItem newsItemId=\"n3\"/><dorlaNorItem newsItemId=\"n9\"/></dorlaNorGroup>"
                + "</dorlaNor>");

        // The parser is built from the app's own component providers, so it writes through the
        // app's data manager that the screen reads from.
        AppComponent2 component = (AppComponent2) ((APAWlApp) context.getApplicationContext()).getComponent();
        IssueParser parser = new IssueParser(component.dataManagerProvider.get(), component.deviceHelperProvider.get(),
                component.xmlParserProvider.get());
        // The path argument, DIR plus the issue XML's name, is relative to issueDir as passed to
        // parseItem and points at the file written above.
        LoadableItem job = new LoadableItem(ID, null, ID, false, 1, 1, "issue", DIR + "/issue_" + ID + "_MTB.xml", null, null, null,
                595.0, 842.0, false, null, null, 3, 0, true, null, null);
        // runBlocking lets Java wait for the suspend function parseItem: the lambda hands the
        // coroutine's continuation to it, and the call returns only when parsing has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> parser.parseItem(job, issueDir, continuation));
    }

    // The id and title are inserted into the XML without escaping, so they must not contain
    // quotes, ampersands or angle brackets.
    private static String item(String id, String title) {
        return "<NEWSITEM id=\"" + id + "\" level=\"1\" title=\"" + title + "\" html=\"" + id + ".html\" textChars=\"2000\"><LEAD>Vorspann zu "
                + title + "</LEAD></NEWSITEM>";
    }

    // UTF-8 is given explicitly so the umlauts in titles are written the same whatever the default
    // charset is. Try-with-resources closes the stream, and an existing file is overwritten.
    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
