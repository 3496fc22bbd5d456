package navigation

import androidx.recyclerview.widget.RecyclerView

/** The adapter of the PDF reader navigation's outline and thumbnail lists. */
typealias NavigationAdapter = RecyclerView.Adapter<*>
