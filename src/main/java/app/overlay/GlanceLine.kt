/*
 * A value for one line of the glance view; two lines are equal when their text and the more flag
 * both match.
 */
package app.overlay

class GlanceLine(
    val text: String,
    val more: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GlanceLine) {
            return false
        }
        if (text != other.text) {
            return false
        }
        return more == other.more
    }

    // A glance line always renders with maxLines = 1.
    override fun hashCode(): Int {
        // Equal lines always hash alike, because text and more are exactly what equals compares,
        // and the constant 1 is the same for every line.
        val base = (text.hashCode() * 31 + 1.hashCode()) * 31
        return more.hashCode() + base
    }

    override fun toString(): String {
        return "GlanceLine(text=$text, maxLines=1, more=$more)"
    }
}
