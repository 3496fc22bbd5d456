package reader;

import android.content.Context;

import app.di.AppComponent2;
import app.download.IssueParser;
import app.errors.LoadableItem;
import at.apa.pdfwlclient.APAWlApp;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * An issue stored as the app stores it after a download: its files unpacked under the app's issue
 * folder (FileHelper's Download/issues/ID), its issue XML read by the app's own IssueParser into
 * the Room database. Three pages, each with one article.
 */
public final class StoredIssue {
    public static final String ID = "MTB-20261216";

    private static final String DIR = "MTB_20261216";

    private StoredIssue() {
    }

    public static void store(Context context) throws Exception {
        File issueDir = new File(context.getExternalFilesDir(null), "/Download/issues/" + ID);
        File dir = new File(issueDir, DIR);
        dir.mkdirs();
        StringBuilder issueXml = new StringBuilder("<ISSUES bytesOfAllZips=\"0\"><ISSUE id=\"" + ID + "\" directory=\"" + DIR
                + "\" issueDate=\"2026-12-16T00:00:00+01:00\" mutationShortcut=\"MTB\" issueName=\"Muster-Tagblatt\">");
        String[] chapters = {"Titelseite", "Lokales", "Sport"};
        for (int n = 1; n <= 3; n++) {
            issueXml.append("<PAGE id=\"p").append(n).append("\" number=\"").append(n).append("\" chapter=\"").append(chapters[n - 1])
                    .append("\" pageXml=\"page_p").append(n).append(".xml\" pdf=\"p").append(n).append(".pdf\" thumbnail=\"p").append(n)
                    .append(".png\" width=\"595\" height=\"842\"/>");
            write(new File(dir, "page_p" + n + ".xml"), "<PAGE><NEWSITEM id=\"n" + n + "\" title=\"Artikel " + n + "\" html=\"n" + n
                    + ".html\" pageId=\"p" + n + "\" pageNumber=\"" + n + "\" level=\"1\"><LEAD>Vorspann " + n + "</LEAD></NEWSITEM>"
                    + "<BLOCK type=\"text\" coords=\"0.08,0.06,0.84,0.06,0.84,0.48,0.08,0.48\" firstBlock=\"true\" assignedNewsItem=\"n" + n
                    + "\"/></PAGE>");
            write(new File(dir, "n" + n + ".html"), "<html><body><h1>Artikel " + n + "</h1><p>Text des Artikels " + n + ".</p></body></html>");
            write(new File(dir, "p" + n + ".pdf"), pdf());
        }
        write(new File(dir, "issue.xml"), issueXml.append("</ISSUE></ISSUES>").toString());

        AppComponent2 component = (AppComponent2) ((APAWlApp) context.getApplicationContext()).getComponent();
        IssueParser parser = new IssueParser(component.dataManagerProvider.get(), component.deviceHelperProvider.get(),
                component.xmlParserProvider.get());
        LoadableItem job = new LoadableItem(ID, null, ID, false, 1, 1, "issue", DIR + "/issue.xml", null, null, null, 595.0, 842.0,
                false, null, null, 3, 3, false, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> parser.parseItem(job, issueDir, continuation));
        for (int n = 1; n <= 3; n++) {
            LoadableItem page = new LoadableItem("p" + n, null, ID, false, 1, 1, "page", "page_p" + n + ".xml", null, null, null,
                    595.0, 842.0, false, null, null, null, null, null, null, null);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> parser.parseItem(page, issueDir, continuation));
        }
        // the download's end marks the issue fully downloaded (the app's database task 21)
        app.data.DbTaskCoroutine done = new app.data.DbTaskCoroutine(ID, component.dataManagerProvider.get().getSettingsRepository(), 21);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> done.run(continuation));
    }

    /**
     * The phone reports its network state to the app's network request callback: no network
     * (reading offline). Called directly, as the callback may have been registered by an earlier
     * application of the same test JVM (AppLifecycleTracker registers it once per process).
     */
    public static void offline(Context context) {
        ((APAWlApp) context.getApplicationContext()).networkHelper.getNetworkRequestCallback().onUnavailable();
    }

    /** Runs the main looper (the app's background work runs on its own threads) until [done] holds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A one-page PDF of 595 x 842 points. */
    private static String pdf() {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        return pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n").toString();
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
