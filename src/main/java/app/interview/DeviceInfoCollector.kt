package app.interview

import android.content.Context
import android.os.Build
import android.provider.Settings
import cn.quavira.xm.appVersion
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Builds a single-line JSON snapshot of the app version, the device and the granted permissions.
 */
class DeviceInfoCollector(
    private val context: Context,
) {
    /**
     * Field semantics:
     *   - schemaVersion: constant 1
     *   - version / versionCode: the app's version name and code
     *   - androidApi: Build.VERSION.SDK_INT
     *   - manufacturer / model: Build.MANUFACTURER / MODEL
     *   - microphoneGranted: whether RECORD_AUDIO is granted
     *   - overlayGranted: Settings.canDrawOverlays(context)
     *   - fontScale / screenWidthDp / screenHeightDp: context.resources.configuration
     */
    suspend operator fun invoke(): String = buildJsonObject {
        // Keys appear in insertion order, and toString gives compact JSON with no line breaks.
        put("schemaVersion", 1)
        put("version", JsonPrimitive(context.appVersion().first))
        put("versionCode", context.appVersion().second)
        put("androidApi", Build.VERSION.SDK_INT)
        put("manufacturer", JsonPrimitive(Build.MANUFACTURER))
        put("model", JsonPrimitive(Build.MODEL))
        // Comparing with PERMISSION_GRANTED turns the check into a Boolean, so any other result
        // gives false.
        put("microphoneGranted", androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED)
        put("overlayGranted", android.provider.Settings.canDrawOverlays(context))
        // The configuration is read at call time, so width and height in dp follow the current
        // orientation. fontScale is a Float, for example 1.0.
        put("fontScale", context.resources.configuration.fontScale)
        put("screenWidthDp", context.resources.configuration.screenWidthDp)
        put("screenHeightDp", context.resources.configuration.screenHeightDp)
    }.toString()
}
