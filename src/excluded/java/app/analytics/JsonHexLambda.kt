/*
 * Kind 0 sets flag c on a Y2.f_2 and returns Unit; any other kind formats a number as two hex
 * digits.
 */
package app.analytics

class JsonHexLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = input as Y2.f_2
                builder.c = true
                Unit
            }
            else -> String.format("%02x", (input as Number).toByte())
        }
    }

    companion object {
        val jsonConfig: JsonHexLambda = JsonHexLambda(0)
        /**
         * toByte keeps the low eight bits, so 255 becomes -1 and prints as ff.
         */
        val hexFormatter: JsonHexLambda = JsonHexLambda(1)
    }
}
