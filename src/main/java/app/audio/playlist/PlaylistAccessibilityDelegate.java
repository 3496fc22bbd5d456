package app.audio.playlist;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import app.support.StringUtils;
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSAccessibilityView;
import logging.AppLog;

/**
 * Behaviour depends on variant. Variants 0 and 1 skip the TTS player to the next item on any
 * action, and others keep the default.
 */
public final class PlaylistAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int variant;
    public final Object target;

    public PlaylistAccessibilityDelegate(int i, Object target) {
        this.variant = i;
        this.target = target;
    }

    @Override // android.view.View.AccessibilityDelegate
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                break;
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                // A null view throws NullPointerException here, before logging or skipping.
                view.getClass();
                AppLog.logger.log(StringUtils.withPrefix(i, "Accessibility Event: "));
                ((AudioTTSPlaylistActivity) target).getTtsPlayer().playNext(false);
                // Every action id triggers the skip; the id is only logged. The default handling
                // still runs afterwards.
                return super.performAccessibilityAction(view, i, bundle);
            case 1:
                view.getClass();
                AppLog.logger.log(StringUtils.withPrefix(i, "Accessibility Event: "));
                // For variant 1 the target must be an AudioTTSAccessibilityView. After the break
                // it still reaches the superclass call below.
                AudioTTSAccessibilityView accessibilityView = (AudioTTSAccessibilityView) target;
                int defaultValue = AudioTTSAccessibilityView.DEFAULT_VALUE;
                accessibilityView.getTtsPlayer().playNext(false);
                break;
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
