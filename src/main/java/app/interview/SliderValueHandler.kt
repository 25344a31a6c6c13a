package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/** Writes the measured width into [pinX]. */
private class SliderValueHandler(private val pinX: MutableIntState) : (IntSize) -> Unit {
    /**
     * Only the width is stored; the measured height is dropped.
     */
    override operator fun invoke(size: IntSize) {
        pinX.intValue = size.width
    }
}

/** Writes the given value into [pinX]. */
private class SliderValueHandler2(private val pinX: MutableIntState) : (Int) -> Unit {
    override operator fun invoke(width: Int) {
        pinX.intValue = width
    }
}
