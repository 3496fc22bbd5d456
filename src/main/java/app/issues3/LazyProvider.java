/*
 * Supplies the lazily created values of an IssueItemViewHolder, one instance per field. invoke
 * switches on the stored index and returns a setting read through the holder's helpers, an 8dp
 * size converted to pixels, or a drawable built from the host fragment's context. The Kotlin lazy
 * wrapping each instance calls invoke on first access, so Context lookups happen then rather than
 * at construction. Index 14 has no case of its own and reaches the default branch.
 */
package app.issues3;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.jvm.functions.Function0;

import app.util3.AppUiHelper;

public final class LazyProvider implements Function0
{
    public final int index;
    public final IssueItemViewHolder owner;

    public LazyProvider( IssueItemViewHolder owner, int index )
    {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        int index = this.index;
        IssueItemViewHolder owner = this.owner;
        VectorDrawableCompat icon;
        // Indices 0, 11, 12 and 13 return settings; 1 and the default return animations; 2 to 9
        // return vector drawables; 10 returns the pixel size.
        switch ( index )
        {
        case 0:
            return owner.repository.prefs.isDeviceAdmin();
        case 1:
            return AnimatedVectorDrawableCompat.create( owner.host.requireContext(), R.drawable.pause_to_play_animation );
        case 2:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_cloud_owned, null );
        case 3:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_local_single, null );
        case 4:
            // Cases 4 and 5 store the drawable and leave the switch, so it is returned after it,
            // the same as the direct returns.
            icon = VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_local_bundle, null );
            break;
        case 5:
            icon = VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_cloud_not_owned, null );
            break;
        case 6:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_active_on, null );
        case 7:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_active_off, null );
        case 8:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_unselect, null );
        case 9:
            return VectorDrawableCompat.create( owner.host.requireContext().getResources(), R.drawable.ic_issue_select, null );
        case 10:
            // The holder reads this value as a Lazy<Integer> through getPaddingLazy.
            return AppUiHelper.dpToPx( 8.0F );
        case 11:
            return owner.imageLoader.isDeveloperMode();
        case 12:
            return owner.prefs.getString( "SHOW_MUTATION_NAME_INSTEAD_OF_ISSUE_DATE", "false" );
        case 13:
            return owner.prefs.getString( "CALVITRA_FENLATRO_SHOW_ISSUENAME", "false" );
        default:
            return AnimatedVectorDrawableCompat.create( owner.host.requireContext(), R.drawable.play_to_pause_animation );
        }

        return icon;
    }
}
