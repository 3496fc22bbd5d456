/*
 * Drives the contents drawer's section filter through three parts: one Boolean per chip in
 * chipSelections, chip styling in setChipSelected, and updateContentList, which rebuilds the
 * drawer adapter's flat list from the selected sections. addChip gives each chip a
 * ChipClickListener, which toggles entries and then calls updateContentList. Until contentList is
 * assigned, the adapter receives an empty list.
 */
package app.articlereader2;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.issues2.AppPreferences;
import logging.AppLog;
import app.statistics3.StatisticsManager;
import app.util3.AppUiHelper;
import app.util3.AppUtils;
import article.ui.ContentDrawerSectionItem;

public final class ArticleDrawerController {
  /**
   * Indexed by each chip's Integer tag; index 0 is the chip that shows every section.
   */
  public final ArrayList chipSelections;
  
  public final Context context;
  
  public final StatisticsManager actionDispatcher;
  
  public final ContentDrawerAdapter contentDrawerState;
  
  public String newsItemId;
  
  public RecyclerView recyclerView;
  
  public ArrayList contentList;
  
  public ArticleReaderActivity activity;
  
  public DrawerLayout drawer;
  
  public ArticleDrawerController(Context context, AppUiHelper appUiHelper, StatisticsManager actionDispatcher, AppPreferences appPreferences) {
    super();
    this.context = context;
    this.actionDispatcher = actionDispatcher;
    this.newsItemId = "";
    // The adapter starts empty with both positions at -1, the same reset that updateContentList
    // applies on each refresh.
    ContentDrawerAdapter adapter = new ContentDrawerAdapter();
    adapter.items = new ArrayList<>();
    adapter.animLastPosition = -1;
    adapter.selectedPosition = -1;
    adapter.setCurrentNewsItemId("");
    this.contentDrawerState = adapter;
    this.chipSelections = new ArrayList();
  }
  
  public final void addChip(Chip chipAll, ChipGroup chipGroup, Chip chip, String title, int chipCount) {
    chip.setText(title);
    chip.setTag(chipCount);
    // The slot must exist before setChipSelected writes index chipCount, so chips have to be added
    // in tag order 0, 1, 2; otherwise the set call throws IndexOutOfBoundsException.
    chipSelections.add(false);
    // Only chip 0 starts selected, so a new drawer shows all sections.
    if (chipCount == 0) {
      setChipSelected(chip, true);
    } else {
      setChipSelected(chip, false);
    } 
    chip.setOnClickListener(new ChipClickListener(chipCount, this, chipGroup, chipAll));
  }
  
  public final void setChipSelected(Chip chip, boolean idSelected) {
    if (idSelected) {
      chip.setChipStrokeColorResource(R.color.articlereader_drawer_chip_stroke_selected);
      chip.setChipBackgroundColorResource(R.color.articlereader_drawer_chip_bg_selected);
      chip.setTextAppearanceResource(R.style.ChipTextStyle_Selected);
		ArrayList chipSelections = this.chipSelections;
      Object tag = chip.getTag();
			Integer position = (Integer) tag;
      chipSelections.set(position, true);
    } else {
      chip.setChipBackgroundColorResource(R.color.articlereader_drawer_chip_bg_unselected);
      chip.setChipStrokeColorResource(R.color.articlereader_drawer_chip_stroke_unselected);
      chip.setTextAppearanceResource(R.style.ChipTextStyle_Unselected);
		ArrayList chipSelections = this.chipSelections;
      Object tag = chip.getTag();
			Integer position = (Integer) tag;
      chipSelections.set(position, false);
    } 
  }
  
  /**
   * Each chosen section is followed by its newsItems. Example: sections A (a1, a2) and B (b1) with
   * selections [false, false, true] give [B, b1]; with index 0 true they give [A, a1, a2, B, b1].
   */
  public final void updateContentList() {
    ArrayList contentList = new ArrayList();
    ArrayList sections = this.contentList;
    
    if (sections != null) {
      if ((Boolean) chipSelections.get(0)) {
        int size = sections.size();
        
        for (int index = 0; index < size; index++) {
          ContentDrawerSectionItem section = (ContentDrawerSectionItem)sections.get(index);
          contentList.add(section);
          contentList.addAll(section.newsItems);
        }
      } else {
        int size = chipSelections.size();
        
        // chip 0 is "all", chip n selects section n - 1
        for (int selectionIndex = 1; selectionIndex < size; selectionIndex++) {
          boolean selected = (Boolean) chipSelections.get(selectionIndex);
          if (selected) {
            ContentDrawerSectionItem section = (ContentDrawerSectionItem)sections.get(selectionIndex - 1);
            contentList.add(section);
            contentList.addAll(section.newsItems);
          } 
        } 
      } 
    } 

    String newsItemId = this.newsItemId;
    ContentDrawerAdapter adapter = this.contentDrawerState;
    
    AppUtils.logDebug(AppLog.logger, "ArticleReader -> ContentDrawer -> setContentList and newsItemId=" + newsItemId);
    // The list is replaced wholesale and both positions are reset to -1, so nothing indexed
    // against the previous list carries over. The refresh runs before the scroll so that the
    // scroll works on the new rows.
    adapter.items = contentList;
    adapter.animateEnabled = true;
    adapter.animLastPosition = -1;
    adapter.selectedPosition = -1;
    adapter.setCurrentNewsItemId(newsItemId);
    adapter.notifyDataSetChanged();
    adapter.scrollToCurrentNewsItem();
  }
}
