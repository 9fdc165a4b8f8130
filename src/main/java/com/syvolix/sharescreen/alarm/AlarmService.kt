/*
 * Runs a foreground service that rings and vibrates for a fired memorial alarm until the user
 * stops it. Each start shows a high-priority ongoing notification, then loops the default alarm
 * sound and a vibration waveform. The notification's stop action restarts this service with
 * ACTION_STOP_SERVICE, which calls stopSelf. onDestroy then releases the player and cancels the
 * vibration.
 */
package com.syvolix.sharescreen.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.syvolix.sharescreen.MainActivity
import com.zaldalor.aagxsjpcall.R

class AlarmService : Service() {

    /**
     * The player and vibrator are kept as fields so that a later start or onDestroy can stop the
     * ones already running.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    companion object {
        const val EXTRA_MEMORIAL_TITLE = "MEMORIAL_TITLE"
        const val EXTRA_MEMORIAL_NOTE = "MEMORIAL_NOTE"
        const val CHANNEL_ID = "memorial_alarm_channel"
        const val NOTIFICATION_ID = 123
        const val ACTION_STOP_SERVICE = "STOP_ALARM_SERVICE"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The foreground notification is posted before any media setup, because a service started with
     * startForegroundService must call startForeground promptly.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 处理来自通知的 "停止" Action
        if (intent?.action == ACTION_STOP_SERVICE) {
            stopSelf() // 停止服务，这将触发 onDestroy
            return START_NOT_STICKY
        }

        // A null intent, such as one on a restart caused by START_STICKY, ends up with these
        // default texts.
        val title = intent?.getStringExtra(EXTRA_MEMORIAL_TITLE) ?: "纪念日提醒"
        val note = intent?.getStringExtra(EXTRA_MEMORIAL_NOTE) ?: "有一个重要的日子即将到来！"

        startForegroundServiceWithNotification(title, note)

        try {
            val alarmUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            // An earlier alarm's player may still be looping; it is released before the new one.
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer.create(this, alarmUri)
            // Looping keeps the sound playing until the service is destroyed.
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A failure here is caught on its own, so the sound set up above keeps playing.
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            startVibrating()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service starts ringing again.
        return START_STICKY
    }

    private fun startVibrating() {
        if (vibrator?.hasVibrator() == true) {
            // The waveform has no delay, then 1000 ms of vibration and a 500 ms pause. Repeat
            // index 0 loops the whole pattern until cancel.
            val pattern = longArrayOf(0, 1000, 500)
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, 0))
        }
    }

    private fun startForegroundServiceWithNotification(title: String, note: String) {
        // Creating a channel that already exists with this id does not create a second one, so
        // doing it on every start is harmless.
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "纪念日闹钟服务",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "用于播放纪念日提醒的声音和震动"
        }
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(serviceChannel)

        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // 创建并添加一个专用的 "停止" Action
        val stopIntent = Intent(this, AlarmService::class.java).apply {
            action = ACTION_STOP_SERVICE
        }
        // Request code 1 and the service target keep this separate from the activity intent above.
        // FLAG_CANCEL_CURRENT replaces any earlier stop intent.
        val stopPendingIntent = PendingIntent.getService(
            this,
            1, // Request code for the stop intent
            stopIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(note)
            .setSmallIcon(R.mipmap.app_logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .addAction(R.mipmap.app_logo, "停止提醒", stopPendingIntent) // Add the stop button
            .setOngoing(true)
            .build()

        // The fixed NOTIFICATION_ID means a second alarm replaces the first notification instead
        // of adding another.
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Releasing the player here ends the loop that was started in onStartCommand, and cancelling
     * the vibrator ends the repeating waveform.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 在服务被销毁时，确保所有资源都被释放
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        vibrator?.cancel()
        vibrator = null
    }
}
