/*
 * Holds creation extras in an insertion-ordered map and bases equality, hash code and string form
 * on that map alone, so two different subclasses with equal entries compare equal.
 */
package lifecycle

abstract class CreationExtras{
    val extras : LinkedHashMap<Any, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras){
            return false
        }
        val otherExtras = other.extras
        val ownExtras = extras
        if (ownExtras == otherExtras) {
            return true
        }
        return false
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }


}
