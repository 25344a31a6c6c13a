/*
 * Small Compose and utility helpers: file export and import buttons backed by the Storage Access
 * Framework, a full-screen QR pairing scanner, vector icons built once and cached, ellipsis offset
 * math for text layouts, and Duration and rounding conversions. The export and import buttons, and
 * the scanner's gallery pick, hand the URI from a system picker to a coroutine that does stream or
 * image work on Dispatchers.IO and reports failures through remembered state. The scanner composes
 * BarcodeViewHost for live camera decoding. It posts every decoded string to the main looper so
 * that its scanned flag accepts a single pairing payload. The duration helpers keep values within
 * ±MAX_NANOS as exact nanoseconds and clamp larger ones to ±MAX_MILLIS milliseconds.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Layout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import interview.ui.TextButton as ActionButton
import app.interview.BarcodeResultCallback
import app.interview.CameraPermissionObserver
import app.interview.QrCodeDecodeJob
import pairing.PairingParser
import pairing.PairingPayload
import theme.ThemeDefaults.localColors as LocalAppTheme
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import kotlin.math.abs
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the icon from getDeleteIcon after its first call, so the path is built once per process;
 * the four fields below do the same for their getters.
 */
private var deleteIconCache: ImageVector? = null

private var favoriteIconCache: ImageVector? = null

private var linkOffIconCache: ImageVector? = null

private var stopIconCache: ImageVector? = null

private var tuneIconCache: ImageVector? = null

// Largest duration that is still stored with nanosecond precision.
private const val MAX_NANOS: Long = 4611686018426999999L

/**
 * MAX_NANOS divided by one million, rounded down, so any millisecond count within ± this value can
 * be multiplied by 1_000_000 without passing MAX_NANOS.
 */
private const val MAX_NANOS_IN_MILLIS: Long = 4611686018426L

/**
 * Upper clamp for millisecond counts handed to durationOfMillis by toDuration and
 * millisToDuration.
 */
private const val MAX_MILLIS: Long = 4611686018427387903L

/**
 * Button that asks the user to create a document with the suggested filename and MIME type, then
 * passes its output stream to onExported. The launcher callback is registered only once, so
 * rememberUpdatedState makes it call the latest onExported. A null URI (picker cancelled) does
 * nothing. If openOutputStream returns null, onExported is skipped and no message appears.
 * onExported runs on an IO thread and must not touch UI state directly. Any exception's message is
 * shown under the button. An exception with a null message leaves no text. While writing, the
 * button label changes to an "exporting" text and the button is disabled, which blocks a second
 * launch.
 */
@Composable
fun FileExportButton(text: String, filename: String, mimeType: String = "text/plain", onExported: (OutputStream) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val exporting = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val currentOnExported = rememberUpdatedState(onExported)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument(mimeType)) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                exporting.value = true
                message.value = null
                try {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openOutputStream(uri)?.use { output -> currentOnExported.value(output) }
                    }
                } catch (e: Exception) {
                    message.value = e.message
                } finally {
                    exporting.value = false
                }
            }
        }
    }
    Column {
        ActionButton(
            label = if (exporting.value) "正在导出…" else text,
            enabled = exporting.value.not(),
            onClick = {
                message.value = null
                launcher.launch(filename)
            },
        )
        val value = message.value
        if (value != null) Text(text = value)
    }
}

/**
 * Card that opens a plain-text document picker and passes the file's text to onImported. The text
 * is read on Dispatchers.IO; onImported runs back on the composition's coroutine scope. A
 * cancelled picker, or a null input stream, leaves onImported uncalled. Read errors set the
 * message, shown in the theme's error color. The card stays disabled while the caller's enabled
 * flag is false or an import is running, so two reads never overlap.
 */
