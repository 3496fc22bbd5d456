/*
 * Reacts to bottom sheet slides and state changes, with behaviour chosen by the kind number given
 * at construction. Kind 0 treats target as a BaseMinifiedPlayerView. Sliding cross-fades its
 * collapsed bar against the expanded container and fades out the bottom navigation. Settling
 * collapsed or expanded switches visibilities, manages the back-press callback and fires the
 * player's hooks. Kind 1 treats target as PdfActivity and drives its page-navigation overlay and
 * open flag. Any other kind cancels the target as a dialog once the sheet is hidden.
 */
package app.audio.player

import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import app.audioplayer.TtsSettingsFragment
import app.base2.BaseActivity
import app.statistics3.AnalyticsEvent
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R
import bb.StatsEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.app.Dialog as Cancellable
import logging.AppLog

/**
 * target is typed as KeyEvent.Callback so that views, activities and dialogs all fit. Each branch
 * casts it and throws ClassCastException if kind and target do not match.
 */
class PlayerSheetCallback(
    val target: KeyEvent.Callback,
    val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
        when (kind) {
            0 -> {
                val player = target as BaseMinifiedPlayerView
                // The collapsed bar fades three times as fast as the sheet opens. At offset 0.2
                // its alpha is 0.4, and at one third it reaches zero.
                player.binding.collapsedAudioPlayerRoot.alpha = 1 - (slideOffset * 3)
                player.binding.collapsedAudioPlayerRoot.visibility = View.VISIBLE
                player.binding.fragmentContainer.alpha = slideOffset
                // Both layers are kept visible while dragging, so the cross-fade shows both of
                // them.
                player.binding.fragmentContainer.visibility = View.VISIBLE
                player.bottomNavigation?.alpha = 1 - slideOffset
                // Moves down by up to 200 px at full expansion, for example 100 px at offset 0.5.
                player.bottomNavigation?.translationY = 200 * (slideOffset)
                player.darkeningView?.alpha = slideOffset
                player.darkeningView?.visibility = View.VISIBLE
            }
            1 -> {
                val activity = target as PdfActivity
                // The PDF overlay's alpha follows the slide offset directly.
                activity.binding.overlay.alpha = slideOffset
                activity.binding.overlay.visibility = View.VISIBLE
            }
        }
    }

    override fun onStateChanged(view: View, newState: Int) {
        when (kind) {
            0 -> {
                val player = target as BaseMinifiedPlayerView
                AppLog.logger.log("Audio -> AudioSharedMinifiedView onStateChanged newState=$newState")
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        player.binding.collapsedAudioPlayerRoot.visibility = View.VISIBLE
                        player.binding.fragmentContainer.visibility = View.INVISIBLE
                        player.darkeningView?.visibility = View.GONE
                        // With the callback removed, back presses go to the activity again.
                        player.pendingJob?.remove()
                        player.onPlayerCollapsed?.invoke()
                        // The stop hook runs after onPlayerCollapsed, and only when stopOnCollapse
                        // was set.
                        if(player.stopOnCollapse) {
                            player.onStopAudioPlayerClicked?.invoke()
                        }
                        // If the wrapper is showing a playlist or TTS settings page, one entry is
                        // popped from its child back stack.
                        val currentContainerFragment = (player.context as BaseActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                        if (currentContainerFragment is ExpandedPlayerWrapperFragment) {
                            val innerContainerFragment =
                                currentContainerFragment.childFragmentManager.findFragmentById(R.id.fragmentContainer)
                            if (innerContainerFragment is BasePlaylistFragment || innerContainerFragment is TtsSettingsFragment) {
                                currentContainerFragment.childFragmentManager.popBackStack()
                            }

                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        player.binding.collapsedAudioPlayerRoot.visibility = View.INVISIBLE
                        player.binding.fragmentContainer.visibility = View.VISIBLE
                        player.darkeningView?.visibility = View.VISIBLE
                        player.onPlayerExpanded?.invoke()
                        // back press collapses the expanded player
                        player.pendingJob?.remove()
                        // addCallback with the activity as owner ties the callback to the
                        // activity's lifecycle. The removal just before this keeps only one
                        // callback registered.
                        player.pendingJob = (player.context as BaseActivity).onBackPressedDispatcher.addCallback((player.context as BaseActivity)) {
                            player.bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            }
            1 -> {
                val activity = target as PdfActivity
                AppLog.logger.log("PDF/PdfActivity -> Navigation onStateChanged newState=$newState")
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The navigation view is given the first of currentPages only on the
                        // change from closed to open.
                        if (!activity.isContentSheetOpen) {
                            val statePage = activity.viewModel.currentPages.first
                            activity.binding.navigation.navigationView.onNavigationOpened(
                                statePage
                            )
                        }
                        activity.isContentSheetOpen = true
                        activity.binding.overlay.visibility = View.VISIBLE
                        // Sent on every expanded state, including repeated ones while the sheet is
                        // already open.
                        activity.statsManager.sendEvent(
                            AnalyticsEvent(
                                eventType = StatsEvent.EPaperViewerOpenPageNavigation,
                                issueId = activity.issueId,
                            ),
                        )
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        activity.isContentSheetOpen = false
                        activity.binding.overlay.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Dialog.cancel also runs the dialog's cancel listener, if one is set.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (target as Cancellable).cancel()
                }
            }
        }
    }
}
