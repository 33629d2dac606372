/*
 * Runs as a WorkManager job that turns its input data into one system notification. doWork reads a
 * title, a message, a plan id and a pet id, and showNotification builds a notification whose tap
 * opens MainActivity with the two ids as extras. createChannel registers the channel that the
 * notification is posted to on Android 8.0 and later, and the job reports success once notify has
 * been called.
 */
package com.mibetro.hiigge.ui.component.home.fendano;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.MainActivity;

public class NotificationWorker extends Worker {

    private final Context context;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private void showNotification(String title, String message, String planId, String petId) {

        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so the tap
        // does not stack another screen on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("pet_plan");
        intent.putExtra("key_param1", planId);
        intent.putExtra("key_param2", petId);

        // The truncated clock value serves as both the PendingIntent request code and the
        // notification id. Each run therefore gets its own pending intent with its own extras, and
        // its own notification instead of replacing the previous one.
        int notificationId = (int) System.currentTimeMillis();
        // ONE_SHOT lets the tap intent fire only once. IMMUTABLE keeps the receiver from altering
        // the intent and is required for pending intents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Must match the id given to the channel in createChannel.
        String channelId = "channel_id";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0+ the channel must exist before notify, or the notification is not shown.
        // Creating a channel that already exists again does not reset the user's settings for it.
        createChannel(notificationManager);

        notificationManager.notify(notificationId, builder.build());
    }

    private void createChannel(NotificationManager notificationManager) {
        // Channels exist only from API 26, and importance there comes from the channel; on earlier
        // versions the builder's priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            String channelName = "宠物计划";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("通知");
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // A missing key yields null, which is passed on unchanged; the pet id is read under its
        // own key rather than a numbered one.
        String title = inputData.getString("key_param1");
        String message = inputData.getString("key_param2");
        String planId = inputData.getString("key_param3");
        String petId = inputData.getString("petId");
        showNotification(title, message, planId, petId);
        return Result.success();
    }

}
