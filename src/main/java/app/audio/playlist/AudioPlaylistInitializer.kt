/*
 * Builds an audio text-to-speech playlist for an issue and hands it to the playlist activity
 * acting as the presenter's view. initAudioPlayerObject loads the issue, maps every page id to a
 * page identifier, and then builds either a list covering all sections or one for a single
 * section. Both paths turn each news item into a list entry through createAudioObject, which reads
 * the article text from the download directory and normalises it. A null result in either path
 * makes the view show an error and finish; otherwise the playlist is passed to
 * onAudioPlayerObjectCreated.
 */
package app.audio.playlist

import android.content.Context
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity
import widget.model.AudioListItem
import widget.model.AudioPlaylist
import app.data.DataManager
import app.issue2.Issue
import app.issue2.NewsItem
import app.issue2.Page
import app.issue2.SubIssue
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.FileHelper
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.regex.Pattern

class AudioPlaylistInitializer(
    val components: DataManager,
    val dateFormatter: DateUtil,
    val storage: FileHelper
) : BasePresenter<AudioTTSPlaylistActivity>() {

    suspend fun initAudioPlayerObject(
        issueId: String,
        sectionId: String?,
        mode: PlayerMode
    ) {

        // The progress indicator shown next is hidden at the end in every case, after either the
        // error path or the success callback, and each view call is skipped when getView returns
        // null.
        timber.log.Timber.Forest.d("AudioTTSPlaylist -> $issueId -> initAudioPlayerObject")

        (getView() as AudioTTSPlaylistActivity?)?.showProgress()


        (getView() as AudioTTSPlaylistActivity?)?.let { activity ->
            val issue: Issue? = components.settingsRepository.findByKey(issueId)
            // Stays null if the issue is not found, the section lookup fails, or the all-sections
            // list is empty; any of these leads to the error snackbar below.
            var player: AudioPlaylist? = null
            issue?.let {
                // Pages of all sub-issues are flattened in order, so the index used for the
                // identifier runs across sub-issues: with two sub-issues of 3 pages each, the
                // first page of the second gets toPageIdentifier(4). With duplicate page ids,
                // toMap keeps the last one.
                val subIssuePages: MutableList<Page> = mutableListOf()
                it.subIssues.forEach { subIssue ->
                    subIssuePages.addAll(subIssue.subIssuePages)
                }
                // map each page id to its page identifier
                val pageTextPageIdMap: Map<String?, String?> = subIssuePages.mapIndexed { index, page ->
                    page.id to AppUtils.toPageIdentifier(index + 1)
                }.toMap()


                // display all sections of the issue
                if (sectionId == null) {
                    // Headers are counted here too, so the list is non-empty whenever any section
                    // exists, even if none of its items produced audio.
                    val audioListItems =
                        createAudioObjectsForAllSections(activity, pageTextPageIdMap, it.subIssues)

                    var title: String = ""
                    var subtitle: String = ""
                    var iconURL: String = ""

                    if (audioListItems.isNotEmpty()) {
                        // Header data always comes from the first sub-issue. Accessibility mode
                        // uses the issue name and the server date format, and other modes use the
                        // mutation name and the short date format. A missing date falls back to
                        // today.
                        it.subIssues[0].let { subIssue ->
                            title =
                                if (mode == PlayerMode.Accessibility) subIssue.issueName
                                    ?: "" else subIssue.mutationName ?: ""
                            subtitle =
                                if (mode == PlayerMode.Accessibility) dateFormatter.formatServerDate(
                                    subIssue.issueDate ?: LocalDate.now()
                                )
                                else dateFormatter.formatShortDate(
                                    subIssue.issueDate ?: LocalDate.now()
                                )
                            iconURL = subIssue.thumbnailUrl ?: ""
                        }

                        player = AudioPlaylist(title, subtitle, iconURL, audioListItems, "")
                    }
                }
                // only display specific section
                else {
                    player = createAudioPlayerObjectForSingleSection(
                        it,
                        sectionId,
                        pageTextPageIdMap,
                        activity
                    )
                }
            }
            // no issue found, no playable items, or the passed sectionId is invalid
            if (player == null) {
                (getView() as AudioTTSPlaylistActivity?)?.showSnackbar(R.string.audio_tts_generic_error)
                // close the activity
                (getView() as AudioTTSPlaylistActivity?)?.apply {
                    AppUtils.logDebug(timber.log.Timber.Forest, "AudioTTSPlaylistActivity -> close activity")
                    finish()
                }
            } else {
                // pass all the constructed data to the activity
                (getView() as AudioTTSPlaylistActivity?)?.onAudioPlayerObjectCreated(player)
            }
        }

        (getView() as AudioTTSPlaylistActivity?)?.hideProgress()
    }

    /**
     * Callers must pass an issue with at least one sub-issue, since its header data is read from
     * subIssues[0]. Returns null only when findSection finds no section for this issue; an empty
     * section still yields a playlist that holds just the header. Unlike the all-sections path,
     * items are not de-duplicated by id.
     */
    suspend fun createAudioPlayerObjectForSingleSection(
        issue: Issue,
        sectionId: String,
        pageTextPageIdMap: Map<String?, String?>,
        mContext: Context
    ): AudioPlaylist? {
        timber.log.Timber.Forest.d("AudioTTSPlaylist -> ${issue.id} -> createAudioPlayerObjectForSingleSection sectionId: $sectionId")
        val section = components.settingsRepository
            .findSection(sectionId, issue.id)
        section?.let {
            val headerObj = AudioListItem(it.title ?: "", true)
            val items: MutableList<AudioListItem> = ArrayList()


            it.sectionPages.forEach { item ->
                val audioObject: AudioListItem? =
                    createAudioObject(mContext, storage, item, pageTextPageIdMap)
                audioObject?.let { items.add(it) }
            }
            // set startElement
            if (items.isNotEmpty()) {
                // The first playable entry is flagged as the start; the header is prepended only
                // after this step, so the flag falls on an article entry.
                if (items[0].isHeader) {
                    items[1].isStart = true
                } else {
                    items[0].isStart = true
                }
            }

            val subIssue = issue.subIssues[0]
            val title = subIssue.issueName ?: ""
            // The title and subtitle use the issue name and server date whatever the player mode
            // is, unlike the all-sections path.
            val subTitle = dateFormatter.formatServerDate(subIssue.issueDate ?: LocalDate.now())
            val iconURL = subIssue.thumbnailUrl ?: ""
            return AudioPlaylist(
                title,
                subTitle,
                iconURL,
                listOf(headerObj) + items,
                ""
            )
        }

        return null
    }

    private fun createAudioObjectsForAllSections(
        mContext: Context,
        pageTextPageIdMap: Map<String?, String?>,
        subIssues: List<SubIssue>
    ): MutableList<AudioListItem> {

        val audioListItems: MutableList<AudioListItem> = ArrayList()
        // Holds the ids of items already added; an article that appears in several sections is
        // listed only under the first, and its later occurrences are skipped. Insertion order is
        // kept, but only membership is used.
        val audioObjectHashes: MutableSet<String?> = LinkedHashSet()

        for (subIssue in subIssues) {
            for (section in subIssue.subIssueSections) {

                // Each section adds a header even if all of its items are later skipped as empty
                // or duplicate.
                val headerObj = AudioListItem(section.title ?: "", true)
                audioListItems.add(headerObj)

                for (item in section.sectionPages) {
                    val audioObject: AudioListItem? =
                        createAudioObject(mContext, storage, item, pageTextPageIdMap)
                    // skip if article is already created for the playlist
                    if (audioObject != null && !audioObjectHashes.contains(audioObject.id)) {
                        audioObjectHashes.add(audioObject.id)
                        audioListItems.add(audioObject)
                    }
                }
            }
        }


        return audioListItems
    }

    /**
     * Returns null when both title and lead are empty, or when the article text file is missing,
     * unreadable or blank after normalisation.
     */
    fun createAudioObject(
        mContext: Context,
        storage: FileHelper,
        item: NewsItem,
        pageTextPageIdMap: Map<String?, String?>
    ): AudioListItem? {
        val title = item.title
        val id = item.id
        val lead = item.lead

        if ((title == null || title.isEmpty()) && (lead == null || lead.isEmpty())) {
            timber.log.Timber.Forest.w("Audio -> create object: lead and title empty - $id not created")
            return null
        }

        // The text file path is the download directory, then the owning issue id, the item
        // directory and the file name in item.text, joined with the platform separator.
        val path = storage.getIssuesDownloadDir2(null).toString() + File.separator +
                item.owningIssueId + File.separator +
                item.directory + File.separator +
                item.text
        var articleText = ""
        val articleTextFile = File(path)
        if (articleTextFile.exists()) {
            try {
                articleText = FileHelper.readFile(path).trim()

                // collapse multiple spaces to a single one
                val pattern = Pattern.compile(" +")
                // Runs of spaces only are collapsed; tabs are left as they are.
                articleText = pattern.matcher(articleText).replaceAll(" ")


                // change singular linebreaks to space, keep multiple /n/n
                val pattern2 = Pattern.compile("\n(?!\n)")
                // A newline is replaced only when the next character is not a newline, so
                // "a\nb\n\nc" becomes "a b\n c": in a blank line the first newline survives and
                // the second turns into a space.
                articleText = pattern2.matcher(articleText).replaceAll(" ")
            } catch (iex: IOException) {
                // After a read failure articleText keeps its empty initial value, so the blank
                // check below rejects the item.
                timber.log.Timber.Forest.e(iex, "File could not be read ($path)")
            }
        }

        if (articleText.isBlank()) {
            timber.log.Timber.Forest.w("Audio -> create object: text has 0 chars - $id not created")
            return null
        }

        // A missing character count becomes 0; the value is passed on as given and is not taken
        // from the text.
        val textLength: Int = item.textChars?.toInt()
            ?: 0
        // A null page id is looked up as an empty key, and a miss yields an empty identifier.
        val pageText = pageTextPageIdMap[item.pageId.orEmpty()].orEmpty()

        // The display text prefers the title and falls back to the lead, while the description below
        // prefers the lead and falls back to the title.
        val aliste = AudioListItem(if (!title.isNullOrEmpty()) title else lead ?: "", false)
        aliste.apply {
            setId(id)
            setText(articleText)
            setDescription(if (!lead.isNullOrEmpty()) lead else title ?: "")
            setPageId(item.pageId ?: "")
            setPageIdentifier(pageText)
            setTextCharCount(textLength)
            // count words by splitting the trimmed text on whitespace
            val wordCount = articleText.trim().let{ text ->
                Pattern.compile("\\s").matcher(text).let{ matcher ->
                    if (matcher.find()) {
                        // Pieces are the spans between single whitespace characters. For "a b c"
                        // the matcher finds two spaces, giving "a", "b" and the tail "c", so the
                        // count is 3; text with no whitespace counts as one word. Two adjacent
                        // whitespace characters add an empty piece that is counted too.
                        val listMatcher: MutableList<String> = ArrayList(10)
                        var lastEnd = 0
                        do {
                            val nonMatch: CharSequence = text.subSequence(lastEnd, matcher.start())
                            listMatcher.add(nonMatch.toString())
                            lastEnd = matcher.end()
                        } while (matcher.find())
                        var tail: CharSequence = text.subSequence(lastEnd, text.length)
                        listMatcher.add(tail.toString())
                        listMatcher
                    } else listOf(text.toString())
                }.size
            }
            // The label is the count followed by a space and the string resource, for example "3 "
            // plus the resource text.
            setWordCountText(wordCount.toString() + " " + mContext.getString(R.string.audio_tts_wordcount_prefix))
        }

        return aliste
    }
}
