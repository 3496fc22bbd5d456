package app.base2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import app.di.AppComponent2
import at.apa.pdfwlclient.APAWlApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pg.BindingHolder

/**
 * Base of the app's bottom sheets. The sheet's content is inflated from [layoutId] into a
 * [WidthSheetDialog], and [onSetupDialog] then binds its views. The dialog fragment component is
 * built in [onCreate], so subclasses can take their dependencies from it after super.onCreate.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    /** The dialog fragment component, built by [inject]. */
    lateinit var dialogFragmentComponent: BindingHolder

    /** The layout the sheet shows. */
    abstract val layoutId: Int

    /** Binds the views of the inflated [view], the sheet's content in [dialog]. */
    abstract fun onSetupDialog(dialog: Dialog, view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    /**
     * Builds [dialogFragmentComponent] from the application's component, the same way the
     * fragments build theirs.
     */
    fun inject() {
        val component = AppComponent((requireActivity().application as APAWlApp).getComponent() as AppComponent2)
        dialogFragmentComponent = BindingHolder(component.appComponent, component.self, DialogFragmentHolder(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = WidthSheetDialog(requireContext(), theme)
        val view = LayoutInflater.from(requireContext()).inflate(layoutId, null, false)
        dialog.setContentView(view)
        onSetupDialog(dialog, view)
        return dialog
    }

    /** Shows the sheet under [tag]. */
    fun initDialogFragment(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }
}
