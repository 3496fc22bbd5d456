/*
 * Row holder for one issue in a list: it draws the download progress ring, the pause/resume
 * button, the storage status icon, the selection icon and an admin-only active marker from an
 * IssueResponse. Drawables and settings are built on first use through Kotlin lazy values, each
 * backed by a LazyProvider keyed by an index, so a field holds whatever its index yields, whatever
 * its name. The click listeners call back into this holder's downloads, config and host.
 * bindProgress and updatePauseResumeButton share the pause button's view tag as a record of the
 * state last drawn.
 */
package app.issues3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.CircularProgressBar;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.ui.binding.DownloadItemBinding;

import app.download.IssueLoader;

import kotlin.Lazy;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.model2.IssueResponse;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;

import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.DeviceHelper;

public final class IssueItemViewHolder extends ViewHolder
{
    /**
     * Each Lazy runs its LazyProvider on the first getValue and caches the result, and the index
     * decides the type: activeIcon (0) and showIssueBadge (11) hold Booleans, titleLabel (12) and
     * subtitleLabel (13) hold preference values read with getString, favoriteOnIcon (10) holds the
     * 8dp padding, the play/pause fields hold animations, and the rest hold vector drawables.
     */
    public final Lazy activeIcon;
    public final Lazy showIssueBadge;
    public final Lazy titleLabel;
    public final Lazy subtitleLabel;
    public final Lazy progressIcon;
    public final Lazy playIcon;
    public final Lazy pauseIcon;
    public final Lazy readIcon;
    public final Lazy downloadIcon;
    public final Lazy zalnoLorIcon;
    public final Lazy placeholderIcon;
    public final Lazy lockedIcon;
    public final Lazy unlockedIcon;
    public final Lazy favoriteOffIcon;
    public final Lazy favoriteOnIcon;
    public final DownloadItemBinding binding;
    public final Fragment host;
    public final IssueItemConfig config;
    public final DeviceHelper repository;
    public final AssetsHelper prefs;
    public final DateUtil store;
    public final AppPreferences imageLoader;
    public final IssueLoader downloads;
    public final AppUiHelper dimens;

