package app.interview

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

// Long press reports the pressed item; a tap is resolved against the current layout.
suspend fun PointerInputScope.answerLoadCoroutine(onLongPress: (Int) -> Unit, pressedIndex: MutableIntState, layout: TranscriptLayout, topCutoff: Float, scrollOffset: MutableFloatState) {
    // Long press ignores its position and reports pressedIndex as it stands. Taps pass that same
    // state to the layout.
    detectTapGestures(
        onLongPress = { onLongPress(pressedIndex.intValue) },
        onTap = { position -> layout.onTap(position, topCutoff, pressedIndex, scrollOffset) }
    )
}
