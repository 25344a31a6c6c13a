/*
 * Provides seven shared no-argument lambdas picked by kind, so callers can pass a ready instance
 * instead of building a new one.
 */
package app.overlay

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

// Shared default lambdas: kinds 0-4 do nothing, higher kinds create a fresh "false" state.
class DefaultStateLambda(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            // Kinds 5 and 6 evaluate the same mutableStateOf(false) call on every invoke, so
            // FalseStateFactory and FalseFlagFactory behave alike. Any kind above 6 also lands in
            // this branch.
            5 -> mutableStateOf(false, structuralEqualityPolicy())
            else -> mutableStateOf(false, structuralEqualityPolicy())
        }
    }

    companion object {
        @JvmField
        val EmptyAction = DefaultStateLambda(0, 0)

        @JvmField
        val EmptyCallback = DefaultStateLambda(0, 1)

        @JvmField
        val EmptyHandler = DefaultStateLambda(0, 2)

        @JvmField
        val EmptyListener = DefaultStateLambda(0, 3)

        @JvmField
        val EmptyHook = DefaultStateLambda(0, 4)

        @JvmField
        val FalseStateFactory = DefaultStateLambda(0, 5)

        @JvmField
        val FalseFlagFactory = DefaultStateLambda(0, 6)
    }
}
