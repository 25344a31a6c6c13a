/*
 * A no-argument action whose `branch` chooses how `flag` gates `action`. Branches 0, 1 and 4 run
 * the action only when a helper check on the flag is false. Branch 5 runs it only when the flag's
 * own `Boolean` is false. Every other branch first sets the flag to false and then always runs the
 * action.
 */
package app.interview

import common.CommonUi
import kotlin.jvm.internal.Lambda
import runtime.SnapshotState

class ResetStateAction(
    val action: Function0<*>,
    val flag: SnapshotState,
    val branch: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                if (!StateChecks.isBusy(flag)) {
                    action()
                }
                return Unit
            }
            1 -> {
                if (!StateChecks.isLoading(flag)) {
                    action()
                }
                return Unit
            }
            2 -> {
                flag.value = false
                action()
                return Unit
            }
            3 -> {
                flag.value = false
                action()
                return Unit
            }
            4 -> {
                if (!CommonUi.isPending(flag)) {
                    action()
                }
                return Unit
            }
            5 -> {
                // For example, with branch 5 and a flag holding true, `action` is not called; with
                // false, it runs once.
                if (!(flag.value as Boolean)) {
                    action()
                }
                return Unit
            }
            6 -> {
                flag.value = false
                action()
                return Unit
            }
            else -> {
                flag.value = false
                action()
                return Unit
            }
        }
    }
}
