/*
 * Hands each decoded barcode text to onText until one is accepted. Acceptance sets the shared
 * doneState to true and stops the BarcodeView's decoding, and results that arrive while doneState
 * stays true are dropped.
 */
package app.interview

import androidx.compose.runtime.MutableState
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView

internal class BarcodeResultCallback(val onText: (String) -> Boolean, val view: BarcodeView, val doneState: MutableState<Boolean>): BarcodeCallback
{
    override fun barcodeResult(result: BarcodeResult) {
        if (!(doneState.value as Boolean)) {
            val text = result.text
            // A false from onText leaves decoding running, so the next result is tried.
            if (onText.invoke(text) as Boolean) {
                doneState.value = true
                view.stopDecoding()
            }
        }
    }

}
