/*
 * Runs the upload queue's foreground notification. Each UPLOAD_UPDATE intent carries the waiting,
 * uploading and failed counts, and the service rebuilds the notification from them and re-enters
 * the foreground. The notification is removed only when the service is destroyed. Any other start
 * request leaves the notification as it was.
 */
package com.renronix.jiahong_photo_app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Keeps the upload queue alive in the background, showing its counts in a notification. */
public final class UploadForegroundService extends Service {
    public static final String CHANNEL_ID = "upload_queue";
    public static final int NOTIFICATION_ID = 9033;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action skips the whole block, so startForeground is not
        // called for that start.
        if (intent != null && "com.example.photo_app.UPLOAD_UPDATE".equals(intent.getAction())) {
            // A missing extra counts as 0.
            int waiting = intent.getIntExtra("waiting", 0);
            int uploading = intent.getIntExtra("uploading", 0);
            int failed = intent.getIntExtra("failed", 0);
            Notification.Builder builder;
            // Channels exist only from API 26. Creating one that already exists with the same id
            // is allowed, so repeating this on every update is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "照片上传", NotificationManager.IMPORTANCE_LOW);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            // The same id each time, so a later update replaces the notification.
            startForeground(NOTIFICATION_ID, builder
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setContentTitle("照片上传中")
                    .setContentText("等待 " + waiting + " · 上传中 " + uploading + " · 失败 " + failed)
                    .setOngoing(true)
                    .build());
        }
        // If the process is killed, the system does not restart the service on its own. Only a new
        // UPLOAD_UPDATE brings it back.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the notification together with the foreground state, so nothing stays on screen
        // after destruction.
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start requests are the only way in; binding is refused.
        return null;
    }
}
