package app.login2

import android.view.View
import app.model2.WebLink

/** A tap on the native-auth buy entry opens the client's buy link. */
class OpenBuyLinkClickListener(
    private val fragment: NativeAuthFragment,
    private val webLink: WebLink,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.urlHelper.openLink(fragment.requireActivity(), webLink)
    }
}
