/*
 * Scroll listener whose type, fixed at construction, picks a target and a behaviour, with target
 * cast to match. In a, which receives a value i, type 0 reports an edge position to a
 * SnapToEdgeHelper callback, type 2 selects the top page's chapter in the RessortAdapter when i is
 * 0, and type 3 records whether i is nonzero. In b, type 1 recomputes fields of a k_2 from scroll
 * ranges, and type 2 passes the top page's chapter to the page layout manager. Every other pairing
 * does nothing.
 */
package app.calvitra;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation2.PageAdapter;
import app.navigation2.RessortAdapter;
import app.navigation3.NavigationPage;
import app.navigation.state.ActivityState;
import app.util3.AppUtils;

import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView;

import g9.k_2;
import g9.p0_2;

import rp.l_2;

public final class RecyclerScrollListener extends p0_2 {
    /**
     * Values other than 0 to 3 fall into the default branches and do nothing.
     */
    public final int type;
    /**
     * A SnapToEdgeHelper for 0, a k_2 for 1, a PDFReaderNavigationView for 2 and an
     * OrientationAwareRecyclerView for 3. A mismatched pair throws ClassCastException when the
     * cast runs.
     */
    public final Object target;

    public RecyclerScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(RecyclerView recyclerView, int i) {
        switch (this.type) {
            // Runs for any value of i. targetPosition stays -1 unless the layout manager is a
            // LinearLayoutManager.
            case 0: {
                SnapToEdgeHelper snapToEdgeHelper = (SnapToEdgeHelper) this.target;
                androidx.recyclerview.widget.a_2 layoutManager = recyclerView.getLayoutManager();
                int targetPosition = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int gravity = snapToEdgeHelper.gravity;
                    // TOP or START take R0(), and BOTTOM or END take the position of the child X0
                    // returns. Any other gravity, or a null child, leaves -1.
                    if (gravity == Gravity.TOP || gravity == Gravity.START) {
                        targetPosition = linearLayoutManager.R0();
                    } else if (gravity == Gravity.BOTTOM || gravity == Gravity.END) {
                        // last completely visible child
                        View lastChild = linearLayoutManager.X0(linearLayoutManager.w() - 1, -1, true, false);
                        if (lastChild != null) {
                            targetPosition = androidx.recyclerview.widget.a_2.M(lastChild);
                        }
                    }
                }
                // -1 means no position was found, so the callback is skipped; a null callback is
                // skipped too.
                if (targetPosition != -1) {
                    l_2 targetPositionChangeCallback = snapToEdgeHelper.targetPositionChangeCallback;
                    if (targetPositionChangeCallback != null) {
                        targetPositionChangeCallback.invoke(targetPosition);
                    }
                }
                return;
            }
            // Type 1 acts only in b, so here it returns like an unknown type.
            case 1:
            default:
                return;
            case 2: {
                PDFReaderNavigationView pDFReaderNavigationView = (PDFReaderNavigationView) this.target;
                // Only when i is 0 and PAGES is shown. The first position from
                // outlineLayoutManager indexes highlightController's items, and that page's
                // chapterIndex is selected in pageAdapter. A null manager, adapter or page, or -1
                // at either step, ends the chain silently.
                if (i == 0 && pDFReaderNavigationView.navigationHelper == ActivityState.PAGES) {
                    LinearLayoutManager linearLayoutManager = pDFReaderNavigationView.outlineLayoutManager;
                    if (linearLayoutManager != null) {
                        int firstPosition = linearLayoutManager.R0();
                        if (firstPosition != -1) {
                            PageAdapter pageAdapter = pDFReaderNavigationView.highlightController;
                            if (pageAdapter != null) {
                                NavigationPage navigationPage = (NavigationPage) pageAdapter.items.get(firstPosition);
                                if (navigationPage != null) {
                                    int chapterIndex = navigationPage.chapterIndex;
                                    if (chapterIndex != -1) {
                                        RessortAdapter ressortAdapter = pDFReaderNavigationView.pageAdapter;
                                        if (ressortAdapter != null) {
                                            ressortAdapter.selectItem(chapterIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Any nonzero i sets isScrolling, and 0 clears it.
            case 3:
                ((OrientationAwareRecyclerView) this.target).isScrolling = i != 0;
                break;
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        switch (this.type) {
            case 1: {
                k_2 fastScroller = (k_2) this.target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = fastScroller.a;
                int verticalRange = fastScroller.s.computeVerticalScrollRange();
                int height = fastScroller.r;
                // t becomes true only when the vertical range of s exceeds r and r is at least a.
                // u follows the same rule with the horizontal range and q.
                fastScroller.t = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = fastScroller.s.computeHorizontalScrollRange();
                int width = fastScroller.q;
                boolean horizontalNeeded = horizontalRange - width > 0 && width >= minimumRange;
                fastScroller.u = horizontalNeeded;
                boolean verticalNeeded = fastScroller.t;
                // When neither t nor u holds, i(0) is called unless v is already 0, and the method
                // ends.
                if (!verticalNeeded && !horizontalNeeded) {
                    if (fastScroller.v != 0) {
                        fastScroller.i(0);
                    }
                    break;
                } else {
                    if (verticalNeeded) {
                        float f = height;
                        // Example: r 1000, vertical range 4000 and offset 1500 give l = (500 +
                        // 1500) * 1000 / 4000 = 500 and k = min(1000, 1000000 / 4000) = 250. r * r
                        // is int arithmetic, so it stays exact only while r is at most 46340.
                        fastScroller.l = (int) (((f / 2.0f) + verticalOffset) * f / verticalRange);
                        fastScroller.k = Math.min(height, (height * height) / verticalRange);
                    }
                    if (fastScroller.u) {
                        float f2 = width;
                        // The same computation runs horizontally with q and the horizontal range.
                        fastScroller.o = (int) (((f2 / 2.0f) + horizontalOffset) * f2 / horizontalRange);
                        fastScroller.n = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = fastScroller.v;
                    // i(1) is called only when v is 0 or 1; any other v is left as it is.
                    if (state == 0 || state == 1) {
                        fastScroller.i(1);
                        break;
                    }
                }
                break;
            }
            case 2: {
                PDFReaderNavigationView pDFReaderNavigationView = (PDFReaderNavigationView) this.target;
                // Runs on every call while PAGES is shown, logging first. It does the same lookup
                // as type 2 in a, with no check on i, and passes chapterIndex and 20 to
                // pageLayoutManager.k1.
                if (pDFReaderNavigationView.navigationHelper == ActivityState.PAGES) {
                    AppUtils.logDebug(ss.d_2.a, "PDF/Navigation -> onScrolled pages %s", recyclerView);
                    LinearLayoutManager linearLayoutManager = pDFReaderNavigationView.outlineLayoutManager;
                    if (linearLayoutManager != null) {
                        int firstPosition = linearLayoutManager.R0();
                        if (firstPosition != -1) {
                            PageAdapter pageAdapter = pDFReaderNavigationView.highlightController;
                            if (pageAdapter != null) {
                                NavigationPage navigationPage = (NavigationPage) pageAdapter.items.get(firstPosition);
                                if (navigationPage != null) {
                                    int chapterIndex = navigationPage.chapterIndex;
                                    LinearLayoutManager linearLayoutManager2 = pDFReaderNavigationView.pageLayoutManager;
                                    if (linearLayoutManager2 != null) {
                                        linearLayoutManager2.k1(chapterIndex, 20);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Types 0 and 3 act only in a.
            default:
                return;
        }
    }
}
