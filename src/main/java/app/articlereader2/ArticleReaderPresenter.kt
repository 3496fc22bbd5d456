/*
 * Loads a stored issue for the article reader and pushes it into the attached
 * ArticleReaderActivity. It turns the issue's sub-issues, sections and news items into a flat
 * article list, content-drawer headings and page index labels, then sets up the drawer, its chips
 * and the article list. An issue with no sections first gets sections built from its pages, with
 * one section per distinct section name or page number, and these are stored along with copies of
 * the news items and their add-ons. Sharing fills placeholders in the share header and subject,
 * takes the text from a stored share link, the article file or a server-issued link, and opens the
 * system chooser. Bookmark toggles are stored and then mirrored into the cached UI data, and the
 * private extensions at the end map the names used here onto the members of the models, DAOs and
 * helpers.
 */
package app.articlereader2

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.model2.ShareLinkResponse
import app.model2.ShareLinkRequest
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.articlereader.helper.SharingReceiver
import app.base2.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import app.data.dao.AddOnDao
import app.data.dao.DaoHolder1
import app.data.dao.DaoHolder9
import app.data.DataManager
import app.data.AppRepository
import events.ActionDispatcher
import logging.AppLog
import app.issue2.Issue
import app.issue2.NewsItem
import app.pdf2.fileName
import app.pdf2.issueId
import app.issue2.Section
import app.issue2.SubIssue
import app.ui.BasePresenter
import app.bookmark.ApiException2
import app.bookmark.BookmarkHelper
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.issues2.AppPreferences
import article.ui.ArticleReaderUIData
import article.ui.ContentDrawerSectionItem
import article.ui.ContentDrawerHeaderItem
import article.ui.NewsItemWithSection
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.AppUiHelper
import app.util3.FileHelper
import java.io.File
import java.io.IOException
import java.time.LocalDate

/**
 * Apart from its collaborators, the presenter's own state is the drawer listener. Methods cast
 * getView() to BaseActivity or ArticleReaderActivity, so a view that is not such an activity
 * throws ClassCastException in those branches, while a detached view turns most UI steps into
 * no-ops.
 */
