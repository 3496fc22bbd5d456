package app.ui.binding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of the voucher code screen (fragment_talvazo) that the screen reads after
 * inflating: the root, the code field and its input layout, the next button, the list of
 * available codes and the offline status view.
 */
class BindingHolder(
    val viewRoot: ConstraintLayout,
    val talvazo: TextInputEditText,
    val talvazoInput: TextInputLayout,
    val talvazoNext: Button,
    val talvazoRecyclerview: RecyclerView,
    val noConnection: StatusViewBinding,
)
