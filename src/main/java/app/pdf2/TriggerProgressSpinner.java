/*
 * UI event saying whether the progress spinner should show (true) or hide (false); equality, hash
 * and toString depend on that flag alone, so events with the same flag are interchangeable.
 */
package app.pdf2;

public final class TriggerProgressSpinner extends PdfUiEvent {
	public final boolean show;

	public TriggerProgressSpinner(boolean show) {
		this.show = show;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else {
			if (obj instanceof TriggerProgressSpinner) {
				TriggerProgressSpinner other = (TriggerProgressSpinner) obj;
				if (this.show == other.show) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.show);
	}

	@Override
	public final String toString() {
		return "TriggerProgressSpinner(show=" + this.show + ")";
	}
}
