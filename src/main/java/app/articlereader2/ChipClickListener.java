/*
 * Handles taps on the drawer's filter chips and keeps the all-chip consistent with the
 * single-section chips before asking the controller to rebuild the list. mode is the tapped chip's
 * index, with 0 for the all-chip, and chip is the all-chip itself.
 */
package app.articlereader2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import logging.AppLog;
import app.util3.AppUtils;

public final class ChipClickListener implements View.OnClickListener {
  public final Chip chip;
  
  public final ChipGroup chipGroup;
  
  public final ArticleDrawerController drawer;
  
  public final int mode;
  
  public ChipClickListener(int mode, ArticleDrawerController drawer, ChipGroup chipGroup, Chip chip) {
    this.mode = mode;
    this.drawer = drawer;
    this.chipGroup = chipGroup;
    this.chip = chip;
  }
  
  @Override
  public void onClick(View view) {
    
    ArticleDrawerController drawer = this.drawer;
		ArrayList chipSelections = drawer.chipSelections;

		int mode = this.mode;
		Chip chip = this.chip;

		if (mode == 0) {
			AppLog.logger.debug("ArticleReader -> ContentDrawer -> chip all onClick (tag: " + view.getTag() + ")");

			// Tapping the all-chip while it is already selected changes nothing. Otherwise every
			// Chip child is cleared and then the all-chip is selected.
			if (!(Boolean) chipSelections.get(0)) {
				ViewGroup group = this.chipGroup;
				for (int childNr = 0; childNr < group.getChildCount(); childNr++) {
					View child = group.getChildAt(childNr);
					if (child == null) {
						throw new IndexOutOfBoundsException();
					}
					if (child instanceof Chip) {
						drawer.setChipSelected((Chip) child, false);
					}
				}

				drawer.setChipSelected(chip, true);
			}
		} else {
			AppLog.logger.debug("ArticleReader -> ContentDrawer -> chip single onClick (tag: " + view.getTag() + ")");

			Object viewTag = view.getTag();
			// Toggles the tapped chip by its tag. Example: from [true, false, false], tapping chip
			// 2 gives [false, false, true]; tapping it again leaves no true entry, so the all-chip
			// is selected again.
			if ((Boolean) chipSelections.get((Integer) viewTag)) {
				drawer.setChipSelected((Chip) view, false);
			} else {
				drawer.setChipSelected((Chip) view, true);
			}

			if ((Boolean) chipSelections.get(0)) {
				drawer.setChipSelected(chip, false);
			}

			if (!chipSelections.contains(true)) {
				drawer.setChipSelected(chip, true);
			}
		}


    AppUtils.logDebug(AppLog.logger, "ArticleReader -> ContentDrawer -> drawerSelectedChips: " + chipSelections);
    drawer.updateContentList();
  }
}