    public IssueItemViewHolder( View view, Fragment host, IssueItemConfig config, DeviceHelper repository, AssetsHelper prefs, DateUtil store, AppPreferences imageLoader, IssueLoader downloads, AppUiHelper dimens )
    {
        super( view );
        this.host = host;
        this.config = config;
        this.repository = repository;
        this.prefs = prefs;
        this.store = store;
        this.imageLoader = imageLoader;
        this.downloads = downloads;
        this.dimens = dimens;

        // The providers capture this but run later, so a drawable calls host.requireContext() only
        // when first read, and requireContext throws if the fragment is not attached at that
        // moment.
        LazyProvider provider = new LazyProvider( this, 0 );
        this.activeIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 11 );
        this.showIssueBadge = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 12 );
        this.titleLabel = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 13 );
        this.subtitleLabel = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 14 );
        this.progressIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 1 );
        this.playIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 2 );
        this.pauseIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 3 );
        this.readIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 4 );
        this.downloadIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 5 );
        this.zalnoLorIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 6 );
        this.placeholderIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 7 );
        this.lockedIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 8 );
        this.unlockedIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 9 );
        this.favoriteOffIcon = kotlin.LazyKt.lazy( provider );
        provider = new LazyProvider( this, 10 );
        this.favoriteOnIcon = kotlin.LazyKt.lazy( provider );
        // Binds the ConstraintLayout with id issue_item inside the row view; the bind and update
        // methods below draw through this binding.
        this.binding = DownloadItemBinding.bind( ( ConstraintLayout ) view.findViewById( R.id.issue_item ) );
    }

    // The 8dp padding of the date row: LazyProvider index 10, which the constructor stores in
    // favoriteOnIcon.
    @SuppressWarnings( "unchecked" )
    public final Lazy<Integer> getPaddingLazy()
    {
        return ( Lazy<Integer> ) this.favoriteOnIcon;
    }

    public final void bindDownloadIcon( IssueResponse issue )
    {
        // activeIcon must yield a Boolean; the marker appears only for a device admin outside
        // ZALNOLOR and SUBMUTATION_DIALOG.
        if ( ( Boolean ) this.activeIcon.getValue() && config.adapterType != IssueScreen.ZALNOLOR && config.adapterType != IssueScreen.SUBMUTATION_DIALOG )
        {
            this.binding.activeIcon.setVisibility( View.VISIBLE );
            // An active issue gets ic_issue_active_on from placeholderIcon (index 6); otherwise it
            // gets ic_issue_active_off from lockedIcon (index 7).
            if ( issue.isActive )
            {
                this.binding.activeIcon.setImageDrawable( ( VectorDrawableCompat ) this.placeholderIcon.getValue() );
            }
            else
            {
                this.binding.activeIcon.setImageDrawable( ( VectorDrawableCompat ) this.lockedIcon.getValue() );
            }
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden marker also takes no space.
            this.binding.activeIcon.setVisibility( View.GONE );
        }

    }

    public final void bindProgress( IssueResponse issue, boolean animate )
    {
        float progress = issue.downloadProgress;
        // Only progress in [0, 100) counts as a running download; 100 or more, and any negative
        // value other than -99, fall through to the last branch, which hides the layout.
        if ( ( progress >= 0.0F && progress < 100.0F ) )
        {
            View mainLayout = this.binding.mainLayout;
            View centerProgress = this.binding.centerProgress;
            View playPauseIcon = this.binding.playPauseIcon;
            mainLayout.setVisibility( View.VISIBLE );
            progress = issue.downloadProgress;
            CircularProgressBar progressBar = this.binding.issueProgress;
            float shownProgress = progress;
            // A running download always shows a minimal progress
            if ( progress <= 0.0F )
            {
                shownProgress = 0.5F;
            }

            // The value is rounded to a whole percent and then scaled by 100: 42.6 becomes 43 and
            // then 4300, and 0 becomes 0.5, which rounds to 1 and gives 100.
            if ( animate )
            {
                progressBar.setAnimatedProgress( kotlin.math.MathKt.roundToInt( shownProgress ) * 100 );
            }
            else
            {
                progressBar.setProgress( kotlin.math.MathKt.roundToInt( shownProgress ) * 100 );
            }

            if ( centerProgress.getVisibility() == View.VISIBLE )
            {
                centerProgress.setVisibility( View.GONE );
            }

            // The tag holds the state last drawn by updatePauseResumeButton ("pause" while paused,
            // "play" while running), so the button is redrawn and its animation restarted only
            // when there is no tag yet or the paused flag no longer matches it; repeated progress
            // updates in the same state leave it alone.
            if ( playPauseIcon.getTag() == null )
            {
                updatePauseResumeButton( issue );
            }
            else if ( !issue.isDownloadPaused && playPauseIcon.getTag().equals( "pause" ) )
            {
                updatePauseResumeButton( issue );
            }
            else if ( issue.isDownloadPaused && playPauseIcon.getTag().equals( "play" ) )
            {
                updatePauseResumeButton( issue );
            }
        }
        else if ( progress == -99.0F )
        {
            // -99 marks an issue that is not available
            issue.downloadProgress = -1.0F;
            // The -99 has just been replaced by -1 on the shared issue object, so a later bind
            // takes the plain hidden branch and the error is shown only once.
            this.binding.issueProgress.setProgress( 0 );
            this.binding.mainLayout.setVisibility( View.GONE );
            Fragment host = this.host;
            IssueListener listener = null;
            if ( host instanceof IssueListener )
            {
               listener = ( IssueListener ) host;
            }

            // showError receives a string resource id; when the host is null or not an
            // IssueListener, the row is hidden without a message.
            if ( listener != null )
            {
               listener.showError( R.string.error_issuenotavailable );
            }
        }
        else
        {
            // Finished or otherwise negative progress resets the ring and hides the layout,
            // leaving the pause tag as it was.
            this.binding.issueProgress.setProgress( 0 );
            this.binding.mainLayout.setVisibility( View.GONE );
        }

        // Downloaded issues with sub-issues on ZALNOLOR show the local bundle icon, other
        // downloaded ones the local single icon; purchased ones not downloaded show cloud owned,
        // the rest cloud not owned.
        if ( issue.isDownloaded )
        {
            // downloadIcon (index 4) holds the bundle drawable and readIcon (3) the single one;
            // below, pauseIcon (2) and zalnoLorIcon (5) hold the cloud owned and cloud not owned
            // drawables.
            if ( issue.hasSubIssues && this.config.adapterType == IssueScreen.ZALNOLOR )
            {
                this.binding.statusIcon.setImageDrawable( ( VectorDrawableCompat ) this.downloadIcon.getValue() );
            }
            else
            {
                this.binding.statusIcon.setImageDrawable( ( VectorDrawableCompat ) this.readIcon.getValue() );
            }
        }
        else if ( issue.isAlreadyPurchased )
        {
            this.binding.statusIcon.setImageDrawable( ( VectorDrawableCompat ) this.pauseIcon.getValue() );
        }
        else
        {
            this.binding.statusIcon.setImageDrawable( ( VectorDrawableCompat ) this.zalnoLorIcon.getValue() );
        }
    }

    public final void bindStatusIcon( int position, boolean isSelected )
    {
        // Selected rows get ic_issue_select from favoriteOffIcon (index 9), and all other rows get
        // ic_issue_unselect from unlockedIcon (index 8).
        this.binding.selectionIcon.setImageDrawable( isSelected ? ( VectorDrawableCompat ) this.favoriteOffIcon.getValue() : ( VectorDrawableCompat ) this.unlockedIcon.getValue() );
    }

    public final void updatePauseResumeButton( IssueResponse issue )
    {
        AnimatedVectorDrawableCompat animation;
        // A paused issue is tagged "pause" and gets the pause-to-play animation from playIcon
        // (index 1); a running one is tagged "play" and gets play-to-pause from progressIcon
        // (index 14, the provider's default branch).
        if ( issue.isDownloadPaused )
        {
            this.binding.playPauseIcon.setTag( "pause" );
            animation = ( AnimatedVectorDrawableCompat ) this.playIcon.getValue();
        }
        else
        {
            this.binding.playPauseIcon.setTag( "play" );
            animation = ( AnimatedVectorDrawableCompat ) this.progressIcon.getValue();
        }

        // AnimatedVectorDrawableCompat.create may return null; in that case the tag is already
        // updated but the image stays as it was.
        if ( animation != null )
        {
            this.binding.playPauseIcon.setImageDrawable( animation );
            // The transition plays each time the state is redrawn, which is why bindProgress skips
            // redraws when the state has not changed.
            animation.start();
        }
    }
}
