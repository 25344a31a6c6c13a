package app.interview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callback bound to a receiver: [kind] 0 and 1 launch work on the [InterviewViewModel]'s
 * scope with a text or a boolean value, any other kind forwards the value to the receiver.
 */
private class ViewModelCallbackRef(private val kind: Int, private val receiver: Any) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        // Argument and receiver types are checked only by these casts, so a mismatch throws
        // ClassCastException at call time. Kinds 0 and 1 return at once, and their work runs later
        // on viewModelScope.
        when (kind) {
            0 -> {
                val text = arg as String
                val vm = receiver as InterviewViewModel
                vm.viewModelScope.launch(block = ApplyTextTask(vm, text))
            }
            1 -> {
                val enabled = arg as Boolean
                val vm = receiver as InterviewViewModel
                vm.viewModelScope.launch(block = ApplyToggleTask(vm, enabled))
            }
            else -> (receiver as K.d_2).b(arg as z0.j_2)
        }
    }
}
