/*
 * Gathers capture readiness from Android's permission state, the connectivity service and the
 * speech flags into one CaptureReadiness value. Each check is recomputed on every call, so the
 * result reflects the moment of asking.
 */
@file:JvmName("CaptureReadinessKt")

package cn.quavira.xm.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

/**
 * Evaluates local readiness for capture.
 */
fun captureReadiness(context: Context, speechEnabled: Boolean, captureBusy: Boolean): CaptureReadiness {
    // Speech counts as not ready while capture is busy, even when it is enabled, so a running
    // capture shows up as a Speech blocker.
    return CaptureReadiness(
        micGranted = hasMicPermission(context),
        networkAvailable = hasUsableNetwork(context),
        speechReady = speechReady(speechEnabled, captureBusy),
    )
}

/** Returns whether RECORD_AUDIO is currently granted. */
fun hasMicPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED

/** Checks whether the active network has Internet capability; any failure counts as no network. */
fun hasUsableNetwork(context: Context): Boolean =
    runCatching {
        // A missing service, a service that is not a ConnectivityManager, no active network or no
        // capabilities all end as false, just like a thrown exception.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivity?.activeNetwork?.let { network ->
            connectivity.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } ?: false
    }.getOrDefault(false)

/** Speech is ready when it is enabled and not busy. */
fun speechReady(speechEnabled: Boolean, captureBusy: Boolean): Boolean = speechEnabled && !captureBusy
