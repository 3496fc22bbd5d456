/*
 * Updates the subscription preference state for a fragment: kind 0 queries subscription purchases
 * from the fragment's billing manager, logs them and passes whether any exist to the subscription
 * category's y, while any other kind hands off to PreferenceFragment.refreshSubscriptionState.
 */
package app.settings

import at.apa.pdfwlclient.ui.settings.PreferenceFragment
import common.Messages
import logging.AppLog

class SubscriptionStatusCoroutine(val fragment: PreferenceFragment, val kind: Int) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val billingManager = fragment.mBillingManager
                val b1 = billingManager.querySubscriptionPurchases().purchasesList
                AppLog.instance.log(Messages.concat("preferences: Billing queryPurchasedSubscriptions: ", b1))
                val preference = fragment.categorySubscription
                preference.y(!b1.isEmpty())
            }
            else -> PreferenceFragment.refreshSubscriptionState(fragment)
        }
    }
}
