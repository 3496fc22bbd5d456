package at.apa.pdfwlclient.ui.privacy

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of activity_privacy that PrivacyActivity looks up: the layout's [root] and the
 * [rootLayout] frame that holds the fragment container.
 */
class PrivacyActivityBinding(
    val root: ConstraintLayout,
    val rootLayout: FrameLayout,
)
