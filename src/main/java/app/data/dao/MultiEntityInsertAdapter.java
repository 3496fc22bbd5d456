/*
 * Binds entity objects of many classes into SQLite INSERT statements for Room, with each adapter
 * instance fixed to one statement by the integer given to its constructor. createQuery returns the
 * INSERT text for that integer, and bind writes the entity's fields into the statement's 1-based
 * placeholders in the same column order, so the two switches must stay aligned case by case.
 * Nullable boxed fields become NULL, booleans become 1 or 0, Date fields become millisecond longs
 * through getTime or Converters, and lists are joined into text through Converters before binding.
 * The larger entities are bound by private helpers that bind dispatches to. Several tables have
 * two selectors whose bindings are identical and whose INSERT texts differ only in the conflict
 * clause.
 */
package app.data.dao;

import app.gi.Converters;
import app.errors.ContentGroup;
import app.errors.LoadableItem;
import app.issue2.Addon;
import app.issue2.Article;
import app.issue2.ArticleTag;
import app.issue2.DorlaNorGroup;
import app.issue2.Issue;
import app.issue2.NewsItem;
import app.issue2.Page;
import app.issue2.Section;
import app.issue2.SubIssue;
import java.util.Date;
import app.model2.AboSettings;
import app.model2.ApplicationFeatures;
import app.model2.ApplicationSettings;
import app.model2.ClientMessage;
import app.model2.ClientUpdateInfo;
import app.model2.DashboardWidgetConfig;
import app.model2.Device;
import app.model2.CalvitraRowConfig;
import app.model2.Region;
import app.model2.RegionGroup;
import widget.model.Bookmark;
import widget.model.CacheObject;
import widget.model.NameCount;

/**
 * Insert adapter shared by many tables; {@link #entityType} selects the SQL statement
 * and how the entity's fields are bound to it.
 */