@Composable
fun FilePickerDialog(enabled: Boolean, onImported: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val theme = LocalAppTheme.current
    val message = remember { mutableStateOf<String?>(null) }
    val importing = remember { mutableStateOf(false) }
    val currentOnImported = rememberUpdatedState(onImported)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                importing.value = true
                message.value = null
                try {
                    val text = withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(uri)?.use { input -> readUtf8Text(input) }
                    }
                    if (text != null) currentOnImported.value(text)
                } catch (e: Exception) {
                    message.value = e.message
                } finally {
                    importing.value = false
                }
            }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(theme.spacing)) {
        Surface(
            onClick = { launcher.launch(arrayOf("text/plain")) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled && !importing.value,
            shape = RoundedCornerShape(theme.cornerRadius),
            color = theme.cardColor,
            contentColor = theme.onCardColor,
            border = BorderStroke(1.dp, theme.accentColor.copy(alpha = 0.22f)),
        ) {
            Text(
                text = if (importing.value) "正在导入…" else "导入文本",
                modifier = Modifier.padding(theme.spacing),
            )
        }
        val value = message.value
        if (value != null) {
            Text(text = value, color = theme.errorColor, fontSize = LocalAppTypography.current.smallFontSize)
        }
    }
}

/**
 * Full-screen dialog that scans a QR code with the camera, or decodes one from a gallery image,
 * and delivers the parsed pairing payload. Camera permission is checked once when the state is
 * first remembered. It is requested on first composition if missing, and again from the grant
 * button. The state flags drive what is shown: scanned stops further results, permissionDenied
 * disables the camera view and, without permission, shows the fallback hints, and torch toggles
 * the flash. Decode and camera-error callbacks can arrive off the main thread, so they are posted
 * to mainHandler before they touch Compose state.
 */
@Composable
fun QrScannerScreen(onResult: (PairingPayload) -> Unit, onManualEntry: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Main-looper handler that moves BarcodeView callbacks onto the UI thread before they read or
    // write the state below.
    val mainHandler = remember { Handler(Looper.getMainLooper()) }
    val hasPermission = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
    }
    val scanned = remember { mutableStateOf(false) }
    val scanError = remember { mutableStateOf<String?>(null) }
    val permissionRequested = remember { mutableStateOf(false) }
    val permissionDenied = remember { mutableStateOf(false) }
    val torch = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        hasPermission.value = granted
        // A refusal shows its text until the permission is granted (CameraPermissionObserver).
        permissionDenied.value = !granted
        // A new grant resets scanned so that the camera view is enabled again.
        scanned.value = false
    }
    val scope = rememberCoroutineScope()
    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                // A gallery pick is handed to QrCodeDecodeJob together with onResult and
                // scanError; this screen does not set scanned for that path.
                QrCodeDecodeJob(onResult, context, uri, scanError)()
            }
        }
    }
    LaunchedEffect(Unit) {
        // Runs once per dialog entry; if the user refuses, only the grant button below asks again.
        if (!hasPermission.value) permissionLauncher.launch("android.permission.CAMERA")
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        // The permission may be granted from the system settings while the dialog is in the background.
        val observer = CameraPermissionObserver(context, hasPermission, permissionDenied)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // weight(1f) gives the preview, or the grant button, all the height left after the
                // messages and the button row.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    if (hasPermission.value) {
                        BarcodeViewHost(
                            enabled = !scanned.value && !permissionDenied.value,
                            onDecode = { text ->
                                mainHandler.post {
                                    // Several decodes can be queued before the first one runs, so
                                    // the flag is checked again on the main thread; only the first
                                    // valid payload reaches onResult. A string that does not parse
                                    // sets scanError and leaves scanning on.
                                    if (!scanned.value) {
                                        val payload = PairingParser.parsePayload(text)
                                        if (payload != null) {
                                            scanned.value = true
                                            onResult(payload)
                                        } else {
                                            scanError.value = "这不是小面电脑端的二维码"
                                        }
                                    }
                                }
                            },
                            lifecycleScope = { mainHandler.post { permissionDenied.value = true } },
                            torch = torch.value,
                        )
                    } else {
                        TextButton(onClick = {
                            permissionRequested.value = true
                            permissionLauncher.launch("android.permission.CAMERA")
                        }) {
                            Text(text = "授予相机权限")
                        }
                    }
                }
                val error = scanError.value
                if (error != null) Text(text = error)
                // The fallback hints need both flags, so a first-time user who has not yet
                // answered the prompt does not see them.
                if (!hasPermission.value && permissionDenied.value) {
                    Text(text = "没有摄像头权限，无法扫码")
                    Text(text = "可以把电脑上的二维码截图后从相册选择，或手动输入配对码。")
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = {
                        scanError.value = null
                        imageLauncher.launch("image/*")
                    }) {
                        Text(text = "从相册选择")
                    }
                    TextButton(onClick = onManualEntry) { Text(text = "手动输入") }
                    if (hasPermission.value) {
                        // The torch button is shown only with camera permission, since there is no
                        // preview to drive the flash otherwise.
                        TextButton(onClick = { torch.value = !torch.value }) { Text(text = if (torch.value) "关闭手电筒" else "打开手电筒") }
                    }
                    TextButton(onClick = onDismiss) { Text(text = "取消") }
                }
            }
        }
    }
}

