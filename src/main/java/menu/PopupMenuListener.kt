package menu

import android.app.Activity

/**
 * The article reader's tool menu listener: it ties the menu rows (ArticleToolClickListener) to
 * the reader activity ([host]) whose tools they run.
 */
class PopupMenuListener(@JvmField val host: Activity)
