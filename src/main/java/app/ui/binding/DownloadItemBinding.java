/*
 * Holds the views of one downloadable issue tile and looks them up in an inflated layout. The
 * static bind checks the layout's required child IDs one at a time in a fixed order and stops at
 * the first one that is absent. Only when every lookup succeeds does it pass the views to the
 * constructor, which stores them in final fields and fills a second set of alias fields with the
 * same objects. On a miss it passes the missing view's resource name to ErrorReporter and returns
 * null instead of throwing, so callers must check the result before using it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.CircularProgressBar;

import errors.ErrorReporter;

/**
 * Every field is final and set once by the constructor. bind is the checked way to build one; the
 * public constructor takes views straight from a caller without any checks.
 */
public final class DownloadItemBinding {
   public final CircularProgressBar progressbarIssue;
   public final CardView cardView;
   public final TextView issueName;
   public final FrameLayout downloadIconlayout;
   public final ConstraintLayout issueLayoutDate;
   public final FrameLayout selectionOverlay;
   public final ImageView selectedIcon;
   public final ProgressBar progressbarCenter;
   public final TextView issueId;
   public final TextView dateText;
   public final LinearLayout debugInfo;
   public final ImageView playpause;
   public final ImageView imageviewActive;
   public final ImageView imageviewBanderole;
   public final ImageView imageviewBundle;
   public final ImageView issueCover;
   public final ImageView imageviewStatus;
   public final TextView halfcoverTitle;
   public final FrameLayout downloadMainlayout;
   // The names the issue tile's view holder reads; each is the same view as the field above it names.
   public final ImageView activeIcon;
   public final FrameLayout mainLayout;
   public final ProgressBar centerProgress;
   public final ImageView playPauseIcon;
   public final CircularProgressBar issueProgress;
   public final ImageView statusIcon;
   public final ImageView selectionIcon;

   /**
    * Parameters follow the order in which bind looks the views up. Several share a type (seven
    * ImageViews, four TextViews, three FrameLayouts), so a swapped argument still compiles but
    * stores the wrong view.
    */
   public DownloadItemBinding(CardView cardView, LinearLayout debugInfo, FrameLayout downloadIconlayout, FrameLayout downloadMainlayout, ImageView playpause, ImageView imageviewActive, ImageView imageviewBanderole, ImageView imageviewBundle, ImageView issueCover, ImageView imageviewStatus, TextView issueId, ConstraintLayout issueLayoutDate, ImageView selectedIcon, FrameLayout selectionOverlay, ProgressBar progressbarCenter, CircularProgressBar progressbarIssue, TextView dateText, TextView halfcoverTitle, TextView issueName) {
      this.cardView = cardView;
      this.debugInfo = debugInfo;
      this.downloadIconlayout = downloadIconlayout;
      this.downloadMainlayout = downloadMainlayout;
      this.playpause = playpause;
      this.imageviewActive = imageviewActive;
      this.imageviewBanderole = imageviewBanderole;
      this.imageviewBundle = imageviewBundle;
      this.issueCover = issueCover;
      this.imageviewStatus = imageviewStatus;
      this.issueId = issueId;
      this.issueLayoutDate = issueLayoutDate;
      this.selectedIcon = selectedIcon;
      this.selectionOverlay = selectionOverlay;
      this.progressbarCenter = progressbarCenter;
      this.progressbarIssue = progressbarIssue;
      this.dateText = dateText;
      this.halfcoverTitle = halfcoverTitle;
      this.issueName = issueName;
      // Seven aliases cover the active, main-layout, centre-progress, play/pause, issue-progress,
      // status and selection views. The other twelve views have only their primary name.
      this.activeIcon = imageviewActive;
      this.mainLayout = downloadMainlayout;
      this.centerProgress = progressbarCenter;
      this.playPauseIcon = playpause;
      this.issueProgress = progressbarIssue;
      this.statusIcon = imageviewStatus;
      this.selectionIcon = selectedIcon;
   }

