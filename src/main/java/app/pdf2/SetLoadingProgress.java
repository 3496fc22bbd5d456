/*
 * UI event carrying a loading progress value, with value equality on that float.
 */
package app.pdf2;

public final class SetLoadingProgress extends PdfUiEvent {
	public final float progress;

	public SetLoadingProgress(float progress) {
		this.progress = progress;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof SetLoadingProgress)) {
			return false;
		} else {
			SetLoadingProgress activityContext = (SetLoadingProgress) obj;
			// Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as unequal to
			// -0.0f, matching Float.hashCode.
			return Float.compare(this.progress, activityContext.progress) == 0;
		}
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(this.progress);
	}

	@Override
	public final String toString() {
		return "SetLoadingProgress(progress=" + this.progress + ")";
	}
}
