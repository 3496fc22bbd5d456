package app.issues3

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DownloadItemBinding

/**
 * The names the issue tile code reads the views of layout download_item by; each is the binding
 * field generated from the view's id.
 */
val DownloadItemBinding.dateLayout: ConstraintLayout get() = issueLayoutDate
val DownloadItemBinding.halfCoverTitleText: TextView get() = halfcoverTitle
val DownloadItemBinding.coverImage: ImageView get() = issueCover
val DownloadItemBinding.banderoleIcon: ImageView get() = imageviewBanderole
val DownloadItemBinding.issueNameText: TextView get() = issueName
val DownloadItemBinding.issueIdText: TextView get() = issueId
val DownloadItemBinding.bundleIcon: ImageView get() = imageviewBundle
val DownloadItemBinding.iconLayout: FrameLayout get() = downloadIconlayout
