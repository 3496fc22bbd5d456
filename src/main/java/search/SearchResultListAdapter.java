package search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.text.TextUtils2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The search results list (SearchResultsAdapter's mode 0, which the shrinker merged with a media
 * player settings list): SearchResult rows for a SearchScope, with extra as the query String.
 * Archive results highlight the server's &lt;hl&gt; marks, local results the query.
 */
public final class SearchResultListAdapter extends Adapter {
    public final SearchScope primary;
    public Object items;
    public Serializable extra;

    /**
     * Called with the clicked SearchResult and its position (set by the search screen).
     */
    public kotlin.jvm.functions.Function2<? super SearchResult, ? super Integer, kotlin.Unit> onItemClickListener;

    /**
     * The list starts empty and extra stays null, so outside GLOBAL_ARCHIVE nothing is highlighted
     * until a query is set.
     */
    public SearchResultListAdapter(SearchScope searchScope) {
        super();
        primary = searchScope;
        items = new ArrayList();
    }

    // Highlights the first match of the pattern in the text view
    public static void highlightMatch(Context context, TextView textView, String str, Pattern pattern) {
        Matcher matcher = pattern.matcher(str);
        // With no match the text view is left as is; callers set the plain text first.
        if (matcher.find()) {
            String group = matcher.group();
            // Setting the text as SPANNABLE lets getText be cast to Spannable below.
            textView.setText(str, TextView.BufferType.SPANNABLE);
            // The span starts at the first occurrence of the matched text in str, found by a
            // separate search.
            int start = TextUtils2.indexOfDelimiter(str, group, 0, false, 6);
            int length = group.length() + start;
            Spannable spannable = (Spannable) textView.getText();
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
            // Clearing the buffer each time leaves only the text since the previous match plus the
            // replacement to append.
            stringBuffer.setLength(0);
            String group = matcher.group();
            // Strips the 4-character "<hl>" and the 5-character "</hl>"; "<hl>Wien</hl>" gives
            // "Wien". Only valid for matches wrapped in exactly these tags.
            String inner = group.substring(4, group.length() - 5);
            // quoteReplacement keeps any '$' or '\' in the inner text literal.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(inner));
            spannableStringBuilder.append(stringBuffer.toString());
            // The replacement is the last thing appended, so the span covers exactly the inner
            // text.
            int start = spannableStringBuilder.length() - inner.length();
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getColor(R.color.search_mark_searchterm));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.search_mark_searchterm_text));
            // Text appended later is not pulled into the highlight.
            spannableStringBuilder.setSpan(backgroundColorSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stringBuffer.setLength(0);
        // Adds the text after the last match; with no match the whole string comes back unmarked.
        matcher.appendTail(stringBuffer);
        spannableStringBuilder.append(stringBuffer.toString());
        return spannableStringBuilder;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) items).size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        SearchResult searchResult = (SearchResult) ((ArrayList) items).get(i);
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) viewHolder;
        searchResultViewHolder.mutationName.setText(searchResult.issueTitle);
        searchResultViewHolder.date.setText(searchResult.issueDate);
        // VISIBLE or INVISIBLE, which keeps the icon's space so rows stay aligned.
        if (searchResult.selected) {
            searchResultViewHolder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            searchResultViewHolder.statusIcon.setVisibility(View.INVISIBLE);
        }
        searchResultViewHolder.cardView.setOnClickListener(new SearchResultClickListener(this, searchResult, i));
        TextView textView = searchResultViewHolder.header;
        TextView textView2 = searchResultViewHolder.lead;
        String leadText = searchResult.searchText;
        String headerText = searchResult.searchHeader;
        if (primary == SearchScope.GLOBAL_ARCHIVE) {
            // CASE_INSENSITIVE; the lazy .*? ends each match at the next </hl>, and tags split
            // across lines are not matched.
            Pattern compile = Pattern.compile("<hl>.*?</hl>", Pattern.CASE_INSENSITIVE);
            // The plain text is set first, so an empty text still replaces what a recycled row
            // showed.
            textView2.setText(leadText);
            if (leadText.length() > 0) {
                textView2.setText(buildHighlighted(textView2.getContext(), leadText, compile));
            }
            textView.setText(headerText);
            if (headerText.length() > 0) {
                textView.setText(buildHighlighted(textView.getContext(), headerText, compile));
            }
            return;
        }
        String str = (String) extra;
        if (str != null) {
            // The query is quoted and compiled case-insensitively, so its special characters
            // match literally.
            Pattern compile2 = Pattern.compile(Pattern.quote(str), Pattern.CASE_INSENSITIVE);
            textView2.setText(leadText);
            if (leadText.length() > 0) {
                highlightMatch(textView2.getContext(), textView2, leadText, compile2);
            }
            textView.setText(headerText);
            if (headerText.length() > 0) {
                highlightMatch(textView.getContext(), textView, headerText, compile2);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
        return new SearchResultViewHolder(inflate);
    }
}
