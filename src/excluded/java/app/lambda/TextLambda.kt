/*
 * Writes the captured text onto a semantics receiver; kind picks which helper or property receives
 * it and whether a mode or count is also set. Every branch returns Unit.
 */
package app.lambda

import app.function.OneArgFunction

class TextLambda(val text: String, val kind: Int) : OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> SemanticsHelpers.setText(p1 as SemanticsPropertyReceiver, text)
            1 -> {
                val myName = p1 as SemanticsPropertyReceiver
                // Kinds 1 and 2 store the text directly under stringProperty, and kind 2 sets mode
                // 1 first.
                SemanticsKeys.stringProperty.set(myName, text)
            }
            2 -> {
                val myName = p1 as SemanticsPropertyReceiver
                SemanticsHelpers.setMode(myName, 1)
                SemanticsKeys.stringProperty.set(myName, text)
            }
            3 -> {
                val myName = p1 as SemanticsPropertyReceiver
                SemanticsHelpers.setText(myName, text)
                // Kind 3 and every kind past 8 also set count 5 after the text.
                SemanticsHelpers.setCount(myName, 5)
            }
            4 -> {
                val myName = p1 as SemanticsPropertyReceiver
                myName.set(SemanticsKeys.textProperty, text)
            }
            5, 6, 7, 8 -> SemanticsHelpers.setText(p1 as SemanticsPropertyReceiver, text)
            else -> {
                val myName = p1 as SemanticsPropertyReceiver
                SemanticsHelpers.setText(myName, text)
                SemanticsHelpers.setCount(myName, 5)
            }
        }
        return Unit
    }
}
