/*
 * Resets a form when invoked. The selection becomes null, the input text becomes an empty string
 * rather than null, and the dialog flag turns on.
 */
package app.interview

import androidx.compose.runtime.MutableState

private class ResetFieldsLambda(
    private val branch: Int,
    private val selectedItem: MutableState<Any?>,
    private val inputText: MutableState<String?>,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = null
        inputText.value = ""
        dialogVisible.value = true
    }
}