public final class MultiEntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    /**
     * Selects one entry in each of the two switches: createQuery picks the INSERT text and bind
     * picks the field order for that text. It is final and set only in the constructors, so an
     * instance keeps the same statement and binding for its whole life. Values outside 0 to 28 are
     * not rejected; they reach the default branch of both switches.
     */
    public final int entityType;

    // The second argument is not used.
    public MultiEntityInsertAdapter(int i, Object obj) {
        super();
        this.entityType = i;
    }

    /**
     * Has the same effect as the two-argument constructor: only the selector is stored, with no
     * range check, so adapters built with the same first argument behave the same whichever
     * constructor made them.
     */
    public MultiEntityInsertAdapter(int i) {
        super();
        this.entityType = i;
    }

    /**
     * Binds a LoadableItem for selector 16 into the 21 columns of the LoadableItem INSERT, from
     * itemId at 1 to issueInfo at 21. Each nullable field gets bindNull when it is null and
     * otherwise the typed bind for its storage class. The indices follow the column list in
     * createQuery exactly, so adding a column there means shifting every later index here.
     * Example: an item with a null url and isPaused true binds NULL at 2 and 1 at 4.
     */
    private final void bindLoadableItem(androidx.sqlite.SQLiteStatement statement, Object obj) {
        LoadableItem loadableItem = (LoadableItem) obj;
        String itemId = loadableItem.itemId;
        // Every slot gets an explicit bind on each call, NULL included. SQLite keeps earlier
        // bindings across a statement reset, so if the same prepared statement is bound again for
        // another entity, the explicit NULL stops a null field from inheriting the previous row's
        // value.
        if (itemId == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, itemId);
        }
        String url = loadableItem.url;
        if (url == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, url);
        }
        String groupId = loadableItem.groupId;
        if (groupId == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, groupId);
        }
        // isPaused is used directly as the condition, with no null branch, so index 4 always
        // receives 1 for true or 0 for false.
        statement.bindLong(4, loadableItem.isPaused ? 1L : 0L);
        // groupPrio is boxed, so a missing priority is stored as NULL rather than 0. A present
        // value is unboxed with intValue and widened to long, so a priority of 3 binds as 3L.
        Integer groupPrio = loadableItem.groupPrio;
        if (groupPrio == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, groupPrio.intValue());
        }
        // itemPrio is bound directly with no null branch, so index 6 always holds a number. The
        // widening to long keeps the sign, so -1 is stored as -1.
        statement.bindLong(6, loadableItem.itemPrio);
        String type = loadableItem.type;
        if (type == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, type);
        }
        String xmlFilePath = loadableItem.xmlFilePath;
        if (xmlFilePath == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, xmlFilePath);
        }
        String thumbnailUrl = loadableItem.thumbnailUrl;
        if (thumbnailUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, thumbnailUrl);
        }
        String banderoleUrl = loadableItem.banderoleUrl;
        if (banderoleUrl == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, banderoleUrl);
        }
        // contentLength stays a Long from field to bind, so sizes above the int range, such as
        // 5000000000, are stored without truncation; null gives NULL at 11.
        Long contentLength = loadableItem.contentLength;
        if (contentLength == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, contentLength.longValue());
        }
        // width and height are Doubles bound with bindDouble, keeping their fractional part; a
        // null dimension is stored as NULL, not as 0.0, so readers can tell an unknown size from a
        // zero one.
        Double width = loadableItem.width;
        if (width == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, width.doubleValue());
        }
        Double height = loadableItem.height;
        if (height == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, height.doubleValue());
        }
        // isOpenFromBackgroundPush has no null branch like isPaused, so index 14 always receives 1
        // or 0.
        statement.bindLong(14, loadableItem.isOpenFromBackgroundPush ? 1L : 0L);
        String bezugsArt = loadableItem.bezugsArt;
        if (bezugsArt == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, bezugsArt);
        }
        String statsId = loadableItem.statsId;
        if (statsId == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, statsId);
        }
        Integer newsItemCount = loadableItem.newsItemCount;
        if (newsItemCount == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, newsItemCount.intValue());
        }
        Integer pageCount = loadableItem.pageCount;
        if (pageCount == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, pageCount.intValue());
        }
        Boolean hasDorlaNor = loadableItem.hasDorlaNor;
        // hasDorlaNor is a boxed Boolean with three states. Null produces a null Long and so NULL
        // at index 19, true produces 1 and false produces 0, which keeps an unknown value apart
        // from false in the stored row.
        Long hasDorlaNorValue = hasDorlaNor == null ? null : Long.valueOf(hasDorlaNor.booleanValue() ? 1L : 0L);
        if (hasDorlaNorValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, hasDorlaNorValue.longValue());
        }
        String logoUrl = loadableItem.logoUrl;
        if (logoUrl == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, logoUrl);
        }
        // The list field is first turned into one string by Converters.joinList. Whatever string
        // that returns is stored as text at 21, and a null result is stored as NULL.
        String issueInfo = Converters.joinList(loadableItem.issueInfo);
        if (issueInfo == null) {
            statement.bindNull(21);
        } else {
            statement.bindText(21, issueInfo);
        }
    }

    /**
     * Binds a NewsItem for selector 18, whose INSERT OR IGNORE skips a row that would break a
     * uniqueness or primary-key constraint instead of failing. The field order must match the 21
     * columns of that statement, from id at 1 to isParsedFromSectionXml at 21. The body matches
     * bindNewsItem field for field.
     */
    private final void bindNewsItemOrIgnore(androidx.sqlite.SQLiteStatement statement, Object obj) {
        NewsItem newsItem = (NewsItem) obj;
        String id = newsItem.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = newsItem.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String ownerId = newsItem.getOwnerId();
        if (ownerId == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, ownerId);
        }
        // getToolbartag fills the column spelled `toolbartag` at index 4. SQLite only sees the
        // position, so the spelling of the Java names has no effect on where the value lands.
        String toolbarTag = newsItem.getToolbartag();
        if (toolbarTag == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, toolbarTag);
        }
        String customKey = newsItem.getCustomKey();
        if (customKey == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, customKey);
        }
        String html = newsItem.getHtml();
        if (html == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, html);
        }
        String mail = newsItem.getMail();
        if (mail == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, mail);
        }
        String text = newsItem.getText();
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, text);
        }
        String title = newsItem.getTitle();
        if (title == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, title);
        }
        // getSharingLink fills the column `sharinglink` at position 10; binding is by index, so
        // the case difference between getter and column name changes nothing.
        String sharingLink = newsItem.getSharingLink();
        if (sharingLink == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, sharingLink);
        }
        // pageNumber is a String here, so it is stored as text exactly as the NewsItem holds it,
        // not parsed into a number.
        String pageNumber = newsItem.getPageNumber();
        if (pageNumber == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, pageNumber);
        }
        String lead = newsItem.getLead();
        if (lead == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, lead);
        }
        // level is a boxed Integer: null is stored as NULL at 13, and a level of 2 is unboxed and
        // widened to the long 2.
        Integer level = newsItem.getLevel();
        if (level == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, level.intValue());
        }
        String directory = newsItem.getDirectory();
        if (directory == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, directory);
        }
        // isBookmarked is used directly as the condition, with no null branch, so index 15 always
        // receives 1 or 0.
        statement.bindLong(15, newsItem.isBookmarked() ? 1L : 0L);
        Integer textChars = newsItem.getTextChars();
        if (textChars == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, textChars.intValue());
        }
        String author = newsItem.getAuthor();
        if (author == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, author);
        }
        String tag = newsItem.getTag();
        if (tag == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, tag);
        }
        String sectionId = newsItem.getSectionId();
        if (sectionId == null) {
            statement.bindNull(19);
        } else {
            statement.bindText(19, sectionId);
        }
        String pageId = newsItem.getPageId();
        if (pageId == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, pageId);
        }
        Boolean isParsedFromSectionXml = newsItem.isParsedFromSectionXml();
        // isParsedFromSectionXml is boxed, so the column can hold NULL, 0 or 1; the intermediate
        // Long is null exactly when the Boolean is null.
        Long isParsedFromSectionXmlValue = isParsedFromSectionXml == null ? null : Long.valueOf(isParsedFromSectionXml.booleanValue() ? 1L : 0L);
        if (isParsedFromSectionXmlValue == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, isParsedFromSectionXmlValue.longValue());
        }
    }

    /**
     * Binds a NewsItem for selector 19 in the same order and way as bindNewsItemOrIgnore. The two
     * differ only in the statement they are paired with: here the plain INSERT fails when the row
     * conflicts with an existing one. A change to one binding has to be made to the other as well,
     * since both feed the same 21 NewsItem columns.
     */
    private final void bindNewsItem(androidx.sqlite.SQLiteStatement statement, Object obj) {
        NewsItem newsItem = (NewsItem) obj;
        String id = newsItem.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = newsItem.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String ownerId = newsItem.getOwnerId();
        if (ownerId == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, ownerId);
        }
        String toolbarTag = newsItem.getToolbartag();
        if (toolbarTag == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, toolbarTag);
        }
        String customKey = newsItem.getCustomKey();
        if (customKey == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, customKey);
        }
        String html = newsItem.getHtml();
        if (html == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, html);
        }
        String mail = newsItem.getMail();
        if (mail == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, mail);
        }
        String text = newsItem.getText();
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, text);
        }
        String title = newsItem.getTitle();
        if (title == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, title);
        }
        String sharingLink = newsItem.getSharingLink();
        if (sharingLink == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, sharingLink);
        }
        String pageNumber = newsItem.getPageNumber();
        if (pageNumber == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, pageNumber);
        }
        String lead = newsItem.getLead();
        if (lead == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, lead);
        }
        Integer level = newsItem.getLevel();
        if (level == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, level.intValue());
        }
        String directory = newsItem.getDirectory();
        if (directory == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, directory);
        }
        statement.bindLong(15, newsItem.isBookmarked() ? 1L : 0L);
        Integer textChars = newsItem.getTextChars();
        if (textChars == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, textChars.intValue());
        }
        String author = newsItem.getAuthor();
        if (author == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, author);
        }
        String tag = newsItem.getTag();
        if (tag == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, tag);
        }
        String sectionId = newsItem.getSectionId();
        if (sectionId == null) {
            statement.bindNull(19);
        } else {
            statement.bindText(19, sectionId);
        }
        String pageId = newsItem.getPageId();
        if (pageId == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, pageId);
        }
        Boolean isParsedFromSectionXml = newsItem.isParsedFromSectionXml();
        Long isParsedFromSectionXmlValue = isParsedFromSectionXml == null ? null : Long.valueOf(isParsedFromSectionXml.booleanValue() ? 1L : 0L);
        if (isParsedFromSectionXmlValue == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, isParsedFromSectionXmlValue.longValue());
        }
    }

    /**
     * Binds a Page for selector 20 into 18 columns, from id at 1 to subIssueId at 18. Boxed flags
     * and dimensions may become NULL, while the zip size and the completeness flag have no null
     * branch and always get a value.
     */
    private final void bindPage(androidx.sqlite.SQLiteStatement statement, Object obj) {
        Page page = (Page) obj;
        String id = page.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = page.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String number = page.getNumber();
        if (number == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, number);
        }
        String chapter = page.getChapter();
        if (chapter == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, chapter);
        }
        String pageXml = page.getPageXml();
        if (pageXml == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, pageXml);
        }
        Boolean isAdPage = page.isAdPage();
        // isAdPage is boxed: null stays NULL at 6, true becomes 1 and false becomes 0.
        Long isAdPageValue = isAdPage == null ? null : Long.valueOf(isAdPage.booleanValue() ? 1L : 0L);
        if (isAdPageValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, isAdPageValue.longValue());
        }
        Boolean isDoublePage = page.isDoublePage();
        // The ternary tests != where the one above tests ==, but the mapping is the same: a null
        // isDoublePage gives a null Long and so NULL at 7, true gives 1 and false gives 0.
        Long isDoublePageValue = isDoublePage != null ? Long.valueOf(isDoublePage.booleanValue() ? 1L : 0L) : null;
        if (isDoublePageValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, isDoublePageValue.longValue());
        }
        String urlOfPageZip = page.getUrlOfPageZip();
        if (urlOfPageZip == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, urlOfPageZip);
        }
        // getBytesOfPageZip is bound with bindLong and no null branch, so index 9 always receives
        // a number.
        statement.bindLong(9, page.getBytesOfPageZip());
        String thumbnail = page.getThumbnail();
        if (thumbnail == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, thumbnail);
        }
        Double width = page.getWidth();
        if (width == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, width.doubleValue());
        }
        Double height = page.getHeight();
        if (height == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, height.doubleValue());
        }
        String pdf = page.getPdf();
        if (pdf == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, pdf);
        }
        String popover = page.getPopover();
        if (popover == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, popover);
        }
        String directory = page.getDirectory();
        if (directory == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, directory);
        }
        // isComplete is used directly as a condition here, so for pages index 16 always receives 1
        // or 0, whereas the Section bindings below can store NULL for the same column name.
        statement.bindLong(16, page.isComplete() ? 1L : 0L);
        String customKey = page.getCustomKey();
        if (customKey == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, customKey);
        }
        String subIssueId = page.getSubIssueId();
        if (subIssueId == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, subIssueId);
        }
    }

    /**
     * Binds a RegionGroup for selector 23: shortcut at 1 and name at 2, each stored as NULL when
     * absent.
     */
    private final void bindRegionGroup(androidx.sqlite.SQLiteStatement statement, Object obj) {
        RegionGroup regionGroup = (RegionGroup) obj;
        String shortcut = regionGroup.getShortcut();
        if (shortcut == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, shortcut);
        }
        String name = regionGroup.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, name);
        }
    }

    /**
     * Binds a Section for selector 24, paired with INSERT OR IGNORE so a section that conflicts
     * with an existing row is skipped. Its body matches bindSection field for field; both follow
     * the nine-column order id, owningIssueId, title, sectionXml, urlOfSectionZip,
     * bytesOfSectionZip, directory, isComplete, subIssueId.
     */
    private final void bindSectionOrIgnore(androidx.sqlite.SQLiteStatement statement, Object obj) {
        Section section = (Section) obj;
        String id = section.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = section.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String title = section.getTitle();
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, title);
        }
        String sectionXml = section.getSectionXml();
        if (sectionXml == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, sectionXml);
        }
        String urlOfSectionZip = section.getUrlOfSectionZip();
        if (urlOfSectionZip == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, urlOfSectionZip);
        }
        // The section zip size is bound directly, with no null branch, so index 6 always gets a
        // number.
        statement.bindLong(6, section.getBytesOfSectionZip());
        String directory = section.getDirectory();
        if (directory == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, directory);
        }
        Boolean isComplete = section.isComplete();
        // Section's isComplete is a boxed Boolean, so unlike the Page flag it can be stored as
        // NULL; null, true and false map to NULL, 1 and 0 at index 8.
        Long isCompleteValue = isComplete == null ? null : Long.valueOf(isComplete.booleanValue() ? 1L : 0L);
        if (isCompleteValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, isCompleteValue.longValue());
        }
        String subIssueId = section.getSubIssueId();
        if (subIssueId == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, subIssueId);
        }
    }

    /**
     * Binds a Section for selector 25, paired with the plain INSERT, which fails instead of
     * skipping when the row conflicts. It has to stay identical in order to bindSectionOrIgnore,
     * since both fill the same nine columns.
     */
    private final void bindSection(androidx.sqlite.SQLiteStatement statement, Object obj) {
        Section section = (Section) obj;
        String id = section.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = section.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String title = section.getTitle();
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, title);
        }
        String sectionXml = section.getSectionXml();
        if (sectionXml == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, sectionXml);
        }
        String urlOfSectionZip = section.getUrlOfSectionZip();
        if (urlOfSectionZip == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, urlOfSectionZip);
        }
        statement.bindLong(6, section.getBytesOfSectionZip());
        String directory = section.getDirectory();
        if (directory == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, directory);
        }
        Boolean isComplete = section.isComplete();
        Long isCompleteValue = isComplete == null ? null : Long.valueOf(isComplete.booleanValue() ? 1L : 0L);
        if (isCompleteValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, isCompleteValue.longValue());
        }
        String subIssueId = section.getSubIssueId();
        if (subIssueId == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, subIssueId);
        }
    }

    /**
     * Binds a SubIssue for selector 26 into 11 columns, from id at 1 to pathOfIssueXml at 11. The
     * issue date is converted by Converters.toEpochMillis and stored as an integer; the remaining
     * fields go in as text or integer by their type.
     */
    private final void bindSubIssue(androidx.sqlite.SQLiteStatement statement, Object obj) {
        SubIssue subIssue = (SubIssue) obj;
        String id = subIssue.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        String owningIssueId = subIssue.getOwningIssueId();
        if (owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, owningIssueId);
        }
        String directory = subIssue.getDirectory();
        if (directory == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, directory);
        }
        String issueName = subIssue.getIssueName();
        if (issueName == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, issueName);
        }
        String mutationName = subIssue.getMutationName();
        if (mutationName == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, mutationName);
        }
        String mutationShortcut = subIssue.getMutationShortcut();
        if (mutationShortcut == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, mutationShortcut);
        }
        String contentType = subIssue.getContentType();
        if (contentType == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, contentType);
        }
        // bytesOfAllZips is a Long, so null becomes NULL and an unknown total stays
        // distinguishable from a total of 0.
        Long bytesOfAllZips = subIssue.getBytesOfAllZips();
        if (bytesOfAllZips == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, bytesOfAllZips.longValue());
        }
        // The converted date is held as a Long: a null result is stored as NULL, otherwise its
        // long value is stored at index 9, the `issueDate` column.
        Long issueDate = Converters.toEpochMillis(subIssue.getIssueDate());
        if (issueDate == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, issueDate.longValue());
        }
        String thumbnailUrl = subIssue.getThumbnailUrl();
        if (thumbnailUrl == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, thumbnailUrl);
        }
        String pathOfIssueXml = subIssue.getPathOfIssueXml();
        if (pathOfIssueXml == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, pathOfIssueXml);
        }
    }

    /**
     * Binds a WorkManager Dependency for selector 27: the work spec id as text at 1 and the
     * prerequisite id as text at 2, with no null branch for either. The paired INSERT OR IGNORE
     * leaves an existing conflicting row in place and adds nothing.
     */
    private final void bindDependency(androidx.sqlite.SQLiteStatement statement, Object obj) {
        androidx.work.impl.model.Dependency dependency = (androidx.work.impl.model.Dependency) obj;
        statement.bindText(1, dependency.getWorkSpecId());
        statement.bindText(2, dependency.getPrerequisiteId());
    }

    /**
     * Binds a WorkManager Preference for selector 28: the key as text at 1 and its value as a long
     * at 2, the `long_value` column. The paired INSERT OR REPLACE means an insert whose key
     * clashes with a unique or primary key deletes the old row and writes the new value.
     */
    private final void bindPreference(androidx.sqlite.SQLiteStatement statement, Object obj) {
        androidx.work.impl.model.Preference preference = (androidx.work.impl.model.Preference) obj;
        statement.bindText(1, preference.getKey());
        statement.bindLong(2, preference.getValue());
    }

    /**
     * Writes one entity into a statement prepared from createQuery. The object must be of the
     * class the selector expects, because each case casts it first; a Page given to an adapter
     * built with 0 fails at the AboSettings cast. Each case binds every placeholder of its
     * statement, so once this returns the statement can be stepped.
     */
    @Override
    public final void bind(androidx.sqlite.SQLiteStatement statement, Object obj) {
        // Smaller entities are bound inline in their case, while selectors 16, 18 to 20 and 23 to
        // 28 delegate to the private helpers above.
        switch (this.entityType) {
            // Binds AboSettings into 14 columns in createQuery order, from aboSettingsId at 1 to
            // clientAuthMethod at 14; every field except the flag at 10 is text or a nullable
            // long.
            case 0: {
                AboSettings aboSettings = (AboSettings) obj;
                // aboSettingsId is nullable; null is stored as NULL at 1 and any other value as
                // its long.
                Long aboSettingsId = aboSettings.getAboSettingsId();
                if (aboSettingsId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, aboSettingsId.longValue());
                }
                String authUrl = aboSettings.getAuthUrl();
                if (authUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, authUrl);
                }
                String authRefreshUrl = aboSettings.getAuthRefreshUrl();
                if (authRefreshUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, authRefreshUrl);
                }
                String authClientId = aboSettings.getAuthClientId();
                if (authClientId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, authClientId);
                }
                String authClientSecret = aboSettings.getAuthClientSecret();
                if (authClientSecret == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, authClientSecret);
                }
                String authType = aboSettings.getAuthType();
                if (authType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, authType);
                }
                String authLoginUrl = aboSettings.getAuthLoginUrl();
                if (authLoginUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, authLoginUrl);
                }
                String authLogoutUrl = aboSettings.getAuthLogoutUrl();
                if (authLogoutUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, authLogoutUrl);
                }
                String redirectUrl = aboSettings.getRedirectUrl();
                if (redirectUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, redirectUrl);
                }
                // isAppAuthEnabled feeds the column named `appAuthEnabled`; position 10 ties them
                // together, not the name. Null maps to NULL, true to 1, false to 0.
                Boolean isAppAuthEnabled = aboSettings.isAppAuthEnabled();
                Long isAppAuthEnabledValue = isAppAuthEnabled == null ? null : Long.valueOf(isAppAuthEnabled.booleanValue() ? 1L : 0L);
                if (isAppAuthEnabledValue == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, isAppAuthEnabledValue.longValue());
                }
                String grantType = aboSettings.getGrantType();
                if (grantType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, grantType);
                }
                String scopes = aboSettings.getScopes();
                if (scopes == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, scopes);
                }
                String oidcConfigUrl = aboSettings.getOidcConfigUrl();
                if (oidcConfigUrl == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, oidcConfigUrl);
                }
                String clientAuthMethod = aboSettings.getClientAuthMethod();
                if (clientAuthMethod == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, clientAuthMethod);
                }
                break;
            }
            // Binds an Addon for selector 1, the INSERT OR IGNORE on AddOn, from id at 1 to
            // focusPointY at 19. Case 2 binds in exactly the same way for the plain INSERT, so a
            // field change here has to be repeated there.
            case 1: {
                Addon addon = (Addon) obj;
                // id is bound with no null branch, and the statement wraps this slot in nullif(?,
                // 0): an Addon whose id is 0 is inserted with a NULL id, while an id of 7 is
                // inserted as 7.
                statement.bindLong(1, addon.id);
                String addonId = addon.addonId;
                if (addonId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, addonId);
                }
                String owningIssueId = addon.owningIssueId;
                if (owningIssueId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, owningIssueId);
                }
                String type = addon.type;
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, type);
                }
                String iconType = addon.iconType;
                if (iconType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, iconType);
                }
                String filename = addon.filename;
                if (filename == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, filename);
                }
                String customKey = addon.customKey;
                if (customKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, customKey);
                }
                // isOffline is a boxed Boolean; the three states null, true and false become NULL,
                // 1 and 0 at index 8.
                Boolean isOffline = addon.isOffline;
                Long isOfflineValue = isOffline == null ? null : Long.valueOf(isOffline.booleanValue() ? 1L : 0L);
                if (isOfflineValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, isOfflineValue.longValue());
                }
                String url = addon.url;
                if (url == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, url);
                }
                // bytesOfAddon is an Integer, unboxed with intValue and widened to long; null
                // becomes NULL, so sizes above the int range cannot reach this column through this
                // field.
                Integer bytesOfAddon = addon.bytesOfAddon;
                if (bytesOfAddon == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, bytesOfAddon.intValue());
                }
                String directory = addon.directory;
                if (directory == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, directory);
                }
                Boolean isExternal = addon.isExternal;
                Long isExternalValue = isExternal == null ? null : Long.valueOf(isExternal.booleanValue() ? 1L : 0L);
                if (isExternalValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, isExternalValue.longValue());
                }
                String blockId = addon.blockId;
                if (blockId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, blockId);
                }
                String blockPageId = addon.blockPageId;
                if (blockPageId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, blockPageId);
                }
                String newsItemId = addon.newsItemId;
                if (newsItemId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, newsItemId);
                }
                String newItemOwnerId = addon.newItemOwnerId;
                if (newItemOwnerId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, newItemOwnerId);
                }
                String description = addon.description;
                if (description == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, description);
                }
                // focusPointX is a Float widened to double for bindDouble. The widening keeps the
                // float's exact value, so 0.5f is stored as 0.5 but 0.1f is stored as about
                // 0.10000000149011612, not 0.1; null gives NULL at 18.
                Float focusPointX = addon.focusPointX;
                if (focusPointX == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, focusPointX.floatValue());
                }
                Float focusPointY = addon.focusPointY;
                if (focusPointY == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, focusPointY.floatValue());
                }
                break;
            }
            // Same binding as case 1, field for field, but paired with the plain INSERT on AddOn,
            // which fails on a conflicting row instead of skipping it. The id slot still passes
            // through nullif(?, 0), so an id of 0 is inserted as NULL here too.
            case 2: {
                Addon addon = (Addon) obj;
                statement.bindLong(1, addon.id);
                String addonId = addon.addonId;
                if (addonId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, addonId);
                }
                String owningIssueId = addon.owningIssueId;
                if (owningIssueId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, owningIssueId);
                }
                String type = addon.type;
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, type);
                }
                String iconType = addon.iconType;
                if (iconType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, iconType);
                }
                String filename = addon.filename;
                if (filename == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, filename);
                }
                String customKey = addon.customKey;
                if (customKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, customKey);
                }
                Boolean isOffline = addon.isOffline;
                Long isOfflineValue = isOffline == null ? null : Long.valueOf(isOffline.booleanValue() ? 1L : 0L);
                if (isOfflineValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, isOfflineValue.longValue());
                }
                String url = addon.url;
                if (url == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, url);
                }
                Integer bytesOfAddon = addon.bytesOfAddon;
                if (bytesOfAddon == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, bytesOfAddon.intValue());
                }
                String directory = addon.directory;
                if (directory == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, directory);
                }
                Boolean isExternal = addon.isExternal;
                Long isExternalValue = isExternal == null ? null : Long.valueOf(isExternal.booleanValue() ? 1L : 0L);
                if (isExternalValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, isExternalValue.longValue());
                }
                String blockId = addon.blockId;
                if (blockId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, blockId);
                }
                String blockPageId = addon.blockPageId;
                if (blockPageId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, blockPageId);
                }
                String newsItemId = addon.newsItemId;
                if (newsItemId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, newsItemId);
                }
                String newItemOwnerId = addon.newItemOwnerId;
                if (newItemOwnerId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, newItemOwnerId);
                }
                String description = addon.description;
                if (description == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, description);
                }
                Float focusPointX = addon.focusPointX;
                if (focusPointX == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, focusPointX.floatValue());
                }
                Float focusPointY = addon.focusPointY;
                if (focusPointY == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, focusPointY.floatValue());
                }
                break;
            }
            // Binds ApplicationFeatures into 8 columns: parentId at 1, then seven boxed flags at 2
            // to 8, each stored as NULL, 1 or 0.
            case 3: {
                ApplicationFeatures applicationFeatures = (ApplicationFeatures) obj;
                // parentId is a Long; null is stored as NULL, any value as its long.
                Long parentId = applicationFeatures.parentId;
                if (parentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, parentId.longValue());
                }
                Boolean powerSearchEnabled = applicationFeatures.powerSearchEnabled;
                Long powerSearchEnabledValue = powerSearchEnabled == null ? null : Long.valueOf(powerSearchEnabled.booleanValue() ? 1L : 0L);
                if (powerSearchEnabledValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, powerSearchEnabledValue.longValue());
                }
                Boolean semanticSearch = applicationFeatures.semanticSearch;
                Long semanticSearchValue = semanticSearch == null ? null : Long.valueOf(semanticSearch.booleanValue() ? 1L : 0L);
                if (semanticSearchValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, semanticSearchValue.longValue());
                }
                Boolean shareLinkEnabled = applicationFeatures.shareLinkEnabled;
                Long shareLinkEnabledValue = shareLinkEnabled == null ? null : Long.valueOf(shareLinkEnabled.booleanValue() ? 1L : 0L);
                if (shareLinkEnabledValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, shareLinkEnabledValue.longValue());
                }
                Boolean voucherEnabled = applicationFeatures.voucherEnabled;
                Long voucherEnabledValue = voucherEnabled == null ? null : Long.valueOf(voucherEnabled.booleanValue() ? 1L : 0L);
                if (voucherEnabledValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, voucherEnabledValue.longValue());
                }
                Boolean nativeIAPEnabled = applicationFeatures.nativeIAPEnabled;
                Long nativeIAPEnabledValue = nativeIAPEnabled == null ? null : Long.valueOf(nativeIAPEnabled.booleanValue() ? 1L : 0L);
                if (nativeIAPEnabledValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, nativeIAPEnabledValue.longValue());
                }
                Boolean nativeAuthViewEnabled = applicationFeatures.nativeAuthViewEnabled;
                Long nativeAuthViewEnabledValue = nativeAuthViewEnabled == null ? null : Long.valueOf(nativeAuthViewEnabled.booleanValue() ? 1L : 0L);
                if (nativeAuthViewEnabledValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, nativeAuthViewEnabledValue.longValue());
                }
                Boolean pdfAdContent = applicationFeatures.pdfAdContent;
                // The test is written with != rather than ==, but the mapping matches the other
                // flags: a null pdfAdContent gives NULL at 8, true gives 1 and false gives 0.
                Long pdfAdContentValue = pdfAdContent != null ? Long.valueOf(pdfAdContent.booleanValue() ? 1L : 0L) : null;
                if (pdfAdContentValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, pdfAdContentValue.longValue());
                }
                break;
            }
            // Binds ApplicationSettings into 10 columns from id at 1 to semanticSearchPeriod at
            // 10. Integers are unboxed and widened, and the power-search date goes through
            // Converters before being stored as a long.
            case 4: {
                ApplicationSettings applicationSettings = (ApplicationSettings) obj;
                Long id = applicationSettings.getId();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.longValue());
                }
                String appShortcut = applicationSettings.getAppShortcut();
                if (appShortcut == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, appShortcut);
                }
                Integer availablePeriod = applicationSettings.getAvailablePeriod();
                if (availablePeriod == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, availablePeriod.intValue());
                }
                String emergencyStatusUrl = applicationSettings.getEmergencyStatusUrl();
                if (emergencyStatusUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, emergencyStatusUrl);
                }
                String emergencyStatusUsername = applicationSettings.getEmergencyStatusUsername();
                if (emergencyStatusUsername == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, emergencyStatusUsername);
                }
                String emergencyStatusPassword = applicationSettings.getEmergencyStatusPassword();
                if (emergencyStatusPassword == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, emergencyStatusPassword);
                }
                // Converters.toEpochMillis turns the date into a Long; a null result becomes NULL
                // in column 7, otherwise the long is stored.
                Long powerSearchAvailableSince = Converters.toEpochMillis(applicationSettings.getPowerSearchAvailableSince());
                if (powerSearchAvailableSince == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, powerSearchAvailableSince.longValue());
                }
                // serverVersion, publicationInterval and semanticSearchPeriod are boxed Integers:
                // null becomes NULL, and a value of 30 is stored as 30L.
                Integer serverVersion = applicationSettings.getServerVersion();
                if (serverVersion == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, serverVersion.intValue());
                }
                Integer publicationInterval = applicationSettings.getPublicationInterval();
                if (publicationInterval == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, publicationInterval.intValue());
                }
                Integer semanticSearchPeriod = applicationSettings.getSemanticSearchPeriod();
                if (semanticSearchPeriod == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, semanticSearchPeriod.intValue());
                }
                break;
            }
            // Binds an DorlaNorGroup. position is primitive and always bound at index 4.
            case 5: {
                DorlaNorGroup dorlaNorGroup = (DorlaNorGroup) obj;
                // name, owningIssueId and subIssueId fill positions 1 to 3 and may each be stored
                // as NULL.
                String name = dorlaNorGroup.name;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, name);
                }
                String owningIssueId = dorlaNorGroup.owningIssueId;
                if (owningIssueId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, owningIssueId);
                }
                String subIssueId = dorlaNorGroup.subIssueId;
                if (subIssueId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, subIssueId);
                }
                statement.bindLong(4, dorlaNorGroup.position);
                break;
            }
            // ArticleTag rows go to the `DorlaNorItem` table. The class name and table name
            // differ, and only case 6 in i connects them.
            case 6: {
                // Binds nine values in the order newsItemId, owningIssueId, name, textChars,
                // hasTitle, imageCount, videoCount, webLinkCount, position; the counts are boxed
                // Integers and each may be stored as NULL.
                ArticleTag articleTag = (ArticleTag) obj;
                String newsItemId = articleTag.newsItemId;
                if (newsItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, newsItemId);
                }
                String owningIssueId = articleTag.owningIssueId;
                if (owningIssueId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, owningIssueId);
                }
                String name = articleTag.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                Integer textChars = articleTag.textChars;
                if (textChars == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, textChars.intValue());
                }
                Boolean hasTitle = articleTag.hasTitle;
                // hasTitle is a boxed Boolean mapped from null, true and false to NULL, 1 and 0 at
                // index 5.
                Long hasTitleValue = hasTitle == null ? null : Long.valueOf(hasTitle.booleanValue() ? 1L : 0L);
                if (hasTitleValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, hasTitleValue.longValue());
                }
                Integer imageCount = articleTag.imageCount;
                if (imageCount == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, imageCount.intValue());
                }
                Integer videoCount = articleTag.videoCount;
                if (videoCount == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, videoCount.intValue());
                }
                Integer webLinkCount = articleTag.webLinkCount;
                if (webLinkCount == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, webLinkCount.intValue());
                }
                // position is bound directly, with no null branch, so index 9 always holds a
                // number.
                statement.bindLong(9, articleTag.position);
                break;
            }
            // Binds an Article into the 13 columns of the `Block` INSERT from createQuery case 7,
            // from id at 1 to blockBottomRightY at 13; the class name and table name differ, and
            // only this selector links them.
            case 7: {
                Article article = (Article) obj;
                String id = article.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                String pageId = article.pageId;
                if (pageId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, pageId);
                }
                String owningIssueId = article.owningIssueId;
                if (owningIssueId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, owningIssueId);
                }
                String type = article.type;
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, type);
                }
                String coords = article.coords;
                if (coords == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, coords);
                }
                // isFirstBlock maps null, true and false to NULL, 1 and 0 at index 6.
                Boolean isFirstBlock = article.isFirstBlock;
                Long isFirstBlockValue = isFirstBlock == null ? null : Long.valueOf(isFirstBlock.booleanValue() ? 1L : 0L);
                if (isFirstBlockValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, isFirstBlockValue.longValue());
                }
                String assignedNewsItem = article.assignedNewsItem;
                if (assignedNewsItem == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, assignedNewsItem);
                }
                Integer polygonSides = article.polygonSides;
                if (polygonSides == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, polygonSides.intValue());
                }
                // The five block geometry values are Floats; each is widened to double for
                // bindDouble, and a null one is stored as NULL so a missing coordinate is not read
                // back as 0.
                Float blockHeight = article.blockHeight;
                if (blockHeight == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, blockHeight.floatValue());
                }
                Float blockTopLeftX = article.blockTopLeftX;
                if (blockTopLeftX == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, blockTopLeftX.floatValue());
                }
                Float blockTopLeftY = article.blockTopLeftY;
                if (blockTopLeftY == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, blockTopLeftY.floatValue());
                }
                Float blockBottomRightX = article.blockBottomRightX;
                if (blockBottomRightX == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, blockBottomRightX.floatValue());
                }
                Float blockBottomRightY = article.blockBottomRightY;
                if (blockBottomRightY == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, blockBottomRightY.floatValue());
                }
                break;
            }
            // Binds a Bookmark into 15 columns for an INSERT OR IGNORE, so a bookmark whose row
            // clashes with a unique or primary key is skipped and the stored one kept, rather than
            // the insert failing.
            case 8: {
                Bookmark bookmark = (Bookmark) obj;
                String newsItemId = bookmark.newsItemId;
                if (newsItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, newsItemId);
                }
                String newsItemName = bookmark.newsItemName;
                if (newsItemName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, newsItemName);
                }
                String newsItemLead = bookmark.newsItemLead;
                if (newsItemLead == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, newsItemLead);
                }
                String issueId = bookmark.issueId;
                if (issueId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, issueId);
                }
                String issueTitle = bookmark.issueTitle;
                if (issueTitle == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, issueTitle);
                }
                // Bookmark's issueDate is a String and is stored as text, unlike the SubIssue,
                // Device and Issue dates, which are stored as long milliseconds.
                String issueDate = bookmark.issueDate;
                if (issueDate == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, issueDate);
                }
                String serverId = bookmark.serverId;
                if (serverId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, serverId);
                }
                String pageId = bookmark.pageId;
                if (pageId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, pageId);
                }
                String pageNumber = bookmark.pageNumber;
                if (pageNumber == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, pageNumber);
                }
                String pageThumbnailUrl = bookmark.pageThumbnailUrl;
                if (pageThumbnailUrl == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, pageThumbnailUrl);
                }
                String chapterTitle = bookmark.chapterTitle;
                if (chapterTitle == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, chapterTitle);
                }
                // The four addon counts are boxed Integers; each null count is stored as NULL
                // rather than 0.
                Integer addonCount = bookmark.addonCount;
                if (addonCount == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, addonCount.intValue());
                }
                Integer addonLinkCount = bookmark.addonLinkCount;
                if (addonLinkCount == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, addonLinkCount.intValue());
                }
                Integer addonSlideshowCount = bookmark.addonSlideshowCount;
                if (addonSlideshowCount == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, addonSlideshowCount.intValue());
                }
                Integer addonVideoCount = bookmark.addonVideoCount;
                if (addonVideoCount == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, addonVideoCount.intValue());
                }
                break;
            }
            // Binds a CacheObject into 3 columns: url as nullable text, then the two time values
            // as longs.
            case 9: {
                CacheObject cacheObject = (CacheObject) obj;
                String url = cacheObject.url;
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                // lastModified and lastHeadRequest are bound directly with no null branch, so both
                // columns always hold a number.
                statement.bindLong(2, cacheObject.lastModified);
                statement.bindLong(3, cacheObject.lastHeadRequest);
                break;
            }
            // Binds a ClientMessage into 5 columns; the start and end times are strings and are
            // stored as text exactly as held.
            case 10: {
                ClientMessage clientMessage = (ClientMessage) obj;
                String id = clientMessage.getId();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                String message = clientMessage.getMessage();
                if (message == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, message);
                }
                String startTime = clientMessage.getStartTime();
                if (startTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, startTime);
                }
                String endTime = clientMessage.getEndTime();
                if (endTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, endTime);
                }
                // getAdminPreview is used directly as a condition, so the `adminPreview` column
                // always receives 1 or 0.
                statement.bindLong(5, clientMessage.getAdminPreview() ? 1L : 0L);
                break;
            }
            // Binds ClientUpdateInfo into 4 columns: updateInfoId as a nullable long, then info
            // text, update URL and version as nullable text.
            case 11: {
                ClientUpdateInfo clientUpdateInfo = (ClientUpdateInfo) obj;
                Long updateInfoId = clientUpdateInfo.updateInfoId;
                if (updateInfoId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, updateInfoId.longValue());
                }
                String infoText = clientUpdateInfo.infoText;
                if (infoText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, infoText);
                }
                String updateUrl = clientUpdateInfo.updateUrl;
                if (updateUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, updateUrl);
                }
                String version = clientUpdateInfo.version;
                if (version == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, version);
                }
                break;
            }
            // Binds a ContentGroup into 4 columns. totalBytes is a Long, so sizes beyond the int
            // range bind without loss; pubDate is stored as text.
            case 12: {
                ContentGroup contentGroup = (ContentGroup) obj;
                String groupId = contentGroup.groupId;
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, groupId);
                }
                Long totalBytes = contentGroup.totalBytes;
                if (totalBytes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, totalBytes.longValue());
                }
                String pubDate = contentGroup.pubDate;
                if (pubDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, pubDate);
                }
                String mutation = contentGroup.mutation;
                if (mutation == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, mutation);
                }
                break;
            }
            // Binds a DashboardWidgetConfig into 7 columns in the order categoryId, key,
            // queryMode, pageSize, title, showAllLabel, showAll; categoryId and pageSize are boxed
            // Integers that become NULL when absent.
            case 13: {
                DashboardWidgetConfig dashboardWidgetConfig = (DashboardWidgetConfig) obj;
                Integer categoryId = dashboardWidgetConfig.getCategoryId();
                if (categoryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, categoryId.intValue());
                }
                String key = dashboardWidgetConfig.getKey();
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, key);
                }
                String queryMode = dashboardWidgetConfig.getQueryMode();
                if (queryMode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, queryMode);
                }
                Integer pageSize = dashboardWidgetConfig.getPageSize();
                if (pageSize == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, pageSize.intValue());
                }
                String title = dashboardWidgetConfig.getTitle();
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, title);
                }
                String showAllLabel = dashboardWidgetConfig.getShowAllLabel();
                if (showAllLabel == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, showAllLabel);
                }
                Boolean showAll = dashboardWidgetConfig.getShowAll();
                // showAll is boxed: null, true and false become NULL, 1 and 0 at index 7.
                Long showAllValue = showAll == null ? null : Long.valueOf(showAll.booleanValue() ? 1L : 0L);
                if (showAllValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, showAllValue.longValue());
                }
                break;
            }
            // Binds a Device into 15 columns. Boxed flags become NULL, 1 or 0, and the two Date
            // fields are stored as milliseconds since the epoch via getTime.
            case 14: {
                Device device = (Device) obj;
                String id = device.getId();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                String aboId = device.getAboId();
                if (aboId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, aboId);
                }
                Boolean isAdminDevice = device.isAdminDevice();
                Long isAdminDeviceValue = isAdminDevice == null ? null : Long.valueOf(isAdminDevice.booleanValue() ? 1L : 0L);
                if (isAdminDeviceValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, isAdminDeviceValue.longValue());
                }
                Boolean isAlwaysAuthorized = device.isAlwaysAuthorized();
                Long isAlwaysAuthorizedValue = isAlwaysAuthorized == null ? null : Long.valueOf(isAlwaysAuthorized.booleanValue() ? 1L : 0L);
                if (isAlwaysAuthorizedValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, isAlwaysAuthorizedValue.longValue());
                }
                String clientVersion = device.getClientVersion();
                if (clientVersion == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, clientVersion);
                }
                Boolean isDeviceLog = device.isDeviceLog();
                Long isDeviceLogValue = isDeviceLog == null ? null : Long.valueOf(isDeviceLog.booleanValue() ? 1L : 0L);
                if (isDeviceLogValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, isDeviceLogValue.longValue());
                }
                String deviceType = device.getDeviceType();
                if (deviceType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, deviceType);
                }
                String locale = device.getLocale();
                if (locale == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, locale);
                }
                String pushToken = device.getPushToken();
                if (pushToken == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, pushToken);
                }
                String region = device.getRegion();
                if (region == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, region);
                }
                Date registrationTime = device.getRegistrationTime();
                // Date.getTime gives milliseconds since the epoch, so new Date(1000) is stored as
                // 1000 at index 11, and a null registration time as NULL.
                Long registrationTimeValue = registrationTime == null ? null : Long.valueOf(registrationTime.getTime());
                if (registrationTimeValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, registrationTimeValue.longValue());
                }
                Date freedaysExpiredTime = device.getFreedaysExpiredTime();
                Long freedaysExpiredTimeValue = freedaysExpiredTime == null ? null : Long.valueOf(freedaysExpiredTime.getTime());
                if (freedaysExpiredTimeValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, freedaysExpiredTimeValue.longValue());
                }
                String osVersion = device.getOsVersion();
                if (osVersion == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, osVersion);
                }
                String deviceModel = device.getDeviceModel();
                if (deviceModel == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, deviceModel);
                }
                Boolean aboLoggedIn = device.getAboLoggedIn();
                // Written with != first, yet a null aboLoggedIn still yields NULL at 15, and true
                // or false yield 1 or 0.
                Long aboLoggedInValue = aboLoggedIn != null ? Long.valueOf(aboLoggedIn.booleanValue() ? 1L : 0L) : null;
                if (aboLoggedInValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, aboLoggedInValue.longValue());
                }
                break;
            }
            // Binds an Issue into 16 columns for an INSERT OR IGNORE, so an issue whose insert
            // conflicts with an existing row is skipped and the stored row is left unchanged.
            case 15: {
                Issue issue = (Issue) obj;
                String id = issue.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                Long bytesOfAllZips = issue.bytesOfAllZips;
                if (bytesOfAllZips == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, bytesOfAllZips.longValue());
                }
                // isFullyDownloaded and isReadable are used directly as conditions, so columns 3
                // and 4 always receive 1 or 0.
                statement.bindLong(3, issue.isFullyDownloaded ? 1L : 0L);
                statement.bindLong(4, issue.isReadable ? 1L : 0L);
                Date saveDate = issue.saveDate;
                // saveDate is turned into epoch milliseconds with getTime: new Date(0) stores 0,
                // while a null saveDate stores NULL at 5.
                Long saveDateValue = saveDate == null ? null : Long.valueOf(saveDate.getTime());
                if (saveDateValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, saveDateValue.longValue());
                }
                // markedForDeletion, like the two flags above, has no null branch and binds 1 or 0
                // at index 6.
                statement.bindLong(6, issue.markedForDeletion ? 1L : 0L);
                String bezugsArt = issue.bezugsArt;
                if (bezugsArt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, bezugsArt);
                }
                String banderoleUrl = issue.banderoleUrl;
                if (banderoleUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, banderoleUrl);
                }
                String statsId = issue.statsId;
                if (statsId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, statsId);
                }
                Double width = issue.width;
                if (width == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, width.doubleValue());
                }
                Double height = issue.height;
                if (height == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, height.doubleValue());
                }
                Integer newsItemCount = issue.newsItemCount;
                if (newsItemCount == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, newsItemCount.intValue());
                }
                Integer pageCount = issue.pageCount;
                if (pageCount == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, pageCount.intValue());
                }
                Boolean hasDorlaNor = issue.hasDorlaNor;
                Long hasDorlaNorValue = hasDorlaNor == null ? null : Long.valueOf(hasDorlaNor.booleanValue() ? 1L : 0L);
                if (hasDorlaNorValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, hasDorlaNorValue.longValue());
                }
                String logoUrl = issue.logoUrl;
                if (logoUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, logoUrl);
                }
                // issueInfo goes through the same Converters.joinList call as LoadableItem's
                // issueInfo, so both tables store the list in the same text form.
                String issueInfo = Converters.joinList(issue.issueInfo);
                if (issueInfo == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, issueInfo);
                }
                break;
            }
            // The LoadableItem binding lives in bindLoadableItem, which keeps the 21-column order.
            case 16:
                bindLoadableItem(statement, obj);
                break;
            // Binds a CalvitraRowConfig into 7 columns. order is an SQL keyword, which is why
            // createQuery wraps the `order` column in backticks; its value is bound at 3 like any
            // other integer.
            case 17: {
                CalvitraRowConfig calvitraRowConfig = (CalvitraRowConfig) obj;
                Integer categoryId = calvitraRowConfig.getCategoryId();
                if (categoryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, categoryId.intValue());
                }
                String key = calvitraRowConfig.getKey();
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, key);
                }
                Integer order = calvitraRowConfig.getOrder();
                if (order == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, order.intValue());
                }
                Integer pageSize = calvitraRowConfig.getPageSize();
                if (pageSize == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, pageSize.intValue());
                }
                String title = calvitraRowConfig.getTitle();
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, title);
                }
                String showAllLabel = calvitraRowConfig.getShowAllLabel();
                if (showAllLabel == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, showAllLabel);
                }
                Boolean showAll = calvitraRowConfig.getShowAll();
                Long showAllValue = showAll == null ? null : Long.valueOf(showAll.booleanValue() ? 1L : 0L);
                if (showAllValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, showAllValue.longValue());
                }
                break;
            }
            // NewsItem for the INSERT OR IGNORE: a conflicting news item is skipped.
            case 18:
                bindNewsItemOrIgnore(statement, obj);
                break;
            // NewsItem for the plain INSERT: a conflicting news item makes the insert fail.
            case 19:
                bindNewsItem(statement, obj);
                break;
            // Page binding, 18 columns, in bindPage.
            case 20:
                bindPage(statement, obj);
                break;
            // NameCount fills the PodcastProgress table: name goes to the `guid` column at 1 and
            // count to `progress` at 2, linked only by position.
            case 21: {
                NameCount nameCount = (NameCount) obj;
                String guid = nameCount.name;
                if (guid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, guid);
                }
                // count is bound directly, with no null branch, so `progress` always holds a
                // number.
                statement.bindLong(2, nameCount.count);
                break;
            }
            // Binds a Region into 5 columns: shortCut and name as nullable text, two flags, then
            // the group shortcut.
            case 22: {
                Region region = (Region) obj;
                String shortCut = region.getShortCut();
                if (shortCut == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, shortCut);
                }
                String name = region.getName();
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, name);
                }
                // isDefaultRegion and isSelected feed the columns `defaultRegion` and `selected`,
                // always as 1 or 0.
                statement.bindLong(3, region.isDefaultRegion() ? 1L : 0L);
                statement.bindLong(4, region.isSelected() ? 1L : 0L);
                String regionGroupShortcut = region.getRegionGroupShortcut();
                if (regionGroupShortcut == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, regionGroupShortcut);
                }
                break;
            }
            // RegionGroup binding, two text columns.
            case 23:
                bindRegionGroup(statement, obj);
                break;
            // Section for the INSERT OR IGNORE.
            case 24:
                bindSectionOrIgnore(statement, obj);
                break;
            // Section for the plain INSERT.
            case 25:
                bindSection(statement, obj);
                break;
            // SubIssue binding, 11 columns.
            case 26:
                bindSubIssue(statement, obj);
                break;
            // WorkManager Dependency for the INSERT OR IGNORE.
            case 27:
                bindDependency(statement, obj);
                break;
            // WorkManager Preference for the INSERT OR REPLACE.
            case 28:
                bindPreference(statement, obj);
                break;
            // Every entityType outside 0 to 28 lands here and binds a androidx.work.impl.model.SystemIdInfo. i's default returns
            // the SystemIdInfo statement, so an out-of-range value is not rejected and pairs with
            // this binding. Both switches must keep treating the same values as default.
            default: {
                // SystemIdInfo fills three columns: workSpecId as text at 1, then the generation
                // and the system id as longs at 2 and 3.
                androidx.work.impl.model.SystemIdInfo systemIdInfo = (androidx.work.impl.model.SystemIdInfo) obj;
                statement.bindText(1, systemIdInfo.workSpecId);
                statement.bindLong(2, systemIdInfo.getGeneration());
                statement.bindLong(3, systemIdInfo.systemId);
                break;
            }
        }
    }

    /**
     * Returns the SQL the base adapter prepares before calling bind. The column order here is the
     * index order bind uses, so a column and its binding must change together. The entries differ
     * in conflict clause: plain INSERT fails on a constraint violation, OR IGNORE skips the row,
     * and OR REPLACE deletes the conflicting row and inserts the new one.
     */
    @Override
    public final String createQuery() {
        // Some tables appear under two selectors: 1 and 2 for AddOn, 18 and 19 for NewsItem, 24
        // and 25 for Section, each pair differing only in OR IGNORE.
        switch (this.entityType) {
            case 0:
                // 14 columns, matched by indices 1 to 14 in case 0 of bind; a conflicting row
                // makes the insert fail.
                return "INSERT INTO `AboSettings` (`aboSettingsId`,`authUrl`,`authRefreshUrl`,`authClientId`,`authClientSecret`,`authType`,`authLoginUrl`,`authLogoutUrl`,`redirectUrl`,`appAuthEnabled`,`grantType`,`scopes`,`oidcConfigUrl`,`clientAuthMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL; OR IGNORE skips rows that
                // conflict.
                return "INSERT OR IGNORE INTO `AddOn` (`id`,`addonId`,`owningIssueId`,`type`,`iconType`,`filename`,`customKey`,`isOffline`,`url`,`bytesOfAddon`,`directory`,`isExternal`,`blockId`,`blockPageId`,`newsItemId`,`newItemOwnerId`,`description`,`focusPointX`,`focusPointY`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Same columns and nullif handling as the entry above, without OR IGNORE, so a
                // conflicting row fails the insert.
                return "INSERT INTO `AddOn` (`id`,`addonId`,`owningIssueId`,`type`,`iconType`,`filename`,`customKey`,`isOffline`,`url`,`bytesOfAddon`,`directory`,`isExternal`,`blockId`,`blockPageId`,`newsItemId`,`newItemOwnerId`,`description`,`focusPointX`,`focusPointY`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // 8 columns for ApplicationFeatures, matched by case 3 of bind.
                return "INSERT INTO `ApplicationFeatures` (`parentId`,`powerSearchEnabled`,`semanticSearch`,`shareLinkEnabled`,`voucherEnabled`,`nativeIAPEnabled`,`nativeAuthViewEnabled`,`pdfAdContent`) VALUES (?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT INTO `ApplicationSettings` (`id`,`appShortcut`,`availablePeriod`,`emergencyStatusUrl`,`emergencyStatusUsername`,`emergencyStatusPassword`,`powerSearchAvailableSince`,`serverVersion`,`publicationInterval`,`semanticSearchPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // 4 columns, with position last to match index 4 in case 5 of bind.
                return "INSERT INTO `DorlaNorGroup` (`name`,`owningIssueId`,`subIssueId`,`position`) VALUES (?,?,?,?)";
            case 6:
                return "INSERT INTO `DorlaNorItem` (`newsItemId`,`owningIssueId`,`name`,`textChars`,`hasTitle`,`imageCount`,`videoCount`,`webLinkCount`,`position`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 7:
                // Article entities land in this `Block` table, 13 columns in the order bound by
                // case 7.
                return "INSERT INTO `Block` (`id`,`pageId`,`owningIssueId`,`type`,`coords`,`isFirstBlock`,`assignedNewsItem`,`polygonSides`,`blockHeight`,`blockTopLeftX`,`blockTopLeftY`,`blockBottomRightX`,`blockBottomRightY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                // OR IGNORE keeps an existing Bookmark row when a new one conflicts with it.
                return "INSERT OR IGNORE INTO `Bookmark` (`newsItemId`,`newsItemName`,`newsItemLead`,`issueId`,`issueTitle`,`issueDate`,`serverId`,`pageId`,`pageNumber`,`pageThumbnailUrl`,`chapterTitle`,`addonCount`,`addonLinkCount`,`addonSlideshowCount`,`addonVideoCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT INTO `CacheObject` (`url`,`lastModified`,`lastHeadRequest`) VALUES (?,?,?)";
            case 10:
                return "INSERT INTO `ClientMessage` (`id`,`message`,`startTime`,`endTime`,`adminPreview`) VALUES (?,?,?,?,?)";
            case 11:
                return "INSERT INTO `ClientUpdateInfo` (`updateInfoId`,`infoText`,`updateUrl`,`version`) VALUES (?,?,?,?)";
            case 12:
                return "INSERT INTO `ContentGroup` (`groupId`,`totalBytes`,`pubDate`,`mutation`) VALUES (?,?,?,?)";
            case 13:
                return "INSERT INTO `DashboardWidgetConfig` (`categoryId`,`key`,`queryMode`,`pageSize`,`title`,`showAllLabel`,`showAll`) VALUES (?,?,?,?,?,?,?)";
            case 14:
                return "INSERT INTO `Device` (`id`,`aboId`,`isAdminDevice`,`isAlwaysAuthorized`,`clientVersion`,`isDeviceLog`,`deviceType`,`locale`,`pushToken`,`region`,`registrationTime`,`freedaysExpiredTime`,`osVersion`,`deviceModel`,`aboLoggedIn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 15:
                // OR IGNORE leaves an existing Issue row untouched on conflict, so re-inserting an
                // issue does not overwrite its stored fields.
                return "INSERT OR IGNORE INTO `Issue` (`id`,`bytesOfAllZips`,`isFullyDownloaded`,`isReadable`,`saveDate`,`markedForDeletion`,`bezugsArt`,`banderoleUrl`,`statsId`,`width`,`height`,`newsItemCount`,`pageCount`,`hasDorlaNor`,`logoUrl`,`issueInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16:
                // 21 columns, matched one to one by bindLoadableItem.
                return "INSERT INTO `LoadableItem` (`itemId`,`url`,`groupId`,`isPaused`,`groupPrio`,`itemPrio`,`type`,`xmlFilePath`,`thumbnailUrl`,`banderoleUrl`,`contentLength`,`width`,`height`,`isOpenFromBackgroundPush`,`bezugsArt`,`statsId`,`newsItemCount`,`pageCount`,`hasDorlaNor`,`logoUrl`,`issueInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 17:
                // `order` is quoted with backticks because it is an SQL keyword.
                return "INSERT INTO `CalvitraRowConfig` (`categoryId`,`key`,`order`,`pageSize`,`title`,`showAllLabel`,`showAll`) VALUES (?,?,?,?,?,?,?)";
            case 18:
                // Same 21 columns as the entry below; only OR IGNORE differs.
                return "INSERT OR IGNORE INTO `NewsItem` (`id`,`owningIssueId`,`ownerId`,`toolbartag`,`customKey`,`html`,`mail`,`text`,`title`,`sharinglink`,`pageNumber`,`lead`,`level`,`directory`,`isBookmarked`,`textChars`,`author`,`tag`,`sectionId`,`pageId`,`isParsedFromSectionXml`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 19:
                return "INSERT INTO `NewsItem` (`id`,`owningIssueId`,`ownerId`,`toolbartag`,`customKey`,`html`,`mail`,`text`,`title`,`sharinglink`,`pageNumber`,`lead`,`level`,`directory`,`isBookmarked`,`textChars`,`author`,`tag`,`sectionId`,`pageId`,`isParsedFromSectionXml`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 20:
                return "INSERT INTO `Page` (`id`,`owningIssueId`,`number`,`chapter`,`pageXml`,`isAdPage`,`isDoublePage`,`urlOfPageZip`,`bytesOfPageZip`,`thumbnail`,`width`,`height`,`pdf`,`popover`,`directory`,`isComplete`,`customKey`,`subIssueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 21:
                // Filled from NameCount: name into `guid`, count into `progress`.
                return "INSERT INTO `PodcastProgress` (`guid`,`progress`) VALUES (?,?)";
            case 22:
                return "INSERT INTO `Region` (`shortCut`,`name`,`defaultRegion`,`selected`,`regionGroupShortcut`) VALUES (?,?,?,?,?)";
            case 23:
                return "INSERT INTO `RegionGroup` (`shortcut`,`name`) VALUES (?,?)";
            case 24:
                // Same nine columns as the entry below; only OR IGNORE differs.
                return "INSERT OR IGNORE INTO `Section` (`id`,`owningIssueId`,`title`,`sectionXml`,`urlOfSectionZip`,`bytesOfSectionZip`,`directory`,`isComplete`,`subIssueId`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 25:
                return "INSERT INTO `Section` (`id`,`owningIssueId`,`title`,`sectionXml`,`urlOfSectionZip`,`bytesOfSectionZip`,`directory`,`isComplete`,`subIssueId`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 26:
                return "INSERT INTO `SubIssue` (`id`,`owningIssueId`,`directory`,`issueName`,`mutationName`,`mutationShortcut`,`contentType`,`bytesOfAllZips`,`issueDate`,`thumbnailUrl`,`pathOfIssueXml`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 27:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 28:
                // OR REPLACE makes a repeated key overwrite the stored value instead of failing.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            default:
                // The default also serves every selector outside 0 to 28, matching the default
                // branch of bind.
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
        }
    }
}
