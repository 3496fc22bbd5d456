/*
 * Caches the four views of a content row (its root ConstraintLayout, title and text TextViews and
 * the selection view). They are looked up by id once at construction, so binding code does not
 * search the row again. A layout whose views have other types makes the casts throw
 * ClassCastException.
 */
package app.articlereader2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class ArticleContentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final ConstraintLayout contentRow;
  
  public final TextView titleView;
  
  public final TextView textView;
  
  public final View selectionView;
  
  public ArticleContentViewHolder(View itemView) {
    super(itemView);
    View row = itemView.findViewById(R.id.root_articlereader_content_row);
    this.contentRow = (ConstraintLayout)row;
    View title = itemView.findViewById(R.id.tv_articlereader_content_rowtitle);
    this.titleView = (TextView)title;
    View text = itemView.findViewById(R.id.tv_articlereader_content_rowtext);
    this.textView = (TextView)text;
    View selection = itemView.findViewById(R.id.v_articlereader_selection);
    this.selectionView = selection;
  }
}
