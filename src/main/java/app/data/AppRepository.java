package app.data;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb;

import app.data.dao.AddOnDao;
import app.data.dao.ContentGroupListDao;
import app.data.dao.DaoHolder0;
import app.data.dao.DaoHolder1;
import app.data.dao.DaoHolder10;
import app.data.dao.DaoHolder11;
import app.data.dao.DaoHolder12;
import app.data.dao.DaoHolder13;
import app.data.dao.DaoHolder14;
import app.data.dao.DaoHolder15;
import app.data.dao.DaoHolder16;
import app.data.dao.DaoHolder17;
import app.data.dao.DaoHolder18;
import app.data.dao.DaoHolder2;
import app.data.dao.DaoHolder3;
import app.data.dao.DaoHolder4;
import app.data.dao.DaoHolder5;
import app.data.dao.DaoHolder6;
import app.data.dao.DaoHolder7;
import app.data.dao.DaoHolder8;
import app.data.dao.DaoHolder9;
import app.data.dao.DeleteIssueQuery;
import app.data.dao.ErrorDao;
import app.data.dao.IssueDao;
import app.data.dao.RegionLoader;
import app.data.dao.TokenDao;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityUpsertAdapter;
import app.data.dao.MultiEntityInsertAdapter;
import app.data.dao.SingleEntityAdapter;
import app.errors.ContentGroup;
import app.errors.LoadableItem;
import app.issue2.Issue;
import app.issue2.NewsItem;
import app.issue2.Section;
import app.gi.Converters;
import app.model2.AboSettings;
import app.model2.ApplicationFeatures;
import app.model2.ApplicationSettings;
import app.model2.CalvitraRowConfig;
import app.model2.ClientMessage;
import app.model2.DashboardWidgetConfig;
import app.model2.Device;
import app.model2.Region;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import widget.model.Bookmark;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the Room database and one DAO of each kind, all fixed at construction. Every query method
 * hands a block to runOnIo, so callers never touch the database on their own thread.
 */
public final class AppRepository {
    public final MpsRoomDb database;
    public final DeleteIssueQuery userDao;
    public final DaoHolder11 pageDao;
    public final DaoHolder2 documentDao;
    public final DaoHolder9 bookmarkDao;
    public final AddOnDao noteDao;
    public final DaoHolder13 searchDao;
    public final DaoHolder1 downloadDao;
    public final IssueDao tagDao;
    public final DaoHolder5 cacheDao;
    public final DaoHolder6 syncDao;
    public final RegionLoader configDao;
    public final DaoHolder14 historyDao;
    public final DaoHolder17 accountDao;
    public final DaoHolder16 feedDao;
    public final DaoHolder8 messageDao;
    public final DaoHolder3 fileDao;
    public final DaoHolder7 favoriteDao;
    public final TokenDao tokenDao;
    public final DaoHolder0 sessionDao;
    public final DaoHolder4 profileDao;
    public final DaoHolder15 notificationDao;
    public final DaoHolder18 preferenceDao;
    public final ContentGroupListDao folderDao;
    public final ErrorDao errorDao;
    public final DaoHolder12 statusDao;
    public final DaoHolder10 logDao;

