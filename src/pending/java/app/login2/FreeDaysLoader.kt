package app.login2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.DataManager
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import app.model2.Device
import java.util.Date
import app.ui.BasePresenter
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

class FreeDaysLoader(
    private val userRepository: DataManager,
    private val freeDaysFormatter: DateUtil,
    private val settings: LoginManager,
    private val featureFlags: AssetsHelper
) : BasePresenter<Fragment>() {
    /**
     * The login screen is set up: its free-days row (hidden at first) is filled in and shown when
     * the user has free days.
     */
    suspend fun onScreenCreated() {
        loadFreeDays2()
    }

    public final suspend fun loadFreeDays2(
    ) {
        // Nothing is shown when SHOW_FREEDAYS is false, and the view keeps whatever visibility it
        // already had.
        if (!this.featureFlags.getBoolean("SHOW_FREEDAYS", "true")) {
            return
        }
        val latestLocalUser: Device? = this.userRepository.settingsRepository.removeExpired()
        val dateUtil: DateUtil = this.freeDaysFormatter
        val freedaysExpiredTime: Date? = latestLocalUser?.freedaysExpiredTime
        val formatLatestDate: String? = dateUtil.formatLatestDate(freedaysExpiredTime)
        AppLog.d("Login -> loadFreeDays(), freeDaysAsString=" + formatLatestDate)
        // A null date string returns before the view is touched, so this method only ever shows
        // the row and never hides it.
        if (formatLatestDate == null) {
            return
        }
        // A detached presenter yields no view, but the cast throws if the view is a different
        // fragment type.
        val loginFragment = getView() as LoginFragment? ?: return

        (loginFragment.binding.freeDays as TextView).setText(
            String.format(
                loginFragment.requireActivity().getString(R.string.login_freedays),
                formatLatestDate
            )
        )
        (loginFragment.binding.freeDays as TextView)
            .setVisibility(View.VISIBLE)
    }
}
