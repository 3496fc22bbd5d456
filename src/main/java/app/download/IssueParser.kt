/*
 * Turns downloaded XML files into issue, sub-issue, page and section model objects, fills them in
 * with database rows, saves them through the settings repository and posts readiness events.
 * parseItem picks a branch by the job's type. The issue branch builds the whole tree from one file
 * and then reads each sub-issue's dorlaNor, section and page files. The page and section branches
 * load one stored row, merge its parsed file into it and save it, and the sub_issue branch updates
 * a stored path and announces a first page. Each parse runs a pull parser from the root tag to
 * END_DOCUMENT.
 */
package app.download

import app.data.DataManager
import data.LoadSubIssueCoroutine
import app.data.RefreshItemsCoroutine
import app.data.RefreshTilesCoroutine
import app.data.runWithDispatcher
import app.data.getPageById
import app.data.saveIssueData
import app.errors.LoadableItem
import app.event.EventBus
import app.event.IssueAction
import app.event.IsReadable
import app.event.PageReady
import app.event.SectionReady
import logging.AppLog
import app.issue2.Addon
import app.issue2.Article
import app.issue2.ArticleTag
import app.issue2.DorlaNorGroup
import app.issue2.Issue
import app.issue2.NewsItem
import app.issue2.Page
import app.issue2.PolygonPoint
import app.issue2.Section
import app.issue2.SubIssue
import app.util3.DeviceHelper
import app.util3.MeasureTracker
import app.util3.SyncStage
import util.logDebug
import util.logWarning
import util.sanitize
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date
import java.util.StringTokenizer
import org.xmlpull.v1.XmlPullParser

/**
 * The repository from dataManager serves every load and save, deviceHelper is used only for the
 * device id put into addon URLs, and xmlReader supplies the pull parser and the ISSUE element
 * parser.
 */
