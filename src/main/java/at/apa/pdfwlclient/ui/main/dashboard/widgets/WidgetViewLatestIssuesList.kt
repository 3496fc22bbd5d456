/*
 * Shows the latest issues as a horizontal carousel on the dashboard. onFinishInflate builds a
 * composite binding: its first part is the no-connection view and its second part is the widget's
 * list, progress bar and texts. bindWidget hides the title and "see all" text and shows the
 * progress bar. initIssueAdapter renders the list only once the config, the issue response and the
 * measured widget height are all present, and adapterRendered keeps it to a single render per
 * fetch. refreshContent calls initIssueAdapter again when the issues arrive. The connectivity
 * callbacks show or hide the no-connection view, and detaching releases the adapter's
 * subscriptions.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import at.apa.pdfwlclient.views.TintedProgressBar
import binding.CompositeBinding
import app.dashboard.DashboardFragment
import errors.ErrorReporter
import app.factory.MediaRequestFactory
import app.issues3.IssueItemAdapter
import app.issues3.IssueScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.DownloadItemBinding
import layouts.LatestIssuesWidgetBinding
import app.ui.binding.NoConnectionBinding
import logging.AppLog
import androidx.viewbinding.ViewBindings as ViewLookup
import widget.model.WidgetConfig as DashboardWidget
import app.calvitra.SnapToEdgeHelper
import util.logDebug
import app.dashboard.widget.ShowAllIssuesClickListener
import app.dashboard.widget.IssuesCarouselItemDecoration
import app.dashboard.widget.LatestIssuesWidgetView
import app.util3.dpToPx

class WidgetViewLatestIssuesList @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LatestIssuesWidgetView(context, attrs, defStyleAttr) {

  /**
   * Holds the item decoration added by the last render. Each new render removes it first, so
   * decorations do not pile up.
   */
  var scrollListener: IssuesCarouselItemDecoration? = null
  /**
   * Set in onFinishInflate. first is a NoConnectionBinding and second is a
   * LatestIssuesWidgetBinding, and every cast in this class relies on that order.
   */
  lateinit var binding: CompositeBinding

  lateinit var issueItemAdapterFactory: MediaRequestFactory

  /**
   * Created only on the first render in initIssueAdapter. The isInitialized checks elsewhere
   * protect any use before then.
   */
  lateinit var issueItemAdapter: IssueItemAdapter

  override fun bindWidget(dashboardWidget: DashboardWidget) {
    super.bindWidget(dashboardWidget)
    // Skipped in the layout editor preview.
    if (!isInEditMode) {
      (binding.second as LatestIssuesWidgetBinding).titleText.visibility = View.INVISIBLE
      (binding.second as LatestIssuesWidgetBinding).seeAllText.visibility = View.INVISIBLE
      setLoading(true)
      if (dashboardWidget.halfCover) {
        parent
      }
    }
  }

  /**
   * Hides the no connection widget and reloads the data when no config is available yet
   */
  override fun onInternetConnected() {
    super.onInternetConnected()

    // Data is reloaded only while no config has arrived. When a config exists, only the base class
    // handling runs.
    if (dashboardWidgetConfig == null) {
      (binding.first as NoConnectionBinding).root.visibility = View.GONE
      // The load runs on the main dispatcher in a new scope that is not tied to this view's
      // lifecycle.
      CoroutineScope(Dispatchers.Main).launch {
        loadWidgetData()
      }
    }
  }

  override fun onNoInternetConnection() {
    super.onNoInternetConnection()

    // show no connection widget only when there is no data to show
    if (!(!::issueItemAdapter.isInitialized || issueItemAdapter.items.size == 0)) {
      return
    }

    (binding.first as NoConnectionBinding).root.visibility = View.VISIBLE
    setLoading(false)
  }

  public override fun initIssueAdapter() {
    // Stops only when the fragment is there and not added. A null callback or null reference makes
    // the check false, so the code goes on.
    if (dashboardCallback?.get()?.let { !(it as DashboardFragment).isAdded } == true) {
      AppLog.warn(
        "WidgetViewLatestIssuesList (" + widget.name + ") -> " +
        "initIssueAdapter -> DashboardFragment isAdded is false, so fragment has been detached " +
        "from activity. Creating adapter would result in an IllegalStateException")
      return
    }

    // Returns early while the config or the response is missing. refreshContent calls this method
    // again later.
    val widgetAccessibilityData = dashboardWidgetConfig ?: return
    val headline = widgetAccessibilityData.title
    val numColumns = widgetAccessibilityData.pageSize
    val issues = issueResponse ?: return

    // Renders once per fetch: it waits while widgetHeight is -1 and stops once adapterRendered is set. An
    // empty list only shows the title and leaves adapterRendered false, so later data can still
    // render.
    if (!issues.isNullOrEmpty() && widgetHeight != -1 && !adapterRendered.get()) {
      // The flag is set before any work, so a second call during the same fetch skips rendering.
      adapterRendered.set(true)
      AppLog.logDebug("WidgetViewLatestIssuesList (" + widget.name + ") -> initIssueAdapter")

      val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      (binding.second as LatestIssuesWidgetBinding).recyclerView.layoutManager = layoutManager
      (binding.second as LatestIssuesWidgetBinding).recyclerView.setHasFixedSize(true)

      // Inflate an issue item and measure its height without and with the half cover title
      val layoutInflater = LayoutInflater.from(context)
      val rowView = layoutInflater.inflate(
        R.layout.item_issue,
        (binding.second as LatestIssuesWidgetBinding).recyclerView.rootView as ViewGroup,
        false
      )
      val rowViewBinding = DownloadItemBinding.bind(rowView)
      val dateLayout = rowViewBinding.issueLayoutDate
      val halfCoverTitleText = rowViewBinding.halfcoverTitle

      // calculate oldNormalItemHeight
      halfCoverTitleText.visibility = View.GONE
      // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the date layout's natural
      // height. Here the half cover title is hidden.
      dateLayout.measure(0, 0)
      dateLayout.measuredWidth
      val oldNormalItemHeight = dateLayout.measuredHeight

      // calculate oldTallItemHeight
      halfCoverTitleText.visibility = View.VISIBLE
      // The same measurement with the half cover title shown gives the taller item height.
      dateLayout.measure(0, 0)
      dateLayout.measuredWidth
      val oldTallItemHeight = dateLayout.measuredHeight

      // possible view that has the largest height for elements on the first position,
      // plus some extra space to avoid hardly visible widgets
      val firstPositionViewHeights =
        if (widget.halfCover) {
          (binding.second as LatestIssuesWidgetBinding).recyclerView.top + oldTallItemHeight + viewUtil.dpToPx(20f)
        } else {
          (binding.second as LatestIssuesWidgetBinding).recyclerView.top + oldNormalItemHeight + viewUtil.dpToPx(20f)
        }

      // Continuing the example: a widgetHeight of 600 leaves 420px for the rows.
      val heightAllRows = widgetHeight - firstPositionViewHeights
      // Continuing the example with a normal height of 50: 420 × 0.25 + (80 − 50) = 105 + 30 =
      // 135px, which goes to the item decoration.
      val halfCoverPaddings = (heightAllRows * 0.25f + oldTallItemHeight - oldNormalItemHeight).toInt()
      AppLog.logDebug("WidgetViewLatestIssuesList (" + widget.name + ") -> initIssueAdapter -> widgetHeight=" + widgetHeight + ", issueHeight="
          + heightAllRows + ", firstPositionViewHeights=" + firstPositionViewHeights + ", halfCoverPaddings=" + halfCoverPaddings)

      // set adapter
      if (!::issueItemAdapter.isInitialized) {
        issueItemAdapter = issueItemAdapterFactory.create(
          IssueScreen.WIDGET_LATESTISSUES_LIST,
          -1, -1, heightAllRows,
          widget
        )
      }

      (binding.second as LatestIssuesWidgetBinding).recyclerView.adapter = issueItemAdapter

      // disable nested scrolling (because of needed proper smooth scrolling behaviour)
      ViewCompat.setNestedScrollingEnabled((binding.second as LatestIssuesWidgetBinding).recyclerView, false)

      // replace the scroll listener
      scrollListener?.let {
        (binding.second as LatestIssuesWidgetBinding).recyclerView.removeItemDecoration(it)
      }

      // The new decoration gets the computed paddings and the widget config.
      scrollListener = IssuesCarouselItemDecoration(this, halfCoverPaddings, widgetAccessibilityData)
      (binding.second as LatestIssuesWidgetBinding).recyclerView.addItemDecoration(scrollListener!!)

      // add smooth scrolling support
      if (numColumns == 1) {
        // hide overscroll when showing one large item
        (binding.second as LatestIssuesWidgetBinding).recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
      } else {
        // attach to recycler view
        val smoothScroller = SnapToEdgeHelper(4)
        (binding.second as LatestIssuesWidgetBinding).recyclerView.onFlingListener = null
        smoothScroller.attachToRecyclerView((binding.second as LatestIssuesWidgetBinding).recyclerView)
      }

      // dont set the title for the one large template, this will be done by the dashboard mutation
      if (!(numColumns == 1 && assetsHelper.getBoolean("DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE", "false"))) {
        (binding.second as LatestIssuesWidgetBinding).titleText.text = headline
      }

      // The items are replaced and the whole list is rebound.
      issueItemAdapter.updateItems(issues)
      issueItemAdapter.notifyDataSetChanged()

      (binding.second as LatestIssuesWidgetBinding).titleText.visibility = View.VISIBLE

      // A null showAll counts as false. A null label keeps the text already set in the layout.
      if (widgetAccessibilityData.showAll == true) {
        widgetAccessibilityData.showAllLabel?.let { label ->
          (binding.second as LatestIssuesWidgetBinding).seeAllText.text = label
        }

        (binding.second as LatestIssuesWidgetBinding).seeAllText.visibility = View.VISIBLE
        (binding.second as LatestIssuesWidgetBinding).seeAllText.setOnClickListener(
          ShowAllIssuesClickListener(this, widgetAccessibilityData)
        )
      } else {
        (binding.second as LatestIssuesWidgetBinding).seeAllText.visibility = View.GONE
      }
    } else if (issues.isNullOrEmpty() && dashboardWidgetConfig != null && widgetHeight != -1 && !adapterRendered.get()) {
      (binding.second as LatestIssuesWidgetBinding).titleText.text = headline
      (binding.second as LatestIssuesWidgetBinding).titleText.visibility = View.VISIBLE
      (binding.second as LatestIssuesWidgetBinding).seeAllText.visibility = View.INVISIBLE
    }
    parent
  }

  /**
   * Renders the list once the issues have arrived: the same one-time rendering as
   * [initIssueAdapter], which the base class already ran when only the config was there.
   */
  override fun refreshContent() {
    initIssueAdapter()
  }

  /**
   * GONE removes the progress bar from the layout rather than only hiding it.
   */
  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      (binding.second as LatestIssuesWidgetBinding).progressBar.visibility = View.VISIBLE
    } else {
      (binding.second as LatestIssuesWidgetBinding).progressBar.visibility = View.GONE
    }
  }

  /**
   * Setting empty clears any existing adapter items and shows the no-issues view. Otherwise that
   * view is made INVISIBLE, so it still keeps its space.
   */
  override fun setEmpty(result: Boolean) {
    if (result) {
      if (::issueItemAdapter.isInitialized) {
        issueItemAdapter.updateItems(listOf())
        issueItemAdapter.notifyDataSetChanged()
      }

      (binding.second as LatestIssuesWidgetBinding).noIssuesWidget.visibility = View.VISIBLE
    } else {
      (binding.second as LatestIssuesWidgetBinding).noIssuesWidget.visibility = View.INVISIBLE
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    if (::issueItemAdapter.isInitialized) {
      // This only runs when the adapter was created, because the lateinit would throw otherwise.
      issueItemAdapter.unregisterSubscriptions()
    }
  }

  /**
   * Looks up no_connection_widget and widget on this view, then the children inside widget.
   * missingId and missingChildId name the first lookup that failed. tv_noissueswidget_header is
   * only checked for presence and is not kept. A widget that is not a ConstraintLayout throws
   * ClassCastException.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    // Look up all views of the binding
    var missingId = R.id.no_connection_widget
    val noConnectionView = ViewLookup.findChildViewById<View>(this, R.id.no_connection_widget)
    if (noConnectionView != null) {
      val noConnectionBinding = NoConnectionBinding.bind(noConnectionView)
      val widgetView = ViewLookup.findChildViewById<View>(this, R.id.widget)
      if (widgetView != null) {
        var missingChildId = R.id.latestissues_recyclerview
        val recyclerView =
          ViewLookup.findChildViewById(widgetView, R.id.latestissues_recyclerview) as OrientationAwareRecyclerView?
        if (recyclerView != null) {
          missingChildId = R.id.noissueswidget
          val noIssuesWidget = ViewLookup.findChildViewById(widgetView, R.id.noissueswidget) as FrameLayout?
          if (noIssuesWidget != null) {
            missingChildId = R.id.progress_widgetloading
            val progressBar =
              ViewLookup.findChildViewById(widgetView, R.id.progress_widgetloading) as TintedProgressBar?
            if (progressBar != null) {
              widgetView as ConstraintLayout
              missingChildId = R.id.tv_noissueswidget_header
              if ((ViewLookup.findChildViewById(widgetView, R.id.tv_noissueswidget_header) as TextView?) != null) {
                missingChildId = R.id.widget_latestissues_tv_seeall
                val seeAllText =
                  ViewLookup.findChildViewById(widgetView, R.id.widget_latestissues_tv_seeall) as TextView?
                if (seeAllText != null) {
                  missingChildId = R.id.widget_latestissues_tv_title
                  val titleText =
                    ViewLookup.findChildViewById(widgetView, R.id.widget_latestissues_tv_title) as TextView?
                  if (titleText != null) {
                    val widgetBinding =
                      LatestIssuesWidgetBinding(recyclerView, noIssuesWidget, progressBar, seeAllText, titleText)
                    // binding is set only on this path. After any failed lookup it stays
                    // uninitialized, and later use would throw.
                    binding = CompositeBinding(15, noConnectionBinding, widgetBinding)
                    return
                  }
                }
              }
            }
          }
        }
        // A child lookup failed, and widgetView's resources resolve the missing child's name.
        ErrorReporter.reportError(
          "Missing required view with ID: " + widgetView.resources.getResourceName(missingChildId)
        )
        return
      }
      // no_connection_widget was found but widget was not.
      missingId = R.id.widget
    }
    ErrorReporter.reportError("Missing required view with ID: " + resources.getResourceName(missingId))
  }

  /**
   * Writes the title text directly and does not check the mutation asset flag.
   */
  override fun setIssueTitle(title: String) {
    (binding.second as LatestIssuesWidgetBinding).titleText.text = title
  }
}
