/*
 * Runs one of five behaviours chosen by the integer kind, casting payload and extra to whatever
 * that branch expects, so callers must pair each kind with matching argument types or the cast
 * throws ClassCastException. Kinds 0 to 3 forward their arguments to a callback, to W.a_2.a, to a
 * command followed by executor.a(), or to b.f_2 and activity.h. Any other kind builds a barcode
 * scan result Intent, optionally with a saved JPEG of the frame, and sets it as the activity's
 * result.
 */
package app.interview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import android.util.LongSparseArray
import cn.quavira.xm.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import pairing.PairingPayload

/** Runs one of several posted tasks, chosen by [kind]; the default one returns a barcode scan result. */
class DispatchRunnable(val kind: Int, val payload: Any, val extra: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (payload as (PairingPayload) -> Unit)(extra as PairingPayload)
            1 -> W.a_2.a(payload as W.c_2, extra as LongSparseArray<*>)
            2 -> {
                val command = payload as Runnable
                val executor = extra as androidx.room.D
                // The finally block makes executor.a() run even when command.run() throws, so that
                // step is never skipped by a failing command.
                try { command.run() } finally { executor.a() }
            }
            3 -> {
                val activity = payload as MainActivity
                val observer = b.f_2(extra as b.y_2, activity)
                activity.h.a(observer)
            }
            else -> {
                val manager = (payload as B.X_2).i as h2.j_2
                val returnImagePath = manager.d
                val result = extra as h2.b_2
                val activity = manager.a
                var imagePath: String? = null
                // The frame is encoded and written to disk only when returnImagePath is true;
                // otherwise imagePath stays null and no image extra is added.
                if (returnImagePath) {
                    val source = result.b
                    val raw = source.a
                    // Following the YuvImage constructor, raw.b is the width and raw.c the height,
                    // so the rectangle covers the whole frame.
                    val rect = Rect(0, 0, raw.b, raw.c)
                    val jpeg = ByteArrayOutputStream()
                    YuvImage(raw.a, source.b, raw.b, raw.c, null).compressToJpeg(rect, 90, jpeg)
                    val bytes = jpeg.toByteArray()
                    // An inSampleSize of 2 halves each side, so a 1280x720 frame decodes to a
                    // 640x360 bitmap.
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = 2 })
                    val rotation = source.c
                    // A non-zero rotation makes a rotated copy; at 90 degrees the 640x360 bitmap
                    // becomes 360x640, and a rotation of 0 skips the copy.
                    if (rotation != 0) bitmap = bitmap.let { val matrix = Matrix(); matrix.postRotate(rotation.toFloat()); Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, false) }
                    try {
                        // The file gets a unique name in the cache directory and is written at
                        // JPEG quality 100; on IOException only a warning is logged and the result
                        // is still sent without an image path.
                        imagePath = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir).also { file -> FileOutputStream(file).also { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); out.close() } }.absolutePath
                    } catch (e: IOException) {
                        Log.w("j", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN").addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra("SCAN_RESULT", result.a.a)
                val scan = result.a
                intent.putExtra("SCAN_RESULT_FORMAT", scan.d.toString())
                val rawBytes = scan.b
                // A null or zero-length raw byte array is left out of the Intent.
                if (rawBytes != null && rawBytes.size > 0) intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                val metadata = scan.e
                if (metadata != null) {
                    if (metadata.containsKey(I1.m_2.UPC_EAN_EXTENSION)) intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[I1.m_2.UPC_EAN_EXTENSION]!!.toString())
                    val orientation = metadata[I1.m_2.ORIENTATION] as Number?
                    if (orientation != null) intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    val errorLevel = metadata[I1.m_2.ERROR_CORRECTION_LEVEL] as String?
                    if (errorLevel != null) intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorLevel)
                    // Each byte segment gets its own extra numbered from zero, so two segments
                    // become SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    val segments = metadata[I1.m_2.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    segments?.forEachIndexed { index, segment -> intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment) }
                }
                if (imagePath != null) intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                activity.setResult(Activity.RESULT_OK, intent)
                // manager.a() is called only after setResult, so the result is already in place
                // when it runs.
                manager.a()
            }
        }
    }
}