class ArticleReaderPresenter(
    val issueCache: AppPreferences,
    val issueRepository: DataManager,
    val dateFormatter: DateUtil,
    val fileStorage: FileHelper,
    val database: DaoHolder9,
    val contentDatabase: DaoHolder1,
    val issueDao: AddOnDao,
    val bookmarkManager: BookmarkHelper

) : BasePresenter<ArticleContentView>() {

    /**
     * The listener that the last loadIssue2 call added to the drawer. It is kept so that a reload
     * can remove it before adding a new one; otherwise every reload would stack another listener
     * on the same DrawerLayout.
     */
    private var drawerListener: DrawerLayout.DrawerListener? = null

    /**
     * Called from loadIssue2 for every sub-issue when the first sub-issue has no sections and the
     * issue is downloaded. Sections are found by name only among those already made for this
     * sub-issue, so each sub-issue gets its own set.
     */
    suspend fun emulateSections(subIssue: SubIssue) {
        AppLog.debug("ArticleReader (${subIssue.issueId}) -> emulateSections -> for subIssue: ${subIssue.id}")
        val sections = ArrayList<Section>()
        // Holds the items per section id until the sections are sorted, and keeps the order in
        // which sections were created.
        val sectionsWithItems = LinkedHashMap<String, ArrayList<NewsItem>>()

        for (page in subIssue.pages) {
            // Pages with a section name are grouped under that name, and pages without one each
            // get their own name; for example, page 3 with a null or empty sectionName goes to
            // "Page3". Pages with the same name join one section even when they are not adjacent.
            val pagename = if (!page.sectionName.isNullOrEmpty()) page.sectionName else "Page${page.pageNumber}"
            var currentSection = sections.find { it.name == pagename }
            if (currentSection == null) {
                // The id is built from the id of the first page that opens the section plus the
                // 1-based section count. For example, page "p17" opening the third section gives
                // "p17_3".
                val sectionId = "${page.id}_${sections.size + 1}"
                currentSection = Section(
                    sectionId,
                    subIssue.issueId,
                    pagename,
                    null,
                    null,
                    0,
                    subIssue.directory,
                    true,
                    subIssue.id
                )
                AppLog.debug(
                    "ArticleReader (${subIssue.issueId}) -> emulateSections -> new Section -- id: $sectionId - name: $pagename"
                )
                sections.add(currentSection)
                // The empty list is registered at creation, so the ?.add below finds an entry and
                // a section whose pages hold no items still maps to an empty list.
                sectionsWithItems[sectionId] = ArrayList()
            }

            val targetSectionId = currentSection.id
            // Items are read under the page's own issue id, and each is rebuilt as a copy that
            // points at the emulated section.
            val newsItems = contentDatabase.getNewsItemsForPage(page.id, page.issueId)
            for (newsItem in newsItems) {
                // The copy keeps the original id and text fields, takes the sub-issue's issue id,
                // puts the target section id in two positions, and takes the page number and
                // folder from the page.
                val newNewsItem = NewsItem(
                    newsItem.id,
                    subIssue.issueId,
                    targetSectionId,
                    newsItem.toolbartag,
                    newsItem.customKey,
                    newsItem.html,
                    newsItem.mail,
                    newsItem.text,
                    newsItem.title,
                    newsItem.shareLink,
                    page.pageNumber,
                    newsItem.lead,
                    0,
                    page.folderName,
                    false,
                    newsItem.textChars,
                    newsItem.author,
                    newsItem.tag,
                    targetSectionId,
                    newsItem.pageId,
                    true
                )
                // Attach the add-ons of the original news item to the emulated section
                val addons = issueDao.getAddons(newsItem.id, newsItem.issueId, newsItem.sectionId)
                // Add-ons are looked up with the original item's sectionId before being moved.
                // Their owner key is then set to the new section on the fetched objects
                // themselves, so they are stored against the copy.
                addons.forEach { it.sectionId = newNewsItem.sectionId }
                newNewsItem.addons = addons
                sectionsWithItems[targetSectionId]?.add(newNewsItem)
                AppLog.debug(
                    "ArticleReader (${subIssue.issueId}) -> emulateSections -> new NewsItem -- id: ${newNewsItem.id} - name: ${newNewsItem.title}"
                )
            }
        }

        // sortWith is stable and false sorts before true, so sections with items keep their
        // relative order and empty ones move to the end. For example, [A(empty), B(2), C(1)]
        // becomes [B, C, A].
        sections.sortWith(compareBy<Section> { sectionsWithItems[it.id].isNullOrEmpty() })
        for (section in sections) {
            // Each section receives its own copy of the collected list. It is then stored,
            // followed by its items and each item's add-ons, one suspended insert after another.
            section.newsItems = sectionsWithItems[section.id]?.toList() ?: emptyList()
            database.insertSection(section)
            for (newsItem in section.newsItems) {
                contentDatabase.insertNewsItem(newsItem)
                for (addon in newsItem.addons) {
                    issueDao.insertAddon(addon)
                }
            }
        }
        // The in-memory sub-issue gets its sections only after all inserts have finished. If an
        // insert throws, the sub-issue keeps its previous sections.
        subIssue.sections = sections
    }

    /**
     * Appends the article text from its stored file after the share message. A missing or
     * unreadable file yields the message followed by two newlines.
     */
    fun getFallbackShareMessage(shareMsg: String, currentItem: NewsItem): String {
        AppLog.debug("ArticleReader (${currentItem.issueId}) -> Presenter -> Sharing -> getFallbackShareMessage")

        // prepare full article text
        val separator = File.separator
        // The path is the download root (a null id selects the root), then the issue id, the
        // item's folder and its file name, for example <root>/123/p5/<fileName>.
        val filePath = fileStorage.getBaseDirectory(null).toString() + separator + currentItem.issueId +
            separator + currentItem.folderName + separator + currentItem.fileName
        val articleFile = File(filePath)
        val articleText = if (articleFile.exists()) {
            try {
                val htmlText = FileHelper.readFile(filePath)
                // A newline not followed by another becomes a space, and each remaining newline is
                // then doubled. For example, "a\nb\n\nc" becomes "a b\n c" after the first step
                // and "a b\n\n c" after the second.
                htmlText.replace("\n(?!\n)".toRegex(), " ")
                    .replace("\n".toRegex(), "\n\n")
            } catch (e: IOException) {
                // Only IOException is caught here; the article text is then empty.
                AppLog.error(e, "File $filePath could not be read")
                ""
            }
        } else {
            ""
        }

        return "$shareMsg\n\n$articleText"
    }

    /**
     * Replaces six brace tokens wherever they occur, matching case exactly. Any other tokens stay
     * in the text.
     */
    fun fillSharePlaceholders(placeholderString: String, issue: Issue, item: NewsItem): String {
        val resourceMap = LinkedHashMap<String, String>()
        // Without a view the app name is empty. If a view is attached but is not a BaseActivity,
        // the cast throws.
        val activity = getView() as BaseActivity?
        val appName: String = if (activity != null && activity.packageName != null && activity.packageName.endsWith("_test", false)) {
            activity.resources.getString(R.string.app_name_test)
        } else {
            activity?.resources?.getString(R.string.app_name) ?: ""
        }
        resourceMap["{APP_NAME}"] = appName

        // The first sub-issue supplies the date and mutation name, so the issue needs at least one
        // sub-issue. A missing date falls back to today.
        val issueDate = issue.subIssues[0].issueDate ?: LocalDate.now()
        val formattedDate = dateFormatter.formatDate(issueDate)
        resourceMap["{ISSUE_DATE}"] = formattedDate

        resourceMap["{MUTATION_NAME}"] = issue.subIssues[0].mutationName ?: ""
        resourceMap["{ARTICLE_TITLE}"] = item.title ?: ""
        resourceMap["{ARTICLE_LEAD}"] = item.lead ?: ""
        resourceMap["{PAGE_NUMBER}"] = item.pageNumber ?: ""

        // Replacements run in the map's insertion order, so a value that contains a later token is
        // replaced as well. For example, a title holding "{PAGE_NUMBER}" ends up with the page
        // number.
        return resourceMap.entries.fold(placeholderString) { accumulator, entry ->
            accumulator.replace(entry.key, entry.value, ignoreCase = false)
        }
    }

    /**
     * Loads the Issue into the content reader widget and sets up the displayed data in the UI.
     */
    suspend fun loadIssue2(issueId: String) {
        // The progress shown next is hidden on the not-found return below, or later after the
        // article adapter has been updated, which happens only when a view is attached.
        AppLog.debug("ArticleReader ($issueId) -> Presenter -> loadIssue(issueId: $issueId)")
        (getView() as BaseActivity?)?.showProgress()

        // remember current issue id
        issueCache.setCurrentIssueId(issueId)
        // The current issue id has already been saved by this point, even if the issue turns out
        // not to be stored. A null result hides the progress, shows a snackbar and ends the load.
        val issue =
            issueRepository.localDataSource.getIssue(issueId)
                ?: run {
                    (getView() as BaseActivity?)?.hideProgress()
                    (getView() as BaseActivity?)?.showSnackbar(R.string.articlereader_error_open_html)
                    return
                }

        val issueName = issue.id

        // Only the first sub-issue's sections decide whether emulation is needed, and when it is,
        // every sub-issue is emulated. A non-downloaded issue only gets the compatibility hint,
        // and the lists below are then built from its empty sections.
        if (issue.subIssues[0].sections.isEmpty()) {
            AppLog.warn("ArticleReader ($issueName) -> issue needs emulation of sections")
            if (issue.isDownloaded) {
                AppLog.debug("ArticleReader ($issueName) -> emulateSections")
                issue.subIssues.forEach { subIssue -> emulateSections(subIssue) }
            } else {
                getView()?.let { view ->
                    (view as ArticleReaderActivity).showCompatibilityModeHint(
                        (getView() as BaseActivity?)?.getString(
                            R.string.articlereader_compatibilitymode_load_complete_issue
                        )
                    )
                }
            }
        }

        AppLog.debug(
            "ArticleReader (" + issue.id + ") -> Presenter -> initArticleReaderLists: %s",
            issue.id
        )

        val contentDrawerHeaders = ArrayList<ContentDrawerSectionItem>()
        val newsArticles = ArrayList<NewsItemWithSection>()
        val pageAndArticleCounts = LinkedHashMap<String, String>()
        // The counter runs across all sub-issues, so page labels continue from one to the next.
        // For example, 4 pages followed by 3 pages are labelled with indexes 1 to 7.
        var pageCounter = 1

        // Sections with the same name, with null counted as "", merge into one drawer heading in
        // the order they first appear. For example, two "Sport" sections holding 2 and 3 items
        // give one heading with 5 entries.
        issue.subIssues.forEach { subIssue ->
            // Create header information for content drawer
            val sectionsGroupedByPageName = subIssue.sections.groupBy { it.name ?: "" }

            // Create map for Sections that are split over multiple pages
            val fullSections = sectionsGroupedByPageName
                .mapValues { entry -> entry.value.flatMap { it.newsItems } }

            // Build the content drawer sections with summaries of their news items
            val contentDrawerData = fullSections.map { item ->
                ContentDrawerSectionItem(
                    item.key,
                    ArrayList(item.value.map { ContentDrawerHeaderItem(it.title ?: "", it.lead ?: "", it.id) }))
            }
            // Headings are not merged across sub-issues, so a name used in two sub-issues appears
            // twice.
            contentDrawerHeaders.addAll(contentDrawerData)

            // Create NewsItem list for ArticleReaderActivity
            val seenNewsIds = mutableSetOf<String>()
            // The seen set is reset for each sub-issue. An item listed in several sections of one
            // sub-issue appears once, paired with its first section, but the same id in two
            // sub-issues is listed twice.
            subIssue.sections.forEach { section ->
                section.newsItems.forEach { newsItem ->
                    if (newsItem.id !in seenNewsIds) {
                        seenNewsIds.add(newsItem.id)
                        newsArticles.add(
                            NewsItemWithSection(
                                newsItem,
                                section
                            )
                        )
                    }
                }
            }

            // Labels are keyed by page id, so a repeated id overwrites the earlier label while the
            // counter still advances.
            subIssue.pages.forEach { page ->
                pageAndArticleCounts[page.id] = AppUtils.formatPageIndex(pageCounter)
                pageCounter++
            }
        }

        val data = ArticleReaderUIData(
            issue,
            newsArticles,
            contentDrawerHeaders,
            pageAndArticleCounts
        )

        AppLog.debug("ArticleReader ($issueId) -> Presenter -> loadIssue complete")

        // Everything from here on needs an ArticleReaderActivity. Without a view, nothing is shown
        // and the progress stays visible.
        getView()?.let { view ->
            val activity = view as ArticleReaderActivity
            AppUtils.logDebug(
                AppLog,
                "ArticleReader (" + activity.currentIssueId + ") -> showArticleReaderData"
            )
            activity.issueContent = data
            // Page and timed article events are sent only for this exact calling source.
            if (activity.callingSource == "DorlaNor") {
                activity.analyseAndLogPageEvents2()
                activity.sendTimedArticleEvent(true)
            }

            // if the current article id is not set, set it to the first article in the list
            if (activity.currentNewsItemId == null && newsArticles.isNotEmpty()) {
                activity.currentNewsItemId = newsArticles[0].newsItem.id
            }

            // The stats event is sent only when an article id exists.
            activity.currentNewsItemId?.let { currentNewsItemId ->
                activity.statsManager.dispatch(
                    ActionDispatcher(
                        activity.callingSource,
                        activity.currentIssueId,
                        currentNewsItemId
                    )
                )
            }

            // Set up the content drawer
            val contentDrawerMenu = activity.contentDrawerMenu
            val drawerLayout = activity.binding.rootLayout
            val drawerIssueId = activity.currentIssueId
            val contentAdapter = contentDrawerMenu.contentDrawerState
            AppUtils.logDebug(AppLog, "ArticleReader ($drawerIssueId) -> ContentDrawer -> initContentDrawer")
            contentDrawerMenu.activity = activity
            contentDrawerMenu.contentList = contentDrawerHeaders
            contentDrawerMenu.drawer = drawerLayout
            // LOCK_MODE_LOCKED_CLOSED keeps the user from swiping the end drawer open, although
            // code can still open it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
            val appBarLayout = drawerLayout.findViewById<AppBarLayout>(R.id.articlereader_content_appbarlayout)
            val navigationView: NavigationView = drawerLayout.findViewById(R.id.articlereader_navigationview)
            val layoutParams = navigationView.layoutParams
            val context = contentDrawerMenu.context
            // The first value from getDisplaySize is used as the width. For example, 1080 px gives
            // a drawer 972 px wide on a phone, and 2000 px gives 1000 px on a tablet.
            val screenWidth = AppUiHelper.getDisplaySize(context)[0]
            // The drawer covers half of the screen on tablets, otherwise 90 percent
            layoutParams.width = if (context.resources.getBoolean(R.bool.isTablet)) {
                (0.5 * screenWidth).toInt()
            } else {
                (screenWidth * 0.9).toInt()
            }
            // The params are reassigned so that the new width is laid out.
            navigationView.layoutParams = layoutParams
            // The previous listener is removed before the new one is added; see the field comment.
            drawerListener?.let { drawerLayout.removeDrawerListener(it) }
            val newDrawerListener = DrawerListener(drawerIssueId, contentDrawerMenu)
            drawerListener = newDrawerListener
            drawerLayout.addDrawerListener(newDrawerListener)
            contentDrawerMenu.recyclerView = drawerLayout.findViewById(R.id.articlereader_content_recylcerview)
            val linearLayoutManager = LinearLayoutManager(context)
            contentDrawerMenu.recyclerView?.let { recyclerView ->
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = contentAdapter
                // The decoration is added only when it is missing, because reloading reuses the
                // same RecyclerView and each extra decoration would add more spacing.
                if ((0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is ContentDrawerSpacingDecoration }) {
                    recyclerView.addItemDecoration(ContentDrawerSpacingDecoration())
                }
            }

            AppUtils.logDebug(AppLog, "ArticleReader -> ContentDrawer -> initChips")
            val drawerSections = contentDrawerHeaders
            if (drawerSections != null) {
                val allChip: Chip = drawerLayout.findViewById(R.id.articlereader_content_chipall)
                val chipGroup: ChipGroup = drawerLayout.findViewById(R.id.articlereader_content_chipgroup)
                // Chips from an earlier load are cleared. The "all" chip gets index 0, and each
                // heading's chip gets its list position plus one, so the third heading gets 3.
                chipGroup.removeAllViews()
                chipGroup.isSingleSelection = false
                val allChapters = context.getString(R.string.articlereader_drawer_content_allchapters)
                contentDrawerMenu.addChip(allChip, chipGroup, allChip, allChapters, 0)
                val inflater = LayoutInflater.from(context)
                drawerSections.forEachIndexed { index, drawerSection ->
                    val chip = inflater.inflate(R.layout.item_articlereader_content_chip, chipGroup, false) as Chip
                    contentDrawerMenu.addChip(allChip, chipGroup, chip, drawerSection.title, index + 1)
                    chipGroup.addView(chip)
                }
            }
            // The content list is refreshed once the list, drawer, RecyclerView and chips are all
            // set.
            contentDrawerMenu.updateContentList()

            val contentRecyclerView = contentDrawerMenu.recyclerView
            AppUtils.logDebug(AppLog, "ArticleReader -> ContentDrawer -> initContentAdapter")
            // The adapter's host and RecyclerView are set only after updateContentList has run.
            contentAdapter.host = contentDrawerMenu
            contentAdapter.recyclerView = contentRecyclerView

            AppLog.debug("ArticleReader (${activity.currentIssueId}) -> startDownloadForIssue")
            val loadedIssue = data.issue
            // A download is started only for an issue that is not fully downloaded.
            if (!loadedIssue.isDownloaded) {
                activity.issueLoader.startDownload(loadedIssue.id)
            }

            // The article list is replaced as a whole and fully redrawn. If there is no adapter,
            // this step is skipped.
            activity.newsItemAdapter?.let { adapter ->
                adapter.items = newsArticles
                adapter.notifyDataSetChanged()
            }

            // Hide progressbar here
            activity.hideProgress()

            // A set id scrolls the list to that article, or shows a snackbar if it is not there.
            // The else branch runs when the id is null or empty, for example when there are no
            // articles or an empty id was set, which the null check above leaves in place.
            if (!TextUtils.isEmpty(activity.currentNewsItemId)) {
                val indexOfCurrentArticle = ArticleReaderActivity.findNewsItemPosition(
                    activity.currentNewsItemId ?: "",
                    newsArticles
                )
                // The position lookup returns -1 when the id is not in newsArticles.
                if (indexOfCurrentArticle != -1) {
                    activity.linearLayoutManager.scrollToPosition(indexOfCurrentArticle)
                } else {
                    AppLog.warn(
                        "ArticleReader (${activity.currentIssueId}) -> newsItem %s not found!",
                        activity.currentNewsItemId
                    )
                    AppUtils.makeSnackbar(
                        activity,
                        R.string.deeplink_article_not_found
                    ).show()
                }
            } else {
                activity.articleTracker.trackArticleView(
                    "HTML",
                    activity.currentIssueId,
                    activity.currentNewsItemId
                )
            }
        }
    }

    /**
     * Shares an article
     */
    suspend fun shareArticle(issue: Issue, newsItem: NewsItem, section: Section) {
        // Without a view, the header and subject resources resolve to empty strings before their
        // placeholders are filled.
        val shareMsgRaw = (getView() as BaseActivity?)?.resources?.getString(R.string.sharing_header) ?: ""
        val shareMsg = fillSharePlaceholders(shareMsgRaw, issue, newsItem)
        val shareSubjectRaw = (getView() as BaseActivity?)?.resources?.getString(R.string.sharing_subject) ?: ""
        val shareSubject = fillSharePlaceholders(shareSubjectRaw, issue, newsItem)
        var shareText = ""
        val configuration = issueRepository.localDataSource.getConfiguration()
        // Share links count as enabled only when a configuration exists and its flag is true; a
        // null configuration or a null flag counts as disabled.
        val shareLinksEnabled = configuration?.shareLinksEnabled == true

        val newsItemId = newsItem.id
        // The routes are tried in order: a stored link is used whatever the flag says, then a
        // disabled flag leads to the file text, and otherwise a link is requested from the server.
        if (!newsItem.shareLink.isNullOrEmpty()) {
            var shareLink = newsItem.shareLink ?: ""
            AppLog.debug(
                "ArticleReader (" + issue.id + ") " + "-> replaceShareLinkPlaceholders(): Replacing share link $shareLink"
            )
            val resourceMap = LinkedHashMap<String, String>()
            // These tokens have no braces and are replaced wherever they occur in the link. Every
            // value except the platform and the date is URL-encoded; for example, "Sport &
            // Freizeit" becomes "Sport%20%26%20Freizeit".
            resourceMap["MPS_PLATFORM"] = "Android"
            resourceMap["MPS_PAGENR"] = Uri.encode(newsItem.pageNumber ?: "")
            resourceMap["MPS_MUTATIONSHORTCUT"] = Uri.encode(issue.subIssues[0].mutationShortcut ?: "")
            val issueDate = issue.subIssues[0].issueDate ?: LocalDate.now()
            val formatter = dateFormatter.shareLinkDateFormatter
            resourceMap["MPS_ISSUEDATE"] = DateUtil.format(issueDate, formatter)
            resourceMap["MPS_RESSORT"] = Uri.encode(section.name ?: "")

            for (entry in resourceMap.entries) {
                shareLink = shareLink.replace(entry.key, entry.value, ignoreCase = false)
            }

            // add shareLink to message
            shareText = "$shareMsg $shareLink"
        } else if (!shareLinksEnabled) {
            shareText = getFallbackShareMessage(shareMsg, newsItem)
        } else {
            val issueId = issue.id ?: ""

            // Empty ids end the share here, and no chooser is shown.
            if (issueId.isEmpty() || newsItemId.isEmpty()) {
                AppLog.warn("ArticleReader ($issueId) -> Presenter -> Sharing -> getShareLink attributes are empty - issueId=$issueId, newsItemId=$newsItemId")
                return
            }
            // Both ids must be numeric; for example, "abc" makes toInt throw
            // NumberFormatException, which is not caught here.
            val shareLinkRequest = ShareLinkRequest(issueId.toInt(), newsItemId.toInt())
            AppLog.debug(
                "ArticleReader (" + issueId + ") -> Presenter -> Sharing -> getShareLink shareLinkRequest=" + shareLinkRequest
            )

            // The result is checked as SuccessResult or ErrorResult. If it is neither, the share
            // text stays empty.
            val response = issueRepository.safeApiCall { issueRepository.getShareLink(shareLinkRequest) }

            if (response is SuccessResult) {
                val body = response.data as ShareLinkResponse
                AppLog.debug(
                    "ArticleReader (" + issue.id + ") -> Presenter -> Sharing -> getShareLink -> " + body
                )
                shareText = "$shareMsg ${body.link}"
            }

            if (response is ErrorResult) {
                val error = response.exception
                AppLog.error(
                    error,
                    "ArticleReader (${issue.id}) -> Presenter -> Sharing -> getShareLink error -> ${error.message}"
                )

                // An HTTP 410 response has its error body parsed. The "issue_old_version" code
                // shows a snackbar instead of the fallback text, and any other code or a parse
                // failure falls back to the file text.
                if (error is ApiException2 && error.response?.raw()?.code == 410) {
                    try {
                        val errResponse = error.parseErrorBody()
                        if (errResponse?.errorCode == "issue_old_version") {
                            AppLog.warn("ArticleReader (${issue.id}) -> handleRetrofitException - issue_old_version")
                            (getView() as BaseActivity?)?.showSnackbar(R.string.articlereader_error_share_article_of_old_issue)
                        } else {
                            shareText = getFallbackShareMessage(shareMsg, newsItem)
                        }
                    } catch (e: IOException) {
                        AppLog.error(
                            e,
                            "ArticleReader (${issue.id}) -> handleRetrofitException - Parsing error body of failed"
                        )
                        shareText = getFallbackShareMessage(shareMsg, newsItem)
                    }
                } else {
                    shareText = getFallbackShareMessage(shareMsg, newsItem)
                }
            }
        }

        getView()?.let { view ->
            val textToShare = shareText
            val sharedIssueId = issue.id
            val context = view as ArticleReaderActivity
            AppLog.debug(
                "ArticleReader ($sharedIssueId) -> showShareSheet(textToShare: $textToShare, issueId: $sharedIssueId, newsItemId: $newsItemId)"
            )
            // The article is shared as plain text, with the filled subject sent alongside it.
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
            // Receives the chosen share target
            val receiverIntent = Intent(context, SharingReceiver::class.java)
            receiverIntent.putExtra("BUNDLE_ISSUE_ID", sharedIssueId)
            receiverIntent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
            // From Android 12 a PendingIntent must declare its mutability. Making it mutable lets
            // the chooser add the chosen target to the broadcast, and request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent whose extras are replaced on each
            // share.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // When a chooser is given an IntentSender, the system reports the chosen target to it.
            // A null title keeps the chooser's default title.
            val chooserIntent = Intent.createChooser(
                sendIntent,
                null,
                PendingIntent.getBroadcast(context, 0, receiverIntent, flags).intentSender
            )
            context.startActivity(chooserIntent)
        }
    }

    /**
     * Sets the item bookmarked value in the database
     *
     * @param newsItem the newsItem to be changed
     */
    suspend fun setBookmarked2(newsItem: NewsItem) {
        // The bookmark flag is read after this call, so the snackbar reflects whatever state the
        // helper left on newsItem.
        bookmarkManager.updateBookmark(newsItem)

        if (newsItem.bookmarked) {
            (getView() as BaseActivity?)?.showSnackbar(R.string.articlereader_snackbar_bookmarks_added)
        } else {
            (getView() as BaseActivity?)?.showSnackbar(R.string.articlereader_snackbar_bookmarks_removed)
        }

        val activity = getView() as ArticleReaderActivity?
        if (activity != null) {
            AppLog.debug(
                "ArticleReader (" + activity.currentIssueId + ") -> " + "setBookmarked(newsItem: $newsItem)"
            )
            // The new flag is copied into the cached UI data: into the article-list entry and into
            // the matching item in the issue's sections, which may be separate objects. Only the
            // first match in each is updated.
            activity.issueContent?.let { issueData ->
                val articleReaderUiData = issueData
                val sectionNewsItemId = newsItem.id
                articleReaderUiData.newsItems.find { item -> item.newsItem.id == sectionNewsItemId }
                    ?.let { it.newsItem.bookmarked = newsItem.bookmarked }
                val processedSectionList = ArrayList<Section>()
                articleReaderUiData.issue.subIssues.flatMapTo(processedSectionList) { subIssue -> subIssue.sections }
                val tileList = ArrayList<NewsItem>()
                processedSectionList.flatMapTo(tileList) { section -> section.newsItems }
                tileList.find { item -> item.id == sectionNewsItemId }?.bookmarked = newsItem.bookmarked
            }
        }
    }

    /**
     * Clears the issue id saved at the start of loadIssue2 once the view is detached.
     */
    override fun detachView() {
        super.detachView()
        issueCache.setCurrentIssueId("")
    }
}