class IssueParser constructor(
  private val dataManager: DataManager,
  private val deviceHelper: DeviceHelper,
  private val xmlReader: XmlParser
) {
  /**
   * Fetched once, the first time an addon URL holds the {UDID} placeholder, and reused after that.
   */
  private val udid: String by lazy { deviceHelper.getDeviceId() }

  /**
   * A job counts as parsed when its branch produced and saved an object, or when its type matches
   * no branch. Jobs without issueId or xmlPath, and branches that find nothing, end in the warning
   * at the bottom. Every XML path of the job is resolved under destination.
   */
  suspend fun parseItem(job: LoadableItem, destination: File) {
    val settingsRepository = dataManager.settingsRepository
    val issueId = job.issueId
    val id = job.id
    val fileName = job.xmlPath
    var parsed = false

    if (issueId != null && fileName != null) {
      // The Parsing measure opened here is closed at different points per branch: inside parsePage
      // and parseSection, after the sub-issue's event, or just before the issue is saved.
      MeasureTracker.startMeasure(SyncStage.Parsing, issueId, id)
      parsed = when (job.type) {
        "sub_issue" -> {
          AppLog.tree.info("parse -> subIssue: sendEventForFirstPageOfSubIssue $id ($issueId)")
          // Loads the stored sub-issue on the repository's dispatcher; a null result makes this
          // branch report false without touching the database.
          val subIssue = settingsRepository.runWithDispatcher(
            LoadSubIssueCoroutine(settingsRepository, id, issueId, null)
          ) as SubIssue?
          if (subIssue != null) {
            val subIssueXmlPath = job.xmlPath
            if (subIssueXmlPath != null) {
              MeasureTracker.startMeasure(SyncStage.Database, issueId, job.id)
              // Stores the job's XML path on the existing sub-issue row, timed as a Database stage
              // nested inside Parsing.
              settingsRepository.runWithDispatcher(
                { settingsRepository.subIssueDao.updateSubIssueXmlPath(subIssueXmlPath, job.id, issueId) }
              )
              MeasureTracker.endMeasure(SyncStage.Database, issueId, job.id)
            }
            // Marks the sub-issue's first page complete, refreshes it and posts PageReady for it;
            // a sub-issue without pages gets no event.
            sendEventForFirstPageOfSubIssue(subIssue, issueId, job.id)
            MeasureTracker.endMeasure(SyncStage.Parsing, issueId, job.id)
            true
          } else {
            false
          }
        }
        "page" -> {
          // Returns the stored page, merged with its page XML when that file exists; null only
          // when the database has no such page.
          val page = parsePage(id, issueId, destination)
          if (page != null) {
            savePageAndSendEvent(page, issueId, job.id)
            true
          } else {
            false
          }
        }
        "issue" -> {
          val logger = AppLog.tree
          logger.info("parse -> parseIssueItem $issueId, destination: $destination")
          // The issue XML lies directly in the destination directory under the job's file name.
          val xmlFile = File(destination, fileName)
          val artifactPath = job.thumbnailUrl
          val issue: Issue?
          if (xmlFile.exists()) {
            val parser = xmlReader.parser
            logger.info("parse -> parseIssueXml: ${xmlFile.name}")
            // use closes the stream whether the loop ends normally or throws.
            issue = FileInputStream(xmlFile).use {
              parser.setInput(it, null)
              // Skips any prolog and whitespace so the loop starts on the root start tag.
              parser.nextTag()
              val subIssues = ArrayList<SubIssue>()
              val pages = ArrayList<Page>()
              val sections = ArrayList<Section>()
              // Walk state: the root's byte total, the sub-issue, section and page currently open,
              // and the issue that is only built at the closing root tag.
              var bytesOfAllZips = 0L
              var section: Section? = null
              var subIssue: SubIssue? = null
              var page: Page? = null
              var parsedIssue: Issue? = null
              while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                val eventType = parser.eventType
                if (eventType == XmlPullParser.START_TAG) {
                  when (parser.name) {
                    "ISSUES" -> {
                      // A missing attribute yields 0; a non-numeric value makes toLong throw, and
                      // nothing in parseItem catches it.
                      val attributeValue = parser.getAttributeValue(null, "bytesOfAllZips")
                      bytesOfAllZips = if (attributeValue != null) attributeValue.toLong() else 0L
                    }
                    "SECTION" -> {
                      // SECTION and PAGE are only read inside an open ISSUE; outside one they are
                      // skipped, and their end tags add nothing because section and page stay
                      // null.
                      if (subIssue != null) {
                        section = XmlParser.parseSection(parser, subIssue)
                      }
                    }
                    "PAGE" -> {
                      if (subIssue != null) {
                        page = XmlParser.parsePage(parser, subIssue)
                      }
                    }
                    "ISSUE" -> {
                      // Each ISSUE element opens a new sub-issue; the lists gather its pages and
                      // sections until its end tag.
                      subIssue = xmlReader.parseIssue(parser, id, artifactPath)
                    }
                  }
                } else if (eventType == XmlPullParser.END_TAG) {
                  when (parser.name) {
                    "ISSUES" -> {
                      // parsedIssue stays null unless an ISSUES element closes, and the branch
                      // then returns false.
                      val newIssue = Issue(
                        id, bytesOfAllZips, false, false, null, false, null, null, null, null,
                        null, null, null, null, null, null
                      )
                      // toList takes a copy before the clear below, so the issue keeps its
                      // sub-issues.
                      newIssue.subIssues = subIssues.toList()
                      parsedIssue = newIssue
                      subIssues.clear()
                    }
                    "SECTION" -> {
                      if (section != null) {
                        sections.add(section)
                      }
                      section = null
                    }
                    "PAGE" -> {
                      if (page != null) {
                        pages.add(page)
                      }
                      page = null
                    }
                    "ISSUE" -> {
                      if (subIssue != null) {
                        // Copies are attached before the shared lists are cleared for the next
                        // sub-issue. For ISSUE a with PAGE p1 and SECTION s1, then ISSUE b with
                        // PAGE p2, a gets [p1] and [s1], and b gets [p2] and no sections.
                        subIssue.pageSections = pages.toList()
                        subIssue.sections = sections.toList()
                        subIssues.add(subIssue)
                      }
                      // Cleared even when no sub-issue was open, so nothing carries over into the
                      // next ISSUE.
                      pages.clear()
                      sections.clear()
                      subIssue = null
                    }
                  }
                }
                // Advances to the next event; reaching END_DOCUMENT ends the loop.
                parser.next()
              }
              parsedIssue
            }
          } else {
            logger.warn("parse -> parseIssueXml: file does not exist: ${xmlFile.name}")
            issue = null
          }

          // Each sub-issue's own files are read next. A missing file is logged and skipped, and a
          // failing one is logged without rethrowing, so the issue is still saved with whatever
          // did parse.
          if (issue != null) {
            for (subIssue in issue.subIssues) {
              val subIssueId = subIssue.id
              // For destination "/d", directory "s1" and id "42", this is
              // "/d/s1/dorlaNor_42.xml".
              val dorlaNorXml = File(
                destination.toString() + File.separator + subIssue.directory + File.separator +
                  "dorlaNor_" + subIssueId + ".xml"
              )
              val tilesLogger = AppLog.tree
              tilesLogger.logDebug("parse -> parseDorlaNorXml: dorlaNorXml: $dorlaNorXml")
              // On failure the sub-issue keeps its earlier dorlaNorGroups, since the field is only
              // assigned after a full parse.
              if (dorlaNorXml.exists()) {
                try {
                  val dorlaNor = parseDorlaNorXml(dorlaNorXml, subIssueId, subIssue.owningIssueId)
                  subIssue.dorlaNorGroups = dorlaNor
                  for (dorlaNorGroup in dorlaNor) {
                    AppLog.tree.info(
                      "parse -> parseDorlaNorXml: dorlaNor: $dorlaNorGroup with ${dorlaNorGroup.articles}"
                    )
                  }
                } catch (e: IOException) {
                  AppLog.tree.error(e, "parse -> DorlaNor not parsed: $subIssueId: ${e.message}")
                } catch (e: Exception) {
                  AppLog.tree.error(e, "parse -> DorlaNor not parsed: $subIssueId: ${e.message}")
                }
              } else {
                tilesLogger.warn("parse -> DorlaNor not parsable yet: $subIssueId")
              }

              for (section in subIssue.sections) {
                // Section files resolve against the sub-issue's directory, while page files below
                // use each page's own directory.
                val sectionFile = File(
                  destination.toString() + File.separator + subIssue.directory + File.separator + section.sectionXml
                )
                if (sectionFile.exists()) {
                  try {
                    // The section object from the issue XML is filled in place with the news items
                    // of its own file.
                    mergeSectionContent(section, parseSectionXml(sectionFile))
                  } catch (e: IOException) {
                    AppLog.tree.error(e, "parse -> Section not parsed: ${section.id}: ${e.message}")
                  } catch (e: Exception) {
                    AppLog.tree.error(e, "parse -> Section not parsed: ${section.id}: ${e.message}")
                  }
                } else {
                  AppLog.tree.warn("parse -> Section not parsable yet: ${section.id}")
                }
              }

              for (page in subIssue.pageSections) {
                val pageFile = File(
                  destination.toString() + File.separator + page.directory + File.separator + page.pageXml
                )
                if (pageFile.exists()) {
                  try {
                    // The page object from the issue XML is filled in place with the articles and
                    // news items of its own file.
                    mergePageContent(page, parsePageXml(pageFile))
                  } catch (e: IOException) {
                    AppLog.tree.error(e, "parse -> Page not parsed: ${page.id}: ${e.message}")
                  } catch (e: Exception) {
                    AppLog.tree.error(e, "parse -> Page not parsed: ${page.id}: ${e.message}")
                  }
                } else {
                  AppLog.tree.logWarning("parse -> Page not parsable yet: ${page.id}")
                }
              }
            }

            // Flags the issue readable, stamps the current time and copies the job's metadata;
            // none of these fields are read from the issue XML.
            issue.isReadable = true
            issue.saveDate = Date()
            issue.bezugsArt = job.bezugsArt
            issue.banderoleUrl = job.banderoleUrl
            issue.statsId = job.statsId
            issue.width = job.width
            issue.height = job.height
            issue.newsItemCount = job.newsItemCount
            issue.pageCount = job.pageCount
            issue.hasDorlaNor = job.hasDorlaNor
            issue.logoUrl = job.logoUrl
            issue.issueInfo = job.issueInfo

            // the first sub-issue, its first page and its first section count as ready
            val firstSubIssue = issue.subIssues.firstOrNull()
            if (firstSubIssue != null) {
              // The first sub-issue records the issue file's name as its XML path.
              firstSubIssue.xmlPath = fileName
              firstSubIssue.pageSections.firstOrNull()?.isComplete = true
              firstSubIssue.sections.firstOrNull()?.isComplete = true
            }
            // Parsing ends before the save, so storing the issue is timed only under the Database
            // stage.
            MeasureTracker.endMeasure(SyncStage.Parsing, issueId, id)

            // Saves the whole tree and posts IsReadable once the save returns.
            saveIssueAndSendEvent(issue, issueId, id)
            true
          } else {
            false
          }
        }
        "section" -> {
          // Returns the stored section, merged with its section XML when that file exists; null
          // only when the database has no such section.
          val section = parseSection(id, issueId, destination)
          if (section != null) {
            saveSectionAndSendEvent(section, issueId, job.id)
            true
          } else {
            false
          }
        }
        else -> true
      }
    }

    // Also reached for jobs missing issueId or xmlPath, since parsed then keeps its initial false.
    if (!parsed) {
      AppLog.tree.warn("parse -> stop parsing, loadableItem lacks information: $job")
    }
  }

  /**
   * Reads a dorlaNor file into numbered groups, each holding the ArticleTag of its items. Groups
   * are numbered from 1 in file order, and item indices count from 1 within each group: two groups
   * of two items give groups 1 and 2 with indices 1, 2 and 1, 2. A missing group name or
   * newsItemId throws through !!, non-numeric counts throw in toInt, and absent counts stay null.
   */
  private fun parseDorlaNorXml(file: File, subIssueId: String, issueId: String): ArrayList<DorlaNorGroup> {
    val parser = xmlReader.parser
    AppLog.tree.info("parse -> parseDorlaNorXml: ${file.name}")
    val subIssues = ArrayList<DorlaNorGroup>()
    FileInputStream(file).use {
      parser.setInput(it, null)
      parser.nextTag()
      var articles = ArrayList<ArticleTag>()
      var groupIndex = 0
      var articleIndex = 0
      while (parser.eventType != XmlPullParser.END_DOCUMENT) {
        val eventType = parser.eventType
        if (eventType == XmlPullParser.START_TAG) {
          val name = parser.name
          if (name == "dorlaNorGroup") {
            val groupName = parser.getAttributeValue(null, "name")
            subIssues.add(DorlaNorGroup(groupIndex + 1, groupName!!, issueId, subIssueId))
          } else if (name == "dorlaNorItem") {
            // groupIndex counts closed groups, so it points at the open one; an item outside any
            // group indexes past the list and throws.
            val group = subIssues[groupIndex]
            val newsItemId = parser.getAttributeValue(null, "newsItemId")
            val textChars = parser.getAttributeValue(null, "textChars")?.toInt()
            val hasTitle = parser.getAttributeValue(null, "hasTitle")?.toBoolean()
            val imageCount = parser.getAttributeValue(null, "imageCount")?.toInt()
            val videoCount = parser.getAttributeValue(null, "videoCount")?.toInt()
            val webLinkCount = parser.getAttributeValue(null, "webLinkCount")?.toInt()
            articleIndex++
            articles.add(
              ArticleTag(
                newsItemId!!, issueId, group.name, textChars, hasTitle, imageCount, videoCount,
                webLinkCount, articleIndex
              )
            )
          }
        } else if (eventType == XmlPullParser.END_TAG && parser.name == "dorlaNorGroup") {
          // The filled list now belongs to the group, so a fresh list is made instead of clearing
          // this one.
          subIssues[groupIndex].articles = articles
          articles = ArrayList()
          groupIndex++
          articleIndex = 0
        }
        parser.next()
      }
    }
    return subIssues
  }

  /**
   * Loads the stored page on the repository's dispatcher and merges its parsed XML into it. A
   * missing file only logs, so the page comes back unmerged and parseItem still saves it and posts
   * PageReady. Ends the Parsing measure on every path.
   */
  private suspend fun parsePage(id: String, issueId: String, file: File): Page? {
    AppLog.tree.info("parse -> parsePage $id ($issueId)")
    val settingsRepository = dataManager.settingsRepository
    val page = settingsRepository.runWithDispatcher(
      { settingsRepository.getPageById(id, issueId) }
    ) as Page?
    if (page != null) {
      // With directory "p" and pageXml "p3.xml" this resolves to destination/p/p3.xml.
      val xmlFilePath = "${page.directory}${File.separator}${page.pageXml}"
      val xmlFile = File(file, xmlFilePath)
      if (xmlFile.exists()) {
        mergePageContent(page, parsePageXml(xmlFile))
      } else {
        AppLog.tree.warn("parse -> parsePage ($id ($issueId)) file does not exist: $xmlFile")
      }
    } else {
      AppLog.tree.warn("parse -> parsePage ($id ($issueId)): db returned null")
    }
    MeasureTracker.endMeasure(SyncStage.Parsing, issueId, id)
    return page
  }

  /**
   * Walks a page file into two lists: NEWSITEM elements become news items and BLOCK elements
   * become articles. Boolean flags record which text element is open, and each TEXT event goes to
   * the first open one in the order lead, tag, author, addon description.
   */
  private fun parsePageXml(xmlFile: File): Page {
    val parser = xmlReader.parser
    AppLog.tree.logDebug("parse -> parsePageXml: " + xmlFile.name)
    return FileInputStream(xmlFile).use {
      parser.setInput(it, null)
      parser.nextTag()
      val newsItems = ArrayList<NewsItem>()
      val fragments = ArrayList<Article>()
      // Closed ADDON elements wait here until the next NEWSITEM or BLOCK end tag, which takes them
      // all; ADDON a inside BLOCK b gives b.addOns = [a] when b closes.
      val addons = ArrayList<Addon>()
      var newsItem: NewsItem? = null
      var addon: Addon? = null
      var fragment: Article? = null
      var inLead = false
      var inTag = false
      var inAuthor = false
      var inDescription = false
      var inAddon = false
      while (parser.eventType != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
          XmlPullParser.START_TAG -> {
            when (parser.name) {
              "NEWSITEM" -> newsItem = XmlParser.parseNavItem(parser)
              "FOCUS-POINT" -> {
                if (inAddon) {
                  // Focus points only count inside an addon and are written onto the current
                  // addon.
                  XmlParser.parsePosition(parser, addon)
                }
              }
              "TAG" -> inTag = true
              "LEAD" -> inLead = true
              "ADDON" -> {
                addon = XmlParser.parseAddon(parser)
                inAddon = true
              }
              "BLOCK" -> fragment = XmlParser.parseArticleBlock(parser)
              "DESCRIPTION" -> {
                // A DESCRIPTION outside an addon is ignored, so its text reaches no field.
                if (inAddon) {
                  inDescription = true
                }
              }
              "AUTHOR" -> inAuthor = true
            }
          }
          XmlPullParser.END_TAG -> {
            when (parser.name) {
              "NEWSITEM" -> {
                if (newsItem != null) {
                  // With no pending addons the news item keeps the addOns that parseNavItem gave
                  // it.
                  if (addons.isNotEmpty()) {
                    newsItem.addOns = addons.toList()
                    addons.clear()
                  }
                  newsItems.add(newsItem)
                }
                newsItem = null
              }
              "TAG" -> inTag = false
              "LEAD" -> inLead = false
              "ADDON" -> {
                if (addon != null) {
                  AppLog.tree.info("parse -> addon: $addon")
                  addons.add(addon)
                }
                inAddon = false
                addon = null
              }
              "BLOCK" -> {
                if (fragment != null) {
                  if (addons.isNotEmpty()) {
                    fragment.addOns = addons.toList()
                    addons.clear()
                  }
                  fragments.add(fragment)
                }
                fragment = null
              }
              "DESCRIPTION" -> {
                if (inAddon) {
                  inDescription = false
                }
              }
              "AUTHOR" -> inAuthor = false
            }
          }
          XmlPullParser.TEXT -> {
            if (inLead) {
              if (newsItem != null) {
                val text = parser.text
                // Text is cleaned and sanitized; a null text gives an empty lead here, but a null
                // tag or author below.
                newsItem.lead = if (text != null) XmlParser.cleanText(text).sanitize() else ""
              }
            } else if (inTag) {
              if (newsItem != null) {
                val text = parser.text
                newsItem.tag = if (text != null) XmlParser.cleanText(text).sanitize() else null
              }
            } else if (inAuthor) {
              if (newsItem != null) {
                val text = parser.text
                newsItem.author = if (text != null) XmlParser.cleanText(text).sanitize() else null
              }
            } else if (inDescription && addon != null) {
              // Descriptions are stored raw, without the cleanText and sanitize steps used for
              // news item text.
              addon.description = parser.text
            }
          }
        }
        parser.next()
      }
      // A carrier with blank fields: mergePageContent reads only its pageSections, which holds the
      // articles, and its pageFragments, which holds the news items.
      val page = Page(
        "", "", null, null, null, null, null, null, 0, null, null, null, null, null, null,
        false, null, ""
      )
      page.pageSections = fragments
      page.pageFragments = newsItems
      page
    }
  }

  /**
   * Same flow as parsePage, for a section row found through findSection and merged with the file
   * at destination/directory/sectionXml.
   */
  private suspend fun parseSection(id: String, issueId: String, file: File): Section? {
    AppLog.tree.info("parse -> parseSection $id ($issueId)")
    val settingsRepository = dataManager.settingsRepository
    val section = settingsRepository.runWithDispatcher(
      { settingsRepository.findSection(id, issueId) }
    ) as Section?
    if (section != null) {
      val xmlFilePath = "${section.directory}${File.separator}${section.sectionXml}"
      val xmlFile = File(file, xmlFilePath)
      if (xmlFile.exists()) {
        mergeSectionContent(section, parseSectionXml(xmlFile))
      } else {
        AppLog.tree.warn("parse -> parsePage ($id ($issueId)) file does not exist: $xmlFile")
      }
    } else {
      AppLog.tree.warn("parse -> parseSection ($id ($issueId)): db returned null")
    }
    MeasureTracker.endMeasure(SyncStage.Parsing, issueId, id)
    return section
  }

  /**
   * Same walk as parsePageXml but without BLOCK handling, so every addon goes to the next closing
   * news item; the returned carrier only fills sectionPages.
   */
  private fun parseSectionXml(xmlFile: File): Section {
    val parser = xmlReader.parser
    AppLog.tree.logDebug("parse -> parseSectionXml: " + xmlFile.name)
    return FileInputStream(xmlFile).use {
      parser.setInput(it, null)
      parser.nextTag()
      val newsItems = ArrayList<NewsItem>()
      val addons = ArrayList<Addon>()
      var newsItem: NewsItem? = null
      var addon: Addon? = null
      var inLead = false
      var inTag = false
      var inAuthor = false
      var inDescription = false
      var inAddon = false
      while (parser.eventType != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
          XmlPullParser.START_TAG -> {
            when (parser.name) {
              "NEWSITEM" -> newsItem = XmlParser.parseNavItem(parser)
              "FOCUS-POINT" -> {
                if (inAddon) {
                  XmlParser.parsePosition(parser, addon)
                }
              }
              "TAG" -> inTag = true
              "LEAD" -> inLead = true
              "ADDON" -> {
                addon = XmlParser.parseAddon(parser)
                inAddon = true
              }
              "DESCRIPTION" -> {
                if (inAddon) {
                  inDescription = true
                }
              }
              "AUTHOR" -> inAuthor = true
            }
          }
          XmlPullParser.END_TAG -> {
            when (parser.name) {
              "NEWSITEM" -> {
                if (newsItem != null) {
                  if (addons.isNotEmpty()) {
                    newsItem.addOns = addons.toList()
                    addons.clear()
                  }
                  newsItems.add(newsItem)
                }
                newsItem = null
              }
              "TAG" -> inTag = false
              "LEAD" -> inLead = false
              "ADDON" -> {
                if (addon != null) {
                  AppLog.tree.info("parse -> addon: $addon")
                  addons.add(addon)
                }
                inAddon = false
                addon = null
              }
              "DESCRIPTION" -> {
                if (inAddon) {
                  inDescription = false
                }
              }
              "AUTHOR" -> inAuthor = false
            }
          }
          XmlPullParser.TEXT -> {
            if (inLead) {
              if (newsItem != null) {
                val text = parser.text
                newsItem.lead = if (text != null) XmlParser.cleanText(text).sanitize() else ""
              }
            } else if (inTag) {
              if (newsItem != null) {
                val text = parser.text
                newsItem.tag = if (text != null) XmlParser.cleanText(text).sanitize() else null
              }
            } else if (inAuthor) {
              if (newsItem != null) {
                val text = parser.text
                newsItem.author = if (text != null) XmlParser.cleanText(text).sanitize() else null
              }
            } else if (inDescription && addon != null) {
              addon.description = parser.text
            }
          }
        }
        parser.next()
      }
      val section = Section("", "", null, null, null, 0, null, false, "")
      section.sectionPages = newsItems
      section
    }
  }

  /**
   * Timed as the Database stage; IsReadable is posted only after the save call returns.
   */
  private suspend fun saveIssueAndSendEvent(issue: Issue, issueId: String, id: String) {
    AppLog.tree.logDebug("parse -> saveIssueAndSendEvent $id ($issueId)")
    MeasureTracker.startMeasure(SyncStage.Database, issueId, id)
    dataManager.settingsRepository.runWithDispatcher { dataManager.settingsRepository.saveIssueData(issue) }
    EventBus.post(IsReadable(issue))
    MeasureTracker.endMeasure(SyncStage.Database, issueId, id)
  }

  private suspend fun savePageAndSendEvent(page: Page, issueId: String, id: String) {
    AppLog.tree.logDebug("parse -> savePageAndSendEvent $id ($issueId)")
    MeasureTracker.startMeasure(SyncStage.Database, issueId, id)
    // Marked complete before the refresh so the stored page carries the flag; PageReady then goes
    // out with the job id.
    page.isComplete = true
    dataManager.settingsRepository.runWithDispatcher(RefreshTilesCoroutine(dataManager.settingsRepository, page, null, 1))
    EventBus.post(PageReady(id))
    MeasureTracker.endMeasure(SyncStage.Database, issueId, id)
  }

  private suspend fun saveSectionAndSendEvent(section: Section, issueId: String, id: String) {
    AppLog.tree.logDebug("parse -> saveSectionAndSendEvent $id ($issueId)")
    MeasureTracker.startMeasure(SyncStage.Database, issueId, id)
    // Marked complete before the refresh so the stored section carries the flag; SectionReady then
    // goes out with the job id.
    section.isComplete = true
    dataManager.settingsRepository.runWithDispatcher(RefreshItemsCoroutine(dataManager.settingsRepository, section, null, 1))
    EventBus.post(SectionReady(id))
    MeasureTracker.endMeasure(SyncStage.Database, issueId, id)
  }

  /**
   * Takes the sub-issue's first page, marks it complete, refreshes it and posts PageReady with
   * that page's own id rather than the job id.
   */
  private suspend fun sendEventForFirstPageOfSubIssue(subIssue: SubIssue, issueId: String, id: String) {
    AppLog.tree.logDebug("parse -> sendEventForFirstPageOfSubIssue $id ($issueId)")
    MeasureTracker.startMeasure(SyncStage.Database, issueId, id)
    val openPage = subIssue.pageSections.firstOrNull()
    if (openPage == null) {
      // Closes the Database measure on the early return too, keeping start and end paired.
      MeasureTracker.endMeasure(SyncStage.Database, issueId, id)
      return
    }
    openPage.isComplete = true
    dataManager.settingsRepository.runWithDispatcher(RefreshTilesCoroutine(dataManager.settingsRepository, openPage, null, 1))
    EventBus.post(PageReady(openPage.id))
    MeasureTracker.endMeasure(SyncStage.Database, issueId, id)
  }

  /**
   * Replaces every {UDID} in the addon URL with the device id: "a?d={UDID}" becomes "a?d="
   * followed by the id. Null URLs and URLs without the placeholder stay unchanged and never
   * trigger the id lookup.
   */
  private fun replaceUdidPlaceholder(addon: Addon) {
    val text = addon.url
    if (text != null && text.contains("{UDID}")) {
      addon.url = text.replace("{UDID}", udid)
    }
  }

  /**
   * Moves the parsed articles and news items onto the stored page and ties each one, with its
   * addons, to the page, its issue and its directory. Articles without points also get polygon
   * geometry derived from their coordinates.
   */
  private fun mergePageContent(page: Page, parsedPage: Page) {
    val fragments = parsedPage.pageSections
    page.pageSections = fragments
    val directory = page.directory
    val pageId = page.id
    fragments.forEachIndexed { index, fragment ->
      fragment.id = "${pageId}_${index}1"
      fragment.pageId = pageId
      fragment.owningIssueId = page.owningIssueId
      // An article's addons point back to it by article id and page id.
      for (addon in fragment.addOns) {
        addon.blockId = fragment.id
        addon.blockPageId = fragment.pageId
        addon.owningIssueId = fragment.owningIssueId
        addon.directory = directory
        replaceUdidPlaceholder(addon)
      }
      if (fragment.points.isEmpty()) {
        // the coordinates are a comma separated list of x,y pairs
        val tokenizer = StringTokenizer(fragment.coordinates, ",")
        fragment.points = ArrayList()
        while (tokenizer.hasMoreTokens()) {
          // Values are read in pairs, so an odd count makes nextToken throw, and an empty string
          // leaves no points, so points[0] below throws.
          val x = tokenizer.nextToken().toFloat()
          val y = tokenizer.nextToken().toFloat()
          fragment.points.add(PolygonPoint(x, y))
        }
        val points = fragment.points
        val size = points.size
        fragment.pointCount = size

        // For coordinates 10,20,30,5,30,40 the points are (10,20), (30,5) and (30,40); height is
        // 40 - 5 = 35, the top point is (30,5), and the right point is (30,40) because x ties at
        // 30 and 40 beats 5.
        var minY = points[0].y
        var maxY = points[0].y
        for (i in 1 until size) {
          val y = points[i].y
          if (y < minY) {
            minY = y
          }
          if (y > maxY) {
            maxY = y
          }
        }
        fragment.height = maxY - minY

        // topmost point, the left one on ties
        var topX = points[0].x
        var topY = points[0].y
        for (i in 1 until size) {
          if (points[i].y < topY || points[i].y == topY && points[i].x < topX) {
            topX = points[i].x
            topY = points[i].y
          }
        }
        fragment.topX = topX
        fragment.topY = topY

        // rightmost point, the one with the larger y on ties
        var rightX = points[0].x
        var rightY = points[0].y
        for (i in 1 until size) {
          if (points[i].x > rightX || points[i].x == rightX && points[i].y > rightY) {
            rightX = points[i].x
            rightY = points[i].y
          }
        }
        fragment.rightX = rightX
        fragment.rightY = rightY
      }
    }
    val newsItems = parsedPage.pageFragments
    page.pageFragments = newsItems
    for (newsItem in newsItems) {
      newsItem.ownerId = pageId
      // Page news items are flagged as not coming from a section file; mergeSectionContent sets
      // the flag the other way.
      newsItem.isParsedFromSectionXml = false
      newsItem.pageId = pageId
      // Only news items merged from a page get a page id and page number.
      newsItem.pageNumber = page.number
      newsItem.owningIssueId = page.owningIssueId
      newsItem.directory = directory
      for (addon in newsItem.addOns) {
        addon.newsItemId = newsItem.id
        addon.newItemOwnerId = newsItem.ownerId
        addon.owningIssueId = newsItem.owningIssueId
        addon.directory = directory
        replaceUdidPlaceholder(addon)
      }
    }
  }

  /**
   * Moves the parsed news items onto the stored section and ties each one, with its addons, to the
   * section, its issue and its directory. These items are flagged as section-sourced and not
   * visible on a page, and their addon URLs get the device id.
   */
  private fun mergeSectionContent(section: Section, parsedSection: Section) {
    val newsItems = parsedSection.sectionPages
    section.sectionPages = newsItems
    val directory = section.directory
    val sectionId = section.id
    for (articleTile in newsItems) {
      articleTile.ownerId = sectionId
      articleTile.sectionId = sectionId
      articleTile.isParsedFromSectionXml = true
      articleTile.owningIssueId = section.owningIssueId
      articleTile.directory = directory
      articleTile.visibleOnPage = false
      for (tag in articleTile.addOns) {
        tag.newsItemId = articleTile.id
        tag.newItemOwnerId = articleTile.ownerId
        tag.owningIssueId = articleTile.owningIssueId
        tag.directory = directory
        replaceUdidPlaceholder(tag)
      }
    }
  }
}
