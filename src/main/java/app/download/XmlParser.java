/*
 * Builds issue model objects from the attributes of the XML element a pull parser is positioned
 * on. Each static parse method reads named attributes, turns present ones into Boolean, Integer,
 * Long, Float or Double, unescapes some text with AppUtils.unescapeXml, and returns a new Addon,
 * Article, NewsItem, Page, Section or SubIssue. Child lists start empty for the caller to fill.
 * Page and Section take their owning issue id, directory and sub-issue id from the SubIssue passed
 * in, so parseIssue's result must exist before them. The shown methods read from the parser they
 * are given, not from the instance field.
 */
package app.download;

import android.text.TextUtils;

import app.issue2.Addon;
import app.issue2.Article;
import app.issue2.NewsItem;
import app.issue2.Page;
import app.issue2.Section;
import app.issue2.SubIssue;
import app.util3.AppUtils;
import app.util3.DateUtil;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import logging.AppLog;
import logging.Logger2;
import text.NumberUtils;

public final class XmlParser {
    public final DateUtil dateHelper;
    /**
     * Created once per XmlParser; a pull parser keeps its read position, so each instance owns its
     * own.
     */
    public final XmlPullParser parser;

    public XmlParser(DateUtil dateUtil) {
        this.dateHelper = dateUtil;
        try {
            // Factory errors leave through sneakyThrow, so the constructor declares no checked
            // exception but can still throw XmlPullParserException.
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            this.parser = newInstance.newPullParser();
        } catch (XmlPullParserException e) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that the
            // final field need not be assigned on this path.
            throw sneakyThrow(e);
        }
    }

    /**
     * The text of an element as shown: each run of whitespace (the line breaks and indentation of
     * the XML) becomes one space, and leading and trailing whitespace is dropped.
     */
    public static String cleanText(String text) {
        // For example, a line break and two spaces, then "Front", three spaces, "page" and a
        // trailing line break give "Front page".
        return text.replaceAll("\\s+", " ").trim();
    }

    /**
     * Looks the attribute up with no namespace and returns null when it is absent; getClass()
     * throws NullPointerException on a null parser. Callers that need the value check it with
     * requireNonNull.
     */
    public static String getAttribute(XmlPullParser xmlPullParser, String str) {
        xmlPullParser.getClass();
        return xmlPullParser.getAttributeValue(null, str);
    }

    /**
     * Only id is required; a missing id throws NullPointerException. A non-numeric bytesOfAddon
     * throws NumberFormatException, while filename is unescaped and the other strings are kept as
     * written.
     */
    public static Addon parseAddon(XmlPullParser xmlPullParser) {
        String attribute = getAttribute(xmlPullParser, "id");
        Objects.requireNonNull(attribute);
        String attributeValue = xmlPullParser.getAttributeValue(null, "type");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "iconType");
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "filename");
        String unescapeXml = attributeValue3 != null ? AppUtils.unescapeXml(attributeValue3) : null;
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "customKey");
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "offline");
        Boolean offline = attributeValue5 != null ? Boolean.valueOf(Boolean.parseBoolean(attributeValue5)) : null;
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "url");
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "bytesOfAddon");
        Integer valueOf = attributeValue7 != null ? Integer.valueOf(Integer.parseInt(attributeValue7)) : null;
        String attributeValue8 = xmlPullParser.getAttributeValue(null, "external");
        Boolean external = attributeValue8 != null ? Boolean.valueOf(Boolean.parseBoolean(attributeValue8)) : null;
        // Boolean.parseBoolean is true only for "true" in any case, and a missing attribute also
        // ends as false, so "yes" and absent both give false.
        Boolean isOffline = offline != null ? offline.booleanValue() : false;
        Boolean isExternal = external != null ? external.booleanValue() : false;
        // Fields not taken from the element are set to 0, "" or null here.
        return new Addon(0, attribute, "", attributeValue, attributeValue2, unescapeXml, attributeValue4, isOffline,
                attributeValue6, valueOf, null, isExternal, null, null, null, null, null, null, null);
    }

    /**
     * Unlike the other parsers, a missing type is not rejected and stays null. A missing
     * firstBlock also stays null instead of becoming false.
     */
    public static Article parseArticleBlock(XmlPullParser xmlPullParser) {
        String attribute = getAttribute(xmlPullParser, "type");
        String attributeValue = xmlPullParser.getAttributeValue(null, "coords");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "firstBlock");
        Boolean valueOf = attributeValue2 != null ? Boolean.valueOf(Boolean.parseBoolean(attributeValue2)) : null;
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "assignedNewsItem");
        ArrayList arrayList = new ArrayList();
        Article article = new Article("", "", "", attribute, attributeValue, valueOf, attributeValue3, null, null, null, null, null, null);
        // The item list starts empty and is set on the article after construction.
        article.items = arrayList;
        return article;
    }

    /**
     * Sets focusPointX and focusPointY independently, and does nothing when addon is null. Each
     * coordinate becomes null when the attribute is missing, fails NumberUtils.isNumeric or fails
     * Float.parseFloat. For example x="12.5" with y="abc" gives 12.5 and null. A missing attribute
     * overwrites any earlier value with null.
     */
    public static void parsePosition(XmlPullParser xmlPullParser, Addon addon) {
        Float valueOf;
        if (addon != null) {
            String attribute2 = getAttribute(xmlPullParser, "x");
            if (attribute2 != null) {
                try {
                    if (!NumberUtils.isNumeric(attribute2)) {
                        valueOf = null;
                    } else {
                        valueOf = Float.valueOf(Float.parseFloat(attribute2));
                    }
                } catch (NumberFormatException unused) {
                    valueOf = null;
                }
            } else {
                valueOf = null;
            }
            addon.focusPointX = valueOf;
        }
        if (addon != null) {
            String attribute3 = getAttribute(xmlPullParser, "y");
            Float f = null;
            if (attribute3 != null) {
                try {
                    if (NumberUtils.isNumeric(attribute3)) {
                        f = Float.valueOf(Float.parseFloat(attribute3));
                    }
                } catch (NumberFormatException unused2) {
                }
            }
            addon.focusPointY = f;
        }
    }

    /**
     * id is required. level and textChars become Integers and throw NumberFormatException when not
     * numeric. pageId and pageNumber are kept as strings, and only title is unescaped.
     */
    public static NewsItem parseNavItem(XmlPullParser xmlPullParser) {
        String attribute = getAttribute(xmlPullParser, "id");
        Objects.requireNonNull(attribute);
        String attributeValue = xmlPullParser.getAttributeValue(null, "toolbartag");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "level");
        Integer valueOf = attributeValue2 != null ? Integer.valueOf(Integer.parseInt(attributeValue2)) : null;
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "customKey");
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "html");
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "mail");
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "text");
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "title");
        String unescapeXml = attributeValue7 != null ? AppUtils.unescapeXml(attributeValue7) : null;
        String attributeValue8 = xmlPullParser.getAttributeValue(null, "sharinglink");
        String attributeValue9 = xmlPullParser.getAttributeValue(null, "pageId");
        String attributeValue10 = xmlPullParser.getAttributeValue(null, "pageNumber");
        String attributeValue11 = xmlPullParser.getAttributeValue(null, "textChars");
        Integer valueOf2 = attributeValue11 != null ? Integer.valueOf(Integer.parseInt(attributeValue11)) : null;
        NewsItem newsItem = new NewsItem(
                attribute,
                "", "",
                attributeValue,
                attributeValue3,
                attributeValue4,
                attributeValue5,
                attributeValue6,
                unescapeXml,
                attributeValue8,
                attributeValue10,
                "",
                valueOf,
                null,
                false,
                valueOf2,
                null, null, null,
                attributeValue9, null);
        // The nested item list starts empty.
        newsItem.setItems(new ArrayList());
        return newsItem;
    }

    /**
     * id is required and subIssue must not be null. isAdPage and doublePage stay null when absent,
     * and width and height are null when absent but throw NumberFormatException when malformed.
     */
    public static Page parsePage(XmlPullParser xmlPullParser, SubIssue subIssue) {
        String attribute = getAttribute(xmlPullParser, "id");
        Objects.requireNonNull(attribute);
        String attributeValue = xmlPullParser.getAttributeValue(null, "number");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "chapter");
        String unescapeXml = attributeValue2 != null ? AppUtils.unescapeXml(attributeValue2) : null;
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "pageXml");
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "isAdPage");
        Boolean valueOf = attributeValue4 != null ? Boolean.valueOf(Boolean.parseBoolean(attributeValue4)) : null;
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "doublePage");
        Boolean valueOf2 = attributeValue5 != null ? Boolean.valueOf(Boolean.parseBoolean(attributeValue5)) : null;
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "urlOfPageZip");
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "bytesOfPageZip");
        // A missing bytesOfPageZip counts as 0 bytes rather than null.
        int bytesOfPageZip = attributeValue7 != null ? Integer.parseInt(attributeValue7) : 0;
        String attributeValue8 = xmlPullParser.getAttributeValue(null, "thumbnail");
        String attributeValue9 = xmlPullParser.getAttributeValue(null, "width");
        Double valueOf3 = attributeValue9 != null ? Double.valueOf(Double.parseDouble(attributeValue9)) : null;
        String attributeValue10 = xmlPullParser.getAttributeValue(null, "height");
        Double valueOf4 = attributeValue10 != null ? Double.valueOf(Double.parseDouble(attributeValue10)) : null;
        String attributeValue11 = xmlPullParser.getAttributeValue(null, "pdf");
        String attributeValue12 = xmlPullParser.getAttributeValue(null, "popover");
        String attributeValue13 = xmlPullParser.getAttributeValue(null, "directory");
        // A page without its own directory attribute falls back to the sub-issue's directory.
        return new Page(
            attribute,
            subIssue.getOwningIssueId(),
            attributeValue,
            unescapeXml, attributeValue3, valueOf,
                valueOf2, attributeValue6, bytesOfPageZip, attributeValue8, valueOf3, valueOf4, attributeValue11, attributeValue12, attributeValue13 == null ? subIssue.getDirectory() : attributeValue13, false, xmlPullParser.getAttributeValue(null, "customKey"), subIssue.getId());
    }

    /**
     * A missing bytesOfSectionZip counts as 0. The directory always comes from the sub-issue,
     * because a section's own directory attribute is not read.
     */
    public static Section parseSection(XmlPullParser xmlPullParser, SubIssue subIssue) {
        String attribute = getAttribute(xmlPullParser, "id");
        Objects.requireNonNull(attribute);
        String attributeValue = xmlPullParser.getAttributeValue(null, "title");
        String unescapeXml = attributeValue != null ? AppUtils.unescapeXml(attributeValue) : null;
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "sectionXml");
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "urlOfSectionZip");
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "bytesOfSectionZip");
        return new Section(attribute, subIssue.getOwningIssueId(), unescapeXml, attributeValue2, attributeValue3, attributeValue4 != null ? Integer.parseInt(attributeValue4) : 0, subIssue.getDirectory(), Boolean.FALSE, subIssue.getId());
    }

    /**
     * Strings longer than 180 characters keep their first 180 plus "...", 183 in all; a
     * 180-character string is returned unchanged. A null argument throws NullPointerException.
     */
    public static String truncate(String str) {
        if (str.length() > 180) {
            return str.substring(0, 180).concat("...");
        }
        return str;
    }

    /**
     * Both string arguments go unchanged into the SubIssue. The date comes from issueDate, or,
     * when that is absent, from the directory name. Pages and sections start as empty lists.
     */
    public final SubIssue parseIssue(XmlPullParser xmlPullParser, String str, String str2) {
        String attributeValue7 = getAttribute(xmlPullParser, "issueDate");
        LocalDate localDate;
        if (attributeValue7 != null) {
            // Accepts an ISO local date-time followed by an optional offset in either "+HH:MM" or
            // "+HHMM" form. The local date is the date part in the string's own offset, not
            // converted to another zone. Text that does not match throws DateTimeParseException.
            DateTimeFormatter ofPattern = new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME).optionalStart().appendOffset("+HH:MM", "+00:00").optionalEnd().optionalStart().appendOffset("+HHMM", "+0000").optionalEnd().toFormatter();
            localDate = ZonedDateTime.parse(attributeValue7, ofPattern).toLocalDate();
            AppLog.logger.log("DateUtil -> parseIssueDateFromXml localDate: " + localDate + ", date from xml: " + attributeValue7);
        } else {
            localDate = null;
        }
        // If the directory is absent, or its eight characters are not all digits, the issue date
        // stays null.
        if (localDate == null) {
            Logger2 logger = AppLog.logger;
            logger.log("parse -> old issue, issuedate == null");
            String attributeValue8 = xmlPullParser.getAttributeValue(null, "directory");
            if (attributeValue8 != null) {
                // Older issues carry the date as eight digits after the first "_" of the directory
                int indexOfDelimiter = app.text.TextUtils2.indexOfDelimiter(attributeValue8, "_", 0, false, 6);
                // Throws StringIndexOutOfBoundsException if fewer than eight characters follow the
                // delimiter.
                String substring = attributeValue8.substring(indexOfDelimiter + 1, indexOfDelimiter + 9);
                if (TextUtils.isDigitsOnly(substring)) {
                    // BASIC_ISO_DATE reads the eight digits as year, month and day with no
                    // separators.
                    DateTimeFormatter value = DateTimeFormatter.BASIC_ISO_DATE;
                    value.getClass();
                    localDate = DateUtil.Companion.parseZonedDate(substring, value).toLocalDate();
                    logger.log("parse -> old issue, issuedate == null -> directory=" + attributeValue8 + ", subIssue.issueDate=" + localDate);
                }
            }
        }
        // A missing mutationShortcut becomes "" and a missing contentType becomes "PDF".
        String attributeValue = xmlPullParser.getAttributeValue(null, "mutationShortcut");
        if (attributeValue == null) {
            attributeValue = "";
        }
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "contentType");
        if (attributeValue2 == null) {
            attributeValue2 = "PDF";
        }
        String attribute = xmlPullParser.getAttributeValue(null, "id");
        // id is required; a missing id throws NullPointerException.
        Objects.requireNonNull(attribute);
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "directory");
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "issueName");
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "mutationName");
        String unescapeXml = attributeValue5 != null ? AppUtils.unescapeXml(attributeValue5) : null;
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "bytesOfAllZips");
        // Read as a Long because the size of all zips together can exceed the int range used for
        // single files.
        Long valueOf = attributeValue6 != null ? Long.valueOf(Long.parseLong(attributeValue6)) : null;
        SubIssue subIssue = new SubIssue(attribute, str, attributeValue3, attributeValue4, unescapeXml, attributeValue, attributeValue2, valueOf, localDate, str2, "");
        subIssue.setSubIssuePages(new ArrayList());
        subIssue.setSubIssueSections(new ArrayList());
        return subIssue;
    }

    // Rethrows a checked parser error without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception object is
        // thrown as it is.
        throw (T) throwable;
    }
}
