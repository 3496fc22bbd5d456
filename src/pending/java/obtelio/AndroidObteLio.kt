/*
 * Wraps an XML parser with a running bitmask of changing configurations and reads float attributes
 * only when the parser has the named attribute.
 */
package obtelio

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.tasks.Holder
import org.xmlpull.v1.XmlPullParser
import resources.TypedArrayHelper

data class AndroidObteLio(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {
    constructor(xmlParser: XmlResourceParser) : this(xmlParser, 0)

    val pool = Holder(20)

    fun addChangingConfigurations(
        changingConfigurations: Int,
    ) {
        // Bits accumulate with OR, so reading arrays with flags 1 and 4 leaves config at 5.
        config = config or changingConfigurations
    }

    fun TypedArray.readFloat(
        ftName: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        var returnVal = defaultValue
        if (TypedArrayHelper.hasAttribute(xmlParser, ftName)) {
            returnVal = getFloat(index, defaultValue)
        }
        addChangingConfigurations(changingConfigurations)
        return returnVal
    }
}
