package at.apa.pdfwlclient.ui.main.dashboard.widgets

import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.DashboardWidgetConfig
import app.ui.binding.NoConnectionBinding
import widget.model.WidgetConfig

/*
 * The names the dashboard widget views read these members by; each stands for the member named
 * after "=".
 */

/** The root view of layout no_connection (= rootLayout). */
val NoConnectionBinding.root: ConstraintLayout get() = rootLayout

/** The widget's title in log lines (= name). */
val WidgetConfig.title: String get() = name

/** Whether the "see all" link shows (= showAll). */
val DashboardWidgetConfig.showSeeAll: Boolean? get() = showAll

/** The text of the "see all" link (= showAllLabel). */
val DashboardWidgetConfig.seeAllLabel: String? get() = showAllLabel
