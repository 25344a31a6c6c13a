/*
 * A function whose tag picks the action: tags 0 and 1 push the numeric argument to the view
 * model's slider in its scope, and other tags return a dispose callback.
 */
package app.i18n

import androidx.lifecycle.viewModelScope
import app.effects.DisposeCallback
import kotlinx.coroutines.launch

class SliderEffectFactory(private val viewModel: AppViewModel, private val tag: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (tag) {
            0, 1 -> {
                // Any Number is accepted, e.g. an Int 3 becomes 3.0f.
                val floatValue = (value as Number).toFloat()
                viewModel.viewModelScope.launch { viewModel.setSlider(floatValue) }
                Unit
            }
            // DisposableEffect 的释放回调
            else -> DisposeCallback(1, viewModel)
        }
    }
}
