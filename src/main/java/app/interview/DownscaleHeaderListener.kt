/*
 * Header callback that switches to software allocation and, for oversized images, sets a smaller
 * proportional target size before pixels are decoded.
 */
package app.interview

import android.graphics.ImageDecoder
import app.layout.LayoutCompat

// Limits decoded images to 2000 px on the longer side, keeping the aspect ratio.
internal class DownscaleHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        LayoutCompat.useSoftwareAllocator(decoder)
        val larger = maxOf(info.size.width, info.size.height)
        if (larger > 2000) {
            // Example: 4000x3000 gives scale 0.5 and target 2000x1500; truncation can turn a thin
            // side into 0, so it is clamped to 1.
            val scale = 2000f / larger
            val neww = (info.size.width * scale).toInt()
            val newh = (info.size.height * scale).toInt()
            decoder.setTargetSize(if (neww < 1) 1 else neww, if (newh < 1) 1 else newh)
        }
    }
}
