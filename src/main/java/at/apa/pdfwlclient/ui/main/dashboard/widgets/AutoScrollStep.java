package at.apa.pdfwlclient.ui.main.dashboard.widgets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * One step of {@link AutoScrollViewPager2}'s auto scroll: moves its pager to the next page, and
 * from the last page back to the first.
 */
public final class AutoScrollStep implements Runnable {

    private final AutoScrollViewPager2 wrapper;

    public AutoScrollStep(AutoScrollViewPager2 wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ViewPager2 viewPager = wrapper.pager;

        RecyclerView.Adapter adapter = viewPager.getAdapter();
        // An empty adapter stops here. With a null adapter the count is treated as 0, so
        // neither branch below matches.
        if (adapter != null && adapter.getItemCount() == 0) {
            return;
        }

        // At the last page the pager wraps to the first.
        if (viewPager.getCurrentItem() == (viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0) - 1) {
            viewPager.setCurrentItem(0);
        } else if (viewPager.getCurrentItem() < (viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0)) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            viewPager.setCurrentItem(viewPager.getCurrentItem());
        }
    }
}