// The names this presenter reads the models and helpers under; each is the member it names.

/** The id of the issue the sub-issue belongs to ([SubIssue.owningIssueId]). */
private val SubIssue.issueId: String
    get() = owningIssueId

/** The pages of the sub-issue ([SubIssue.subIssuePages]). */
private val SubIssue.pages: List<app.issue2.Page>
    get() = subIssuePages

/** The news items of the section ([Section.sectionPages]). */
private var Section.newsItems: List<NewsItem>
    get() = sectionPages
    set(value) {
        // This writes the model field directly, which is how emulateSections attaches its item
        // lists.
        sectionPages = value
    }

/** Whether the news item is bookmarked ([NewsItem.isBookmarked]). */
private var NewsItem.bookmarked: Boolean
    get() = isBookmarked
    set(value) {
        // setBookmarked2 uses this to mirror the stored flag into cached items.
        isBookmarked = value
    }

/** Whether the issue is fully downloaded ([Issue.isFullyDownloaded]). */
private val Issue.isDownloaded: Boolean
    get() = isFullyDownloaded

/** The reader's news items with their sections ([ArticleReaderUIData.newsItemsWithSection]). */
@Suppress("UNCHECKED_CAST")
private val ArticleReaderUIData.newsItems: List<NewsItemWithSection>
    get() = newsItemsWithSection as List<NewsItemWithSection>

