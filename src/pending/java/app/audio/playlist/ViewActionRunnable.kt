/*
 * Wraps one deferred UI or audio action in a Runnable. An action id, an argument object and an int
 * position are fixed at construction, and run dispatches on the id, casting arg to the type that
 * branch expects. The branches call into an audio list's recycler view, switch a news ticker tab,
 * act on a side sheet, react to an audio focus change passed as the position, remove a remote
 * transport list entry, or send a TTS playlist event. Any other id passes the position to a
 * ListHolder.
 */
package app.audio.playlist

import android.media.AudioManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.list.ListHolder
import app.newsticker.NewsTickerFragment
import app.player.AudioFocusHolder
import app.audio.playlist.TtsPlaylistRunnable
import app.player.analytics.AudioEventFactory
import app.transport.RemoteTransport
import app.support.StringUtils

class ViewActionRunnable : Runnable {

    /**
     * Selects the branch in run; arg must have the type that branch casts to, or run throws
     * ClassCastException.
     */
    val actionId: Int
    val arg: Any?
    val position: Int

    /**
     * @param id id of method like [LONG_CLICK_ACTION].
     */
    constructor(position: Int, id: Int, arg: Any?) {
        actionId = id
        this.arg = arg
        this.position = position
    }

    /**
     * Fixes the action to TTS_REGISTER_LISTENER, so run treats position as an index into the
     * playlist runnable's items.
     */
    constructor(arg: TtsPlaylistRunnable, position: Int, b: Boolean) {
        actionId = TTS_REGISTER_LISTENER
        this.arg = arg
        this.position = position
    }

    override fun run() {
        when (actionId) {
            LONG_CLICK_ACTION -> {
                val action = arg as AudioListAdapter
                action.recyclerView?.p0(2, 1)
                action.recyclerView?.n0(position)
            }

            SELECT_TAB_BOTTOMSHEET_ACTION -> {
                val action = arg as NewsTickerFragment
                val pager = action.binding!!.u as ViewPager2
                // Empty fake drag before the page is switched
                pager.beginFakeDrag()
                pager.fakeDragBy(0.0f)
                pager.endFakeDrag()
                // The tab is selected first, and then the pager jumps to the same index without
                // animation, so both controls show one page.
                val layout: TabLayout = action.tabLayout
                layout.getTabAt(position)?.select()
                pager.setCurrentItem(position, false)
            }

            OPENSTATE_BOTTOMSHEET_ACTION -> {
                @Suppress("UNCHECKED_CAST")
                val action = arg as SideSheetBehavior<View>
                action.I.get()?.let { action.z(it, position, false) }
            }

            REQUEST_FOCUS_ACTION -> {
                val focusHolder = arg as AudioFocusHolder
                val manager = focusHolder.manager

                // In this branch, position carries an AudioManager focus change code rather than
                // an index.
                when (position) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        manager.setFocusState(2)
                        val player = manager.listener?.player
                        player?.updatePlayWhenReady(1, 1, player.currentPlayWhenReady())
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val player = manager.listener?.player
                        player?.updatePlayWhenReady(-1, 2, player.currentPlayWhenReady())
                        manager.abandonFocus()
                        manager.setFocusState(1)
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // A ducking loss is handled like a transient loss only when the focus
                        // request type is 1. Otherwise the method sets focus state 4 and returns
                        // without touching the player.
                        if (position != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            val focusRequest = manager.focusRequest
                            if (focusRequest?.type != 1) {
                                manager.setFocusState(4)
                                return
                            }
                        }
                        val player = manager.listener?.player
                        player?.updatePlayWhenReady(0, 1, player.currentPlayWhenReady())
                        manager.setFocusState(3)
                    }

                    else -> StringUtils.logValue(
                        "Unknown focus change type: ",
                        "AudioFocusManager",
                        position
                    )
                }
            }

            RESTRICT_VOLUME_ACTION -> {
                val remoteTransport = arg as RemoteTransport
                // removeAt throws IndexOutOfBoundsException when position lies outside the list.
                remoteTransport.list.removeAt(position)
            }

            TTS_REGISTER_LISTENER -> {
                val playlistRunnable = arg as TtsPlaylistRunnable
                val messageActivity = playlistRunnable.activity
                // get(position) throws when the index is outside the playlist items.
                val ttsMsg = playlistRunnable.items.get(position).type

                val trackNumber = messageActivity.createEventTime()
                messageActivity.sendEvent(
                    trackNumber,
                    1033,
                    AudioEventFactory(13)
                )
            }

            else -> {
                // Any id with no branch of its own, including values outside 0 to 5, is handled as
                // a ListHolder action.
                val adapter = arg as ListHolder
                adapter.handlePosition(position)
            }
        }
    }

    companion object {
        /**
         * These ids are private, so callers of the first constructor must pass the matching raw
         * number.
         */
        private const val LONG_CLICK_ACTION = 0
        private const val SELECT_TAB_BOTTOMSHEET_ACTION = 1
        private const val OPENSTATE_BOTTOMSHEET_ACTION = 2
        private const val REQUEST_FOCUS_ACTION = 3
        private const val TTS_REGISTER_LISTENER = 4
        private const val RESTRICT_VOLUME_ACTION = 5
    }
}