    public AppRepository(MpsRoomDb database, DeleteIssueQuery userDao, DaoHolder11 pageDao, DaoHolder2 documentDao, DaoHolder9 bookmarkDao, AddOnDao noteDao, DaoHolder13 searchDao, DaoHolder1 downloadDao, IssueDao tagDao, DaoHolder5 cacheDao, DaoHolder6 syncDao, RegionLoader configDao, DaoHolder14 historyDao, DaoHolder17 accountDao, DaoHolder16 feedDao, DaoHolder8 messageDao, DaoHolder3 fileDao, DaoHolder7 favoriteDao, TokenDao tokenDao, DaoHolder0 sessionDao, DaoHolder4 profileDao, DaoHolder15 notificationDao, DaoHolder18 preferenceDao, ContentGroupListDao folderDao, ErrorDao errorDao, DaoHolder12 statusDao, DaoHolder10 logDao) {
        this.database = database;
        this.userDao = userDao;
        this.pageDao = pageDao;
        this.documentDao = documentDao;
        this.bookmarkDao = bookmarkDao;
        this.noteDao = noteDao;
        this.searchDao = searchDao;
        this.downloadDao = downloadDao;
        this.tagDao = tagDao;
        this.cacheDao = cacheDao;
        this.syncDao = syncDao;
        this.configDao = configDao;
        this.historyDao = historyDao;
        this.accountDao = accountDao;
        this.feedDao = feedDao;
        this.messageDao = messageDao;
        this.fileDao = fileDao;
        this.favoriteDao = favoriteDao;
        this.tokenDao = tokenDao;
        this.sessionDao = sessionDao;
        this.profileDao = profileDao;
        this.notificationDao = notificationDao;
        this.preferenceDao = preferenceDao;
        this.folderDao = folderDao;
        this.errorDao = errorDao;
        this.statusDao = statusDao;
        this.logDao = logDao;
    }

    // Runs the given database block on the IO dispatcher.
    public static Object runOnIo(Function1 function1, Continuation continuation) {
        // withContext suspends the caller until the block has finished on the IO pool. It returns
        // COROUTINE_SUSPENDED when the caller has to wait for it.
        return BuildersKt.withContext(Dispatchers.getIO(), new RunBlockOnScope(function1), continuation);
    }