/**
 * Icon-only button with a 48dp square; the label becomes the icon's contentDescription and is not
 * drawn.
 */
@Composable
fun IconLabelButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.size(48.dp)) {
        Icon(imageVector = icon, contentDescription = label)
    }
}

/**
 * Hosts a BarcodeView that decodes only QR codes and runs while enabled is true and the lifecycle
 * is resumed. The view is remembered across recompositions. Continuous decoding is started once in
 * the DisposableEffect, and each decoded text goes to onDecode through BarcodeResultCallback.
 * Camera errors from the state listener go to lifecycleScope. The camera is paused on lifecycle
 * pause, on disable and on disposal. It is resumed on lifecycle resume only when the view is not
 * paused by the caller.
 */
@Composable
fun BarcodeViewHost(enabled: Boolean, onDecode: (String) -> Unit, lifecycleScope: (Exception) -> Unit, torch: Boolean = false) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    val barcodeView = remember {
        BarcodeView(context)
            .apply {
                decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
                addStateListener(object : CameraPreview.StateListener {
                    override fun previewSized() {}

                    override fun previewStarted() {}

                    override fun previewStopped() {}

                    override fun cameraError(error: Exception) {
                        lifecycleScope(error)
                    }

                    override fun cameraClosed() {}
                })
            }
    }
    // Mirrors !enabled so that an ON_RESUME event does not restart a camera the caller has
    // disabled.
    val paused = remember { mutableStateOf(false) }
    // Set once a decoded text is accepted (BarcodeResultCallback), which stops decoding.
    val decoded = remember { mutableStateOf(false) }
    DisposableEffect(barcodeView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (!paused.value) barcodeView.resume()
                Lifecycle.Event.ON_PAUSE -> barcodeView.pause()
                else -> {}
            }
        }
        lifecycle.addObserver(observer)
        barcodeView.decodeContinuous(BarcodeResultCallback({ text -> onDecode(text); true }, barcodeView, decoded))
        onDispose {
            lifecycle.removeObserver(observer)
            barcodeView.pause()
        }
    }
    // Also runs on first composition, so an enabled view starts the camera without waiting for a
    // lifecycle event.
    LaunchedEffect(enabled) {
        paused.value = !enabled
        if (enabled) barcodeView.resume() else barcodeView.pause()
    }
    LaunchedEffect(torch) {
        // Reapplied only when torch changes; the initial value is applied on first composition.
        barcodeView.setTorch(torch)
    }
    // The factory returns the remembered instance, so the lifecycle and enable effects above
    // control the same view that is on screen.
    AndroidView(factory = { barcodeView }, modifier = Modifier.fillMaxSize())
}

fun roundToInt(value: Float): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round rounds halves up, so 2.5f gives 3 and -2.5f gives -2. Infinite or out-of-range
    // values clamp to Int.MIN_VALUE or Int.MAX_VALUE. NaN is rejected above rather than returning
    // 0.
    return Math.round(value)
}

fun roundToLong(value: Double): Long {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Same rule for Double to Long: 1.5 gives 2, -1.5 gives -1, and values beyond the Long range
    // clamp.
    return Math.round(value)
}

fun toDuration(value: Long, unit: DurationUnit): Duration {
    val timeUnit = unit.toTimeUnit()
    // The nanosecond bound in the caller's unit, truncated. Values within it convert to
    // nanoseconds exactly, for example 5 SECONDS becomes 5_000_000_000 ns.
    val maxNanosInUnit = timeUnit.convert(MAX_NANOS, TimeUnit.NANOSECONDS)
    if (value in -maxNanosInUnit..maxNanosInUnit) {
        return TimeUnit.NANOSECONDS.convert(value, timeUnit).nanoseconds
    }
    // A larger value is converted to milliseconds; TimeUnit.convert saturates at Long.MIN_VALUE or
    // Long.MAX_VALUE on overflow. The result is then clamped to ±MAX_MILLIS, so the Duration keeps
    // millisecond precision.
    return durationOfMillis(TimeUnit.MILLISECONDS.convert(value, timeUnit).coerceIn(-MAX_MILLIS, MAX_MILLIS))
}

