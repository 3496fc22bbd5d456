/*
 * Supplies ViewPager2 with one fragment per item: live content web view pages or news ticker item
 * pages, depending on which constructor built the adapter. createFragment casts the owner and the
 * item to that mode's types and passes the channel, plus any push anchor or news item id, as
 * bundle arguments. It also records each created page weakly in fragmentRefs by position. For news
 * ticker pages, item ids equal positions, so containsItem treats an id as present only after a
 * page at that position has been created.
 */
package app.livecontent

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.livechannel.LiveContentChannel
import app.main2.BaseIssueFragment
import app.newsticker.NewsTickerFragment
import app.newsticker.NewsTickerItemFragment
import app.model.ChannelItem
import java.lang.ref.WeakReference
import logging.AppLog

class ScreenSlidePagerAdapter : FragmentStateAdapter {
    /**
     * 0 means live content and 1 means news ticker; the value is fixed by the constructor and is
     * branched on by createFragment, getItemId and containsItem.
     */
    private val type: Int
    private val owner: BaseIssueFragment
    /**
     * Holds LiveContentChannel elements when type is 0 and ChannelItem elements when type is 1;
     * any other element fails the cast in createFragment.
     */
    private val items: List<*>
    /**
     * Weak references keep destroyed pages from being held alive, so an entry can outlive its
     * fragment. Recreating a page overwrites the entry for its position.
     */
    @JvmField val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    /** The pages created so far, by position ([fragmentRefs]); each caller knows its pager's page type. */
    val fragmentReferences: SparseArray<WeakReference<Fragment>>
        get() = fragmentRefs

    constructor(
        owner: LiveContentFragment,
        fragment: LiveContentFragment,
        items: List<*>
    ) : super(fragment) {
        type = 0
        this.owner = owner
        this.items = items
    }

    constructor(
        owner: NewsTickerFragment,
        fragment: NewsTickerFragment,
        items: List<*>
    ) : super(fragment) {
        type = 1
        this.owner = owner
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        when (type) {
            0 -> {
                val liveContentFragment = owner as LiveContentFragment

                val channelItem = items[position] as LiveContentChannel
                // Only the channel the owner points at gets the anchor. For example, owner
                // channelId "a" with anchor "x" gives item "a" the anchor "x" and every other
                // channel an empty anchor. Unlike the news ticker branch, channelId is not
                // cleared, so a recreated page receives the anchor again.
                val pushLiveContentAnchor =
                    if (liveContentFragment.channelId == channelItem.id) {
                        liveContentFragment.anchor ?: ""
                    } else {
                        ""
                    }

                val fragment = LiveContentWebViewFragment()
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_LIVECONTENT_CHANNEL", channelItem)
                bundle.putString("BUNDLE_LIVECONTENT_ANCHOR", pushLiveContentAnchor)
                fragment.arguments = bundle
                AppLog.info(
                    "LiveContent -> ScreenSlidePagerAdapter createFragment position=%s, fragment=%s, classInfo=%s",
                    position,
                    fragment.getScreenName(),
                    fragment.describe,
                )

                fragmentRefs.put(position, WeakReference(fragment))

                return fragment
            }
            else -> {
                // Only the item of the channel opened from a push gets the news item id, otherwise it's null;
                // the channel id is cleared so the news item isn't opened again.
                var pushNewsItemId: String? = null

                val channelItem = items[position] as ChannelItem
                val newsTickerFragment = owner as NewsTickerFragment
                if (channelItem.id == newsTickerFragment.channelId) {
                    pushNewsItemId = newsTickerFragment.newsItemId
                    newsTickerFragment.channelId = null
                }

                val newsTickerItemFragment = NewsTickerItemFragment()
                val bundle = Bundle()
                bundle.putInt("BUNDLE_NEWSTICKER_POSITION", position)
                bundle.putString("BUNDLE_NEWSTICKER_NEWSITEMID", pushNewsItemId)
                newsTickerItemFragment.arguments = bundle
                AppLog.info(
                    "NewsTicker -> ScreenSlidePagerAdapter createFragment position=$position, fragment=${newsTickerItemFragment.describe}, pushNewsTickerItemGuid: $pushNewsItemId"
                )

                fragmentRefs.put(position, WeakReference(newsTickerItemFragment))

                return newsTickerItemFragment
            }
        }
    }

    /**
     * News ticker pages use their position as their id, so ids stay stable only while the list
     * keeps its order.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            1 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * For news ticker pages, an id counts as present once a page has been created at that
     * position, even if its reference has since been cleared. Live content keeps the default range
     * check against the item count.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (type) {
            1 -> fragmentRefs[itemId.toInt()] != null
            else -> super.containsItem(itemId)
        }
    }
}
