/*
 * One click listener type serves several buttons of a minified player view, and the action number
 * fixed at construction chooses the effect: 0 collapses the bottom sheet, 1 expands it, 2 plays, 3
 * pauses, and any other value releases the player and then runs the view's stop callback. Each
 * click reads the view's current bottomSheet and callback fields, so values set on the view after
 * the listener is attached are used.
 */
package app.audio.player;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 3, negatives included, takes the default branch and stops
     * playback.
     */
    public final int action;
    public final BaseMinifiedPlayerView playerView;

    public BottomSheetClickListener(BaseMinifiedPlayerView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        BottomSheetBehavior bottomSheetBehavior;
        switch(this.action) {
            case 0: {
                // Collapses the sheet.
                bottomSheetBehavior = this.playerView.bottomSheet;
                if(bottomSheetBehavior != null) {
                    // If the player view has no sheet, the click does nothing.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }
            case 1: {
                // Expands the sheet.
                bottomSheetBehavior = this.playerView.bottomSheet;
                // As in the collapse branch, a view without a sheet makes this click do nothing.
                if(bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            case 2: {
                this.playerView.play();
                return;
            }
            case 3: {
                this.playerView.pause();
                return;
            }
            default: {
                BaseMinifiedPlayerView minifiedPlayerView = this.playerView;
                // The player is released before the stop callback runs. When the callback is null,
                // only the release happens.
                minifiedPlayerView.releasePlayer();
                Function0 callback = minifiedPlayerView.onStopAudioPlayerClicked;
                if(callback != null) {
                    callback.invoke();
                }
            }
        }
    }
}
