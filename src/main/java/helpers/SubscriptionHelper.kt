package helpers

import javax.inject.Inject

/**
 * Held by [at.apa.pdfwlclient.ui.main.MainActivity] (field subscriptionHelper). Nothing in the
 * tree calls anything on it, so it has no members here; the DI graph does not bind it.
 */
class SubscriptionHelper @Inject constructor()
