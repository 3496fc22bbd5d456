package reader

import android.view.View
import app.articlereader2.ArticleMenuBuilder
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity

/**
 * The font-size buttons of the article reader's tool menu: [mode] 0 makes the text smaller, any
 * other value larger. The size is a percentage stored in HTMLREADER_CURRENT_TEXT_SIZE (100 is the
 * default, shown as "100%" in [ArticleMenuBuilder.fontSizeView]); the new size is stored, shown in
 * the menu and pushed into the article pages that are loaded ("javascript:setFontSize(n)", as
 * ArticleWebViewClient does when a page finishes loading).
 */
class FontSizeClickListener(
    private val menu: ArticleMenuBuilder,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The menu's listener is bound to the reader activity before the buttons are shown.
        val activity = menu.menuController?.host as? ArticleReaderActivity ?: return
        val prefs = activity.preferencesHelper.prefs
        val current = prefs.getInt(KEY_TEXT_SIZE, DEFAULT_SIZE)
        val size = if (mode == 0) {
            (current - STEP).coerceAtLeast(MIN_SIZE)
        } else {
            (current + STEP).coerceAtMost(MAX_SIZE)
        }
        if (size == current) return
        prefs.edit().putInt(KEY_TEXT_SIZE, size).apply()
        menu.fontSizeView?.text = "$size%"
        // Every article page that is currently loaded gets the new size; pages loaded later get it
        // in ArticleWebViewClient.onPageFinished.
        activity.articleReaderAdapter?.visibleWebViews?.values?.forEach { reference ->
            reference.get()?.loadUrl("javascript:setFontSize($size)")
        }
    }

    companion object {
        const val KEY_TEXT_SIZE = "HTMLREADER_CURRENT_TEXT_SIZE"
        const val DEFAULT_SIZE = 100
        const val STEP = 10
        const val MIN_SIZE = 50
        const val MAX_SIZE = 200
    }
}
