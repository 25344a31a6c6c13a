/*
 * Checks decodeQrFromUri on pictures made by the qrImage helper: one holding a code and one
 * without.
 */
package app.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.testing.qrImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode has Robolectric draw real bitmap pixels, which the decoder reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrDecodeTest {
    /** A picked picture: the QR code's text, or null for a picture without one. */
    @Test
    fun decodesAGeneratedQrImage() {
        val context: Context = ApplicationProvider.getApplicationContext()
        assertEquals("K7Q2XA", decodeQrFromUri(context, qrImage(context, "K7Q2XA")))
        // A picture with no code decodes to null rather than to a string.
        assertNull(decodeQrFromUri(context, qrImage(context, null)))
    }
}
