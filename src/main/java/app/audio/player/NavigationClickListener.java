/*
 * Routes clicks on the expanded player's buttons by an action number fixed at construction.
 * Actions 0 to 5 forward straight to the fragment's play, pause, previous item, next item, seek
 * backward and seek forward. Actions 6 and 7 push a screen onto the parent fragment manager's back
 * stack: a TTS settings screen sliding in from the right, or for 7 a screen chosen by the
 * fragment's runtime class sliding in from the left. Action 8 runs the wrapper's close callback,
 * and any other value runs the close and stop callbacks and then stops the fragment itself.
 */
package app.audio.player;

import android.view.View;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.audioplayer.TtsPlayerFragment;
import app.audioplayer.TtsPlayerFragment2;
import app.audioplayer.TtsSettingsFragment;
import app.audioui.AudioPlayerFragment;
import app.audioui.PodcastAudioFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.fragments.HostTransaction;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values above 8, or negative ones, fall to the default branch, which stops playback as well
     * as closing.
     */
    public final int action;
    public final BaseExpandedPlayerFragment fragment;

    public NavigationClickListener(BaseExpandedPlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.play();
                return;
            }
            case 1: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.pause();
                return;
            }
            case 2: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.seekToPreviousItem();
                return;
            }
            case 3: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.seekToNextItem();
                return;
            }
            case 4: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.seekBackward();
                return;
            }
            case 5: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                this.fragment.seekForward();
                return;
            }
            case 6: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                BaseExpandedPlayerFragment expandedFragment = this.fragment;
                // The settings screen goes into the manager that hosts the player fragment, not
                // into the fragment's own child manager.
                FragmentManager fragmentHost = expandedFragment.getParentFragmentManager();
                HostTransaction transaction = new HostTransaction(fragmentHost);
                // Placed on the back stack, so a back press removes the settings screen again and
                // plays the pop animations set next.
                transaction.addToBackStack = true;
                transaction.enterAnim = R.anim.slide_in_right;
                transaction.exitAnim = R.anim.slide_out_right;
                transaction.popEnterAnim = R.anim.slide_in_right;
                transaction.popExitAnim = R.anim.slide_out_right;
                transaction.setBreadCrumbTitle(null);
                int mode = TtsSettingsFragment.DEFAULT_MODE;
                transaction.add(TtsSettingsFragment.class, "g");
                transaction.commit(false);
                return;
            }
            case 7: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                BaseExpandedPlayerFragment expandedFragment = this.fragment;
                FragmentManager fragmentHost = expandedFragment.getParentFragmentManager();
                HostTransaction transaction = new HostTransaction(fragmentHost);
                transaction.addToBackStack = true;
                // Slides from the left, the mirror of the right-hand slide used for the settings
                // screen in action 6.
                transaction.enterAnim = R.anim.slide_in_left;
                transaction.exitAnim = R.anim.slide_out_left;
                transaction.popEnterAnim = R.anim.slide_in_left;
                transaction.popExitAnim = R.anim.slide_out_left;
                transaction.setBreadCrumbTitle(null);
                // The pushed screen depends on the fragment's runtime class: AudioPlayerFragment
                // gets PodcastAudioFragment and TtsPlayerFragment gets TtsPlayerFragment2; for any
                // other class nothing is added, yet the transaction is still committed.
                if(expandedFragment instanceof AudioPlayerFragment) {
                    transaction.add(PodcastAudioFragment.class, PodcastAudioFragment.TAG);
                }
                else if(expandedFragment instanceof TtsPlayerFragment) {
                    transaction.add(TtsPlayerFragment2.class, TtsPlayerFragment2.TAG);
                }
                transaction.commit(false);
                return;
            }
            case 8: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                // getParentFragment returns null for a fragment hosted directly by an activity;
                // instanceof is then false, so null needs no separate check.
                Fragment contentFragment = this.fragment.getParentFragment();
                // Only an ExpandedPlayerWrapperFragment parent carries the callbacks; with any
                // other parent, or none, this click does nothing.
                if(contentFragment instanceof ExpandedPlayerWrapperFragment) {
                    kotlin.jvm.functions.Function0 collapseCallback = ((ExpandedPlayerWrapperFragment)contentFragment).getOnCloseClick();
                    if(collapseCallback != null) {
                        collapseCallback.invoke();
                    }
                }
                return;
            }
            default: {
                int role = BaseExpandedPlayerFragment.ROLE_NONE;
                Fragment contentFragment = this.fragment.getParentFragment();
                if(contentFragment instanceof ExpandedPlayerWrapperFragment) {
                    kotlin.jvm.functions.Function0 collapseCallback = ((ExpandedPlayerWrapperFragment)contentFragment).getOnCloseClick();
                    // The close callback runs before the stop callback; either one that is null is
                    // skipped.
                    if(collapseCallback != null) {
                        collapseCallback.invoke();
                    }
                    kotlin.jvm.functions.Function0 stopCallback = ((ExpandedPlayerWrapperFragment)contentFragment).getOnStopClick();
                    if(stopCallback != null) {
                        stopCallback.invoke();
                    }
                }
                // Runs even when the parent is not a wrapper, and only after both callbacks have
                // returned.
                this.fragment.stop();
                return;
            }
        }
    }
}
