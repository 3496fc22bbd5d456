package app.articlereader2

/**
 * Closes the article reader's tool menu popup ([ArticleMenuBuilder.popupWindow]); posted shortly
 * after a menu row was clicked, so the click feedback is still visible.
 */
class DismissToolMenuAction(private val builder: ArticleMenuBuilder) : Runnable {
    override fun run() {
        builder.popupWindow?.dismiss()
    }
}
