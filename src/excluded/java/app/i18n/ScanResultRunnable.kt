/*
 * Runs one of several deferred actions picked by tag. The main one hands a barcode scan result
 * back to the activity that launched the scan, as an Intent. In that branch an optional snapshot
 * of the scanned frame is turned from YUV into JPEG, downsampled, rotated and written to the cache
 * directory. The decoded text, format, raw bytes and metadata are then packed into extras before
 * the result is set.
 */
package app.i18n

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import android.util.LongSparseArray
import app.screens.ScanResult
import cn.quavira.xm.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ScanResultRunnable(private val tag: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (first as (ScanResult) -> Unit).invoke(second as ScanResult)
            1 -> W.a_2.a(first as W.c_2, second as LongSparseArray<*>)
            // The finally block makes sure the second object's a() runs even when the wrapped
            // runnable throws.
            2 -> try { (first as Runnable).run() } finally { (second as androidx.room.D).a() }
            3 -> {
                val activity = first as MainActivity
                activity.h.a(b.f_2(second as b.y_2, activity))
            }
            else -> {
                // 把扫码结果（可附带截图路径）回传给发起扫码的 Activity 并关闭
                val callback = first as B.X_2
                val dispatcher = callback.h as j2.j_2
                val scanner = dispatcher.d
                val result = second as j2.b_2
                var bitmapFilename: String? = null
                val activity: Activity = dispatcher.a
                // A frame snapshot is made only when the dispatcher's d flag is set; otherwise no
                // image path extra is sent.
                if (scanner) {
                    val res = result.b
                    val img = res.a
                    val sourceRect = Rect(0, 0, img.b, img.c)
                    val yuv = YuvImage(img.a, res.b, img.b, img.c, null)
                    val bos = ByteArrayOutputStream()
                    yuv.compressToJpeg(sourceRect, 90, bos)
                    val bitmapBytes = bos.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each side, so a 1280x720 frame decodes to 640x360, a
                    // quarter of the pixels.
                    options.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size, options)
                    val orientation = res.c
                    // The orientation is taken as degrees, so 90 turns a 640x360 bitmap into
                    // 360x640. With 0 the decoded bitmap is used as it is, with no copy.
                    val finalBitmap = if (orientation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(orientation.toFloat())
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    } else bitmap
                    try {
                        // createTempFile adds a unique part between the prefix and the suffix, so
                        // repeated scans do not overwrite earlier images.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        FileOutputStream(file).use { fos ->
                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        }
                        bitmapFilename = file.absolutePath
                    } catch (e: IOException) {
                        Log.w("j", "Unable to create temporary file and store bitmap! " + e)
                        // With a null path the image extra is left out, but the result is still
                        // delivered.
                        bitmapFilename = null
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.a.a)
                intent.putExtra("SCAN_RESULT_FORMAT", result.a.d.toString())
                val bytes = result.a.b
                // Raw bytes are attached only when present and non-empty, so they are an optional
                // extra.
                if (bytes != null && bytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", bytes)
                }
                val meta = result.a.e
                if (meta != null) {
                    if (meta.containsKey(K1.m_2.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", meta[K1.m_2.UPC_EAN_EXTENSION].toString())
                    }
                    (meta[K1.m_2.ORIENTATION] as Number?)?.let {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", it.toInt())
                    }
                    (meta[K1.m_2.ERROR_CORRECTION_LEVEL] as String?)?.let {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it)
                    }
                    (meta[K1.m_2.BYTE_SEGMENTS] as Iterable<ByteArray>?)?.let {
                        // Segments go into numbered extras in iteration order, e.g. two segments
                        // become SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        var i = 0
                        for (seg in it) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", seg)
                            i++
                        }
                    }
                }
                if (bitmapFilename != null) intent.putExtra("SCAN_RESULT_IMAGE_PATH", bitmapFilename)
                // -1 equals Activity.RESULT_OK, so the caller receives a successful result that
                // carries these extras.
                activity.setResult(-1, intent)
                dispatcher.a()
            }
        }
    }
}
