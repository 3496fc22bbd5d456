package sorting

import com.mikepenz.aboutlibraries.entity.Library
import java.util.Comparator

/** Orders the licence screen's libraries by name, ignoring case. */
class LibraryComparator : Comparator<Library> {

    override fun compare(first: Library, second: Library): Int =
        first.name.lowercase().compareTo(second.name.lowercase())
}
