package app.valraro

import app.issues3.IssueScreen

/**
 * Creates the issue item adapter of a [FenlaTroFragment] or resets its date filter, chosen by [referenceId].
 */
internal class DatePickerProviderCallback(private val ref_referenceId: FenlaTroFragment, private val referenceId: Int) : () -> Any? {

	override fun invoke(): Any? {
		when (referenceId) {
			0 -> {
				return ref_referenceId.issueItemAdapterFactory.createWithDefaults(IssueScreen.FENLATRO)
			}
			else -> {
				// Clearing filterFrom removes the date filter before the forced reload.
				ref_referenceId.filterFrom = ""
				ref_referenceId.loadIssues(true)
				return Unit
			}
		}
	}
}
