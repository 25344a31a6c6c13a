package cn.quavira.xm

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The app's one version, as the manifest gives it: versionName and versionCode. 关于, the
 * diagnostics, the deletion request and the update check read it; "" and 0 when unreadable.
 */
fun Context.appVersion(): Pair<String, Long> = runCatching {
    val info = packageManager.getPackageInfo(packageName, 0)
    (info.versionName ?: "") to PackageInfoCompat.getLongVersionCode(info)
}.getOrDefault("" to 0L)
