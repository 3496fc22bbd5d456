package app.audio.playlist;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import accessibility.PlaylistItemDelegate;
import app.support.StringUtils;
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;
import logging.AppLog;

import java.util.ArrayList;

/**
 * Recycler accessibility delegate. Variant 0 skips the TTS activity's player on a scroll forward and
 * supplies its own item delegate; others defer to the superclass.
 */
public final class PlaylistRecyclerAccessibilityDelegate extends androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate {
    public final int variant;
    public final Object target;

    public PlaylistRecyclerAccessibilityDelegate(Object target, RecyclerView recyclerView, int i) {
        super(recyclerView);
        this.variant = i;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            default:
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                view.getClass();
                // A scroll forward skips to the next item before the default handling; other
                // action ids are only logged.
                AppLog.logger.log(StringUtils.withPrefix(i, "Recycler Accessibility Event: "));
                if (i == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                    ((AudioTTSPlaylistActivity) target).getTtsPlayer().playNext(false);
                }
                return super.performAccessibilityAction(view, i, bundle);
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }

    @Override
    public androidx.core.view.AccessibilityDelegateCompat getItemDelegate() {
        switch (this.variant) {
            case 0:
                // Only variant 0 replaces the item delegate, with one built for the TTS activity.
                // Other variants keep the superclass delegate.
                return new PlaylistItemDelegate(1, (AudioTTSPlaylistActivity) this.target);
            default:
                return super.getItemDelegate();
        }
    }
}