/** The stored issue with its sub-issues ([AppRepository.findBy]); null when it is not stored. */
private suspend fun AppRepository.getIssue(issueId: String): Issue? = findBy(issueId)

/** Remembers the issue the reader has open ([AppPreferences.setCurrentlyOpenIssueId]). */
private fun AppPreferences.setCurrentIssueId(issueId: String) = setCurrentlyOpenIssueId(issueId)

/** Toggles and stores the news item's bookmark ([BookmarkHelper.setBookmarked]). */
private suspend fun BookmarkHelper.updateBookmark(newsItem: NewsItem) = setBookmarked(newsItem)

/** The reader's article list adapter ([ArticleReaderActivity.articleReaderAdapter]). */
private val ArticleReaderActivity.newsItemAdapter: ArticleAdapter?
    get() = articleReaderAdapter

/** The position of the news item in the list ([ArticleReaderActivity.indexOfNewsItem]); -1 if absent. */
private fun ArticleReaderActivity.Companion.findNewsItemPosition(newsItemId: String, items: List<NewsItemWithSection>): Int =
    ArticleReaderActivity.indexOfNewsItem(newsItemId, items)

/** The section (ressort) name of the page ([app.issue2.Page.section]). */
private val app.issue2.Page.sectionName: String?
    get() = section