   // Reports the first missing view and returns null when the layout is incomplete.
   public static DownloadItemBinding bind(View view) {
      // missingId is set to each ID just before that ID is looked up, so whenever a lookup returns
      // null the variable already names the failed view. For example, if cardView and debug_info
      // are found but downloadprogress_iconlayout is not, control falls out with missingId equal
      // to R.id.downloadprogress_iconlayout.
      int missingId = R.id.cardView;
      // findChildViewById searches below the given view, not the view itself, and returns null
      // when nothing matches. The cast lets null through, so only a view of the wrong class throws
      // here.
      CardView cardView = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardView);
      DownloadItemBinding binding;
      // Each nesting level guards the next lookup, so checking stops at the first null and later
      // IDs are never searched.
      if (cardView != null) {
         missingId = R.id.debug_info;
         LinearLayout debugInfo = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.debug_info);
         if (debugInfo != null) {
            missingId = R.id.downloadprogress_iconlayout;
            FrameLayout downloadIconlayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.downloadprogress_iconlayout);
            if (downloadIconlayout != null) {
               missingId = R.id.downloadprogress_mainlayout;
               FrameLayout downloadMainlayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.downloadprogress_mainlayout);
               if (downloadMainlayout != null) {
                  missingId = R.id.icon_barrier;
                  // The barrier is required even though no field keeps it. A layout without
                  // icon_barrier makes bind fail.
                  Barrier iconBarrier = (Barrier)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_barrier);
                  if (iconBarrier != null) {
                     missingId = R.id.imageView_playpause;
                     ImageView playpause = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView_playpause);
                     if (playpause != null) {
                        missingId = R.id.imageview_active;
                        ImageView imageviewActive = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview_active);
                        if (imageviewActive != null) {
                           missingId = R.id.imageview_banderole;
                           ImageView imageviewBanderole = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview_banderole);
                           if (imageviewBanderole != null) {
                              missingId = R.id.imageview_bundle;
                              ImageView imageviewBundle = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview_bundle);
                              if (imageviewBundle != null) {
                                 missingId = R.id.imageview_cover;
                                 ImageView issueCover = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview_cover);
                                 if (issueCover != null) {
                                    missingId = R.id.imageview_status;
                                    ImageView imageviewStatus = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview_status);
                                    if (imageviewStatus != null) {
                                       missingId = R.id.issueId;
                                       TextView issueId = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.issueId);
                                       if (issueId != null) {
                                          // The root itself must be a ConstraintLayout. A root of
                                          // any other class throws ClassCastException here rather
                                          // than taking the report-and-null path.
                                          ConstraintLayout rootLayout = (ConstraintLayout)view;
                                          missingId = R.id.issue_layout_date;
                                          ConstraintLayout issueLayoutDate = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.issue_layout_date);
                                          if (issueLayoutDate != null) {
                                             missingId = R.id.iv_issue_selection;
                                             ImageView selectedIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_issue_selection);
                                             if (selectedIcon != null) {
                                                missingId = R.id.iv_issue_selection_overlay;
                                                FrameLayout selectionOverlay = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_issue_selection_overlay);
                                                if (selectionOverlay != null) {
                                                   missingId = R.id.progressbar_center;
                                                   ProgressBar progressbarCenter = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressbar_center);
                                                   if (progressbarCenter != null) {
                                                      missingId = R.id.progressbar_issue;
                                                      CircularProgressBar progressbarIssue = (CircularProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressbar_issue);
                                                      if (progressbarIssue != null) {
                                                         missingId = R.id.textview_date;
                                                         TextView dateText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textview_date);
                                                         if (dateText != null) {
                                                            missingId = R.id.textview_halfcovertitle;
                                                            TextView halfcoverTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textview_halfcovertitle);
                                                            if (halfcoverTitle != null) {
                                                               missingId = R.id.textview_issuename;
                                                               TextView issueName = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textview_issuename);
                                                               if (issueName != null) {
                                                                  // Reached only when all twenty lookups returned a
                                                                  // view. The early return skips the error report
                                                                  // below.
                                                                  binding = new DownloadItemBinding(cardView, debugInfo, downloadIconlayout, downloadMainlayout, playpause, imageviewActive, imageviewBanderole, imageviewBundle, issueCover, imageviewStatus, issueId, issueLayoutDate, selectedIcon, selectionOverlay, progressbarCenter, progressbarIssue, dateText, halfcoverTitle, issueName);
                                                                  return binding;
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failed lookup falls out of the nested ifs to this point, whatever level it failed
      // at.
      binding = null;
      // getResourceName turns the int ID into its full name of the form package:id/entry, so a
      // missing textview_date is reported by name instead of by number. The resources come from
      // the root view passed in.
      ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      // Returns null rather than throwing, unlike PanelBinding.bind, so the caller decides how to
      // handle an incomplete layout.
      return binding;
   }
}