private fun sampleSizeFor(width: Int, height: Int): Int {
    var sampleSize = 1
    // Doubles the sample size until the longer side, integer-divided, is at most 2000. For
    // 4500×3000: 4500/1 and 4500/2 = 2250 are too large, 4500/4 = 1125 is not, so the result is 4.
    // Zero or negative sizes give 1.
    while (max(width, height) / sampleSize > 2000) {
        sampleSize *= 2
    }
    return sampleSize
}

/**
 * Decodes an image from a content URI, downsampled so its longer side is near 2000 px, and reads a
 * QR code from it with ZXing. Returns null if no bitmap is produced or the reader throws.
 * Exceptions from opening or decoding the image itself are outside the try and reach the caller.
 */
fun decodeQrFromUri(context: Context, uri: Uri): String? {
    var bmp = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        val options = BitmapFactory.Options()
        // First pass reads only the image size into options. It returns no bitmap and uses up the
        // stream, which is why the URI is opened a second time for the sampled decode.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
        context.contentResolver.openInputStream(uri)?.use { input ->
            val opts = BitmapFactory.Options()
            opts.inSampleSize = sampleSizeFor(options.outWidth, options.outHeight)
            BitmapFactory.decodeStream(input, null, opts)
        }
    } else {
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri)) { decoder, info, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            decoder.setTargetSampleSize(sampleSizeFor(info.size.width, info.size.height))
        }
    }
    if (bmp == null) return null
    // Hardware bitmaps cannot be read with getPixels, so they are copied to an ARGB_8888 bitmap
    // first.
    if (bmp.config == Bitmap.Config.HARDWARE) bmp = bmp.copy(Bitmap.Config.ARGB_8888, false)
    val width = bmp.width
    // One ARGB int per pixel, row by row with stride equal to the width; a 2000×1500 image needs
    // 3,000,000 ints.
    val pixels = IntArray(bmp.height * width)
    bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
    return try {
        val source = RGBLuminanceSource(bmp.width, bmp.height, pixels)
        // TRY_HARDER trades speed for more thorough search; restricting formats to QR stops the
        // reader from trying other barcode types.
        val hints = mapOf(
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        )
        MultiFormatReader()
            .decode(BinaryBitmap(HybridBinarizer(source)), hints)
            .text
    } catch (_: Exception) {
        // Covers the reader's not-found, checksum and format failures, which all mean that no QR
        // code was read.
        null
    }
}

fun durationOfMillis(millis: Long): Duration {
    return millis.milliseconds
}

fun millisToDuration(millis: Long): Duration {
    // Inside this range millis × 1_000_000 is at most 4611686018426000000, which does not exceed
    // MAX_NANOS, so the Duration is stored as exact nanoseconds. Outside it, the value is clamped
    // to ±MAX_MILLIS and stored as milliseconds.
    return if (millis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
        (millis * 1_000_000).nanoseconds
    } else {
        durationOfMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
    }
}

fun intsEqual(value: Int, other: Int): Boolean {
    return value == other
}

fun findActivity(context: Context): Activity? {
    // Starts with the context itself, then follows baseContext through each ContextWrapper. The
    // sequence ends at the first context that is not a wrapper, and the result is the first
    // Activity found, or null.
    return generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .firstOrNull { it is Activity } as Activity?
}

