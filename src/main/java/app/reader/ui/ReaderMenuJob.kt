/*
 * Runs one suspend task picked by caseIndex, with arg0 cast to the type that case needs and arg1
 * as its flag. The tasks are loading local bookmarks, starting an issue loader, loading local
 * issues, building the reader's popup menu, or fetching issues for FenlaTroFragment. The secondary
 * constructors fix the index for the loader and for the activity. showReaderMenu first queries the
 * database to set hasDorlaNor and hasSearch for the current issue. It then inflates and shows the
 * popup and hides each row whose feature is not available.
 */
package app.reader.ui

import app.data.runWithDispatcher
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView

import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R

import app.download.IssueLoader

import app.zalnolor.ZalnoLorFragment

import app.pdf2.ModeClickListener
import app.pdf2.PdfActivityViewModel

import app.issues2.AppSettings
import app.issues2.config
import app.issues2.dorlaNorEnabled

import app.data.DbTaskCoroutine

import app.util3.AppUiHelper
import logging.AppLog

import app.valraro.FenlaTroFragment

/**
 * arg0 must match caseIndex; a wrong pairing fails with ClassCastException at the cast in run.
 */
public  class ReaderMenuJob(private val arg0: Any, private val arg1: Boolean, private val caseIndex: kotlin.Int) {
    constructor(activity: PdfActivity) : this(activity, false, 3)

    constructor(arg1: Boolean, loader: IssueLoader) : this(loader, arg1, 1)

      public suspend fun run() {
        when (this.caseIndex) {
            0 -> (arg0 as BookmarksFragment).bookmarksPresenter.loadLocalBookmarks(arg1)
            1 -> with(arg0 as IssueLoader) {
                // The database reset happens only when arg1 asks for it and the loader is not
                // already running; start is called in either case.
                if (arg1 && !isRunning) resetDataFromDb()
                start()
            }

            2 -> (arg0 as ZalnoLorFragment).zalnoLorPresenter.loadLocalIssues(arg1)
            3 -> showReaderMenu(arg0 as PdfActivity)
            else -> with(arg0 as FenlaTroFragment) {
                AppLog.debug("FenlaTroFragment -> getIssues")
                val issues = this.fenlaTroPresenter.fetchFilteredIssues(
                    isOpenedFromDashboard,
                    rowConfigId,
                    pageSize,
                    0,
                    filterFrom
                )
                this.fenlaTroPresenter.getIssues(issues, 0, false, arg1)
                // When filterTo is non-empty the job ends here and getMinIssueDate is not called.
                if (filterTo.length != 0) return
                this.fenlaTroPresenter.getMinIssueDate(isOpenedFromDashboard, rowConfigId)
            }
        }
    }

    private suspend fun showReaderMenu(activity: PdfActivity) {
        val viewModel: PdfActivityViewModel = activity.getViewModel()
        // The DorlaNor query runs only when the config enables it; otherwise the row is hidden
        // without touching the database.
        val hasDorlaNor: Boolean = if (viewModel.settings.config.dorlaNorEnabled) {
            val database = viewModel.pdfRepository.database
            val issueId = viewModel.issueId
            // The task result is cast to Boolean, so the task for this index has to return one.
            database.runWithDispatcher(DbTaskCoroutine(issueId, database, null, 13)) as Boolean
        } else {
            false
        }

        val database = activity.dataManager.database
        val currentIssue = activity.getViewModel().currentIssue
        val searchCount = database.runWithDispatcher(
            DbTaskCoroutine(
                currentIssue?.id ?: "",
                database,
                null,
                5
            )
        )
        // The search row is shown only for a count above zero; a result that is not a Long fails
        // at this cast.
        val hasSearch = searchCount as Long > 0
        val menu = activity.popupWindowMenu
        val customBackPressedCallback = activity.backPressCallback
        // The activity's back-press callback is handed to the menu before the popup is built.
        menu.backPressCallback = customBackPressedCallback
        // Inflating with a null root drops the XML's layout params, so the popup's size comes from
        // the WRAP_CONTENT values passed below.
        val menuView = ((menu.context as Context).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ereader_menu_popupwindow, null)

        val menuCard: CardView = menuView.findViewById<CardView>(R.id.pdfreader_popupwindow)!!
        // The new window replaces whatever menu.popupWindow held. It is shown as a drop-down under
        // the menu_popupmenu view, raised by 16 dp converted to pixels, before any row below is
        // set up. The rows therefore change visibility on a menu that is already visible.
        menu.popupWindow =
            PopupWindow(
                menuView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        (menu.popupWindow as PopupWindow?)?.setOutsideTouchable(true)
        (menu.popupWindow as PopupWindow?)?.setFocusable(true)

        (menu.popupWindow as PopupWindow?)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (menu.popupWindow as PopupWindow?)?.showAsDropDown(
            activity.findViewById(R.id.menu_popupmenu),
            0,
            AppUiHelper.dpToPx(-16.0f)
        )
        val pureEpaperLayout: LinearLayout = menuCard.findViewById<LinearLayout>(R.id.pdfreader_menu_pureepaper)!!


        // The setting is read with the string "false" passed as its default.
        if ((menu.settings as AppSettings).getBoolean(
                "EPAPER_SHOW_PUREEPAPER_BUTTON",
                "false"
            )) {
            pureEpaperLayout.visibility = View.VISIBLE
            val icon: ImageView = menuCard.findViewById<ImageView>(R.id.pdfreader_menu_pureepaper_icon)!!
            var s = R.drawable.ic_icon_media_off
            // While media is shown the row gets the media-off icon and the enable text; while
            // media is hidden it gets the media-on icon and the disable text.
            if (!activity.getViewModel().showMedia) s = R.drawable.ic_icon_media_on
            icon.setImageResource(s)
            (menuCard.findViewById<TextView>(R.id.pdfreader_menu_pureepaper_text))!!.setText(
                if (activity.getViewModel().showMedia) R.string.pdf_viewer_menu_pureepaper_enable else R.string.pdf_viewer_menu_pureepaper_disable
            )
            // ModeClickListener gets the menu with index 0 here, 1 for DorlaNor and 2 for search.
            pureEpaperLayout.setOnClickListener(ModeClickListener(menu, 0))
        } else {
            pureEpaperLayout.visibility = View.GONE
        }

        val dorlaNorLayout: LinearLayout = menuCard.findViewById<LinearLayout>(R.id.pdfreader_menu_dorlanor)!!
        if (hasDorlaNor) {
            dorlaNorLayout.visibility = View.VISIBLE
            dorlaNorLayout.setOnClickListener(ModeClickListener(menu, 1))
        } else {
            dorlaNorLayout.visibility = View.GONE
        }

        val searchLayout: LinearLayout = menuCard.findViewById<LinearLayout>(R.id.pdfreader_menu_search)!!
        if (hasSearch) {
            searchLayout.visibility = View.VISIBLE
            searchLayout.setOnClickListener(ModeClickListener(menu, 2))
            // The early return leaves the search row visible; without search it is hidden below.
            return
        }
        searchLayout.visibility = View.GONE
    }
}
