/*
 * Adapter whose item count, ids, view types, holder creation, binding and holder cleanup each
 * switch on kind. In kind 0, j inflates widgetview_rssfeed_item into a RssFeedViewHolder, and h
 * fills its text, image and click handler from the RssArticle list in presenterRef. In kind 1,
 * rebuildItems flattens the fj.r_2 presenter's menu into itemsRef, and c maps each entry's class
 * to view types 0 to 3. Then j creates a holder for that type from the design_navigation layouts,
 * and h styles it from presenter fields. setCheckedItem tracks the item checked through it in
 * extraRef.
 */
package app.dashboard.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.material.internal.NavigationMenuItemView;

import app.databinding.RssFeedItemBinding;
import app.rss.RssArticle;
import app.tasks.Holder;
import app.tasks.SwitchInvoker;
import app.util3.AppUiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class MixedAdapter extends g9.d0_2 {

    // kind 0 shows RSS articles, kind 1 shows navigation menu entries; the fields below are shared by both.
    public final int kind;
    public Object presenterRef;
    public final Object itemsRef;
    public boolean flag;
    public Object extraRef;

    /**
     * presenterRef holds the presenter and itemsRef a new entry list, which rebuildItems fills at
     * once; flag starts false, so this first build runs.
     */
    public MixedAdapter(fj.r_2 presenter) {
        this.kind = 1; this.presenterRef = presenter; this.itemsRef = new ArrayList();

        rebuildItems();
    }

    /**
     * flag picks the layout branch in h, itemsRef holds the AppUiHelper used for dp conversion,
     * and presenterRef starts as ep.r_2.t. a() and h cast presenterRef to List, so it must hold
     * RssArticle entries.
     */
    public MixedAdapter(boolean widgetOrientation, AppUiHelper uiHelper, SwitchInvoker rssFeedViewType) {
        this.kind = 0;
        uiHelper.getClass();
        this.flag = widgetOrientation;
        this.itemsRef = uiHelper;
        this.extraRef = rssFeedViewType;
        this.presenterRef = ep.r_2.t;
    }

    /**
     * Counts the same list that h reads from: presenterRef in kind 0 and the built entry list in
     * kind 1.
     */
    @Override
    public final int a() { switch (kind) { case 0:
        return ((List) this.presenterRef).size();
default:
        return ((ArrayList) this.itemsRef).size();
} }

    /**
     * Kind 1 uses the position itself as the id; kind 0 defers to the base class.
     */
    @Override
    public long b(int i) { switch (kind) { case 1:
        return i;
default:
        return super.b(i);
} }

    /**
     * Kind 1 maps fj.n_2 to 2, fj.l_2 to 3, an fj.o_2 whose menu item has a submenu to 1, and an
     * fj.o_2 without one to 0. An entry of any other class is passed to gm.l_2.n and, if that
     * returns, also gets 0.
     */
    @Override
    public int c(int position) { switch (kind) { case 1:
        fj.m entry = (fj.m)((ArrayList)this.itemsRef).get(position);
        if (entry instanceof fj.n_2) {
            return 2;
        } else if (entry instanceof fj.l_2) {
            return 3;
        } else if (entry instanceof fj.o_2) {
            if (((fj.o_2)entry).a.hasSubMenu()) {
                return 1;
            }
        } else {
            gm.l_2.n("Unknown item type.");
        }
        return 0;
default:
        return super.c(position);
} }

    @Override
    public final void h(g9.c1_2 viewHolder, int i) { switch (kind) { case 0:
        RssFeedViewHolder rssFeedViewHolder = (RssFeedViewHolder)viewHolder;
        AppUiHelper uiHelper = (AppUiHelper)this.itemsRef;
        RssFeedItemBinding rssFeedItemBinding = rssFeedViewHolder.binding;
        RssArticle rssArticle = (RssArticle)((List)this.presenterRef).get(i);
        String title = rssArticle.title;
        String str = rssArticle.image;
        if (title != null && !title.isEmpty()) {
            ((TextView) rssFeedItemBinding.text).setText(rssArticle.title);
        }
        // With flag set, the image is connected by d to the parent's id with side codes 3, 4, 2
        // and 1 and margin 0, through a t3.m loaded from the parent by b and applied back by a.
        // The text then gets 12/4/12/30 dp padding (left, top, right, bottom) and the
        // dashboard_widget_rss_background colour. Without flag, the text background is set to 0,
        // which is fully transparent.
        if (flag) {
            ImageView imageView = (ImageView) rssFeedItemBinding.image;
            TextView textView = (TextView) rssFeedItemBinding.text;
            ViewParent parent = imageView.getParent();
            parent.getClass();
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            t3.m constraintSetBuilder = new t3.m();
            constraintSetBuilder.b(constraintLayout);
            int id = imageView.getId();
            int id2 = constraintLayout.getId();
            constraintSetBuilder.d(id, 3, id2, 3, 0);
            constraintSetBuilder.d(imageView.getId(), 4, id2, 4, 0);
            constraintSetBuilder.d(imageView.getId(), 2, id2, 2, 0);
            constraintSetBuilder.d(imageView.getId(), 1, id2, 1, 0);
            constraintSetBuilder.a(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
            t3.d_2 constraintLayoutParams = (t3.d_2) imageView.getLayoutParams();
            constraintLayoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(constraintLayoutParams);
            uiHelper.getClass();
            textView.setPadding(AppUiHelper.dpToPx(12.0f), AppUiHelper.dpToPx(4.0f), AppUiHelper.dpToPx(12.0f), AppUiHelper.dpToPx(30.0f));
            textView.setBackgroundColor(textView.getContext().getColor(R.color.dashboard_widget_rss_background));
        } else {
            ((TextView) rssFeedItemBinding.text).setBackgroundColor(0);
        }
        // With a non-empty URL, a gg.e_2 request takes the URL in c and, in e, a Holder carrying
        // the article and this view holder; once built by a(), it goes to the object from
        // sf.r_2.a. Without a URL, the noImage frame is set to 0, which is View.VISIBLE.
        if (str != null && !str.isEmpty()) {
            ImageView imageView2 = (ImageView) rssFeedItemBinding.image;
            sf.p_2 instance = sf.r_2.a(imageView2.getContext());
            gg.e_2 imageRequestBuilder = new gg.e_2(imageView2.getContext());
            imageRequestBuilder.c = str;
            gg.k_2.b(imageRequestBuilder, imageView2);
            imageRequestBuilder.e = new Holder(23, rssArticle, rssFeedViewHolder);
            instance.a(imageRequestBuilder.a());
        } else {
            ((FrameLayout) rssFeedItemBinding.noImage).setVisibility(0);
        }
        ((ConstraintLayout) rssFeedItemBinding.root).setOnClickListener(new ClickHandler(0, this, rssArticle));
        break;
// Kind 1 recomputes the view type with c(i) and styles the view to match; type 3, the presenter's
// own header layout, is not bound here.
default:
        View view = ((fj.q_2)viewHolder).a;
        ArrayList arrayList = (ArrayList)this.itemsRef;
        fj.r_2 NavigationPresenterRef = (fj.r_2)this.presenterRef;
        int itemViewType = c(i);
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType == 2) {
                    fj.n_2 navSeparator = (fj.n_2)arrayList.get(i);
                    // Horizontal padding comes from the presenter's L and M, and vertical padding
                    // comes from the entry's a and b, which rebuildItems sets to (T, 0) before a
                    // submenu and to (T, T) between groups.
                    view.setPadding(NavigationPresenterRef.L, navSeparator.a, NavigationPresenterRef.M, navSeparator.b);
                }
            } else {
                TextView textView2 = (TextView) view;
                textView2.setText(((fj.o_2) arrayList.get(i)).a.e);
                textView2.setTextAppearance(NavigationPresenterRef.z);
                textView2.setPadding(NavigationPresenterRef.N, textView2.getPaddingTop(), NavigationPresenterRef.O, textView2.getPaddingBottom());
                ColorStateList colorStateList = NavigationPresenterRef.A;
                if (colorStateList != null) {
                    textView2.setTextColor(colorStateList);
                }
                k4.l0_2.j(textView2, new fj.k_2(this, i, true));
            }
        } else {
            NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
            navigationMenuItemView.setIconTintList(NavigationPresenterRef.E);
            navigationMenuItemView.setTextAppearance(NavigationPresenterRef.B);
            ColorStateList colorStateList2 = NavigationPresenterRef.D;
            if (colorStateList2 != null) {
                navigationMenuItemView.setTextColor(colorStateList2);
            }
            // Background and foreground each get a new drawable from the constant states of F and
            // G, so rows never share one drawable instance or its state; a null F clears the
            // background.
            Drawable newDrawable = NavigationPresenterRef.F != null ? NavigationPresenterRef.F.getConstantState().newDrawable() : null;
            WeakHashMap weakHashMap = k4.l0_2.a;
            navigationMenuItemView.setBackground(newDrawable);
            RippleDrawable rippleDrawable = NavigationPresenterRef.G;
            if (rippleDrawable != null) {
                navigationMenuItemView.setForeground(rippleDrawable.getConstantState().newDrawable());
            }
            fj.o_2 navMenuItem = (fj.o_2) arrayList.get(i);
            // b is true when rebuildItems found an icon among this item's group or submenu
            // siblings.
            navigationMenuItemView.setNeedsEmptyIcon(navMenuItem.b);
            int i4 = NavigationPresenterRef.H;
            int i5 = NavigationPresenterRef.I;
            navigationMenuItemView.setPadding(i4, i5, i4, i5);
            navigationMenuItemView.setIconPadding(NavigationPresenterRef.J);
            if (NavigationPresenterRef.P) {
                navigationMenuItemView.setIconSize(NavigationPresenterRef.K);
            }
            navigationMenuItemView.setMaxLines(NavigationPresenterRef.R);
            q.m menuItemImpl = navMenuItem.a;
            navigationMenuItemView.R = NavigationPresenterRef.C;
            navigationMenuItemView.c(menuItemImpl);
            k4.l0_2.j(navigationMenuItemView, new fj.k_2(this, i, false));
        }
        break;
} }

    @Override
    public final g9.c1_2 j(ViewGroup viewGroup, int i) { switch (kind) { case 0:
        View inflate = m6.a_2.d(viewGroup, R.layout.widgetview_rssfeed_item, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        int i3 = R.id.widget_rssfeed_image;
        ImageView imageView = (ImageView) as.b_2.n(inflate, R.id.widget_rssfeed_image);
        if (imageView != null) {
            i3 = R.id.widget_rssfeed_noimage;
            FrameLayout frameLayout = (FrameLayout) as.b_2.n(inflate, R.id.widget_rssfeed_noimage);
            if (frameLayout != null) {
                i3 = R.id.widget_rssfeed_text;
                TextView textView = (TextView) as.b_2.n(inflate, R.id.widget_rssfeed_text);
                if (textView != null) {
                    return new RssFeedViewHolder(new RssFeedItemBinding(constraintLayout, imageView, frameLayout, textView, 6));
                }
            }
        }
        q9.e_2.f("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        return null;
default:
        // Type 0 inflates an item row wired to the presenter's listener V, and types 1 and 2
        // inflate the subheader and separator layouts. Type 3 returns the presenter's existing u
        // layout rather than inflating one, and any other type yields null.
        fj.r_2 NavigationPresenterRef = (fj.r_2)this.presenterRef;
        if (i == 0) {
            LayoutInflater inflater = NavigationPresenterRef.y;
            fj.i_2 clickListener = NavigationPresenterRef.V;
            View view = inflater.inflate(R.layout.design_navigation_item, viewGroup, false);
            fj.p_2 itemHolder = new fj.p_2(view);
            view.setOnClickListener(clickListener);
            return itemHolder;
        } else if (i == 1) {
            return new fj.j_2(NavigationPresenterRef.y.inflate(R.layout.design_navigation_item_subheader, viewGroup, false));
        } else if (i == 2) {
            return new fj.j_2(NavigationPresenterRef.y.inflate(R.layout.design_navigation_item_separator, viewGroup, false));
        } else if (i != 3) {
            return null;
        } else {
            LinearLayout headerLayout = NavigationPresenterRef.u;
            return new fj.j_2(headerLayout);
        }
} }

    @Override
    public void n(g9.c1_2 viewHolder) { switch (kind) { case 1:
        g9.c1_2 navViewHolder = (fj.q_2) viewHolder;
        if (navViewHolder instanceof fj.p_2) {
            NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) navViewHolder.a;
            ViewGroup viewGroup = navigationMenuItemView.T;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            navigationMenuItemView.S.setCompoundDrawables(null, null, null, null);
        }
        return;
default:
        return;
} }

    /**
     * flag stays set for the whole build, so a call made while a build is running returns at once
     * instead of clearing the list being filled.
     */
    public void rebuildItems() {
        int i;
        int size;
        fj.r_2 navigationPresenter = (fj.r_2)presenterRef;
        ArrayList arrayList = (ArrayList)itemsRef;
        if (flag) {
            return;
        }
        flag = true;
        arrayList.clear();
        // The list always starts with an fj.l_2 entry, which c maps to type 3, so position 0 is
        // the presenter's header layout.
        arrayList.add(new fj.l_2());
        int size2 = navigationPresenter.v.l().size();
        int groupId = -1;
        boolean z = false;
        int groupStart = 0;
        for (int i6 = 0; i6 < size2; i6++) {
            q.m menuItemImpl = (q.m) navigationPresenter.v.l().get(i6);
            if (menuItemImpl.isChecked()) {
                setCheckedItem(menuItemImpl);
            }
            if (menuItemImpl.isCheckable()) {
                menuItemImpl.f(false);
            }
            // A submenu with visible items adds an fj.n_2(T, 0) entry unless it is the first
            // top-level item, then its own entry (type 1), then one entry per visible child. If
            // any visible child has an icon, every child entry from size4 on gets b = true; for
            // example, children A without an icon and B with one both end with b = true.
            if (menuItemImpl.hasSubMenu()) {
                q.k_2 subMenuBuilder = menuItemImpl.o;
                if (subMenuBuilder.hasVisibleItems()) {
                    if (i6 != 0) {
                        arrayList.add(new fj.n_2(navigationPresenter.T, 0));
                    }
                    arrayList.add(new fj.o_2(menuItemImpl));
                    int size4 = arrayList.size();
                    int size5 = subMenuBuilder.f.size();
                    boolean z2 = false;
                    for (int i7 = 0; i7 < size5; i7++) {
                        q.m menuItemImpl2 = (q.m) subMenuBuilder.getItem(i7);
                        if (menuItemImpl2.isVisible()) {
                            if (!z2 && menuItemImpl2.getIcon() != null) {
                                z2 = true;
                            }
                            if (menuItemImpl2.isCheckable()) {
                                menuItemImpl2.f(false);
                            }
                            if (menuItemImpl2.isChecked()) {
                                setCheckedItem(menuItemImpl2);
                            }
                            arrayList.add(new fj.o_2(menuItemImpl2));
                        }
                    }
                    if (z2) {
                        int size6 = arrayList.size();
                        for (int i8 = size4; i8 < size6; i8++) {
                            ((fj.o_2) arrayList.get(i8)).b = true;
                        }
                    }
                }
            } else {
                // Plain items are grouped by their b value, and the first item always opens a
                // group because groupId starts at -1. A new group resets the icon flag and, except
                // at the first top-level item, adds an fj.n_2(T, T) entry that groupStart skips.
                // Within a group, the first icon backfills b = true on earlier entries. For
                // example, X without an icon is added with b = false, then set to true when Y,
                // which has an icon, arrives.
                int i9 = menuItemImpl.b;
                if (i9 != groupId) {
                    z = false;
                    groupStart = arrayList.size();
                    if (menuItemImpl.getIcon() != null) {
                        z = true;
                    }
                    if (i6 != 0) {
                        groupStart++;
                        int i10 = navigationPresenter.T;
                        arrayList.add(new fj.n_2(i10, i10));
                    }
                } else if (!z && menuItemImpl.getIcon() != null) {
                    size = arrayList.size();
                    for (i = groupStart; i < size; i++) {
                        ((fj.o_2)arrayList.get(i)).b = true;
                    }
                    z = true;
                }
                fj.o_2 navMenuItem = new fj.o_2(menuItemImpl);
                navMenuItem.b = z;
                arrayList.add(navMenuItem);
                groupId = i9;
            }
        }
        flag = false;
    }

    /**
     * Nothing changes when the item is already tracked or is not checkable; otherwise the previous
     * item is unchecked before the new one is checked and stored, so at most one item is checked
     * through this method.
     */
    public void setCheckedItem(q.m actionItem) {
        if (extraRef != actionItem && actionItem.isCheckable()) {
            q.m menuItemImpl = (q.m) extraRef;
            if (menuItemImpl != null) {
                menuItemImpl.setChecked(false);
            }
            extraRef = actionItem;
            actionItem.setChecked(true);
        }
    }
}