/** The id of the issue the page belongs to ([app.issue2.Page.owningIssueId]). */
private val app.issue2.Page.issueId: String
    get() = owningIssueId

/** The folder of the page's files ([app.issue2.Page.directory]). */
private val app.issue2.Page.folderName: String?
    get() = directory

/** The news item's folder ([NewsItem.directory]). */
private val NewsItem.folderName: String?
    get() = directory

/** The news item's share link ([NewsItem.sharingLink]). */
private val NewsItem.shareLink: String?
    get() = sharingLink

/** The news item's add-ons ([NewsItem.addOns]). */
private var NewsItem.addons: List<app.issue2.Addon>
    get() = addOns
    set(value) {
        // emulateSections uses this to attach the moved add-ons to each copied item.
        addOns = value
    }

/** The news items of the page ([DaoHolder1.getPageFragments]). */
private suspend fun DaoHolder1.getNewsItemsForPage(pageId: String, issueId: String): List<NewsItem> =
    getPageFragments(pageId, issueId)

/** The add-ons of the news item ([AddOnDao.getAddOnsForNewsItem]). */
private suspend fun AddOnDao.getAddons(newsItemId: String, owningIssueId: String, newItemOwnerId: String?): List<app.issue2.Addon> =
    getAddOnsForNewsItem(newsItemId, owningIssueId, newItemOwnerId)

