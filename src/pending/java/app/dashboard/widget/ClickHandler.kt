/*
 * Handles a view click by running one of twenty branches: kinds 0 to 18, plus a final branch for
 * any other kind. Each branch casts first and second to the types it needs, so a wrong pairing
 * throws ClassCastException at click time rather than at construction. Most branches only forward
 * a value to a callback, open a screen or dismiss a dialog. Kind 17 carries most of the logic,
 * running article reader menu actions and then scheduling a follow-up step.
 */
package app.dashboard.widget

import app.reader.ActionDispatcher
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.speech.tts.Voice
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.articlereader2.ArticleMenuBuilder
import app.articlereader2.ArticleToolType
import articlemenu.BookmarkTask
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesList
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesPager
import at.apa.pdfwlclient.ui.search.SearchActivity
import audiolaunch.AudioPlayerLauncher
import app.tasks.SwitchInvoker
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.material.snackbar.Snackbar
import content.ChannelItem
import contentlookup.IssueContentLookup
import app.dashboard.DashboardFragment
import debuginfo.ChannelToggleListener
import dialogevents.DialogConfirmed
import dialogs.DialogCallback
import dialogs.DialogResultCallback
import entries.EntryItem
import kotlinx.coroutines.launch
import app.audioplayer.VoiceListAdapter
import model.DashboardWidgetConfig
import app.model2.WebLink
import app.calvitra.CalviTraRowAdapter
import navigation.ShelfNavigator
import newsticker.DialogButtonListener
import app.newsticker.NewsAdapterItem
import newsticker.NewsTickerViewHolder
import optioncallbacks.OptionSelectedCallback
import options.ListOption
import app.payment.UiPaymentProduct
import app.login2.IssueAdapter
import app.login2.NativeAuthFragment
import pdf.PdfIntents
import app.audio.playlist.PlayerMode
import printing.PrintWebViewClient
import app.rss.RssArticle
import runnables.ScreenAction
import search.SearchFilterSheet
import sharing.ShareArticleTask
import widget.model.ShelfItem
import stats.ArticleStatsEvent
import app.statistics3.DashboardUrlActionEvent
import statsactions.StatsAction
import app.audio.AudioPlayer

/**
 * Click listener that runs one of several actions, chosen by [kind], on [first] and [second].
 */
