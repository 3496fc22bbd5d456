/*
 * Receives ViewPager2 page events; in mode 0 it logs each page selection. Scroll-state and scroll
 * events go to empty handlers whatever the mode, and mode 1 routes selections to an empty handler
 * too.
 */
package app.livecontent;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;
import logging.AppLog;

import app.support.StringUtils;

public final class LiveContentPageCallback extends OnPageChangeCallback {
    private final void handleScrollState(int i) {
    }

    private final void handleScroll(int i, float f, int i10) {
    }

    private final void handleSelection(int i) {
    }

    /**
     * 0 when built with a fragment, 1 from the no-argument constructor; only onPageSelected acts
     * on it.
     */
    public final int kind;

    public LiveContentPageCallback(LiveContentFragment liveContentFragment) {
       this.kind = 0;
    }



    @Override
    public void onPageScrollStateChanged(int i) {
        // Both branches call the same handler, so kind has no effect here.
        switch (kind) {
            case 0: {
                handleScrollState(i);
                break;
            }
            default: {
                handleScrollState(i);
                break;

            }
        }

    }

    @Override
    public void onPageScrolled(int i, float f, int i10) {
        switch (kind) {
            case 0: {
                handleScroll(i, f, i10);
                break;
            }
            default:
                handleScroll(i, f, i10);
                break;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (kind) {
            case 0: {

                // Logs through Timber a message that StringUtils.p builds from the index and this
                // prefix.
                timber.log.Timber.Forest.d(StringUtils.p(i, "LiveContentFragment OnPageChangeCallback onPageSelected: "));
                int i10 = LiveContentFragment.DEFAULT_VALUE;
                break;

            }
            default:
                handleSelection(i);
                break;
        }
        }



    public LiveContentPageCallback() {
            this.kind = 1;
        }
        }
