package app.issues3

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DownloadItemBinding
import at.apa.pdfwlclient.views.CircularProgressBar

/**
 * The names the issue tile code reads the views of layout download_item by; each is the binding
 * field generated from the view's id.
 */
val DownloadItemBinding.dateLayout: ConstraintLayout get() = issueLayoutDate
val DownloadItemBinding.halfCoverTitleText: TextView get() = halfcoverTitle
val DownloadItemBinding.coverImage: ImageView get() = issueCover
val DownloadItemBinding.banderoleIcon: ImageView get() = imageviewBanderole
val DownloadItemBinding.issueNameText: TextView get() = issueName
val DownloadItemBinding.statusIcon: ImageView get() = imageviewStatus
val DownloadItemBinding.selectionIcon: ImageView get() = selectedIcon
val DownloadItemBinding.issueIdText: TextView get() = issueId
val DownloadItemBinding.bundleIcon: ImageView get() = imageviewBundle
val DownloadItemBinding.iconLayout: FrameLayout get() = downloadIconlayout
val DownloadItemBinding.centerProgress: ProgressBar get() = progressbarCenter
val DownloadItemBinding.activeIcon: ImageView get() = imageviewActive
val DownloadItemBinding.mainLayout: FrameLayout get() = downloadMainlayout
val DownloadItemBinding.playPauseIcon: ImageView get() = playpause
val DownloadItemBinding.issueProgress: CircularProgressBar get() = progressbarIssue
