/*
 * A checkbox preference drawn with a radio-button layout, which both constructors set. Clicks
 * reach the normal toggle only while unchecked, so tapping can switch it on but never off.
 */
package at.apa.pdfwlclient.ui.settings.views

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import at.apa.pdfwlclient.straubing_tagblatt.R

class RadioButtonPreference : CheckBoxPreference {

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
		layoutResource = R.layout.preference_radiobutton
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		R.attr.preferenceStyle
	) {
		layoutResource = R.layout.preference_radiobutton
	}

	// A checked radio button stays checked when clicked again
	override fun onClick() {
		if (isChecked) return
		super.onClick()
	}
}