    /**
     * The block's own result is thrown away. Callers only get Unit, or the suspension marker while
     * the block is still running.
     */
    public final Object runForAddressId(String addressId, ContinuationImpl task) {
        Object a = runOnIo(new DbTaskCoroutine(addressId, this, null, 1), task);
        // The suspension marker must be returned unchanged so the caller's continuation is resumed
        // later. Replacing it with Unit would let the caller carry on before the database work
        // finishes.
        if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return a;
        }
        return Unit.INSTANCE;
    }

    /**
     * The query methods below read one stored record each, through the named member they call:
     * abo settings, application features, application settings, downloaded-issue count, region.
     */
    public final Object queryState(ContinuationImpl task) {
        return getAboSettings(task);
    }

    public final Object queryEntries(ContinuationImpl task) {
        return getApplicationFeatures(task);
    }

    public final Object queryItems(ContinuationImpl task) {
        return getApplicationSettings(task);
    }

    public final Object queryRecords(ContinuationImpl task) {
        return getDownloadedIssueCount(task);
    }

    public final Object loadFullIssue(String issueId, ContinuationImpl task) {
        return runOnIo(new FullIssueLoader(issueId, this, null), task);
    }

    public final Object queryList(ContinuationImpl task) {
        return getSelectedRegion(task);
    }

    public final Object runForAccountId(String accountId, ContinuationImpl task) {
        return runOnIo(new DbTaskCoroutine(accountId, this, null, 16), task);
    }

    public final Object runForProfileId(String profileId, ContinuationImpl task) {
        // Argument order here is (repository, id), unlike the other DbTaskCoroutine calls, which
        // pass (id, repository).
        return runOnIo(new DbTaskCoroutine(this, profileId, null, 20), task);
    }

    // The names the data classes read each DAO under, by the table it serves.

    /** The Issue table's DAO ({@link #tagDao}). */
    public final IssueDao getIssueDao() {
        return tagDao;
    }

    /** The SubIssue table's DAO ({@link #pageDao}). */
    public final DaoHolder11 getSubIssueDao() {
        return pageDao;
    }

    /** The Section table's DAO ({@link #bookmarkDao}). */
    public final DaoHolder9 getSectionDao() {
        return bookmarkDao;
    }

    /** The NewsItem table's DAO ({@link #downloadDao}). */
    public final DaoHolder1 getNewsItemDao() {
        return downloadDao;
    }

    /** The AddOn table's DAO ({@link #noteDao}). */
    public final AddOnDao getAddOnDao() {
        return noteDao;
    }

    /** The Region table's DAO ({@link #cacheDao}). */
    public final DaoHolder5 getRegionDao() {
        return cacheDao;
    }

    /** The RegionGroup table's DAO ({@link #syncDao}). */
    public final DaoHolder6 getRegionGroupDao() {
        return syncDao;
    }

    /** The ClientMessage table's DAO ({@link #feedDao}). */
    public final DaoHolder16 getClientMessageDao() {
        return feedDao;
    }

    /** The AboSettings table's DAO ({@link #fileDao}). */
    public final DaoHolder3 getAboSettingsDao() {
        return fileDao;
    }

    /** The DashboardWidgetConfig table's DAO ({@link #tokenDao}). */
    public final TokenDao getDashboardWidgetConfigDao() {
        return tokenDao;
    }

    /** The CalvitraRowConfig table's DAO ({@link #sessionDao}). */
    public final DaoHolder0 getCalvitraRowConfigDao() {
        return sessionDao;
    }

    /** The ContentGroup table's DAO ({@link #preferenceDao}). */
    public final DaoHolder18 getContentGroupDao() {
        return preferenceDao;
    }

    /** The LoadableItem table's DAO ({@link #folderDao}). */
    public final ContentGroupListDao getContentGroupListDao() {
        return folderDao;
    }

    /**
     * The stored abo settings (the AboSettings table holds at most the one row the server sent);
     * null when none are stored yet.
     */
    public final Object getAboSettings(Continuation<? super AboSettings> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM AboSettings LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                int appAuthEnabledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appAuthEnabled");
                return new AboSettings(
                        readLong(statement, "aboSettingsId"),
                        readText(statement, "authUrl"),
                        readText(statement, "authRefreshUrl"),
                        readText(statement, "authClientId"),
                        readText(statement, "authClientSecret"),
                        readText(statement, "authType"),
                        readText(statement, "authLoginUrl"),
                        readText(statement, "authLogoutUrl"),
                        readText(statement, "redirectUrl"),
                        statement.isNull(appAuthEnabledColumn) ? null : Boolean.valueOf(statement.getLong(appAuthEnabledColumn) != 0),
                        readText(statement, "grantType"),
                        readText(statement, "scopes"),
                        readText(statement, "oidcConfigUrl"),
                        readText(statement, "clientAuthMethod"));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The text of the named column of the current row; null for a NULL column.
    private static String readText(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    // The integer of the named column of the current row; null for a NULL column.
    private static Long readLong(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : Long.valueOf(statement.getLong(index));
    }

    /**
     * The stored issue with this id together with its sub-issues ({@link #findBy}), as the readers
     * read its pages from it; null when it is not stored.
     */
    public final Object findByKey(String issueId, Continuation<? super Issue> continuation) {
        return findBy(issueId, continuation);
    }

    /** Whether the issue with this id is stored and fully downloaded; false for an unknown issue. */
    public final Object loadItem(String issueId, Continuation<? super Boolean> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT isFullyDownloaded FROM Issue WHERE id=?");
            try {
                statement.bindText(1, issueId);
                return Boolean.valueOf(statement.step() && statement.getLong(0) != 0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * Removes the stored issue; its sub-issues and everything under them go with it (the tables'
     * foreign keys delete on cascade).
     */
    public final Object deleteIssue(Issue issue, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM Issue WHERE id=?");
            try {
                statement.bindText(1, issue.id);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * The stored issue with this id together with its sub-issues, as the issue debug screen shows
     * it; null when it is not stored.
     */
    public final Object findIssue(String issueId, Continuation<? super Issue> continuation) {
        return findBy(issueId, continuation);
    }

    /** The stored issue with this id together with its sub-issues; null when it is not stored. */
    public final Object findBy(String issueId, Continuation<? super Issue> continuation) {
        return runOnIo(new FullIssueLoader(issueId, this, null), continuation);
    }

    /**
     * Whether the issue with this id can be opened from the device: it is stored, readable and
     * not marked for deletion. False for an unknown issue.
     */
    public final Object isIssueAvailable(String issueId, Continuation<? super Boolean> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT isReadable, markedForDeletion FROM Issue WHERE id=?");
            try {
                statement.bindText(1, issueId);
                return Boolean.valueOf(statement.step() && statement.getLong(0) != 0 && statement.getLong(1) == 0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** The application settings the server sent last; null before the first start stored them. */
    public final Object getApplicationSettings(Continuation<? super ApplicationSettings> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM ApplicationSettings LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                ApplicationSettings settings = new ApplicationSettings();
                settings.setId(readLong(statement, "id"));
                settings.setAppShortcut(readText(statement, "appShortcut"));
                settings.setAvailablePeriod(readInt(statement, "availablePeriod"));
                settings.setEmergencyStatusUrl(readText(statement, "emergencyStatusUrl"));
                settings.setEmergencyStatusUsername(readText(statement, "emergencyStatusUsername"));
                settings.setEmergencyStatusPassword(readText(statement, "emergencyStatusPassword"));
                settings.setPowerSearchAvailableSince(Converters.toLocalDate2(readLong(statement, "powerSearchAvailableSince")));
                settings.setServerVersion(readInt(statement, "serverVersion"));
                settings.setPublicationInterval(readInt(statement, "publicationInterval"));
                settings.setSemanticSearchPeriod(readInt(statement, "semanticSearchPeriod"));
                return settings;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The names the callers read the application settings by.

    public final Object applicationSettings(Continuation<? super ApplicationSettings> continuation) {
        return getApplicationSettings(continuation);
    }

    public final Object getSettings(Continuation<? super ApplicationSettings> continuation) {
        return getApplicationSettings(continuation);
    }

    public final Object syncPending(Continuation<? super ApplicationSettings> continuation) {
        return getApplicationSettings(continuation);
    }

    /** The feature switches the server sent last; null before the first start stored them. */
    public final Object getApplicationFeatures(Continuation<? super ApplicationFeatures> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM ApplicationFeatures LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                ApplicationFeatures features = new ApplicationFeatures();
                features.parentId = readLong(statement, "parentId");
                features.powerSearchEnabled = readBoolean(statement, "powerSearchEnabled");
                features.semanticSearch = readBoolean(statement, "semanticSearch");
                features.shareLinkEnabled = readBoolean(statement, "shareLinkEnabled");
                features.voucherEnabled = readBoolean(statement, "voucherEnabled");
                features.nativeIAPEnabled = readBoolean(statement, "nativeIAPEnabled");
                features.nativeAuthViewEnabled = readBoolean(statement, "nativeAuthViewEnabled");
                features.pdfAdContent = readBoolean(statement, "pdfAdContent");
                return features;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The names the callers read the feature switches by.

    public final Object getFeatures(Continuation<? super ApplicationFeatures> continuation) {
        return getApplicationFeatures(continuation);
    }

    public final Object refreshAll(Continuation<? super ApplicationFeatures> continuation) {
        return getApplicationFeatures(continuation);
    }

    /** The region the user selected; null when none is selected. */
    public final Object getSelectedRegion(Continuation<? super Region> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Region WHERE selected=1 LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                return new Region(
                        readText(statement, "shortCut"),
                        readText(statement, "name"),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultRegion")) != 0,
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "selected")) != 0,
                        readText(statement, "regionGroupShortcut"));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The names the callers read the selected region by.

    public final Object region(Continuation<? super Region> continuation) {
        return getSelectedRegion(continuation);
    }

    public final Object getRegion(Continuation<? super Region> continuation) {
        return getSelectedRegion(continuation);
    }

    /** This device as the server registered it; null before the registration. */
    public final Object getDevice(Continuation<? super Device> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Device LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                Long registrationTime = readLong(statement, "registrationTime");
                Long freedaysExpiredTime = readLong(statement, "freedaysExpiredTime");
                return new Device(
                        readText(statement, "id"),
                        readText(statement, "aboId"),
                        readBoolean(statement, "isAdminDevice"),
                        readBoolean(statement, "isAlwaysAuthorized"),
                        readText(statement, "clientVersion"),
                        readBoolean(statement, "isDeviceLog"),
                        readText(statement, "deviceType"),
                        readText(statement, "locale"),
                        readText(statement, "pushToken"),
                        readText(statement, "region"),
                        registrationTime == null ? null : new Date(registrationTime.longValue()),
                        freedaysExpiredTime == null ? null : new Date(freedaysExpiredTime.longValue()),
                        readText(statement, "osVersion"),
                        readText(statement, "deviceModel"),
                        readBoolean(statement, "aboLoggedIn"));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** {@link #getDevice}, under the name the free-days row reads the device by. */
    /** The stored abo settings, under the name the OAuth login reads them by (see {@link #getAboSettings}). */
    public final Object aboSettings(Continuation<? super AboSettings> continuation) {
        return getAboSettings(continuation);
    }

    /**
     * The stored application features, which switch the drawer's subscriptions and voucher-code
     * entries (see {@link #getApplicationFeatures}).
     */
    public final Object getAppSubscriptions(Continuation<? super ApplicationFeatures> continuation) {
        return getApplicationFeatures(continuation);
    }

    /**
     * The stored section with this id in this issue, with its news items (each with its add-ons);
     * null when sectionId is null or the section is not stored.
     */
    public final Object findSection(String sectionId, String issueId, Continuation<? super Section> continuation) {
        return RepositoryOperationsKt.getSectionWithItems(this, sectionId, issueId, continuation);
    }

    public final Object removeExpired(Continuation<? super Device> continuation) {
        return getDevice(continuation);
    }

    /** Every stored bookmark. */
    public final Object getAllBookmarks(Continuation<? super List<Bookmark>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Bookmark");
            try {
                List<Bookmark> bookmarks = new ArrayList<>();
                while (statement.step()) {
                    bookmarks.add(new Bookmark(
                            readText(statement, "newsItemId"),
                            readText(statement, "newsItemName"),
                            readText(statement, "newsItemLead"),
                            readText(statement, "issueId"),
                            readText(statement, "issueTitle"),
                            readText(statement, "issueDate"),
                            readText(statement, "serverId"),
                            readText(statement, "pageId"),
                            readText(statement, "pageNumber"),
                            readText(statement, "pageThumbnailUrl"),
                            readText(statement, "chapterTitle"),
                            readInt(statement, "addonCount"),
                            readInt(statement, "addonLinkCount"),
                            readInt(statement, "addonSlideshowCount"),
                            readInt(statement, "addonVideoCount")));
                }
                return bookmarks;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** Stores a bookmark; one whose news item is already stored is kept as it is (insert or ignore). */
    public final Object insertData(Bookmark bookmark, Continuation<? super Long> continuation) {
        return this.historyDao.insert(bookmark, continuation);
    }

    /** Deletes the bookmark of this news item, as removing it from the bookmark list does. */
    public final Object removeServerBookmark(String newsItemId, Continuation<? super Unit> continuation) {
        return this.historyDao.deleteBookmarkByNewsItemId(newsItemId, continuation);
    }

    /** Forgets the server id of the bookmark of this news item; the bookmark itself stays. */
    public final Object removeBookmark(String newsItemId, Continuation<? super Unit> continuation) {
        return this.historyDao.resetServerIdForBookmark(newsItemId, continuation);
    }

    /** Deletes every stored bookmark. */
    public final Object clearBookmarks(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM Bookmark");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Sets the bookmark flag of the stored news item with this id. */
    public final Object setBookmarkFlag(String newsItemId, boolean isBookmarked, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("UPDATE NewsItem SET isBookmarked=? WHERE id=?");
            try {
                statement.bindLong(1, isBookmarked ? 1L : 0L);
                statement.bindText(2, newsItemId);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    // The integer of the named column of the current row; null for a NULL column.
    private static Integer readInt(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : Integer.valueOf((int) statement.getLong(index));
    }

    // The flag of the named column of the current row; null for a NULL column.
    private static Boolean readBoolean(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : Boolean.valueOf(statement.getLong(index) != 0);
    }

    /** The messages the server sent for display at start, in stored order. */
    public final Object getClientMessages(Continuation<? super List<ClientMessage>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM ClientMessage");
            try {
                List<ClientMessage> messages = new ArrayList<>();
                while (statement.step()) {
                    messages.add(new ClientMessage(
                            readText(statement, "id"),
                            readText(statement, "message"),
                            readText(statement, "startTime"),
                            readText(statement, "endTime"),
                            statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adminPreview")) != 0));
                }
                return messages;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** How many issues are stored fully downloaded. */
    public final Object getDownloadedIssueCount(Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT count(id) FROM Issue WHERE isFullyDownloaded=1");
            try {
                return Long.valueOf(statement.step() ? statement.getLong(0) : 0L);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** The stored news item with this id in this issue; null when it is not stored. */
    public final Object getNewsItem(String newsItemId, String issueId, Continuation<? super NewsItem> continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE id=? AND owningIssueId=?");
            try {
                statement.bindText(1, newsItemId);
                statement.bindText(2, issueId);
                if (!statement.step()) {
                    return null;
                }
                return new NewsItem(
                        readText(statement, "id"),
                        readText(statement, "owningIssueId"),
                        readText(statement, "ownerId"),
                        readText(statement, "toolbartag"),
                        readText(statement, "customKey"),
                        readText(statement, "html"),
                        readText(statement, "mail"),
                        readText(statement, "text"),
                        readText(statement, "title"),
                        readText(statement, "sharinglink"),
                        readText(statement, "pageNumber"),
                        readText(statement, "lead"),
                        readInt(statement, "level"),
                        readText(statement, "directory"),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked")) != 0,
                        readInt(statement, "textChars"),
                        readText(statement, "author"),
                        readText(statement, "tag"),
                        readText(statement, "sectionId"),
                        readText(statement, "pageId"),
                        readBoolean(statement, "isParsedFromSectionXml"));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** {@link #getNewsItem}, under the name the bookmark toggle reads the item by. */
    public final Object getMessage(String newsItemId, String issueId, Continuation<? super NewsItem> continuation) {
        return getNewsItem(newsItemId, issueId, continuation);
    }

    /**
     * Every stored dashboard widget config; the widget picks the premium one for its key and the
     * user's premium content types from them.
     */
    public final Object loadPremium(Continuation<? super List<DashboardWidgetConfig>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<Object, Object, Object>) (scope, c) -> this.tokenDao.getAllDashboardWidgetConfigs(), continuation);
    }

    /** The stored dashboard widget config with this key; null when there is none. */
    public final Object loadByKey(String key, Continuation<? super DashboardWidgetConfig> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<Object, Object, Object>) (scope, c) -> this.tokenDao.getDashboardWidgetConfigByKey(key), continuation);
    }

    // The Device table has no DAO of its own: Room's insert (14) and update (13) statements for it.
    private final EntityUpsertAdapter deviceUpsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(14), new SingleEntityAdapter(13));

    /** Stores this device, replacing the stored row with the same id. */
    public final Object insertOrUpdateDevice(Device device, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.deviceUpsertAdapter.upsert(connection, device);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stores the content group of a download, replacing the stored one with the same groupId. */
    public final Object saveContentGroup(ContentGroup group, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.preferenceDao.upsertAdapter.upsert(connection, group);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stores the download queue entries of a content group, replacing stored ones with the same itemId. */
    public final Object saveLoadableItems(List<LoadableItem> items, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.folderDao.upsertAdapter.upsert(connection, items);
            return Unit.INSTANCE;
        }, continuation);
    }
}
