package app.interview

import app.ui.MultiLambda
import com.journeyapps.barcodescanner.BarcodeView

internal class BarcodeResultCallback(val onText: MultiLambda, val view: BarcodeView, val doneState: I.d0_2): h2.a_2
{
    override fun g(result: h2.b_2) {
        // Once a result is accepted, later results are ignored until doneState is reset elsewhere.
        if (!(doneState.value as Boolean)) {
            val text = result.a.a
            // If onText rejects the text, doneState stays false and the next result is tried.
            if (onText.invoke(text) as Boolean) {
                // doneState is set before the view calls, so a result arriving during them is
                // already ignored.
                doneState.value = true
                view.I = 1
                view.J = null
                view.j()
            }
        }
    }

}
