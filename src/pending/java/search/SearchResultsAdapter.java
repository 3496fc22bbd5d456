/*
 * Serves two kinds of list from one adapter class, with mode fixed at construction. Mode 0, built
 * from a SearchScope, shows SearchResult cards. It marks search terms in their header and lead,
 * using <hl> tags for the global archive and otherwise a literal match of the query held in extra.
 * Mode 1, built from a ControlsView, shows settings rows with a main text, an optional sub text
 * and an optional icon, collapsing rows the player cannot serve. The Object and Serializable
 * fields change meaning with mode, so each switch casts them to the types of that mode.
 */
package search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.ui.NavigationClickListener;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lists.ItemAdapter;
import lists.ItemHolder;
import lists.ItemLayoutParams;

import media.PlayerHandle;

import player.ControlsView;
import player.TrackOptionsAdapter;

import strings.TextUtils2;

public final class SearchResultsAdapter extends ItemAdapter {
    /**
     * 0 for search results; any other value means settings rows, and only the constructors set it.
     */
    public final int mode;
    public final Serializable primary;
    /**
     * In mode 0 an ArrayList of SearchResult, starting empty; in mode 1 a String array of sub
     * texts, one per main text and all null at first.
     */
    public Object items;
    public Object owner;
    /**
     * In mode 0 the query used for literal highlighting, not set by the constructor; in mode 1 the
     * Drawable array of icons.
     */
    public Serializable extra;

    public SearchResultsAdapter(SearchScope searchScope) {
        super();
        mode = 0;
        primary = searchScope;
        items = new ArrayList();
    }

    public SearchResultsAdapter(ControlsView controlsView, String[] strArr, Drawable[] drawableArr) {
        super();
        mode = 1;
        owner = controlsView;
        primary = strArr;
        // Sized to the main texts so index i lines up across the arrays; drawableArr must be at
        // least as long, or binding a row throws ArrayIndexOutOfBoundsException.
        items = new String[strArr.length];
        extra = drawableArr;
    }