class ClickHandler(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : View.OnClickListener {
    /**
     * Only kind 9 uses the clicked view v, which it forwards; every other branch works from first
     * and second alone.
     */
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // Kind 0 passes the article to the tab's action, which must be a SwitchInvoker.
                val r = first as RssTab
                val rssArticle = second as RssArticle
                (r.action as SwitchInvoker).invoke(rssArticle)
            }
            1 -> {
                val w = first as WidgetViewLatestIssuesList
                val p = second as DashboardWidgetConfig
                // Without a dashboard callback nothing happens; a null categoryId returns from
                // onClick before anything is tracked.
                w.dashboardCallback?.let { cb ->
                    val targetCategoryId = p.categoryId?.toInt() ?: return
                    // Tracking uses the widget's own categoryId, while navigation below uses the
                    // category from the clicked config.
                    w.statsManager.track(DashboardUrlActionEvent(w.widget.categoryId))
                    (cb as? DashboardFragment)?.let {
                        // Navigation runs only when the callback is a DashboardFragment; any other
                        // callback still gets the stats event but no navigation.
                        ShelfNavigator.openFenlaTro(it.u0(), targetCategoryId, p.title, true, false)
                    }
                }
            }
            // Kind 2 repeats the kind 1 steps for the pager widget.
            2 -> {
                val w = first as WidgetViewLatestIssuesPager
                val p = second as DashboardWidgetConfig
                w.dashboardCallback?.let { cb ->
                    val targetCategoryId = p.categoryId?.toInt() ?: return
                    w.statsManager.track(
                        DashboardUrlActionEvent(w.widget.categoryId))
                    (cb as? DashboardFragment)?.let {
                        ShelfNavigator.openFenlaTro(it.u0(), targetCategoryId, p.title, true, false)
                    }
                }
            }
            3 -> {
                val vh = first as CalviTraRowAdapter.ShelfCarouselViewHolder
                val adapter = second as  CalviTraRowAdapter
                // A view holder without a row config ignores the click.
                val rowConfig = vh.rowConfig?: return
                adapter.callback?.invoke(rowConfig)
            }
            4 -> {
                val vh = first as NewsTickerViewHolder
                val item = second as NewsAdapterItem
                // The click handler receives the wrapped ticker item, not the adapter item itself.
                vh.itemClickHandler?.invoke(item.newsTickerItem)

            }
            5 -> {
                val vh = first as VoiceListAdapter
                val voice = second as Voice
                // The adapter's listener must be an AudioPlayer, otherwise the cast throws.
                val player = vh.listener as AudioPlayer
                ss.d_2.a.a("Audio -> Voices: setVoice: $voice")
                val textToSpeech = player.textToSpeech
                // With no text-to-speech engine the voice is not changed, saved or restarted.
                if (textToSpeech != null) {
                    // Steps run in this order: prepare the engine, switch the voice, persist its
                    // name, then restart speech with the new voice.
                    textToSpeech.prepareVoiceChange()
                    textToSpeech.setVoice(voice)
                    textToSpeech.settings.saveVoiceName(voice.name)
                    player.restartSpeech()
                }
                // This call runs whether or not the voice was changed.
                vh.d()
            }
            6 -> {
                val fragment = first as NativeAuthFragment
                val webLink = second as WebLink
                // Opens the tapped link using the fragment's URL helper.
                fragment.urlHelper.openLink(fragment.u0(), webLink)
            }
            7 -> {
                val  vh = first as IssueAdapter.ViewHolder
                val product = second as UiPaymentProduct
                // Passes the tapped payment product to the view holder's listener, if one is set.
                vh.listener?.invoke(product)
            }
            8 -> {
                val f = first as SearchFilterSheet
                val v = second as View
                // With no current filter the click does nothing.
                val currentTmpSearchFilter = f.currentFilter?: return
                if (f.clientSettingsHelper.clientSettings.mandatoryRegionSelection) {
                    val selectedRegions = currentTmpSearchFilter.regions
                    // When region selection is mandatory and no region is picked, a snackbar is
                    // shown and the filter is neither applied nor is the sheet's follow-up call
                    // made.
                    if (selectedRegions.isEmpty()) {
                        // Show error:
                        Snackbar.make(v, f.S(R.string.search_filter_region_errormessage), Snackbar.LENGTH_SHORT).show()
                    } else {
                        // Only the first selected region is applied:
                        currentTmpSearchFilter.copy(regionIds = null, regionShortCut = selectedRegions[0].shortCut).apply {
                            (f.u0() as SearchActivity).applyFilter(this)
                            // For example, with regions [A, B] selected the filter is applied with
                            // regionShortCut set to A's shortCut and regionIds set to null, so B
                            // is ignored.
                            f.B0()
                        }
                    }
                } else {
                    // Finally: Call `applyFilter` on searchActivity:
                    (f.u0() as SearchActivity).applyFilter(currentTmpSearchFilter)
                    // Without the mandatory-region setting, the filter is applied unchanged; the
                    // host must be a SearchActivity or the cast throws.
                    f.B0()
                }
            }
            9 -> {
                val snackbar = first as Snackbar
                (second as View.OnClickListener).onClick(v)
                snackbar.a(1)
            }
            10 -> {
                val z = first as DebugInfoScreenActivity
                val id = second as String
                // The string is passed as the file id, with both remaining arguments null.
                z.fileUtil.openFile(z, id, null, null)
            }
            11 -> {
                val z = first as DebugInfoScreenActivity
                val item = second as ChannelItem
                val presenter = z.debugInfoScreenPresenter
                val channelId = item.id
                val active = item.isActive
                val button = z.binding.activationButton
                // The dialog is only shown while the presenter has an attached view, which also
                // serves as the builder's context.
                val view = presenter.attachedView()
                if (view != null) {
                    val builder = AlertDialog.Builder(view)
                    // The message depends on the channel's current state: an active channel asks
                    // to deactivate, an inactive one asks to activate.
                    if (active) {
                        builder.a(R.string.debug_screen_deactivate)
                    } else {
                        builder.a(R.string.debug_screen_activate)
                    }
                    // The dialog cannot be cancelled, so it closes only through OK or Cancel; only
                    // OK toggles the channel.
                    builder.setCancelable(false)
                    // The toggle listener receives the presenter, the activation button and the
                    // channel id.
                    builder.setPositiveButton(R.string.ok, ChannelToggleListener(presenter, button, channelId, 1))
                        .setNegativeButton(R.string.cancel, DialogButtonListener(6))
                    builder.create().show()
                }
            }
            12 -> {
                val vh = first as VoiceListAdapter
                val item = second as ListOption
                (vh.listener as OptionSelectedCallback).invoke(item)
                // The key is stored only after the callback has handled the option.
                vh.extra = item.key
                vh.d()
            }
            13 -> {
                val sl = first as DialogResultCallback
                val view = second as Dialog
                // The callback receives DialogConfirmed before the dialog is dismissed.
                sl.invoke(DialogConfirmed)
                view.dismiss()
            }
            14 -> {
                // Kinds 14, 15 and 16 take the same steps: run the callback, then dismiss the
                // dialog.
                val sl = first as DialogCallback
                val view = second as Dialog
                sl.invoke()
                view.dismiss()

            }
            15 -> {
                val sl = first as DialogCallback
                val view = second as Dialog
                sl.invoke()
                view.dismiss()

            }
            16 -> {
                val sl = first as DialogCallback
                val view = second as Dialog
                sl.invoke()
                view.dismiss()
            }
            17 -> {
                val builder = first as ArticleMenuBuilder
                val type = second as ArticleToolType

                // Without a menu controller no action runs, but the delayed step below is still
                // posted; the host must be an ArticleReaderActivity.
                builder.menuController?.let { mC ->
                    val ac = mC.host as ArticleReaderActivity
                    ss.d_2.a.a("ArticleReader (${ac.currentIssueId}) -> popupWindowMenuListener -> onMenuItemClick ${type.name}")
                    when (type) {
                        ArticleToolType.TTS -> {
                            // hasItems is false when the issue content or its items are null or
                            // empty, which leads to the generic error.
                            val hasItems = ac.issueContent?.items?.isNotEmpty() == true
                            if (hasItems) {
                                // Only an explicit false blocks playback; if the issue or its flag
                                // is null, the comparison fails and the player starts.
                                if (ac.issueContent?.issue?.isFullyLoaded == false) {
                                    ac.showMessage(R.string.audio_tts_articlereader_issue_notloadedyet)
                                } else {
                                    with(ac) {
                                        AudioPlayerLauncher.start(
                                            this,
                                            PlayerMode.ArticleReader,
                                            currentIssueId,
                                            currentNewsItemId
                                        )
                                    }
                                }
                            } else {
                                ac.showMessage(R.string.audio_tts_generic_error)
                            }
                        }
                        ArticleToolType.SHARE -> {
                            // Sharing is launched only when both the issue content and the current
                            // article are found.
                            ac.issueContent?.let { issueContent ->
                                IssueContentLookup.findArticle(issueContent, ac.currentNewsItemId)?.let {
                                    ac.lifecycleScope.launch(block = ShareArticleTask(ac, issueContent, it, 23))
                                }
                            }
                        }
                        ArticleToolType.BOOKMARK -> {
                            // The bookmark task runs in the activity's lifecycle scope, so it is
                            // cancelled when that scope ends.
                            ac.lifecycleScope.launch(block = BookmarkTask(ac, 1))
                        }
                        ArticleToolType.PDFREADER -> {
                            ac.currentArticle()?.let { item ->
                                if (!TextUtils.isEmpty(item.pdfId)) {
                                    with(ac) {
                                        startActivity(
                                            PdfIntents.create(this, currentIssueId, item.pdfId, -1)
                                        )
                                    }
                                    // The reader is finished right after the PDF screen is
                                    // started.
                                    ac.finish()
                                }
                            }
                        }
                        ArticleToolType.PRINT -> {
                            ac.currentWebView()?.also { webView ->
                                ac.currentArticle()?.also { item ->
                                    val printHelper = ac.printHelper
                                    val title = webView.title
                                    val url = webView.url
                                    // Printing needs a current web view, a current article and a
                                    // non-null URL; for example, page title "Page" and article
                                    // title "Story" give the job name "Page - Story".
                                    if (url != null) {
                                        val jobName = "$title - ${item.title}"
                                        ss.d_2.a.a("PrintHelper -> print document \"%s\" with print api", jobName)
                                        // Any earlier print web view is stopped before a new one
                                        // replaces it, so only one print load runs at a time.
                                        if (printHelper.printWebView != null) {
                                            ss.d_2.a.a("PrintHelper -> stopLoading webview")
                                            printHelper.printWebView?.stopLoading()
                                        }
                                        val printWebView = WebView(ac)
                                        printHelper.printWebView = printWebView
                                        // File access is enabled on the new web view before its
                                        // URL is loaded.
                                        printWebView.settings?.allowFileAccess = true
                                        // The client receives the URL and job name so it can start
                                        // the print job once the page has loaded.
                                        printHelper.printWebView?.webViewClient = PrintWebViewClient(url, jobName, ac, printHelper)
                                        printHelper.printWebView?.loadUrl(url)
                                        // The print stats event is tracked as soon as loading
                                        // starts, without waiting for the print to finish.
                                        printHelper.statsManager.track(
                                            ArticleStatsEvent(StatsAction.ArticlePrint, item.issueId, articleId = item.articleId)
                                        )
                                    }
                                }
                            }
                        }
                        ArticleToolType.SEARCH -> {
                            // Search uses the first issue part, so the issue must have at least
                            // one part or indexing throws.
                            ac.issueContent?.let { issueContent ->
                                i4_2.G(
                                    ac,
                                    null,
                                    ac.currentIssueId,
                                    issueContent.issue.issueParts[0].searchValue()
                                )
                            }
                        }
                        else -> {}
                    }
                }

                // Runs 200 milliseconds later on the main thread for every menu click, whatever
                // the action or whether a controller existed.
                Handler(Looper.getMainLooper()).postDelayed(ScreenAction(18, builder), 200)
            }
            18 -> {
                val vh = first as VoiceListAdapter
                val item = second as EntryItem
                (vh.listener as ActionDispatcher?)?.invoke(item)


            }
            else -> {
                // Every kind above 18 or below 0 lands here and passes the shelf item to the issue
                // listener.
                val vh = first as VoiceListAdapter
                val item = second as ShelfItem
                vh.issueListener?.invoke(item)
            }
        }
    }
}