fun getDeleteIcon(): ImageVector {
    // Returns the stored vector when present; otherwise it builds the 24×24 path once and stores
    // it below.
    deleteIconCache?.let { return it }
    val builder = ImageVector.Builder(name = "Outlined.Delete", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24f, viewportHeight = 24f)
    val path = PathBuilder().apply {
        moveTo(16.0f, 9.0f)
        verticalLineToRelative(10.0f)
        horizontalLineTo(8.0f)
        verticalLineTo(9.0f)
        horizontalLineToRelative(8.0f)
        moveToRelative(-1.5f, -6.0f)
        horizontalLineToRelative(-5.0f)
        lineToRelative(-1.0f, 1.0f)
        horizontalLineTo(5.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(14.0f)
        verticalLineTo(4.0f)
        horizontalLineToRelative(-3.5f)
        lineToRelative(-1.0f, -1.0f)
        close()
        moveTo(18.0f, 7.0f)
        horizontalLineTo(6.0f)
        verticalLineToRelative(12.0f)
        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(8.0f)
        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        verticalLineTo(7.0f)
        close()
    }
    // The black fill is only the path color; an Icon composable draws it with its own tint.
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { deleteIconCache = it }
}

/**
 * Extra left offset for an ellipsized left-to-right line whose layout starts left of zero.
 * Otherwise it returns 0. The ellipsis end is measured from the line's left edge. Example:
 * lineLeft −20, ellipsis start x 150, "…" width 10, layout width 200 gives ellipsisStart 170 and
 * ellipsisEnd 180. The result is 20 + 20 = 40, or 20 + 10 = 30 when the paragraph is centered.
 */
fun getEllipsisLeftOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(lineIndex)
    if (layout.getEllipsisCount(lineIndex) > 0 && layout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0) {
        val ellipsisStart = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)) - lineLeft
        val ellipsisEnd = paint.measureText("…") + ellipsisStart
        return if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
            abs(lineLeft) + (layout.width - ellipsisEnd) / 2f
        } else {
            abs(lineLeft) + (layout.width - ellipsisEnd)
        }
    }
    return 0f
}

/**
 * Right-to-left counterpart: applies only when an ellipsized RTL line extends past the layout
 * width. Example: width 200, lineRight 230, ellipsis start x 60, "…" width 10 gives ellipsisEnd
 * 230 − 60 + 10 = 180. The result is 200 − 230 − 20 = −50, or −30 − 10 = −40 when centered.
 */
fun getEllipsisRightOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    if (layout.getEllipsisCount(lineIndex) > 0 && layout.getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(lineIndex)) {
        val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + layout.getLineStart(lineIndex))
        val ellipsisEnd = layout.getLineRight(lineIndex) - primaryHorizontal + paint.measureText("…")
        return if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
            layout.width - layout.getLineRight(lineIndex) - (layout.width - ellipsisEnd) / 2f
        } else {
            layout.width - layout.getLineRight(lineIndex) - (layout.width - ellipsisEnd)
        }
    }
    return 0f
}

fun getFavoriteIcon(): ImageVector {
    // Same caching rule as getDeleteIcon: built on the first call, then returned from
    // favoriteIconCache.
    favoriteIconCache?.let { return it }
    val builder = ImageVector.Builder(name = "Outlined.Favorite", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24f, viewportHeight = 24f)
    val path = PathBuilder().apply {
        moveTo(12.0f, 21.35f)
        lineToRelative(-1.45f, -1.32f)
        curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
        curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
        curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
        curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
        curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
        curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
        lineTo(12.0f, 21.35f)
        close()
    }
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { favoriteIconCache = it }
}

