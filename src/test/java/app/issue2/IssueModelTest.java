/*
 * Checks that Page and Section equality takes the download-complete state into account. Two pages
 * are built from identical arguments apart from the completion flag. Two sections differ only
 * because one gets an explicit setComplete(false) after construction. Each pair must compare
 * unequal.
 */
package app.issue2;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Pages and sections compare by their stored fields, the download state included. */
public class IssueModelTest {

    /**
     * Every argument is fixed except the completion flag, so any inequality between two results
     * can come only from that flag.
     */
    private static Page page(boolean complete) {
        return new Page("p1", "issue-1", "1", "Lokales", "<page/>", false, false,
                "https://example.invalid/p1.zip", 2048, "thumb.jpg", 100.0, 140.0, "p1.pdf",
                null, "dir", complete, null, "sub-1");
    }

    private static Section section() {
        return new Section("s1", "issue-1", "Lokales", "<section/>", "https://example.invalid/s1.zip",
                512, "dir", null, "sub-1");
    }

    @Test
    public void downloadStateTellsPagesApart() {
        Page done = page(true);
        Page waiting = page(false);
        assertNotEquals(done, waiting);

        // Both sections start from identical constructor arguments, so the state the constructor
        // leaves must count as different from an explicit false.
        Section unknown = section();
        Section incomplete = section();
        incomplete.setComplete(false);
        assertNotEquals(unknown, incomplete);
    }
}
