package app.data;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb;

import app.coroutine2.SiteSuspendLambda;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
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
        return BuildersKt.withContext(Dispatchers.getIO(), new SiteSuspendLambda(function1, null), continuation);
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
     * The query methods below differ only in the trailing number passed to DbActionRunner.
     * Changing that number changes which action runs.
     */
    public final Object queryState(ContinuationImpl task) {
        return runOnIo(new DbActionRunner(this, null, 2), task);
    }

    public final Object queryEntries(ContinuationImpl task) {
        return runOnIo(new DbActionRunner(this, null, 8), task);
    }

    public final Object queryItems(ContinuationImpl task) {
        return runOnIo(new DbActionRunner(this, null, 9), task);
    }

    public final Object queryRecords(ContinuationImpl task) {
        return runOnIo(new DbActionRunner(this, null, 13), task);
    }

    public final Object loadFullIssue(String issueId, ContinuationImpl task) {
        return runOnIo(new FullIssueLoader(issueId, this, null), task);
    }

    public final Object queryList(ContinuationImpl task) {
        return runOnIo(new DbActionRunner(this, null, 17), task);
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
}