fun getLinkOffIcon(): ImageVector {
    // Built on the first call, then returned from linkOffIconCache.
    linkOffIconCache?.let { return it }
    val builder = ImageVector.Builder(name = "Outlined.LinkOff", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24f, viewportHeight = 24f)
    val path = PathBuilder().apply {
        moveTo(14.39f, 11.0f)
        lineTo(16.0f, 12.61f)
        verticalLineTo(11.0f)
        close()
        moveTo(17.0f, 7.0f)
        horizontalLineToRelative(-4.0f)
        verticalLineToRelative(1.9f)
        horizontalLineToRelative(4.0f)
        curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
        curveToRelative(0.0f, 1.27f, -0.77f, 2.37f, -1.87f, 2.84f)
        lineToRelative(1.4f, 1.4f)
        curveTo(21.05f, 15.36f, 22.0f, 13.79f, 22.0f, 12.0f)
        curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
        close()
        moveTo(2.0f, 4.27f)
        lineToRelative(3.11f, 3.11f)
        curveTo(3.29f, 8.12f, 2.0f, 9.91f, 2.0f, 12.0f)
        curveToRelative(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f)
        horizontalLineToRelative(4.0f)
        verticalLineToRelative(-1.9f)
        horizontalLineTo(7.0f)
        curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
        curveToRelative(0.0f, -1.59f, 1.21f, -2.9f, 2.76f, -3.07f)
        lineTo(8.73f, 11.0f)
        horizontalLineTo(8.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(2.73f)
        lineTo(13.0f, 15.27f)
        verticalLineTo(17.0f)
        horizontalLineToRelative(1.73f)
        lineToRelative(4.01f, 4.01f)
        lineToRelative(1.41f, -1.41f)
        lineTo(3.41f, 2.86f)
        lineTo(2.0f, 4.27f)
        close()
    }
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { linkOffIconCache = it }
}

fun getStopIcon(): ImageVector {
    // Built on the first call, then returned from stopIconCache.
    stopIconCache?.let { return it }
    val builder = ImageVector.Builder(name = "Outlined.Stop", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24f, viewportHeight = 24f)
    val path = PathBuilder().apply {
        moveTo(16.0f, 8.0f)
        verticalLineToRelative(8.0f)
        horizontalLineTo(8.0f)
        verticalLineTo(8.0f)
        horizontalLineToRelative(8.0f)
        moveToRelative(2.0f, -2.0f)
        horizontalLineTo(6.0f)
        verticalLineToRelative(12.0f)
        horizontalLineToRelative(12.0f)
        verticalLineTo(6.0f)
        close()
    }
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { stopIconCache = it }
}

fun getTuneIcon(): ImageVector {
    // Built on the first call, then returned from tuneIconCache.
    tuneIconCache?.let { return it }
    val builder = ImageVector.Builder(name = "Outlined.Tune", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24f, viewportHeight = 24f)
    val path = PathBuilder().apply {
        moveTo(3.0f, 17.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(6.0f)
        verticalLineToRelative(-2.0f)
        lineTo(3.0f, 17.0f)
        close()
        moveTo(3.0f, 5.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(10.0f)
        lineTo(13.0f, 5.0f)
        lineTo(3.0f, 5.0f)
        close()
        moveTo(13.0f, 21.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(8.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(-8.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(6.0f)
        horizontalLineToRelative(2.0f)
        close()
        moveTo(7.0f, 9.0f)
        verticalLineToRelative(2.0f)
        lineTo(3.0f, 11.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(4.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(2.0f)
        lineTo(9.0f, 9.0f)
        lineTo(7.0f, 9.0f)
        close()
        moveTo(21.0f, 13.0f)
        verticalLineToRelative(-2.0f)
        lineTo(11.0f, 11.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(10.0f)
        close()
        moveTo(15.0f, 9.0f)
        horizontalLineToRelative(2.0f)
        lineTo(17.0f, 7.0f)
        horizontalLineToRelative(4.0f)
        lineTo(21.0f, 5.0f)
        horizontalLineToRelative(-4.0f)
        lineTo(17.0f, 3.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(6.0f)
        close()
    }
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { tuneIconCache = it }
}

// Extracts the 5-bit segment of an index at the given shift.
fun bitSegment(index: Int, shift: Int): Int {
    // shr and `and` are infix calls with equal precedence evaluated left to right, so the shift
    // happens before the mask. Example: index 931 with shift 5 gives 931 shr 5 = 29, and 29 and 31
    // = 29.
    return index shr shift and 0x1f
}

fun modulateAlpha(alpha: Float, color: Color): Color {
    // Multiplies the color's own alpha, so alpha 0.5 on a color with alpha 0.8 gives 0.4. NaN, or
    // any alpha of 1 or more, returns the color unchanged.
    return if (!alpha.isNaN() && alpha < 1.0f) color.copy(alpha = color.alpha * alpha) else color
}

// Parses a numeric duration component, saturating overly long digit strings instead of overflowing.
fun parseDurationComponent(value: String): Long {
    val length = value.length
    val startIndex = if (length > 0 && "+-".contains(value[0])) 1 else 0
    // Only the digit count is checked, so any all-digit body longer than 16 characters maps to an
    // extreme. "-12345678901234567890" has 20 digits after the sign and gives Long.MIN_VALUE. With
    // "+" or no sign the result is Long.MAX_VALUE.
    if (length - startIndex > 16) {
        if ((startIndex..value.lastIndex).all { value[it] in '0'..'9' }) {
            return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }
    // Shorter strings, and long ones containing a non-digit, are parsed after stripping a leading
    // "+". Empty or non-numeric text makes toLong throw NumberFormatException.
    return (if (value.startsWith("+")) value.drop(1) else value).toLong()
}

