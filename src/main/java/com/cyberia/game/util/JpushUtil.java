/*
 * Schedules, cancels and queries one-shot local reminders, each identified by a pushId string.
 * addLocalJush sets an RTC_WAKEUP alarm whose PendingIntent targets LocalPushReceiver with the
 * reminder data as extras, and it records the fire time in the "local_push" SharedPreferences
 * under pushId. removeLocalJush cancels the alarm and deletes that key, and LocalPushReceiver
 * deletes it when the alarm fires, so isSetPush only reports reminders still pending. Add and
 * remove must use the same pushId, since its hashCode is the request code that matches the alarm.
 */
package com.cyberia.game.util;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cyberia.game.bean.ExceptionModel;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开服、上线提醒的本地通知：到点由 AlarmManager 唤起 LocalPushReceiver 发出通知，
 * 同时记入消息列表（类型 "local"，点击进入游戏详情）。
 * 已设置的提醒按 pushId 保存，isSetPush 据此判断。
 * LocalPushReceiver 需在清单中声明。
 */
public class JpushUtil {
    /**
     * Holds pushId to fire time in milliseconds; isSetPush and the receiver share this file.
     */
    private static final String PREFERENCE_NAME = "local_push";
    private static final String CHANNEL_ID = "local_push";

    static final String EXTRA_PUSH_ID = "push_id";
    static final String EXTRA_GAME_ID = "game_id";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_IMAGE = "image";

    /**
     * @param pushId   提醒 id（开服 id 或游戏 id）
     * @param gameId   游戏 id，点击通知进入该游戏详情
     * @param title    通知标题
     * @param content  通知内容
     * @param fireTime 提醒时间（毫秒时间戳）
     * @param image    游戏图标地址
     */
    public static void addLocalJush(Context context, String pushId, String gameId, String title, String content,
                                    Long fireTime, String image) {
        // Without an id or a time there is nothing to key or schedule, so the call does nothing.
        if (TextUtils.isEmpty(pushId) || fireTime == null) {
            return;
        }
        // The application context is used so the alarm and preferences do not depend on the
        // calling activity.
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, LocalPushReceiver.class);
        intent.putExtra(EXTRA_PUSH_ID, pushId);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_IMAGE, image);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Calling again with the same pushId yields an equal PendingIntent, so the earlier
            // alarm is replaced and FLAG_UPDATE_CURRENT swaps in the new extras.
            alarmManager.set(AlarmManager.RTC_WAKEUP, fireTime, buildPendingIntent(app, pushId, intent));
        }
        // The fire time is stored even if no AlarmManager was available.
        getSp(app).edit().putLong(pushId, fireTime).apply();
    }

    public static void removeLocalJush(Context context, String pushId) {
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        Context app = context.getApplicationContext();
        // The intent carries no extras because PendingIntent matching ignores extras; the
        // component and the pushId request code are enough to find the scheduled alarm.
        Intent intent = new Intent(app, LocalPushReceiver.class);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(buildPendingIntent(app, pushId, intent));
        }
        // Removing the key makes isSetPush return false for this id.
        getSp(app).edit().remove(pushId).apply();
    }

    /**
     * 该 id 的提醒是否已设置且尚未触发
     */
    public static boolean isSetPush(Context context, String pushId) {
        if (TextUtils.isEmpty(pushId)) {
            return false;
        }
        return getSp(context.getApplicationContext()).contains(pushId);
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static PendingIntent buildPendingIntent(Context context, String pushId, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is pushId.hashCode(), which ties add and remove to the same
        // PendingIntent.
        return PendingIntent.getBroadcast(context, pushId.hashCode(), intent, flags);
    }

    /**
     * 提醒到点：发出通知并记入消息列表
     */
    public static class LocalPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            String gameId = intent.getStringExtra(EXTRA_GAME_ID);
            String title = intent.getStringExtra(EXTRA_TITLE);
            String content = intent.getStringExtra(EXTRA_CONTENT);
            String image = intent.getStringExtra(EXTRA_IMAGE);
            if (TextUtils.isEmpty(pushId)) {
                return;
            }
            // The key is cleared first, so the reminder no longer reads as pending even if a later
            // step returns early.
            getSp(context).edit().remove(pushId).apply();

            // The message-list entry stores the notification content as its title and the icon URL
            // as gameUrl.
            ExceptionModel model = new ExceptionModel();
            model.setModel_id(gameId);
            model.setType("local");
            model.setTitle(content);
            model.setGameUrl(image);
            // The entry time is the delivery time, to the minute, in the device's default locale.
            model.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            // The entry is saved before the NotificationManager check, so it is recorded even when
            // no notification can be shown.
            ExceptionDaoUtils.getInstance(context).insertExceptionModel(model);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notifications on API 26+ need a channel; creating one that already exists leaves
                // it in place, so this can run on every delivery.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "开服提醒",
                        NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            Intent detail = new Intent(context, GameDetailActivityNew.class);
            // A receiver has no activity task, so NEW_TASK is required; CLEAR_TOP removes
            // activities above an existing detail page.
            detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detail.putExtra("gameId", gameId);
            detail.putExtra("gameName", title);
            detail.putExtra("type", "0");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Using the same pushId hash as request code means a newer reminder for the same id
            // updates this tap target rather than adding another.
            PendingIntent contentIntent = PendingIntent.getActivity(context, pushId.hashCode(), detail, flags);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            // The notification id is also the pushId hash, so a second delivery for the same id
            // replaces the shown notification.
            manager.notify(pushId.hashCode(), builder.build());
        }
    }
}
