package app.util

import android.content.Context
import android.provider.Settings

/** Whether the app may draw the floating overlay over other apps. */
fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
