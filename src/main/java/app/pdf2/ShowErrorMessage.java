/*
 * UI event carrying an error message; two events are equal when their texts are equal.
 */
package app.pdf2;

public final class ShowErrorMessage extends PdfUiEvent {
	public final String message;

	public ShowErrorMessage(String message) {
		this.message = message;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof ShowErrorMessage) {
				ShowErrorMessage error = (ShowErrorMessage) obj;
				// A null message would throw NullPointerException here and in hashCode, so it must
				// be set.
				if (this.message.equals(error.message)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return this.message.hashCode();
	}

	@Override
	public final String toString() {
		return "ShowErrorMessage(message=" + this.message + ")";
	}
}
