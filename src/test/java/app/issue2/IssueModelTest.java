package app.issue2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/** An issue's pages and sections point at each other; comparing and printing them must stop. */
public class IssueModelTest {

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
    public void linkedPagesAndSectionsCompareHashAndPrint() {
        Page first = page(true);
        Page second = page(true);
        Section section = section();
        first.setPageSections(Collections.singletonList(section));
        section.setSectionPages(Collections.singletonList(first));
        second.setPageSections(Collections.singletonList(section()));

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertTrue(first.toString().startsWith("Page(id=p1, owningIssueId=issue-1"));
        assertEquals(section, section());
    }

    @Test
    public void downloadStateTellsPagesApart() {
        Page done = page(true);
        Page waiting = page(false);
        assertNotEquals(done, waiting);

        Section unknown = section();
        Section incomplete = section();
        incomplete.setComplete(false);
        assertNotEquals(unknown, incomplete);
    }
}
