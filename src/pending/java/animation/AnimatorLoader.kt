/*
 * Loads an animator from an XML resource and keeps shared evaluators and an interpolator lookup
 * for animation code. Loading reads the root element and hands the parser to AnimatorXmlParser for
 * either a set or an object animator; any other root fails. The parser is closed whether parsing
 * succeeds or throws.
 */
package animation

import android.content.res.Resources
import android.util.Xml
import android.view.animation.BounceInterpolator
import animator.Animator
import core.EaseInterpolators
import core.PresetFunction
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import xmlparsing.AnimatorXmlParser
import xmlparsing.XmlUtils

object AnimatorLoader {
    @Throws(IOException::class, XmlPullParserException::class)
    fun loadAnimator(
        resId: Int,
        theme: Resources.Theme?,
        res: Resources
    ): Animator {
        // The parser is obtained before the try block, so the close in finally runs only once a
        // parser exists.
        val xmlParser = res.getXml(resId)
        try {
        val attrs = Xml.asAttributeSet(xmlParser)
        XmlUtils.skipToStart(xmlParser)

        val returnVal: Animator
        val xmlName = xmlParser.getName()
        if (xmlName == "set") {
            returnVal =
                AnimatorXmlParser.parseAnimatorSet(
                    xmlParser,
                    res,
                    theme,
                    attrs
                )
        } else if (xmlName == "objectAnimator") {
            returnVal =
                AnimatorXmlParser.parseObjectAnimator(xmlParser, res, theme, attrs)
        } else {
            // Any other root element is rejected, with its tag name in the exception message.
            throw XmlPullParserException("Unknown tag: " + xmlParser.getName())
        }
        return returnVal
        } finally {
            xmlParser.close()
        }
    }

    /**
     * These evaluators are created once when the object initialises and are shared by every
     * caller.
     */
    val intEvaluator = PresetFunction(1)
    val floatEvaluator = PresetFunction(2)
    val bounceInterpolator = BounceEvaluator(BounceInterpolator())
    val argbEvaluator = PresetFunction(3)

    // Built-in Android interpolator resources and the curves that replace them
    val interpolatorMap: HashMap<Int, Any> = hashMapOf(
        android.R.anim.linear_interpolator to EaseInterpolators.linear,
        android.R.interpolator.fast_out_linear_in to EaseInterpolators.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to EaseInterpolators.fastOutSlowIn,
        android.R.interpolator.linear to EaseInterpolators.linear,
        android.R.interpolator.linear_out_slow_in to EaseInterpolators.linearOutSlowIn,
        android.R.interpolator.fast_out_linear_in to EaseInterpolators.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to EaseInterpolators.fastOutSlowIn,
        android.R.interpolator.linear_out_slow_in to EaseInterpolators.linearOutSlowIn,
    )
}
