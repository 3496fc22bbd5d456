/*
 * Checks how dates in server JSON and device timestamps decode with kotlinx serialization. The
 * first test decodes a whole issue response. Day fields must keep the calendar day written in the
 * text even when a time follows, and fields absent from the payload must take their defaults. The
 * second test decodes timestamps with an explicit offset or Z, and expects a date-only string to
 * fail with a ParseException.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.model2.IssueResponse;

import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Date;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dates the server sends: issue days (with or without a time part) and device timestamps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateSerializersTest {

    @Test
    public void issueFromTheServerKeepsItsCalendarDays() {
        // visibleDate holds 23:30 on the 3rd and the sub-issue date 00:15 on the 5th; both are
        // near midnight, so any shift through a time zone would change the day and fail the
        // asserts below.
        String json = "{\"issueId\":\"st-2021-03-04\",\"issueDate\":\"2021-03-04\","
                + "\"visibleDate\":\"2021-03-03T23:30:00.000\",\"issueName\":\"Morning\","
                + "\"mutation\":{\"name\":\"City\",\"shortcut\":\"ST\"},"
                + "\"subIssues\":[{\"issueId\":\"sub\",\"issueDate\":\"2021-03-05T00:15\","
                + "\"issueName\":\"Supplement\",\"mutation\":{\"name\":\"City\",\"shortcut\":\"ST\"}}]}";

        IssueResponse issue = Json.Default.decodeFromString(IssueResponse.Companion.serializer(), json);

        assertEquals(LocalDate.of(2021, 3, 4), issue.issueDate);
        assertEquals(LocalDate.of(2021, 3, 3), issue.visibleDate);
        assertEquals("ST", issue.mutation.getShortcut());
        assertEquals(LocalDate.of(2021, 3, 5), issue.subIssues.get(0).issueDate);
        // The sub-issue JSON has no visibleDate key, so it decodes as null.
        assertNull(issue.subIssues.get(0).visibleDate);
        // Not part of the payload: a fresh issue is neither downloading nor readable.
        assertEquals(-1f, issue.downloadProgress, 0f);
        assertTrue(issue.isDownloadPaused);
    }

    @Test
    public void deviceTimestampHonoursItsOffsetAndRejectsOtherShapes() {
        Date withOffset = (Date) Json.Default.decodeFromString(KotlinDateSerializer.INSTANCE,
                "\"2021-03-04T05:06:07.890+01:00\"");
        // 05:06:07.890 at +01:00 is 04:06:07.890 in UTC.
        assertEquals(Instant.parse("2021-03-04T04:06:07.890Z"), withOffset.toInstant());

        Date utc = (Date) Json.Default.decodeFromString(KotlinDateSerializer.INSTANCE,
                "\"2021-03-04T04:06:07.890Z\"");
        assertEquals(withOffset, utc);

        try {
            Json.Default.decodeFromString(KotlinDateSerializer.INSTANCE, "\"2021-03-04\"");
            fail("a date without time and offset must not parse");
        } catch (Exception e) {
            // The ParseException is checked by type instead of caught directly: the Kotlin call
            // declares no checked exceptions, so Java would not compile a catch for one.
            assertTrue(String.valueOf(e), e instanceof ParseException);
        }
    }
}
