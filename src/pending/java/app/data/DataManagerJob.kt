/*
 * Runs one of several DataManager or Repository operations chosen by an integer kind, keeping its
 * arguments in untyped slots that each branch casts back. Kind 0 requests issue details, kinds 1
 * and 2 load a page or section by id and record its access, and kind 3 updates a sub-issue XML
 * path. Kind 4 fills caller-supplied references from a store, and any other kind runs a transform
 * on the store's current value under a given context. Each constructor decides which slot holds
 * which argument, so a branch's casts only hold when the matching constructor built the job.
 */
package app.data

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.withContext

import app.issues2.LoginManager

import app.util3.logDebug
import app.util3.logVerbose

import ss.d_2

import app.model2.IssueDetailsRequest

class DataManagerJob private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val provider: Any?,
    private val key: Any?,
    private val extra: Any?,
) : suspend () -> Any? {

    /**
     * Puts issueId in holder, repository in provider and id in key, the layout kinds 1 and 2 cast.
     */
    constructor(id: String?, issueId: String, repository: Repository, kind: Int) :
        this(kind, issueId, repository, id, null)

    /**
     * Slots are filled as given; kind 0, kind 4 and the fallback branch each read them with their
     * own casts.
     */
    constructor(holder: Any?, provider: Any?, key: Any?, kind: Int) :
        this(kind, holder, provider, key, null)

    /**
     * Always builds kind 3, with repository in holder, dateString in provider, uid in key and
     * xmlPath in extra.
     */
    constructor(uid: String, xmlPath: String, repository: Repository, dateString: String) :
        this(3, repository, dateString, uid, xmlPath)

    override suspend fun invoke(): Any? =
        when (kind) {
            0 -> {
                val __this = holder as DataManager
                // An empty token skips fetching the abo, so the request is built with null.
                val notAuth = __this.tokenStore.getToken().isEmpty()
                val issueId = key as String
                val loginManager = provider as LoginManager
                val abo = when {
                    notAuth -> null
                    else -> loginManager.getAbo()
                }
                d_2.a.logDebug("DataManager -> getIssueDetails (issueId=$issueId, abo=$abo)")
                val uid = abo?.uid
                val res = when {
                    // Without a non-empty uid the abo, possibly null, is sent as is and no token
                    // check is done.
                    abo == null || uid == null || uid.isEmpty() -> {
                        IssueDetailsRequest(abo)
                    }
                    else -> {
                        // The token is checked or renewed first, while the abo sent in the request
                        // is a copy with token set to null.
                        __this.checkOauth2AccessToken(abo, loginManager)
                        IssueDetailsRequest(abo.copy(token = null))
                    }
                }
                __this.backend.getIssueDetails(issueId, res)
            }
            1 -> {
                val repository = provider as Repository
                val pageId = key as String
                val issueId = holder as String
                d_2.a.logVerbose("DB -> getPageById(pageId: $pageId, issueId: $issueId)")
                val getPageResponse = repository.pageDao.getPageById(pageId, issueId)
                // The access update runs only for a found page; a missing page is returned as
                // null.
                if (getPageResponse != null) {
                    repository.runUpdate { repository.updatePageAccess(getPageResponse) }
                }
                getPageResponse
            }
            2 -> {
                val repository = provider as Repository
                val sectionId = key as String?
                val issueId = holder as String
                d_2.a.logVerbose("DB -> getSectionById(sectionId: $sectionId, issueId: $issueId)")
                // A null section id returns null without a DAO query.
                val getSectionResponse = if (sectionId == null) {
                    null
                } else {
                    repository.sectionDao.getSectionById(sectionId, issueId)
                }
                if (getSectionResponse != null) {
                    repository.runUpdate { repository.updateSectionAccess(getSectionResponse) }
                }
                getSectionResponse
            }
            3 -> {
                val repository = holder as Repository
                val xmlPath = extra as String
                val uid = key as String
                d_2.a.logVerbose("DB -> updateSubIssueXmlPath: $uid, xmlPath: $xmlPath")
                val dateString = provider as String
                repository.subIssueDao.updateSubIssueXmlPath(xmlPath, uid, dateString)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val newData = holder as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val store = provider as u4.y_2<Any?>
                // invoke returns Unit here, so results reach the caller only through these Ref
                // objects.
                val version = key as Ref.IntRef
                // On corruption the current value is written back and its version kept.
                try {
                    newData.element = store.i()
                    version.element = store.g().b()
                } catch (e: u4.b_2) {
                    version.element = store.j(newData.element, true)
                }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val store = holder as u4.y_2<Any?>
                val context = provider as CoroutineContext
                @Suppress("UNCHECKED_CAST")
                val transform = key as suspend (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val curData = store.f(true) as u4.d_2<Any?>
                // Only the transform runs in the given context; the check and write run in the
                // caller's context.
                val newData = withContext(context) { transform(curData.b) }
                // Compares b's current hashCode, or 0 for null, with c; a mismatch throws
                // IllegalStateException with this message.
                check((curData.b?.hashCode() ?: 0) == curData.c) {
                    "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
                }
                // Equal results skip the write, and the transform's result is returned either way.
                if (curData.b != newData) {
                    store.j(newData, true)
                }
                newData
            }
        }
}
