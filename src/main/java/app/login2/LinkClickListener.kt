/*
 * Handles the three clickable parts of the login form, picked by the code given at construction: 0
 * opens the password reset link, 1 opens the registration link, and any other value starts a login
 * with the form's current username and password.
 */
package app.login2

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LinkClickListener(private val fragment: LoginFragment, private val onClickType: Int) : View.OnClickListener
{
    override fun onClick(it: View?) {
        when (onClickType)
        {
            0->
            {
                fragment.clientSettingsHelper.clientSettings.loginPasswordResetUrl?.let { forgotPasswordLink ->
                    fragment.urlHelper.openLinkFromAction(fragment.requireActivity(), forgotPasswordLink)
                }

            }
            1->
            {
                fragment.clientSettingsHelper.clientSettings.loginRegisterUserUrl?.let { registerLink ->
                    fragment.urlHelper.openLinkFromAction(fragment.requireActivity(), registerLink)
                }
            }
            else ->
            {
                // The form and the login button are hidden before the coroutine starts, so a
                // second tap cannot start another login while this one runs.
                fragment.showLoading(true)

                fragment.lifecycleScope.launch {
                    fragment.loginPresenter.onLoginClick(
                        fragment.binding.username.text.toString(),
                        fragment.binding.password.text.toString()
                    )
                }
            }
        }
    }
}
