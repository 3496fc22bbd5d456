/*
 * Supplies the two pages of a ViewPager2. It builds a fragment for each position, logs it, and
 * records a weak reference keyed by position, so containsItem can report whether a fragment was
 * ever created for an id.
 */
package app.personal;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.WeakReference;

import app.main2.BaseIssueFragment;

import app.zalnolor.ZalnoLorFragment;

import app.reader.ui.BookmarksFragment;

import timber.log.Timber;


public final class PersonalPagerAdapter extends FragmentStateAdapter {

    /**
     * Exactly two pages: position 0 builds ZalnoLorFragment, every other position builds
     * BookmarksFragment.
     */
    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, which is what lets containsItem look weakFragments up directly by
        // id.
        return (long) position;
    }

    @Override
    public final boolean containsItem(long position) {
        // This checks the map entry, not its referent, so a created position stays contained even
        // after its fragment is collected.
        return this.weakFragments.get((int) position) != null;
    }

    @Override
    public final Fragment createFragment(int position) {

        BaseIssueFragment base2Fragment;

        if (position == 0) {
            base2Fragment = new ZalnoLorFragment();
        } else {
            base2Fragment = new BookmarksFragment();
        }

        Timber.Forest.d("## PersonalFragment -> ScreenSlidePagerAdapter createFragment position=" + position + ", classInfo=" + base2Fragment.getDescribe());

        // Any earlier entry is overwritten, so if a position is created again only the newest
        // fragment is kept.
        this.weakFragments.put(position, new WeakReference(base2Fragment));

        return base2Fragment;

    }

    public SparseArray<WeakReference<Fragment>> weakFragments = new SparseArray<>();

    public PersonalPagerAdapter(Fragment activity) {
        super(activity);
    }

}
