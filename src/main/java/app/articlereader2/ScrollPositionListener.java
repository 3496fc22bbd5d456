/*
 * Reports page changes of a snapping RecyclerView. After each scroll step it asks the
 * PagerSnapHelper which view is snapped and passes that view's position to the callback, but only
 * when it differs from the position reported last.
 */
package app.articlereader2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.PagerSnapHelper;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
  public final Function1 currentPosition;
  
  public final PagerSnapHelper snapHelper;
  
  /**
   * Last reported position; -1 means none yet, so the first snapped page is always reported.
   */
  public int onPageChanged = -1;
  
  public ScrollPositionListener(PagerSnapHelper snapHelper, Function1 currentPosition) {
    super();
    this.snapHelper = snapHelper;
    this.currentPosition = currentPosition;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager != null) {
      View snapView = snapHelper.findSnapView(layoutManager);
      if (snapView != null) {
        int newPosition = layoutManager.getPosition(snapView);
        if (onPageChanged != newPosition) {
          currentPosition.invoke(Integer.valueOf(newPosition));
          onPageChanged = newPosition;
        } 
      } 
    } 
  }
}
