/*
 * Keeps the viewer side running as a foreground service behind a silent, minimum-priority, ongoing
 * notification. onCreate registers the channel, builds a notification whose tap reopens
 * MainActivity, and promotes the service to the foreground. onStartCommand then either stops the
 * service on a dedicated action or asks the system to recreate it after it is killed.
 */
package cn.quavira.xm.lan

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import cn.quavira.xm.MainActivity
import cn.quavira.xm.R
import app.interview.localize

/** 观看端前台保活服务，常驻低优先级通知。 */
class ViewerKeepAliveService : Service() {

    override fun onCreate() {
        super.onCreate()
        val nm = getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose ID already exists does not add a second channel, so running
        // this on every onCreate is harmless.
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL, localize("后台服务"), NotificationManager.IMPORTANCE_MIN),
        )
        val open = PendingIntent.getActivity(
            this, 11, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_mic)
            .setContentTitle(localize("小面助手"))
            .setContentText(localize("正在后台运行"))
            .setContentIntent(open)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
            .setSilent(true)
            .build()
        // The three-argument overload that declares the data-sync foreground type only exists from
        // Q onward; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only this exact action stops the service, and START_NOT_STICKY keeps it from being
        // recreated. A null intent, such as a sticky restart, or any other action keeps it sticky.
        if (intent?.action == "cn.quavira.xm.STOP_VIEWER_KEEPALIVE") {
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    /**
     * Binding is not supported; clients can only start or stop the service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL = "xm_viewer_keepalive"
        private const val NOTIFICATION_ID = 2102
    }
}
