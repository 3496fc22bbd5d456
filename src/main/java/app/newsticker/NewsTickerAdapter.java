/*
 * Feeds a RecyclerView with a mixed list of article rows and banner ad rows held in items.
 * getItemViewType maps each entry to a layout code, onCreateViewHolder inflates the matching phone
 * or tablet layout for that code, and onBindViewHolder fills the holder from the item. Binding
 * uses the shared feed and paidContentIds to pick the paid or free badge, starts one image-loading
 * coroutine per bind and installs a NewsTickerItemClickListener. isAdAt and the placeholder map
 * are read by the grid span lookup and the item decoration, so they have to agree with items.
 */
package app.newsticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.model.BannerAd;
import app.model.ChannelItem;
import app.model.NewsTickerArticle;
import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.ImageCache;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public final class NewsTickerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * May be null, and then the paid/free badge is hidden for every article.
     */
    public ChannelItem feed;
    public kotlin.jvm.functions.Function1<NewsTickerArticle, kotlin.Unit> itemClickHandler;
    public final Context context;
    public final ImageCache contentRepository;
    public final DateUtil dateFormatter;
    public final AppUiHelper dimensions;
    public final String tag;
    public final boolean isTablet;
    public final boolean isSevenInchTablet;
    public final androidx.vectordrawable.graphics.drawable.VectorDrawableCompat paidIcon;
    public final androidx.vectordrawable.graphics.drawable.VectorDrawableCompat freeIcon;
    /**
     * Holds NewsTickerAdapterItem values, either AdAdapterItem or NewsAdapterItem; indices here
     * are the adapter positions that isAdAt, the span lookup and the decoration work with.
     */
    public ArrayList items;
    /**
     * Starts as an empty set, so until it is replaced no id matches and badges depend only on the
     * feed's isFree and isPaid flags.
     */
    public Set paidContentIds;
    public final ArrayList pendingItems;
    /**
     * Read as a Map from Integer adapter position to an Integer grid index by
     * NewsTickerItemDecoration; the initial empty map gives every position index -1 there.
     */
    public Object placeholder;

    public NewsTickerAdapter(Context context, ImageCache imageCache, DateUtil date, AppUiHelper appUiHelper, String str) {
        this.context = context;
        this.contentRepository = imageCache;
        this.dateFormatter = date;
        this.dimensions = appUiHelper;
        this.tag = str;
        // Both flags are read once from resources, so the layout choice follows the configuration
        // at the time the adapter is created.
        this.isTablet = context.getResources().getBoolean(R.bool.isTablet);
        this.isSevenInchTablet = context.getResources().getBoolean(R.bool.isSevenInchTablet);
        this.paidIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), R.drawable.ic_newsticker_paidcontent, null);
        this.freeIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), R.drawable.ic_newsticker_freecontent, null);
        this.items = new ArrayList();
        this.paidContentIds = kotlin.collections.EmptySet.INSTANCE;
        this.pendingItems = new ArrayList();
        this.placeholder = kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Codes: 3 for ads. On tablets tileType 1 gives 0 (hero), 2 gives 1, and anything else
        // gives 2. On phones tileType 1 gives 0 and anything else gives 1, so phones never produce
        // code 2. Any other item class throws NoWhenBranchMatchedException.
        NewsTickerAdapterItem item = (NewsTickerAdapterItem) this.items.get(position);
        if (item instanceof AdAdapterItem) {
            return 3;
        }
        if (!(item instanceof NewsAdapterItem)) {
            throw new kotlin.NoWhenBranchMatchedException();
        } else if (this.isTablet) {
            int i = ((NewsAdapterItem) item).getNewsTickerItem().tileType;
            // Tablet example: tileType 2 maps to 1, and tileType 5 maps to 2.
            return i != 1 ? i != 2 ? 2 : 1 : 0;
        } else if (((NewsAdapterItem) item).getNewsTickerItem().tileType != 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        NewsTickerAdapterItem item = (NewsTickerAdapterItem) this.items.get(i);
        if (item instanceof AdAdapterItem) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            BannerAd bannerAd = ((AdAdapterItem) item).getNewsTickerAd();
            NewsTickerAdapter holderAdapter = adViewHolder.adapter;
            String str = holderAdapter.tag;
            AppUtils.logDebug(timber.log.Timber.Forest, "MobileAds ->  NewsTickerBanner (pos=" + i + ", " + str + ") -> bind");
            FrameLayout frameLayout = adViewHolder.adContainer;
            // Clearing the frame drops any view left from an earlier bind of this recycled holder
            // before the new height is applied.
            frameLayout.removeAllViews();
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            float height = bannerAd.height;
            // The frame's existing layout params object is changed in place rather than replaced.
            layoutParams.height = AppUiHelper.dpToPx(height);
            return;
        } else if (item instanceof NewsAdapterItem) {
            NewsTickerViewHolder newsTickerViewHolder = (NewsTickerViewHolder) viewHolder;
            TextView textView = newsTickerViewHolder.date;
            View space = newsTickerViewHolder.space;
            TextView textView2 = newsTickerViewHolder.category;
            ImageView imageView = newsTickerViewHolder.paidIcon;
            TextView textView3 = newsTickerViewHolder.title;
            NewsAdapterItem newsAdapterItem = (NewsAdapterItem) item;
            NewsTickerArticle newsTickerArticle = newsAdapterItem.getNewsTickerItem();
            String str3 = newsTickerArticle.title;
            String str4 = newsTickerArticle.lead;
            String str5 = newsTickerArticle.category;
            String str6 = newsTickerArticle.imageId;
            textView3.setText(str3);
            // Only tablet hero rows use LeadViewHolder. The lead shows when it is non-empty and
            // the device is not a seven-inch tablet; otherwise it is set to GONE, so a recycled
            // holder does not keep an old lead.
            if (newsTickerViewHolder instanceof LeadViewHolder) {
                if (str4.length() > 0 && !this.isSevenInchTablet) {
                    TextView textView4 = ((LeadViewHolder) newsTickerViewHolder).leadView;
                    textView4.setText(str4);
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    ((LeadViewHolder) newsTickerViewHolder).leadView.setVisibility(View.GONE);
                }
            }
            // Badge rules: with an image id found in paidContentIds, the free icon shows only for
            // a paid feed; with an id not in the set, the paid icon shows only for a free feed;
            // with no id, the free icon shows only for a paid feed. Every other case hides the
            // badge. For example, an id absent from the set on a feed with isFree false is hidden.
            if (str6.length() > 0) {
                boolean contains = this.paidContentIds.contains(str6);
                ChannelItem channelItem = this.feed;
                if (contains) {
                    if (channelItem != null && channelItem.isPaid) {
                        imageView.setImageDrawable(this.freeIcon);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else if (channelItem != null && channelItem.isFree) {
                    imageView.setImageDrawable(this.paidIcon);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                ChannelItem channelItem2 = this.feed;
                if (channelItem2 != null && channelItem2.isPaid) {
                    imageView.setImageDrawable(this.freeIcon);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            if (str5.length() > 0) {
                textView2.setText(str5);
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
            // The spacer is hidden only when both the image id and the category are empty.
            if (str6.length() == 0 && str5.length() == 0) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
            // A null formatted date hides the date view, so recycled rows do not show a stale
            // date.
            String newsTickerDate = this.dateFormatter.getNewsTickerDate(newsTickerArticle.date);
            if (newsTickerDate != null) {
                textView.setText(newsTickerDate);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
            // Each bind launches a new coroutine on the main dispatcher that runs
            // NewsTickerImageLoadTask for this holder and item.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewsTickerImageLoadTask(this, newsTickerViewHolder, newsAdapterItem, null));
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            newsTickerViewHolder.root.setOnClickListener(new NewsTickerItemClickListener(this, newsAdapterItem));
            return;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Tablet codes 0 to 3 map to the hero (with lead), second, third and ad layouts. Phone
        // codes 0, 1 and 3 map to the hero, second and ad layouts, and both phone article rows use
        // the plain holder. Any other code throws IllegalStateException, which getItemViewType
        // never returns for a device.
        if (this.isTablet) {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            throw new IllegalStateException("Unsupported view type");
                        }
                        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_ad, viewGroup, false);
                        return new AdViewHolder(this, Objects.requireNonNull(inflate));
                    }
                    View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_third_tablet, viewGroup, false);
                    return new NewsTickerViewHolder(inflate2);
                }
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_second_tablet, viewGroup, false);
                return new NewsTickerViewHolder(inflate3);
            }
            View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_hero_tablet, viewGroup, false);
            return new LeadViewHolder(inflate4);
        } else if (i != 0) {
            if (i != 1) {
                if (i != 3) {
                    throw new IllegalStateException("Unsupported view type");
                }
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_ad, viewGroup, false);
                return new AdViewHolder(this, Objects.requireNonNull(inflate5));
            }
            View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_second_phone, viewGroup, false);
            return new NewsTickerViewHolder(inflate6);
        } else {
            View inflate7 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsticker_hero_phone, viewGroup, false);
            return new NewsTickerViewHolder(inflate7);
        }
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // Ad holders are only logged here; their frame is emptied on the next bind instead.
        if (viewHolder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            AppUtils.logDebug(timber.log.Timber.Forest, "MobileAds ->  NewsTickerBanner -> recycle AdViewHolder null");
        }
    }

    public final boolean isAdAt(int i) {
        // getOrNull makes any out-of-range position, including -1 for a view without an adapter
        // position, answer false instead of throwing.
        return kotlin.collections.CollectionsKt.getOrNull(this.items, i) instanceof AdAdapterItem;
    }

    public final void onImageLoadFailed(ImageView imageView) {
        timber.log.Timber.Forest.w("onImageLoadFailed imageView: " + imageView);
        // On tablets the image keeps its space and gets a fallback background color. On phones the
        // image is hidden, and the date view found in the image's parent gets a bottom padding of
        // dpToPx(12).
        if (this.isTablet) {
            if (imageView != null) {
                imageView.setBackgroundColor(this.context.getColor(R.color.newsticker_list_image_view_fallback_color));
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            ViewParent parent = imageView != null ? imageView.getParent() : null;
            // The image's parent is cast to ConstraintLayout, so phone layouts must place the
            // image directly inside one.
            TextView textView = (TextView) ((ConstraintLayout) parent).findViewById(R.id.newsticker_item_date);
            if (textView != null) {
                textView.setPadding(0, 0, 0, AppUiHelper.dpToPx(12.0f));
            }
        }
    }
}
