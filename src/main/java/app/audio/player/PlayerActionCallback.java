/*
 * A no-argument Kotlin callback bound to a minified player view. Action 0 only collapses the
 * bottom sheet; any other value logs the stop request, marks the view to stop on collapse and then
 * collapses the sheet. Both paths return Unit.INSTANCE, since a Function0 used from Kotlin must
 * return a value.
 */
package app.audio.player;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;
import logging.AppLog;
import kotlin.Unit;

public final class PlayerActionCallback implements Function0 {
    public final int action;
    public final BaseMinifiedPlayerView playerView;

    public PlayerActionCallback(BaseMinifiedPlayerView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override  // app.callbacks.Callback
    public final Object invoke() {
        switch(this.action) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = this.playerView.bottomSheet;
                if(bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return Unit.INSTANCE;
            }
        }
        AppLog.INSTANCE.log("Audio -> onStopAudioPayerClicked()");
        BaseMinifiedPlayerView minifiedPlayerView = this.playerView;
        // Set before the state change, so the flag is already true when the collapse is requested;
        // with no sheet the flag stays set but nothing collapses.
        minifiedPlayerView.stopOnCollapse = true;
        BottomSheetBehavior sheetBehavior = minifiedPlayerView.bottomSheet;
        if(sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        return Unit.INSTANCE;
    }
}
