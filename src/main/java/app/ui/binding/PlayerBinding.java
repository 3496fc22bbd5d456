/*
 * Holds a root and fifteen views under shared field names. Three constructors fill them from three
 * different sets of view classes. Every field except root and the two TextViews is typed View, so
 * the same field can hold a LinearLayout in one case and a MaterialButton or ImageButton in
 * another; callers must cast to use anything beyond View. No lookup happens here: a caller finds
 * the views and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class PlayerBinding {
   /**
    * Typed ViewGroup so that every constructor's root fits: a LinearLayout, a FrameLayout or a
    * ConstraintLayout.
    */
   public final ViewGroup root;
   public final View startButton;
   public final View closeButton;
   public final View periodText;
   public final View nextButton;
   public final View coverImage;
   public final View chapterListExtended;
   public final TextView titleText;
   public final TextView subtitleText;
   public final View speedBtn;
   public final View speedScroller;
   public final View chapterList;
   public final View closeBtnExtended;
   public final View speedSeekBar;
   public final View nextButtonExtended;
   public final View rangeSlider;

   /**
    * The root field is filled from the LinearLayout parameter named root, which comes second.
    * Field names don't match the classes passed in: for example, chapterListExtended receives a
    * TextView, speedSeekBar a ChipGroup and rangeSlider a Toolbar.
    */
   public PlayerBinding(ConstraintLayout layout, LinearLayout root, TextView titleText, TextView subtitleText, TextView nextButton, LinearLayout startButton, TextView coverImage, TextView chapterListExtended, RecyclerView chapterList, TextView speedBtn, HorizontalScrollView closeBtnExtended, ChipGroup speedSeekBar, SearchView nextButtonExtended, LinearLayout periodText, ImageView closeButton, TextView speedScroller, Toolbar rangeSlider) {
      this.root = root;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.nextButton = nextButton;
      this.startButton = startButton;
      this.coverImage = coverImage;
      this.chapterListExtended = chapterListExtended;
      this.chapterList = chapterList;
      this.speedBtn = speedBtn;
      this.closeBtnExtended = closeBtnExtended;
      this.speedSeekBar = speedSeekBar;
      this.nextButtonExtended = nextButtonExtended;
      this.periodText = periodText;
      this.closeButton = closeButton;
      this.speedScroller = speedScroller;
      this.rangeSlider = rangeSlider;
   }

   /**
    * Takes a FrameLayout root. Six fields receive Chips (speedBtn, speedScroller,
    * closeBtnExtended, nextButtonExtended, closeButton and rangeSlider), three receive
    * MaterialButtons (startButton, periodText and coverImage), and speedSeekBar receives the
    * ChipGroup.
    */
   public PlayerBinding(FrameLayout root, MaterialButton startButton, MaterialButton periodText, MaterialButton coverImage, FrameLayout chapterListExtended, RecyclerView chapterList, TextView titleText, TextView subtitleText, ChipGroup speedSeekBar, TextView nextButton, Chip speedBtn, Chip speedScroller, Chip closeBtnExtended, Chip nextButtonExtended, Chip closeButton, Chip rangeSlider) {
      this.root = root;
      this.startButton = startButton;
      this.periodText = periodText;
      this.coverImage = coverImage;
      this.chapterListExtended = chapterListExtended;
      this.chapterList = chapterList;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.speedSeekBar = speedSeekBar;
      this.nextButton = nextButton;
      this.speedBtn = speedBtn;
      this.speedScroller = speedScroller;
      this.closeBtnExtended = closeBtnExtended;
      this.nextButtonExtended = nextButtonExtended;
      this.closeButton = closeButton;
      this.rangeSlider = rangeSlider;
   }

   /**
    * Takes a ConstraintLayout root and mostly ImageButtons. A PlayerView is passed as
    * closeBtnExtended and an AppCompatSeekBar as rangeSlider.
    */
   public PlayerBinding(ConstraintLayout rootView, ImageButton startButton, ImageView closeButton, ImageView coverImage, ImageButton periodText, ImageButton nextButton, ImageButton chapterListExtended, TextView titleText, TextView subtitleText, ImageButton speedBtn, ImageButton speedScroller, ImageView chapterList, PlayerView closeBtnExtended, ImageButton speedSeekBar, ImageButton nextButtonExtended, AppCompatSeekBar rangeSlider) {
      this.root = rootView;
      this.startButton = startButton;
      this.closeButton = closeButton;
      this.periodText = coverImage;
      this.nextButton = periodText;
      this.coverImage = nextButton;
      this.chapterListExtended = chapterListExtended;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.speedBtn = speedBtn;
      this.speedScroller = speedScroller;
      this.chapterList = chapterList;
      this.closeBtnExtended = closeBtnExtended;
      this.speedSeekBar = speedSeekBar;
      this.nextButtonExtended = nextButtonExtended;
      this.rangeSlider = rangeSlider;
   }
}
