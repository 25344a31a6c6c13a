/*
 * A lifecycle observer whose kind picks its target. For kind 0 it forwards resume and pause events
 * to a barcode view. For other kinds it records on a holder whether the owner is currently between
 * start and stop.
 */
package app.interview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.journeyapps.barcodescanner.BarcodeView

class LifecycleEventHandler(
    private val kind: Int,
    private val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Events other than resume and pause are ignored for the barcode view.
                val view = target as BarcodeView
                when (event) {
                    Lifecycle.Event.ON_RESUME -> view.e()
                    Lifecycle.Event.ON_PAUSE -> view.d()
                    else -> Unit
                }
            }
            else -> {
                val holder = target as LifecycleHolder
                // Other events leave isStarted unchanged, so the flag always reflects whichever of
                // start or stop came last.
                if (event == Lifecycle.Event.ON_START) {
                    holder.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    holder.isStarted = false
                }
            }
        }
    }
}
