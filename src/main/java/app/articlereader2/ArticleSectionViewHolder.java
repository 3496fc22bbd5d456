/*
 * Row holder for a section header: it looks up the section title TextView once at construction, so
 * binding code can set its text without searching again.
 */
package app.articlereader2;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class ArticleSectionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final TextView sectionTitleView;
  
  public ArticleSectionViewHolder(View itemView) {
    super(itemView);
    View title = itemView.findViewById(R.id.tv_articlereader_content_sectiontitle);
    this.sectionTitleView = (TextView)title;
  }
}