/** The issues root for a null [issueId], else that issue's folder ([FileHelper.getIssuesDownloadDir2]). */
private fun FileHelper.getBaseDirectory(issueId: String?): File = getIssuesDownloadDir2(issueId)

/** The stored application features ([AppRepository.getApplicationFeatures]). */
private suspend fun AppRepository.getConfiguration(): app.model2.ApplicationFeatures? = getApplicationFeatures()

/** Whether share links are enabled ([app.model2.ApplicationFeatures.shareLinkEnabled]). */
private val app.model2.ApplicationFeatures.shareLinksEnabled: Boolean?
    get() = shareLinkEnabled

/** The section the add-on is attached to ([app.issue2.Addon.newItemOwnerId], the owner key of its news item). */
private var app.issue2.Addon.sectionId: String?
    get() = newItemOwnerId
    set(value) {
        // emulateSections uses this to point add-ons at the emulated section's id.
        newItemOwnerId = value
    }

/** The API's error code, e.g. "issue_old_version" ([app.model2.ApiErrorResponse.error]). */
private val app.model2.ApiErrorResponse.errorCode: String
    get() = error

/** Sends the stats event to every tracker ([app.statistics3.StatisticsManager.sendEvent]). */
private fun app.statistics3.StatisticsManager.dispatch(event: app.statistics3.StatsEvent) = sendEvent(event)

/** The issue date format of share links (MPS_ISSUEDATE): the API's date format, yyyy-MM-dd. */
private val DateUtil.shareLinkDateFormatter: java.time.format.DateTimeFormatter
    get() = apiDateFormatter

/** Where the reader records the article last shown per issue ([ArticleReaderActivity.preferencesHelper]). */
private val ArticleReaderActivity.articleTracker: AppPreferences
    get() = preferencesHelper

/** Records [articleId] as the last article read in [issueId] by the [mode] reader ([AppPreferences.setLastClickedArticleId]). */
private fun AppPreferences.trackArticleView(mode: String, issueId: String, articleId: String?) =
    setLastClickedArticleId(mode, issueId, articleId)
