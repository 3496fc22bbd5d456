/*
 * Starts LicenseActivity and finds the Compose root view inside the window's view tree. It then
 * walks that root's unmerged semantics tree and collects every text it carries. The screen's title
 * and one library entry must be among the collected texts.
 */
package at.apa.pdfwlclient.ui.settings;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The licence screen lists the libraries the app is built with. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void theLicenceScreenListsTheAppsLibraries() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        // The unmerged tree visits each text node on its own instead of folding its text into a
        // parent's.
        collect(((ViewRootForTest) find(activity.getWindow().getDecorView())).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);

        // The full list of texts is the assert message, so a failure shows what the screen held.
        assertTrue(texts.toString(), texts.contains("Licences"));
        assertTrue(texts.toString(), texts.contains("AboutLibraries Compose Material 3 Library"));
    }

    /**
     * Depth-first, the first ViewRootForTest found wins. Returns null if the tree holds none.
     */
    private static View find(View view) {
        if (view instanceof ViewRootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        // getOrNull gives null for nodes without a Text property. One node may carry several
        // strings, and each is added.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString t : text) texts.add(t.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
