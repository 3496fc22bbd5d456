/*
 * Manages the app's download area under the external files directory and shows a file browser in
 * dialogs. The directory getters create their folders on first use. getUsedDiskSpace walks the
 * download tree through getDirectorySize and rounds each file up to the filesystem block size.
 * openFileList either lists a directory's files, optionally filtered by page, or passes text-like
 * files to showFileContent. That method renders plain text, escaped and highlighted markup, or
 * only the path.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.os.StatFs;
import android.text.Html;

import app.issue2.NewsItem;
import app.issue2.Page;
import app.issues2.FileChooserListener;
import app.newsticker.DismissDialogListener;
import app.support.StringUtils;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AlertDialog;
import logging.AppLog;
import text.Messages;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileHelper {
    /**
     * Supplies the external files directory that all the path getters build on.
     */
    public final Application app;

    public FileHelper(Application application) {
        this.app = application;
    }

    /**
     * Deletes file and everything below it, depth first, so each directory is already empty when
     * its own delete runs; File.delete does not remove a non-empty directory.
     */
    public static void deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File child = listFiles[i];
                i++;
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else if (child.isFile()) {
                    // Rename to a unique name before deleting
                    File renamedChild = new File(child.getAbsolutePath() + System.currentTimeMillis());
                    child.renameTo(renamedChild);
                    // If the rename fails, this delete targets a path that does not exist and the
                    // original file stays.
                    renamedChild.delete();
                }
            }
        }
        // The directory itself is renamed with the same kind of timestamp suffix and deleted last;
        // for a plain file listFiles is null, so only this step runs.
        File renamedDir = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(renamedDir);
        renamedDir.delete();
    }

    /**
     * Sums the directory's own length and, recursively, its children, and returns 0 when listFiles
     * is null, for example for a plain file or an unreadable directory.
     */
    public static long getDirectorySize(File file, long blockSize) {
        File[] listFiles = file.listFiles();
        long total = 0;
        if (listFiles != null) {
            long length = file.length();
            int count = listFiles.length;
            int i = 0;
            while (i < count) {
                // Each file counts as (length / blockSize + 1) blocks. For example, 5000 bytes
                // with 4096-byte blocks gives (1 + 1) * 4096 = 8192, and a 0-byte file still
                // counts 4096. A blockSize of 0 throws ArithmeticException.
                File child = listFiles[i];
                // Files are rounded up to whole blocks
                length += child.isDirectory() ? getDirectorySize(child, blockSize) : ((child.length() / blockSize) + 1) * blockSize;
                i++;
            }
            total = length;
        }
        return total;
    }

    /**
     * Reads the whole file as text in the platform default charset, appending 1024-char chunks
     * until read returns -1.
     */
    public static String readFile(String path) {
        try {
            StringBuffer buffer = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(new FileReader(path));
            char[] chars = new char[1024];
            while (true) {
                int read = reader.read(chars);
                if (read == -1) {
                    break;
                }
                buffer.append(chars, 0, read);
            }
            reader.close();
            String content = buffer.toString();
            content.getClass();
            return content;
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException escape unchanged and undeclared
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the Download folder under the app's external files directory and creates it if
     * absent; the result of mkdirs is not checked, so the folder may still not exist.
     */
    public final File getDownloadDir2() {
        File file = new File(this.app.getExternalFilesDir(null), "/Download");
        if (!file.exists()) {
            file.mkdirs();
            AppUtils.logDebug(AppLog.logger, "getDownloadDir(): make " + file + ".absolutePath");
        }
        return file;
    }

    /** The download directory downloaded zip files are saved in (same as getDownloadDir2()). */
    public final File downloadDir() {
        return getDownloadDir2();
    }

    /** The download directory of the issue issueId (same as getIssuesDownloadDir2(issueId)). */
    public final File getFile(String issueId) {
        return getIssuesDownloadDir2(issueId);
    }

    public final File getTempDownloadDir() {
        // This folder lies inside the Download folder, so its contents count toward
        // getUsedDiskSpace.
        File file = new File(this.app.getExternalFilesDir(null), "/Download/temp");
        if (!file.exists()) {
            file.mkdirs();
            AppUtils.logDebug(AppLog.logger, Messages.concat("getExternalCacheDir(): make ", file.getAbsolutePath()));
        }
        return file;
    }

    public final File getIssuesDownloadDir2(String str) {
        // A null or empty str gives Download/issues itself; otherwise str is added as one more
        // path level, so "123" gives Download/issues/123.
        File file = new File(this.app.getExternalFilesDir(null), (str == null || str.length() == 0) ? "/Download/issues" : StringUtils.join("/Download/issues", File.separator, str));
        if (!file.exists()) {
            file.mkdirs();
            AppUtils.logDebug(AppLog.logger, "getIssuesDownloadDir(): make make " + file + ".absolutePath");
        }
        return file;
    }

    /** The download directory of the issue (or sub issue) [id], as the PDF navigation reads it: {@link #getIssuesDownloadDir2}. */
    public final File getIssueDirectory(String id) {
        return getIssuesDownloadDir2(id);
    }

    public final File getImprintFile() {
        // Only the parent imprint folder is created here, never the file, so the returned file may
        // not exist yet.
        File file = new File(getDownloadDir2(), "/imprint/imprint.html");
        File parentFile = file.getParentFile();
        if (!(parentFile != null && parentFile.exists())) {
            File parentDir = file.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
        }
        return file;
    }

    public final long getUsedDiskSpace() {
        // The block size of the filesystem that holds the download folder sets the rounding unit
        // for every file counted.
        StatFs statFs = new StatFs(getDownloadDir2().getAbsolutePath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long directorySize = getDirectorySize(getDownloadDir2(), blockSizeLong);
        AppLog.logger.debug(StringUtils.concatNumber(directorySize, "getUsedDiskSpace -> fileSize="));
        return directorySize;
    }

    /**
     * Shows the path str in a browser dialog; page, and optionally secondPage, restrict the
     * listing to names that match their fragment ids, page number or page id.
     */
    public final void openFileList(Context context, String str, Page page, Page secondPage) {
        Pattern pattern;
        context.getClass();
        if (page != null) {
            // Only list files belonging to the given pages
            StringBuilder sb = new StringBuilder();
            // Example: fragments a1 and a2, number 5 and id p5 give (a1)|(a2)|(_5\.)|(p5), and a
            // second page's alternatives follow after one more |.
            Iterator<NewsItem> it = page.pageFragments.iterator();
            while (it.hasNext()) {
                String id = it.next().getId();
                sb.append("(");
                sb.append((Object) id);
                sb.append(")|");
            }
            sb.append("(_");
            sb.append(page.getNumber());
            sb.append("\\.)|(");
            sb.append((Object) page.getId());
            sb.append(")");
            if (secondPage != null) {
                sb.append("|");
                Iterator<NewsItem> secondIt = secondPage.pageFragments.iterator();
                while (secondIt.hasNext()) {
                    String secondId = secondIt.next().getId();
                    sb.append("(");
                    sb.append((Object) secondId);
                    sb.append(")|");
                }
                sb.append("(_");
                sb.append(secondPage.getNumber());
                sb.append("\\.)|(");
                sb.append((Object) secondPage.getId());
                sb.append(")");
            }
            pattern = Pattern.compile(sb.toString());
        } else {
            pattern = null;
        }
        File file = new File(str);
        String name = file.getName();
        name.getClass();
        // The extension checks are case-sensitive, so README.TXT falls through to the listing,
        // where a plain file has no entries.
        if (StringsKt.endsWith(name, ".txt", false)) {
            showFileContent(context, file);
            return;
        }
        String htmlName = file.getName();
        htmlName.getClass();
        if (StringsKt.endsWith(htmlName, ".html", false)) {
            showFileContent(context, file);
            return;
        }
        String xmlName = file.getName();
        xmlName.getClass();
        if (StringsKt.endsWith(xmlName, ".xml", false)) {
            showFileContent(context, file);
            return;
        }
        // Only regular files are listed and subdirectories are skipped; a missing path, or one
        // listFiles cannot read, yields an empty dialog titled XmlFiles (0).
        ArrayList arrayList = new ArrayList();
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File child = listFiles[i];
                    i++;
                    if (child.isFile()) {
                        if (pattern != null) {
                            // find() matches anywhere in the name, so x_5.jpg matches the page-5
                            // alternative (_5\.).
                            if (pattern.matcher(child.getName()).find()) {
                                arrayList.add(child.getName());
                            }
                        } else {
                            arrayList.add(child.getName());
                        }
                    }
                }
            }
        }
        // The dialog items and the list given to FileChooserListener both come from this sorted
        // list, in the same order.
        CollectionsKt.sort(arrayList);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("XmlFiles (" + arrayList.size() + ")");
        Object[] array = arrayList.toArray(new CharSequence[arrayList.size()]);
        FileChooserListener fileChooserListener = new FileChooserListener(arrayList, file, this, context);
        alertDialogBuilder.setItems((CharSequence[]) array, fileChooserListener);
        alertDialogBuilder.show();
    }

    /**
     * Shows one file in a dialog with Share and cancel buttons. For jpg and pdf files it shows the
     * absolute path, for html and xml files the escaped, highlighted source, and for any other
     * file its plain text. Any exception, such as from an unreadable file, is logged, and the
     * dialog is not shown.
     */
    public final void showFileContent(Context context, File file) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(file.getName());
            String name = file.getName();
            name.getClass();
            if (!(StringsKt.endsWith(name, ".jpg", false) || StringsKt.endsWith(file.getName(), ".pdf", false))) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder sb = new StringBuilder();
                try {
                    // Lines are rejoined with \n, so \r\n endings become \n, and non-empty text
                    // always ends with a newline.
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        sb.append(line);
                        sb.append("\n");
                        line = bufferedReader.readLine();
                    }
                } finally {
                    bufferedReader.close();
                }
                String content = sb.toString();
                String htmlName = file.getName();
                htmlName.getClass();
                if (!StringsKt.endsWith(htmlName, ".html", false)) {
                    String xmlName = file.getName();
                    xmlName.getClass();
                    if (!StringsKt.endsWith(xmlName, ".xml", false)) {
                        alertDialogBuilder.setMessage(content);
                        alertDialogBuilder.setPositiveButton("Share", new ShareFileClickListener(this, file));
                        alertDialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(4));
                        alertDialogBuilder.show();
                        return;
                    }
                }
                // Escape markup and highlight tags and quoted values
                Pattern ltPattern = Pattern.compile("<");
                ltPattern.getClass();
                // Angle brackets are escaped before any tags are inserted, so the later <br />,
                // <b> and <font> markup is the only real HTML that Html.fromHtml sees.
                String escapedLt = ltPattern.matcher(content).replaceAll("&lt;");
                escapedLt.getClass();
                Pattern gtPattern = Pattern.compile(">");
                gtPattern.getClass();
                String escapedGt = gtPattern.matcher(escapedLt).replaceAll("&gt;");
                escapedGt.getClass();
                // Newlines become <br /> because HTML rendering would otherwise fold them into
                // spaces.
                Pattern newlinePattern = Pattern.compile("\n");
                newlinePattern.getClass();
                String withBreaks = newlinePattern.matcher(escapedGt).replaceAll("<br />");
                withBreaks.getClass();
                // Each pair of spaces becomes two non-breaking spaces, which keeps indentation
                // visible; an odd trailing space stays ordinary.
                Pattern spacesPattern = Pattern.compile(" {2}");
                spacesPattern.getClass();
                String formatted = spacesPattern.matcher(withBreaks).replaceAll("\u00a0\u00a0");
                formatted.getClass();
                // Matches the escaped form, so &lt;item becomes <b>&lt;item</b>.
                Matcher tagMatcher = Pattern.compile("&lt;/?[a-zA-Z]*").matcher(formatted);
                if (tagMatcher.find()) {
                    formatted = tagMatcher.replaceAll("<b>$0</b>");
                    formatted.getClass();
                }
                // Quoted runs are wrapped in green italics, so name="x" becomes name=<font
                // color="#009900"><i>"x"</i></font>; replaceAll makes one pass, so the quotes it
                // inserts are not matched again.
                Matcher quoteMatcher = Pattern.compile("\"[^\"]*\"").matcher(formatted);
                if (quoteMatcher.find()) {
                    formatted = quoteMatcher.replaceAll("<font color=\"#009900\"><i>$0</i></font>");
                    formatted.getClass();
                }
                alertDialogBuilder.setMessage(Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY));
                alertDialogBuilder.setPositiveButton("Share", new ShareFileClickListener(this, file));
                alertDialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(4));
                alertDialogBuilder.show();
                return;
            }
            // jpg and pdf content is never read; the message is only the absolute path.
            alertDialogBuilder.setMessage(file.getAbsolutePath());
            alertDialogBuilder.setPositiveButton("Share", new ShareFileClickListener(this, file));
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(4));
            alertDialogBuilder.show();
        } catch (Exception e) {
            AppLog.logger.error(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