    // Highlights the first match of the pattern in the text view
    public static void highlightMatch(Context context, TextView textView, String str, Pattern pattern) {
        Matcher matcher = pattern.matcher(str);
        // With no match the text view is left as it was; callers set the plain text before
        // calling.
        if (matcher.find()) {
            String group = matcher.group();
            // Setting the text as SPANNABLE makes getText() return a Spannable, so the cast below
            // holds.
            textView.setText(str, TextView.BufferType.SPANNABLE);
            group.getClass();
            int start = TextUtils2.indexOf(str, group, 0, false, 6);
            // The end index is the start plus the match length, so a 4-character match found at 4
            // spans 4 to 8.
            int length = group.length() + start;
            CharSequence text = textView.getText();
            text.getClass();
            Spannable spannable = (Spannable) text;
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getColor(R.color.search_mark_searchterm));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.search_mark_searchterm_text));
            spannable.setSpan(backgroundColorSpan, start, length, 0);
            spannable.setSpan(foregroundColorSpan, start, length, 0);
        }
    }

    // Replaces each <hl>...</hl> match by its inner text and highlights that text
    public static SpannableStringBuilder buildHighlighted(Context context, String str, Pattern pattern) {
        StringBuffer stringBuffer = new StringBuffer();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            // The buffer is cleared each round so it holds only the text since the previous match
            // plus this replacement.
            stringBuffer.setLength(0);
            String group = matcher.group();
            group.getClass();
            // Strips the 4-character <hl> and 5-character </hl> tags, so "<hl>Dom</hl>" becomes
            // "Dom".
            String inner = group.substring(4, group.length() - 5);
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(inner));
            spannableStringBuilder.append(stringBuffer.toString());
            // The inner text is at the end of the builder, so its span runs from length minus
            // inner length to the end. For "a <hl>b</hl>" the builder becomes "a b" and the span
            // covers 2 to 3.
            int start = spannableStringBuilder.length() - inner.length();
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getColor(R.color.search_mark_searchterm));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.search_mark_searchterm_text));
            spannableStringBuilder.setSpan(backgroundColorSpan, start, spannableStringBuilder.length(), 33);
            spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(), 33);
        }
        stringBuffer.setLength(0);
        // appendTail adds the text after the last match, or the whole input when nothing matched.
        matcher.appendTail(stringBuffer);
        spannableStringBuilder.append(stringBuffer.toString());
        return spannableStringBuilder;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            default:
                return ((String[]) primary).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (mode) {
            case 1:
                // Settings rows use their position as a stable id; search results keep the
                // superclass behaviour.
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder viewHolder, int i) {
        switch (mode) {
            case 0:
                SearchResult searchResult = (SearchResult) ((ArrayList) items).get(i);
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) viewHolder;
                searchResultViewHolder.mutationName.setText(searchResult.issueTitle);
                searchResultViewHolder.date.setText(searchResult.issueDate);
                // Visibility 4 (INVISIBLE) hides the status icon but keeps its space in the card.
                if (searchResult.selected) {
                    searchResultViewHolder.statusIcon.setVisibility(0);
                } else {
                    searchResultViewHolder.statusIcon.setVisibility(4);
                }
                searchResultViewHolder.cardView.setOnClickListener(new NavigationClickListener(this, searchResult, i, 4));
                TextView textView = searchResultViewHolder.header;
                TextView textView2 = searchResultViewHolder.lead;
                String leadText = searchResult.searchText;
                String headerText = searchResult.searchHeader;
                if (((SearchScope) primary) == SearchScope.GLOBAL_ARCHIVE) {
                    // Global archive texts carry <hl> markup. Flag 2 makes the tags match in any
                    // case, and .*? stops each match at the nearest closing tag. So "<hl>a</hl> x
                    // <hl>b</hl>" gives two highlights, not one spanning both.
                    Pattern compile = Pattern.compile("<hl>.*?</hl>", 2);
                    textView2.setText(leadText);
                    if (leadText.length() > 0) {
                        Context context = textView2.getContext();
                        context.getClass();
                        compile.getClass();
                        textView2.setText(buildHighlighted(context, leadText, compile));
                    }
                    textView.setText(headerText);
                    if (headerText.length() > 0) {
                        Context context2 = textView.getContext();
                        context2.getClass();
                        compile.getClass();
                        textView.setText(buildHighlighted(context2, headerText, compile));
                        return;
                    }
                    return;
                }
                // With a null query, neither header nor lead text is set.
                String str = (String) extra;
                if (str != null) {
                    // The query is compiled as a case-insensitive literal pattern, so its
                    // special characters match themselves.
                    Pattern compile2 = Pattern.compile(Pattern.quote(str), 2);
                    textView2.setText(leadText);
                    if (leadText.length() > 0) {
                        Context context3 = textView2.getContext();
                        context3.getClass();
                        compile2.getClass();
                        highlightMatch(context3, textView2, leadText, compile2);
                    }
                    textView.setText(headerText);
                    if (headerText.length() > 0) {
                        Context context4 = textView.getContext();
                        context4.getClass();
                        compile2.getClass();
                        highlightMatch(context4, textView, headerText, compile2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Settings rows use the TrackOptionsAdapter holder created in onCreateViewHolder
                // for this mode.
                TrackOptionsAdapter trackOptionsAdapter = (TrackOptionsAdapter) viewHolder;
                View view = trackOptionsAdapter.itemView;
                // Rows stay in the item count either way; a disabled row only gets different
                // layout params.
                if (isRowEnabled(i)) {
                    view.setLayoutParams(new ItemLayoutParams(-1, -2));
                } else {
                    view.setLayoutParams(new ItemLayoutParams(0, 0));
                }
                trackOptionsAdapter.mainTextView.setText(((String[]) primary)[i]);
                String str2 = ((String[]) items)[i];
                TextView textView3 = trackOptionsAdapter.subTextView;
                // A null sub text or icon hides its view with GONE so it takes no space. A
                // non-null one sets it visible again, which a recycled holder needs.
                if (str2 == null) {
                    textView3.setVisibility(8);
                } else {
                    textView3.setVisibility(0);
                    textView3.setText(str2);
                }
                Drawable drawable = ((Drawable[]) extra)[i];
                ImageView imageView = trackOptionsAdapter.iconView;
                if (drawable == null) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setVisibility(0);
                    imageView.setImageDrawable(drawable);
                }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
                inflate.getClass();
                return new SearchResultViewHolder(inflate);
            default:
                ControlsView controlsView = (ControlsView) owner;
                // Row views are inflated with the ControlsView's context rather than the parent's.
                return new TrackOptionsAdapter(controlsView, LayoutInflater.from(controlsView.getContext()).inflate(R.layout.exo_styled_settings_list_item, viewGroup, false));
        }
    }

    // Rows 0 and 1 are only shown when the player supports the related commands
    public boolean isRowEnabled(int i) {
        // Without a player every row is disabled, including rows 2 and up; with a player, rows
        // from 2 on are always enabled.
        ControlsView controlsView = (ControlsView) owner;
        PlayerHandle player = controlsView.player;
        if (player != null) {
            if (i == 0) {
                return player.isCommandAvailable(13);
            }
            if (i != 1 || player.isCommandAvailable(30) && controlsView.player.isCommandAvailable(29)) {
                return true;
            }
        }
        return false;
    }
}
