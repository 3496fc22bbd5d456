package at.apa.pdfwlclient.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;
import at.apa.pdfreader.PDFView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import reader.StoredIssue;

/** The PDF reader opened on a downloaded issue, as the issue opener starts it. */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    private static ActivityController<PdfActivity> open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra("BUNDLE_ISSUE_ID", StoredIssue.ID);
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        PdfActivity activity = controller.get();
        StoredIssue.offline(activity);
        StoredIssue.await(() -> view(activity).getAdapter() != null);
        return controller;
    }

    private static PDFView view(PdfActivity activity) {
        return activity.getBinding().pdfView;
    }

    private static ViewPager2 pager(PdfActivity activity) {
        return view(activity).getViewPager();
    }

    @Test
    public void showsTheIssuesPagesAndKeepsTheLastPageOfTheIssue() throws Exception {
        StoredIssue.store(RuntimeEnvironment.getApplication());

        ActivityController<PdfActivity> controller = open();
        PdfActivity activity = controller.get();
        assertEquals(3, pager(activity).getAdapter().getItemCount());

        activity.gotoPage("p3", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("p3", activity.preferencesHelper.getLastClickedArticleId("PDF", StoredIssue.ID));
    }
}
